/*
 * A role with its audit data and the access it grants on each feature. As the filter of the role
 * search, the roleId and roleName that are set narrow the roles (contains); filterBuilder and
 * filterBuilderCount write a ? for each, and filterValues gives their values in the same order.
 */
package com.obsania.user.management.dto;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class RoleFeatureDto {
	private String roleId;
	private String roleName;
	private Date created;
	private String createdBy;
	private Date updated;
	private String updatedBy;
	private List<FeatureDto> features;

	public String filterBuilder() {
		return "SELECT role_id, role_name FROM Role" + criteria().where();
	}

	public String filterBuilderCount() {
		return "SELECT COUNT(*) FROM Role" + criteria().where();
	}

	public Object[] filterValues() {
		return criteria().values();
	}

	private SearchCriteria criteria() {
		return new SearchCriteria().contains("role_id", roleId).contains("role_name", roleName);
	}
}
