/*
 * Codes of the user endpoints' answers, and the user field names that an update log lists.
 */
package com.obsania.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Lombok makes the getters of code and text and the constructor that takes both.
 */
@Getter
@AllArgsConstructor
public enum UserEnum {
	/**
	 * Endpoints answer with the code alone, as the test's USER_001 body for a created user shows.
	 */
	CREATED_USER("USER_001", "The user was created"),
	UPDATED_USER("USER_002", "The user was updated"),
	USER_NOT_EXIST("USER_003", "The user does not exist"),
	USER_LOGIN_EXISTED("USER_004", "The user login is taken"),
	USER_ID_EXISTED("USER_005", "The user ID is taken"),
	EMAIL_EXISTED("USER_006", "The email is taken"),
	UNKNOWN("USER_007", "unknown"),
	/**
	 * From here the texts are field names that an update log lists, as in "Full name, Role".
	 */
	USER_ID("USER_008", "User ID"),
	FULL_NAME("USER_009", "Full name"),
	PASSWORD("USER_010", "Password"),
	EMAIL("USER_011", "Email"),
	DEPARTMENT("USER_012", "Department"),
	ROLE("USER_013", "Role"),
	NOTE("USER_014", "Note"),
	STATUS("USER_015", "Status");

	private final String code;
	private final String text;
}
