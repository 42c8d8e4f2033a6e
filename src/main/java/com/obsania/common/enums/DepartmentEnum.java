/*
 * Codes of the answers about a user's department.
 */
package com.obsania.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum DepartmentEnum {
	DEPARTMENT_NOT_EXIST("DEPT_001", "The department does not exist");

	private final String code;
	private final String text;
}
