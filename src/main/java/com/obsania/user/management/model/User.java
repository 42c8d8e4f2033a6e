/*
 * Maps the Users table: an account keyed by its login, which the caller assigns, with its profile,
 * bcrypt password, status and audit data. Its link to a role is saved and removed with it.
 */
package com.obsania.user.management.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/**
 * Lombok supplies accessors, toString and both constructors; FieldDefaults makes every field
 * private.
 */
@Table(name="Users")
@Entity
@Setter
@Getter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The login is the primary key and has no generated value, so the caller must set it before
     * saving.
     */
    @Id
    @Column(name = "user_login",unique = true,nullable = false)
    private String userLogin;

    @Column(name = "user_id")
    private String userId;

    @Column(name = "full_name")
    private String fullName;

    /**
     * Left out of toString, so the hash never appears where a user is printed.
     */
    @ToString.Exclude
    @Column(name = "password")
    private String password;

    @Column(name = "email")
    private String email;

    /**
     * The field is named department but maps department_id, the column that the user search
     * filters on.
     */
    @Column(name = "department_id")
    private String department;

    @Column(name = "note")
    private String note;

    /**
     * A Boolean, so it may be null; UserMapperImpl skips a null status rather than unboxing it.
     */
    @Column(name = "status")
    private Boolean status;

    @Column(name = "force_change_pw")
    private Boolean forceChangePw;

    @Column(name = "created")
    private Date created;

    @Column(name = "created_by")
    private String createdBy;

    @Column(name = "updated")
    private Date updated;

    @Column(name = "updated_by")
    private String updatedBy;

    /**
     * The inverse side: User_Role holds the user_login column. With CascadeType.ALL, saving or
     * removing a user does the same to its link, so a deleted user leaves no User_Role row. It is
     * left out of toString, as UserRole leaves out its user.
     */
    @ToString.Exclude
    @OneToOne(mappedBy = "user", cascade = CascadeType.ALL)
    private UserRole userRole;

}
