/*
 * Declares the conversions between the Role entity and its two DTO forms. RoleMapperImpl, a Spring
 * component, implements them by hand, so no annotation processor generates a second one.
 */
package com.obsania.user.management.mapper;

import com.obsania.user.management.dto.RoleDto;
import com.obsania.user.management.dto.RoleFeatureDto;
import com.obsania.user.management.model.Role;

public interface RoleMapper {
    /**
     * Entity to DTO direction, used for returning roles to callers.
     */
    RoleDto roleToRoleDto(Role role);

    Role roleDtoToRole(RoleDto roleDto);

    Role roleFeatureDtoToRole(RoleFeatureDto roleFeatureDto);

    RoleFeatureDto roleToRoleFeatureDto(Role role);
}
