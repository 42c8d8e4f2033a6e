/*
 * Maps Role_Feature_Permission, where each row grants one Role a specific FeaturePermission and
 * carries creation and update audit data. The database assigns the id, and both associations load
 * lazily. Saves on this row cascade to its Role but not to the FeaturePermission, which must
 * already exist; removing the row leaves its Role in place.
 */
package com.obsania.user.management.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.annotation.LastModifiedDate;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@Table(name="Role_Feature_Permission")
@Entity
@Setter
@Getter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class RoleFeaturePermission implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Because the id is a boxed Long, it stays null until the database assigns it on insert. This
     * makes new rows distinguishable from persisted ones.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "role_feature_permission_id",unique = true,nullable = false)
    private Long roleFeaturePermissionId;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "feature_permission_id")
    private FeaturePermission featurePermission;

    /**
     * Persist and merge operations on this grant are applied to the linked Role as well; remove is
     * not, since other grants and users share the Role.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE},fetch = FetchType.LAZY)
    @JoinColumn(name = "role_id")
    private Role role;

    @Column(name = "created")
    @CreatedDate
    private Date created;

    /**
     * This plain column has no auditing annotation, so createdBy and updatedBy must be supplied by
     * the caller.
     */
    @Column(name = "created_by")
    private String createdBy;

    @Column(name = "updated")
    @LastModifiedDate
    private Date updated;

    @Column(name = "updated_by")
    private String updatedBy;
}
