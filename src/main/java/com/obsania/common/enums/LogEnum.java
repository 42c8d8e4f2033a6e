/*
 * The entries that the services send to the log-management service: each has a code, the start
 * of its information text, an action and the screen it was done on.
 */
package com.obsania.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum LogEnum {
	CREATE_ROLE("LOG_001", "Created role ", "CREATE", "Role"),
	UPDATE_ROLE("LOG_002", "Updated role ", "UPDATE", "Role"),
	DELETE_ROLE("LOG_003", "Deleted role ", "DELETE", "Role"),
	MULTIPLE_DELETE_ROLE("LOG_004", "Deleted roles ", "DELETE", "Role"),
	CREATE_USER("LOG_005", "Created user ", "CREATE", "User"),
	UPDATE_USER("LOG_006", "Updated user ", "UPDATE", "User"),
	DELETE_USER("LOG_007", "Deleted user ", "DELETE", "User"),
	MULTIPLE_DELETE_USER("LOG_008", "Deleted users ", "DELETE", "User"),
	LOGIN("LOG_009", "Logged in", "LOGIN", "Login");

	private final String code;
	private final String text;
	private final String action;
	private final String screen;
}
