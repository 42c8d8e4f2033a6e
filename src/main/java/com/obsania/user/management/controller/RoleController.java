/*
 * REST endpoints under /system-configuration/role list, create, update, read and delete roles, and
 * list features. Most endpoints first ask CheckRoleService for the role ids of the authenticated
 * user name. Writes need role id 10, and reads need 10 or 9; otherwise the endpoint answers
 * FORBIDDEN with the invalid-permission code. Add, update, single delete and read call
 * RoleService.findByRoleId first, and a null result picks the outcome before any change is made.
 */
package com.obsania.user.management.controller;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.obsania.common.dto.IdDto;
import com.obsania.common.enums.AuthenticationEnum;
import com.obsania.common.enums.RoleEnum;
import com.obsania.common.exceptions.SviException;
import com.obsania.common.models.ApiResponse;
import com.obsania.common.service.CheckRoleService;
import com.obsania.common.utils.Contants;
import com.obsania.user.management.dto.FeatureDto;
import com.obsania.user.management.dto.RoleDto;
import com.obsania.user.management.dto.RoleFeatureDto;
import com.obsania.user.management.dto.RoleResponse;
import com.obsania.user.management.service.FeatureService;
import com.obsania.user.management.service.RoleService;

import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/system-configuration/role")
public class RoleController {

	@Autowired
	private RoleService roleService;

	@Autowired
	private FeatureService featureService;

	/**
	 * Maps a user name to the list of role ids it holds; every guarded endpoint here consults it
	 * before doing anything else.
	 */
	@Autowired
	private CheckRoleService checkRoleService;

	@ApiOperation(value = "Get all the roles")
	@GetMapping()
	public ApiResponse<List<RoleDto>> getAllRoles() throws SviException {
		// No role check is made here, so any caller that reaches this controller gets the full
		// role list.
		return new ApiResponse<>(roleService.findAllRoles(), HttpStatus.OK);
	}

	@ApiOperation(value = "Save role")
	@PostMapping()
	public ApiResponse<Object> addRole(HttpServletRequest request, @RequestBody RoleFeatureDto roleFeatureDto)
			throws SviException {
		List<Integer> roles = checkRoleService
				.getRoleOfUser(SecurityContextHolder.getContext().getAuthentication().getName());
		// Only holders of role id 10 may create roles.
		if (roles.contains(10)) {
			// A null lookup means the id is free, so the role is created. An existing id is
			// rejected with ROLE_CREATE_EXISTED and BAD_REQUEST, and nothing is written.
			RoleFeatureDto role = roleService.findByRoleId(roleFeatureDto.getRoleId());
			if (Objects.isNull(role)) {
				// The servlet request travels to the service with the DTO, and whatever addRole
				// returns becomes the response body.
				return new ApiResponse(roleService.addRole(roleFeatureDto, request), HttpStatus.OK);
			} else {
				return new ApiResponse(RoleEnum.ROLE_CREATE_EXISTED.getCode(), HttpStatus.BAD_REQUEST);
			}
		} else {
			return new ApiResponse(AuthenticationEnum.INVALID_PERMISSION.getCode(), HttpStatus.FORBIDDEN);
		}
	}

	@ApiOperation(value = "Update role")
	@PutMapping()
	public ApiResponse<Object> updateRole(HttpServletRequest request, @RequestBody RoleFeatureDto roleFeatureDto)
			throws SviException {
		List<Integer> roles = checkRoleService
				.getRoleOfUser(SecurityContextHolder.getContext().getAuthentication().getName());
		if (roles.contains(10)) {
			RoleFeatureDto role = roleService.findByRoleId(roleFeatureDto.getRoleId());
			// This is the inverse of addRole's check: here an unknown id is the error, reported as
			// ROLE_NOT_EXIST.
			if (Objects.isNull(role)) {
				return new ApiResponse(RoleEnum.ROLE_NOT_EXIST.getCode(), HttpStatus.BAD_REQUEST);
			} else {
				// The value returned by updateRole is ignored; the client only receives the
				// UPDATED_ROLE code.
				roleService.updateRole(roleFeatureDto, request);
				return new ApiResponse(RoleEnum.UPDATED_ROLE.getCode(), HttpStatus.OK);
			}
		} else {
			return new ApiResponse(AuthenticationEnum.INVALID_PERMISSION.getCode(), HttpStatus.FORBIDDEN);
		}
	}

	@ApiOperation(value = "Get role by roleId")
	@GetMapping("/{roleId}")
	public ApiResponse<Object> getRoleById(@PathVariable(name = "roleId") String roleId) throws SviException {
		List<Integer> roles = checkRoleService
				.getRoleOfUser(SecurityContextHolder.getContext().getAuthentication().getName());
		// Reading a single role is allowed to role id 10 or 9.
		if (roles.contains(10) || roles.contains(9)) {
			RoleFeatureDto roleFeatureDto = roleService.findByRoleId(roleId);
			if (roleFeatureDto != null) {
				// The permission view is built from the DTO already fetched, so the role is not
				// looked up a second time.
				RoleResponse role = roleService.getPermissionForEachRole(roleFeatureDto);
				return new ApiResponse<>(role, HttpStatus.OK);
			}
			// A missing role answers NO_CONTENT here, while the write endpoints use BAD_REQUEST
			// for the same ROLE_NOT_EXIST code.
			return new ApiResponse<>(RoleEnum.ROLE_NOT_EXIST.getCode(), HttpStatus.NO_CONTENT);
		} else {
			return new ApiResponse<>(AuthenticationEnum.INVALID_PERMISSION.getCode(), HttpStatus.FORBIDDEN);
		}
	}

	@ApiOperation(value = "Delete Role by roleId")
	@DeleteMapping("/{roleId}")
	public ApiResponse<Object> deleteRoleByRoleId(HttpServletRequest request,
			@PathVariable(name = "roleId") String roleId) throws SviException {
		List<Integer> roles = checkRoleService
				.getRoleOfUser(SecurityContextHolder.getContext().getAuthentication().getName());
		if (roles.contains(10)) {
			RoleFeatureDto role = roleService.findByRoleId(roleId);
			// The existence check comes before deletion, so deleteRoleByRoleId only ever runs for
			// a known id.
			if (Objects.isNull(role)) {
				return new ApiResponse(RoleEnum.ROLE_NOT_EXIST.getCode(), HttpStatus.BAD_REQUEST);
			}
			Long number = roleService.deleteRoleByRoleId(roleId, request);
			// The service reports with the Contants.ROLE_IS_USING value that the role was not
			// deleted, and this becomes ROLE_IS_USING with BAD_REQUEST. Any other number is sent
			// back as the body with OK.
			if (Contants.ROLE_IS_USING == number)
				return new ApiResponse(RoleEnum.ROLE_IS_USING.getCode(), HttpStatus.BAD_REQUEST);
			else
				return new ApiResponse<>(number, HttpStatus.OK);
		} else {
			return new ApiResponse(AuthenticationEnum.INVALID_PERMISSION.getCode(), HttpStatus.FORBIDDEN);
		}
	}

	@ApiOperation(value = "Delete multiple roles by roleId")
	@PostMapping("/multiple-delete")

	public ApiResponse<Object> deleteMultipleRoles(HttpServletRequest request, @RequestBody IdDto idDto)
			throws SviException {
		List<Integer> roles = checkRoleService
				.getRoleOfUser(SecurityContextHolder.getContext().getAuthentication().getName());
		if (roles.contains(10)) {
			// All ids are validated before anything is deleted. A non-empty list of codes rejects
			// the whole batch, and null or empty lets the delete go ahead.
			List<String> codes = roleService.validateDeleteMultipleRoles(idDto);
			if (codes != null && !codes.isEmpty()) {
				return new ApiResponse(codes, HttpStatus.BAD_REQUEST);
			}
			return new ApiResponse(roleService.deleteMultipleRoles(idDto, request), HttpStatus.OK);
		} else {
			return new ApiResponse(AuthenticationEnum.INVALID_PERMISSION.getCode(), HttpStatus.FORBIDDEN);
		}
	}

	@ApiOperation(value = "Get all the feature permissions")
	@GetMapping("/feature")
	public ApiResponse<List<FeatureDto>> getAllFeature() throws SviException {
		// Like getAllRoles, this endpoint has no role check.
		return new ApiResponse<>(featureService.findAllFeature(), HttpStatus.OK);
	}

	@ApiOperation(value = "Get all roles")
	@GetMapping("/all_roles")
	public ApiResponse<Object> getRoles(@RequestParam("filter") String filter,
			@RequestParam(value = "page", required = false, defaultValue = "0") int page,
			@RequestParam(value = "size", required = false, defaultValue = "10") int size,
			@RequestParam(value = "sortBy", required = false, defaultValue = "created") String sortBy,
			@RequestParam(value = "sortOrder", required = false, defaultValue = "DESC") String sortOrder,
			HttpServletRequest request) throws JsonParseException, JsonMappingException, SviException, IOException {
		List<Integer> roles = checkRoleService
				.getRoleOfUser(SecurityContextHolder.getContext().getAuthentication().getName());
		// The filter parameter is required. Paging defaults to page 0 with size 10, sorted by
		// created DESC, and all values reach RoleService.getRoles unchanged.
		if (roles.contains(10) || roles.contains(9)) {
			return new ApiResponse(roleService.getRoles(filter, page, size, sortBy, sortOrder), HttpStatus.OK);
		} else {
			return new ApiResponse(AuthenticationEnum.INVALID_PERMISSION.getCode(), HttpStatus.FORBIDDEN);
		}
	}
}
