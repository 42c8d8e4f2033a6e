/*
 * A role with its audit data.
 */
package com.obsania.user.management.dto;

import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Lombok getters, setters and an empty constructor; unlike RoleFeatureDto it carries no feature
 * grants.
 */
@Getter
@Setter
@NoArgsConstructor
public class RoleDto {
	/**
	 * The key of the Role table, which the caller assigns.
	 */
	private String roleId;
	private String roleName;
	private Date created;
	private String createdBy;
	private Date updated;
	private String updatedBy;
}
