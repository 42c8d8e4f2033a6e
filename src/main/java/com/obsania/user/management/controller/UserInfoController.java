/*
 * REST endpoints under /user-info return a UserInfoDto for a login, or USER_NOT_EXIST with
 * NO_CONTENT when the service gives null. No role check is made in this class. The two variants
 * differ only in the service method they call: one passes the servlet request along and the other
 * takes the login alone.
 */
package com.obsania.user.management.controller;

import com.obsania.common.enums.UserEnum;
import com.obsania.common.exceptions.SviException;
import com.obsania.common.models.ApiResponse;
import com.obsania.user.management.dto.UserInfoDto;
import com.obsania.user.management.service.UserService;

import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/user-info")
public class UserInfoController {

	@Autowired
	UserService userService;

	@ApiOperation(value = "Get user info when login successfully")
	@GetMapping("/{userLogin}")
	public ApiResponse<Object> getUserInfoLogin(@PathVariable(name = "userLogin") String userLogin,
			HttpServletRequest request) throws SviException {
		// The servlet request is forwarded to the service together with the login.
		UserInfoDto user = userService.getUserInfoLogin(userLogin, request);
		if (user != null) {
			return new ApiResponse<>(user, HttpStatus.OK);
		}
		return new ApiResponse<>(UserEnum.USER_NOT_EXIST.getCode(), HttpStatus.NO_CONTENT);
	}

	@ApiOperation(value = "Get user info when login successfully without write log")
	@GetMapping("/without-log/{userLogin}")
	public ApiResponse<Object> getUserInfoLoginWithoutLog(@PathVariable(name = "userLogin") String userLogin)
			throws SviException {
		// Only the login is passed here; the service variant used takes no servlet request.
		UserInfoDto user = userService.getUserInfoLoginWithoutLog(userLogin);
		if (user != null) {
			return new ApiResponse<>(user, HttpStatus.OK);
		}
		return new ApiResponse<>(UserEnum.USER_NOT_EXIST.getCode(), HttpStatus.NO_CONTENT);
	}
}
