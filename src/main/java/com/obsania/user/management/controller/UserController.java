/*
 * REST endpoints under /system-configuration/user create, update, read, delete and page through
 * users. Each one first fetches the authenticated user's role ids from CheckRoleService. Changes
 * need role id 10 and reads need 10 or 9; otherwise the reply is FORBIDDEN with the
 * invalid-permission code. Writes run UserService validations in a fixed order and only persist
 * once every check passes.
 */
package com.obsania.user.management.controller;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.obsania.common.dto.IdDto;
import com.obsania.common.enums.AuthenticationEnum;
import com.obsania.common.enums.UserEnum;
import com.obsania.common.exceptions.SviException;
import com.obsania.common.models.ApiResponse;
import com.obsania.common.service.CheckRoleService;
import com.obsania.user.management.dto.UserDto;
import com.obsania.user.management.service.UserService;

import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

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
@RequestMapping("/system-configuration/user")
public class UserController {

	@Autowired
	private UserService userService;

	@Autowired
	private CheckRoleService checkRoleService;

	@ApiOperation(value = "Save user")
	@PostMapping()
	public ApiResponse<Object> addUser(HttpServletRequest request, @RequestBody UserDto userDto) throws SviException {
		List<Integer> roles = checkRoleService
				.getRoleOfUser(SecurityContextHolder.getContext().getAuthentication().getName());

		// Only holders of role id 10 may create users.
		if (roles.contains(10)) {
			// Validation runs in two stages. First validateUser returns a single code, or null,
			// and any code stops the request. Only then does validateCreateUser collect a list of
			// errors, and any entry also rejects the request.
			String code = userService.validateUser(userDto);
			if (code != null) {
				return new ApiResponse<>(code, HttpStatus.BAD_REQUEST);
			}
			List<String> errors = userService.validateCreateUser(userDto);
			if (errors != null && errors.size() > 0) {
				return new ApiResponse<>(errors, HttpStatus.BAD_REQUEST);
			}
			// The return value of addUser is not used; success is always reported with the
			// CREATED_USER code.
			userService.addUser(userDto, request);
			return new ApiResponse(UserEnum.CREATED_USER.getCode(), HttpStatus.OK);
		} else {
			return new ApiResponse<>(AuthenticationEnum.INVALID_PERMISSION.getCode(), HttpStatus.FORBIDDEN);
		}
	}

	@ApiOperation(value = "Update user")
	@PutMapping()
	public ApiResponse<Object> updateUser(HttpServletRequest request, @RequestBody UserDto userDto)
			throws SviException {
		List<Integer> roles = checkRoleService
				.getRoleOfUser(SecurityContextHolder.getContext().getAuthentication().getName());
		if (roles.contains(10)) {
			// Updates use their own single-code check, validateUpdateUser, but then reuse the same
			// list validation as creation.
			String code = userService.validateUpdateUser(userDto);
			if (code != null) {
				return new ApiResponse<>(code, HttpStatus.BAD_REQUEST);
			} else {
				List<String> errors = userService.validateCreateUser(userDto);
				if (errors != null && errors.size() > 0) {
					return new ApiResponse<>(errors, HttpStatus.BAD_REQUEST);
				}
				userService.updateUser(userDto, request);
				return new ApiResponse(UserEnum.UPDATED_USER.getCode(), HttpStatus.OK);
			}
		} else {
			return new ApiResponse<>(AuthenticationEnum.INVALID_PERMISSION.getCode(), HttpStatus.FORBIDDEN);
		}
	}

	@ApiOperation(value = "Get user by userLogin")
	@GetMapping("/{userLogin}")
	public ApiResponse<Object> getUserById(@PathVariable(name = "userLogin") String userLogin) throws SviException {

		List<Integer> roles = checkRoleService
				.getRoleOfUser(SecurityContextHolder.getContext().getAuthentication().getName());

		// Reading a user is open to role id 10 or 9.
		if (roles.contains(10) || roles.contains(9)) {
			UserDto user = userService.findByUserLogin(userLogin);
			if (user != null) {
				return new ApiResponse<>(user, HttpStatus.OK);
			}
			// A null lookup is answered with USER_NOT_EXIST and NO_CONTENT.
			return new ApiResponse<>(UserEnum.USER_NOT_EXIST.getCode(), HttpStatus.NO_CONTENT);
		} else {
			return new ApiResponse<>(AuthenticationEnum.INVALID_PERMISSION.getCode(), HttpStatus.FORBIDDEN);
		}

	}

	@ApiOperation(value = "Delete user by userLogin")
	@DeleteMapping("/{userLogin}")
	public ApiResponse<Object> deleteUserByUserLogin(HttpServletRequest request,
			@PathVariable(name = "userLogin") String userLogin) throws SviException {

		List<Integer> roles = checkRoleService
				.getRoleOfUser(SecurityContextHolder.getContext().getAuthentication().getName());

		if (roles.contains(10)) {
			// The user must exist before deletion. An unknown login returns NO_CONTENT, which
			// differs from the role delete's BAD_REQUEST.
			UserDto userDto = userService.findByUserLogin(userLogin);
			if (userDto != null) {
				// The Long from the service is returned as the body as it is, with no sentinel
				// check as in the role delete.
				Long number = userService.deleteUserByUserLogin(userLogin, request);
				return new ApiResponse(number, HttpStatus.OK);
			}
			return new ApiResponse<>(UserEnum.USER_NOT_EXIST.getCode(), HttpStatus.NO_CONTENT);
		} else {
			return new ApiResponse<>(AuthenticationEnum.INVALID_PERMISSION.getCode(), HttpStatus.FORBIDDEN);
		}
	}

	@ApiOperation(value = "Multiple delete users by userLogin")
	@PostMapping("/multiple-delete")
	public ApiResponse<Object> deleteMultipleUsers(HttpServletRequest request, @RequestBody IdDto idDto)
			throws SviException {
		List<Integer> roles = checkRoleService
				.getRoleOfUser(SecurityContextHolder.getContext().getAuthentication().getName());

		if (roles.contains(10)) {
			// A non-empty list of codes rejects the entire batch before any user is removed.
			List<String> codes = userService.validateDeleteMultipleUsers(idDto);
			if (codes != null && !codes.isEmpty()) {
				return new ApiResponse(codes, HttpStatus.BAD_REQUEST);
			}
			return new ApiResponse(userService.deleteMultipleUsers(idDto, request), HttpStatus.OK);
		} else {
			return new ApiResponse<>(AuthenticationEnum.INVALID_PERMISSION.getCode(), HttpStatus.FORBIDDEN);
		}
	}

	@ApiOperation(value = "Get all users")
	@GetMapping("/all_users")
	public ApiResponse<Object> getUsers(@RequestParam("filter") String filter,
			@RequestParam(value = "page", required = false, defaultValue = "0") int page,
			@RequestParam(value = "size", required = false, defaultValue = "10") int size,
			@RequestParam(value = "sortBy", required = false, defaultValue = "updated") String sortBy,
			@RequestParam(value = "sortOrder", required = false, defaultValue = "DESC") String sortOrder,
			HttpServletRequest request) throws JsonParseException, JsonMappingException, SviException, IOException {

		List<Integer> roles = checkRoleService
				.getRoleOfUser(SecurityContextHolder.getContext().getAuthentication().getName());
		// The filter parameter is required. Paging defaults to page 0 with size 10, but sorting
		// defaults to updated DESC, unlike created for roles.
		if (roles.contains(10) || roles.contains(9)) {
			return new ApiResponse(userService.getUsers(filter, page, size, sortBy, sortOrder), HttpStatus.OK);
		} else {
			return new ApiResponse(AuthenticationEnum.INVALID_PERMISSION.getCode(), HttpStatus.FORBIDDEN);
		}

	}
}
