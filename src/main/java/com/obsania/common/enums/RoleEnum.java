/*
 * Codes of the role endpoints' answers, and the role field names that an update log lists.
 */
package com.obsania.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum RoleEnum {
	ROLE_CREATE_EXISTED("ROLE_001", "The role already exists"),
	ROLE_NOT_EXIST("ROLE_002", "The role does not exist"),
	UPDATED_ROLE("ROLE_003", "The role was updated"),
	ROLE_IS_USING("ROLE_004", "The role is held by a user"),
	ROLE_NAME("ROLE_005", "Role name"),
	ROLE_PERMISSION("ROLE_006", "Permission");

	private final String code;
	private final String text;
}
