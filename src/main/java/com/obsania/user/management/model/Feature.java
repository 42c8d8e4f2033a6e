/*
 * Maps the Feature table as a JPA entity that owns a lazily loaded list of its FeaturePermission
 * rows. Lombok supplies accessors, toString (without the list) and both constructors. Feature ids
 * come from the database, and saves or deletes cascade down to the permission links.
 */
package com.obsania.user.management.model;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@Table(name="Feature")
@Entity
@Setter
@Getter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class Feature implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * With IDENTITY the database assigns the id on insert, so a new Feature keeps the int default
     * 0 until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "feature_id",unique = true,nullable = false)
    private int featureId;

    @Column(name = "feature_name")
    private String featureName;

    /**
     * The join column feature_id lives on the Feature_Permission table, which FeaturePermission
     * also maps through its feature field. With CascadeType.ALL, persisting or removing a Feature
     * does the same to every linked row, and LAZY defers loading the list until first access
     * inside an open session.
     */
    @ToString.Exclude
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "feature_id" )
    private List<FeaturePermission> featurePermissions;

}
