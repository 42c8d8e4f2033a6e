/*
 * Maps the Role table: a role, keyed by an id that the caller assigns, with its audit data and the
 * feature permissions it is granted. Saving a role saves its grants with it.
 */
package com.obsania.user.management.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@Table(name="Role")
@Entity
@Setter
@Getter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class Role implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "role_id",unique = true,nullable = false)
    private String roleId;

    @Column(name = "role_name")
    private String roleName;

    @Column(name = "created")
    private Date created;

    @Column(name = "created_by")
    private String createdBy;

    @Column(name = "updated")
    private Date updated;

    @Column(name = "updated_by")
    private String updatedBy;

    @ToString.Exclude
    @OneToMany(mappedBy = "role", cascade = CascadeType.ALL)
    private List<RoleFeaturePermission> roleFeaturePermissions;

}
