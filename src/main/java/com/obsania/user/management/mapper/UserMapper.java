/*
 * Declares the conversions between the User entity and UserDto, implemented by hand in the Spring
 * component UserMapperImpl.
 */
package com.obsania.user.management.mapper;

import com.obsania.user.management.dto.UserDto;
import com.obsania.user.management.model.User;

public interface UserMapper {
    UserDto userToUserDto(User user);

    User userDtoToUser(UserDto user);
}
