/*
 * A department as the data-ingestion service gives it.
 */
package com.obsania.data.ingestion.dto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class DepartmentDto {
	private String departmentId;
	private String departmentName;
}
