/*
 * Service contract for users covering create, update, lookup by login, single and multiple delete,
 * paged keyword search, validation and login user info. Create, update, delete and
 * getUserInfoLogin also take the current HttpServletRequest. Validation methods return strings or
 * lists of strings.
 */
package com.obsania.user.management.service;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.obsania.common.dto.IdDto;
import com.obsania.common.dto.PageDto;
import com.obsania.common.exceptions.SviException;
import com.obsania.user.management.dto.UserDto;
import com.obsania.user.management.dto.UserInfoDto;
import com.obsania.user.management.model.User;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface UserService {
	User addUser(UserDto user, HttpServletRequest request) throws SviException;

	User updateUser(UserDto user, HttpServletRequest request) throws SviException;

	UserDto findByUserLogin(String userLogin) throws SviException;

	Long deleteUserByUserLogin(String userLogin, HttpServletRequest request) throws SviException;
	
	Long deleteMultipleUsers(IdDto idDto, HttpServletRequest request) throws SviException;

	/**
	 * Paged, sorted keyword search that declares Jackson parse and mapping exceptions and
	 * IOException besides SviException.
	 */
	PageDto<UserDto> getUsers(String keyword, int page, int pageSize, String sortField, String sortOrder) throws SviException,
			JsonParseException, JsonMappingException, IOException;

	List<User> findAll() throws SviException;
	

	// validate
	List<String> validateDeleteMultipleUsers(IdDto idDto) throws SviException;
	
	/**
	 * Returns a list of strings, while validateUser and validateUpdateUser each return a single
	 * string.
	 */
	List<String> validateCreateUser(UserDto userDto) throws SviException;
	
	String validateUser(UserDto userDto) throws SviException;
	
	String validateUpdateUser(UserDto userDto) throws SviException;
	
	// user info
	UserInfoDto getUserInfoLogin(String userLogin, HttpServletRequest request) throws SviException;
	
	/**
	 * Gives the same result type as getUserInfoLogin but takes no HttpServletRequest.
	 */
	UserInfoDto getUserInfoLoginWithoutLog(String userLogin)throws SviException;
	
}
