/*
 * The filter of the user search. Each criterion that is set narrows the users: the texts by
 * contains, the status by equals. filterBuilder and filterBuilderCount write a ? for each, and
 * filterValues gives their values in the same order.
 */
package com.obsania.user.management.dto;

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
				+ " Role.role_name, USERS.note, USERS.status" + FROM + criteria().where();
	}

	public String filterBuilderCount() {
		return "SELECT COUNT(*)" + FROM + criteria().where();
	}

	public Object[] filterValues() {
		return criteria().values();
	}

	private SearchCriteria criteria() {
		return new SearchCriteria().contains("USERS.user_login", userLogin).contains("USERS.user_id", userId)
				.contains("USERS.full_name", fullName).contains("USERS.email", email)
				.contains("USERS.department_id", department).contains("Role.role_name", role)
				.equalTo("USERS.status", status);
	}
}
