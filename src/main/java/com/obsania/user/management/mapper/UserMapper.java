/*
 * Declares MapStruct conversions between the User entity and UserDto, injectable as a Spring bean.
 */
package com.obsania.user.management.mapper;

import com.obsania.user.management.dto.UserDto;
import com.obsania.user.management.model.User;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface UserMapper {
    UserDto userToUserDto(User user);

    User userDtoToUser(UserDto user);
}
