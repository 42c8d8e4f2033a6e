/*
 * Declares MapStruct conversions between the Role entity and its two DTO forms, with
 * componentModel spring so the implementation is injected as a Spring bean.
 */
package com.obsania.user.management.mapper;

import com.obsania.user.management.dto.RoleDto;
import com.obsania.user.management.dto.RoleFeatureDto;
import com.obsania.user.management.model.Role;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface RoleMapper {
    /**
     * Entity to DTO direction, used for returning roles to callers.
     */
    RoleDto roleToRoleDto(Role role);

    Role roleDtoToRole(RoleDto roleDto);

    Role roleFeatureDtoToRole(RoleFeatureDto roleFeatureDto);

    RoleFeatureDto roleToRoleFeatureDto(Role role);
}
