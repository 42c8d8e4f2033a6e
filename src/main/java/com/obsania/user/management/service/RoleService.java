/*
 * Service contract for roles covering listing, lookup by roleId, create, update, single and
 * multiple delete, and paged keyword search. The add, update and delete calls also take the
 * current HttpServletRequest. Results are returned as role DTOs, Role entities or delete counts.
 */
package com.obsania.user.management.service;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.obsania.common.dto.IdDto;
import com.obsania.common.exceptions.SviException;
import com.obsania.user.management.dto.FilterRoleResponse;
import com.obsania.user.management.dto.RoleDto;
import com.obsania.user.management.dto.RoleFeatureDto;
import com.obsania.user.management.dto.RoleResponse;
import com.obsania.user.management.dto.RoleSectionDto;
import com.obsania.user.management.model.Role;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface RoleService {
	
	List<RoleDto> findAllRoles() throws SviException;
	
	RoleFeatureDto findByRoleId(String roleId)  throws SviException;
	
	Role addRole(RoleFeatureDto roleDto, HttpServletRequest request) throws SviException;
	
	Role updateRole(RoleFeatureDto roleDto, HttpServletRequest request) throws SviException;
	
	Long deleteRoleByRoleId(String roleId, HttpServletRequest request) throws SviException;
	
	Long deleteMultipleRoles(IdDto idDto, HttpServletRequest request) throws SviException;
	
	/**
	 * Takes the same IdDto as deleteMultipleRoles and returns a list of strings.
	 */
	List<String> validateDeleteMultipleRoles(IdDto idDto) throws SviException;
	
	/**
	 * Paged, sorted keyword search that declares Jackson parse and mapping exceptions and
	 * IOException besides SviException.
	 */
	FilterRoleResponse getRoles(String keyword, int page, int pageSize, String sortField, String sortOrder) throws SviException,
			JsonParseException, JsonMappingException, IOException;
	
	RoleResponse getPermissionForEachRole(RoleFeatureDto roleDto) throws SviException;
	
	RoleSectionDto getRoleSectionForUser(RoleFeatureDto roleDto) throws SviException;
}
