/*
 * A feature with its permissions and, for a role, the access it grants: 0 none, 1 read, 2 write.
 */
package com.obsania.user.management.dto;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class FeatureDto {
	private int featureId;
	private String featureName;
	private List<PermissionDto> permissions;
	private int permissionAccess;
}
