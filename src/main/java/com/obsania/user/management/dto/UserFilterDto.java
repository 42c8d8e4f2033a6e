/*
 * The filter of the user search. Each criterion that is set narrows the users: the texts by
 * contains, the status by equals. filterBuilder and filterBuilderCount write a ? for each, and
 * filterValues gives their values in the same order.
 */
package com.obsania.user.management.dto;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class UserFilterDto {
	private static final String FROM = " FROM Users LEFT JOIN User_Role ON User_Role.user_login = USERS.user_login"
			+ " LEFT JOIN Role ON Role.role_id = User_Role.role_id";

	private String userLogin;
	private String userId;
	private String fullName;
	private String email;
	private String department;
	private String role;
	private Boolean status;

	public String filterBuilder() {
		return "SELECT USERS.user_login, USERS.user_id, USERS.full_name, USERS.email, USERS.department_id,"
				+ " Role.role_name, USERS.note, USERS.status" + FROM + whereClause();
	}

	public String filterBuilderCount() {
		return "SELECT COUNT(*)" + FROM + whereClause();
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
		contains(criteria, "USERS.user_login", userLogin);
		contains(criteria, "USERS.user_id", userId);
		contains(criteria, "USERS.full_name", fullName);
		contains(criteria, "USERS.email", email);
		contains(criteria, "USERS.department_id", department);
		contains(criteria, "Role.role_name", role);
		if (status != null) {
			criteria.put("USERS.status = ?", status);
		}
		return criteria;
	}

	private static void contains(Map<String, Object> criteria, String column, String value) {
		if (value != null && !value.isEmpty()) {
			criteria.put(column + " LIKE ?", "%" + value + "%");
		}
	}
}
