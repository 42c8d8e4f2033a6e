/*
 * A permission's id and name.
 */
package com.obsania.user.management.dto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class PermissionDto {
	/**
	 * An id such as FeatureEnum's codes R and W.
	 */
	private String permissionId;
	private String permissionName;
}
