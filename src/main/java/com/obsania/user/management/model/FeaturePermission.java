/*
 * Maps a row of Feature_Permission that ties one Permission to one Feature. RoleFeaturePermission
 * refers to these rows when a role is granted a permission on a feature. Neither association
 * cascades, so the Permission and Feature it points to must already be persisted before this row
 * is saved. The database generates its id.
 */
package com.obsania.user.management.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@Table(name="Feature_Permission")
@Entity
@Setter
@Getter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class FeaturePermission implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "feature_permission_id",unique = true,nullable = false)
    private int featurePermissionId;

    /**
     * Stores permission_id as a foreign key to Permission. With LAZY, the Permission is loaded
     * only when it is first accessed.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "permission_id")
    private Permission permission;

    /**
     * This writes the same feature_id column that Feature's featurePermissions list joins on,
     * linking both sides of the relation.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "feature_id" )
    private Feature feature;

}
