/*
 * A role with its audit data and the access it grants on each feature. As the filter of the role
 * search, the roleId and roleName that are set narrow the roles (contains); filterBuilder and
 * filterBuilderCount write a ? for each, and filterValues gives their values in the same order.
 */
package com.obsania.user.management.dto;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
		return "SELECT role_id, role_name FROM Role" + whereClause();
	}

	public String filterBuilderCount() {
		return "SELECT COUNT(*) FROM Role" + whereClause();
	}

	public Object[] filterValues() {
		return criteria().values().toArray();
	}

	private String whereClause() {
		Map<String, Object> criteria = criteria();
		return criteria.isEmpty() ? "" : " WHERE " + String.join(" AND ", criteria.keySet());
	}

	private Map<String, Object> criteria() {
		Map<String, Object> criteria = new LinkedHashMap<>();
		if (roleId != null && !roleId.isEmpty()) {
			criteria.put("role_id LIKE ?", "%" + roleId + "%");
		}
		if (roleName != null && !roleName.isEmpty()) {
			criteria.put("role_name LIKE ?", "%" + roleName + "%");
		}
		return criteria;
	}
}
