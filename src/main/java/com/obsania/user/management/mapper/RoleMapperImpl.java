/*
 * Implements RoleMapper by hand-copying the same six fields in every direction: role id, role name
 * and the four audit fields. Each method returns null for a null input instead of throwing. Each
 * one builds a fresh target object through its no-argument constructor, so the result never
 * aliases the input object itself. The class is registered as a Spring component, so callers
 * inject it through the RoleMapper interface.
 */
package com.obsania.user.management.mapper;

import com.obsania.user.management.dto.RoleDto;
import com.obsania.user.management.dto.RoleFeatureDto;
import com.obsania.user.management.model.Role;

import org.springframework.stereotype.Component;

@Component
public class RoleMapperImpl implements RoleMapper {

    @Override
    public RoleDto roleToRoleDto(Role role) {
        // A null input yields null, so a missing role passes through a chain of conversions
        // without a NullPointerException.
        if ( role == null ) {
            return null;
        }

        RoleDto roleDto = new RoleDto();

        roleDto.setCreated( role.getCreated() );
        roleDto.setCreatedBy( role.getCreatedBy() );
        roleDto.setUpdated( role.getUpdated() );
        roleDto.setUpdatedBy( role.getUpdatedBy() );
        roleDto.setRoleId( role.getRoleId() );
        roleDto.setRoleName( role.getRoleName() );

        return roleDto;
    }

    @Override
    public Role roleDtoToRole(RoleDto roleDto) {
        if ( roleDto == null ) {
            return null;
        }

        Role role = new Role();

        role.setRoleId( roleDto.getRoleId() );
        role.setRoleName( roleDto.getRoleName() );
        role.setCreated( roleDto.getCreated() );
        role.setCreatedBy( roleDto.getCreatedBy() );
        role.setUpdated( roleDto.getUpdated() );
        role.setUpdatedBy( roleDto.getUpdatedBy() );

        return role;
    }

    /**
     * Only the six shared role fields are set on the new Role. Any other data the RoleFeatureDto
     * carries is not copied here, so feature and permission links must be attached separately.
     */
    @Override
    public Role roleFeatureDtoToRole(RoleFeatureDto roleFeatureDto) {
        if ( roleFeatureDto == null ) {
            return null;
        }

        Role role = new Role();

        role.setRoleId( roleFeatureDto.getRoleId() );
        role.setRoleName( roleFeatureDto.getRoleName() );
        role.setCreated( roleFeatureDto.getCreated() );
        role.setCreatedBy( roleFeatureDto.getCreatedBy() );
        role.setUpdated( roleFeatureDto.getUpdated() );
        role.setUpdatedBy( roleFeatureDto.getUpdatedBy() );

        return role;
    }

    /**
     * This is the mirror of roleFeatureDtoToRole. The returned DTO gets only role id, name and
     * audit fields, so any feature-related properties it has keep their constructor defaults.
     */
    @Override
    public RoleFeatureDto roleToRoleFeatureDto(Role role) {
        if ( role == null ) {
            return null;
        }

        RoleFeatureDto roleFeatureDto = new RoleFeatureDto();

        roleFeatureDto.setCreated( role.getCreated() );
        roleFeatureDto.setCreatedBy( role.getCreatedBy() );
        roleFeatureDto.setUpdated( role.getUpdated() );
        roleFeatureDto.setUpdatedBy( role.getUpdatedBy() );
        roleFeatureDto.setRoleId( role.getRoleId() );
        roleFeatureDto.setRoleName( role.getRoleName() );

        return roleFeatureDto;
    }
}
