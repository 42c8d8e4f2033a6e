/*
 * Implements UserMapper by hand, in the form of RoleMapperImpl: a null input gives null, each
 * method builds a fresh target and copies the fields that User and UserDto share. The role is not
 * copied; the services set it.
 */
package com.obsania.user.management.mapper;

import com.obsania.user.management.dto.UserDto;
import com.obsania.user.management.model.User;

import org.springframework.stereotype.Component;

/**
 * As a Spring component it can be injected wherever a UserMapper is needed.
 */
@Component
public class UserMapperImpl implements UserMapper {

    @Override
    public UserDto userToUserDto(User user) {
        if ( user == null ) {
            return null;
        }

        UserDto userDto = new UserDto();

        userDto.setUserLogin( user.getUserLogin() );
        userDto.setUserId( user.getUserId() );
        userDto.setFullName( user.getFullName() );
        // The password goes across as stored, so a dto made from a saved user holds its bcrypt
        // hash.
        userDto.setPassword( user.getPassword() );
        userDto.setEmail( user.getEmail() );
        // This holds the department_id column's value, which the data-ingestion client looks up
        // by.
        userDto.setDepartment( user.getDepartment() );
        userDto.setNote( user.getNote() );
        // User's status is a Boolean, while UserDto's is a primitive boolean. Skipping null keeps
        // unboxing from throwing and leaves the dto's default false.
        if ( user.getStatus() != null ) {
            userDto.setStatus( user.getStatus() );
        }
        // forceChangePw and userRole have no counterpart here, since UserDto has neither field.
        userDto.setCreated( user.getCreated() );
        userDto.setCreatedBy( user.getCreatedBy() );
        userDto.setUpdated( user.getUpdated() );
        userDto.setUpdatedBy( user.getUpdatedBy() );

        return userDto;
    }

    @Override
    public User userDtoToUser(UserDto userDto) {
        if ( userDto == null ) {
            return null;
        }

        User user = new User();

        user.setUserLogin( userDto.getUserLogin() );
        user.setUserId( userDto.getUserId() );
        user.setFullName( userDto.getFullName() );
        user.setPassword( userDto.getPassword() );
        user.setEmail( userDto.getEmail() );
        user.setDepartment( userDto.getDepartment() );
        user.setNote( userDto.getNote() );
        // The primitive is boxed, so a user built from a dto always has status true or false,
        // never null.
        user.setStatus( userDto.isStatus() );
        user.setCreated( userDto.getCreated() );
        user.setCreatedBy( userDto.getCreatedBy() );
        user.setUpdated( userDto.getUpdated() );
        user.setUpdatedBy( userDto.getUpdatedBy() );

        return user;
    }
}
