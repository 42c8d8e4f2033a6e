/*
 * Manages user accounts: creating, updating, deleting, paging and validating users, and building a
 * user's profile with role sections. Writes go through the JPA repositories, with the user's
 * single UserRole linked both ways before each save. The paged listing instead builds SQL from a
 * decoded JSON filter and runs it through JdbcTemplate. Create, update, delete, bulk delete and
 * login each send an audit record through createLog, which picks action, screen and text by log
 * code. Update and delete also remove Redis keys that start with the user login. The validation
 * methods return error codes instead of throwing.
 */
package com.obsania.user.management.service.impl;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obsania.common.dto.IdDto;
import com.obsania.common.dto.PageDto;
import com.obsania.common.enums.DepartmentEnum;
import com.obsania.common.enums.LogEnum;
import com.obsania.common.enums.RoleEnum;
import com.obsania.common.enums.UserEnum;
import com.obsania.common.exceptions.SviException;
import com.obsania.common.service.RedisService;
import com.obsania.common.service.TokenAuthenticationService;
import com.obsania.common.utils.Utils;
import com.obsania.data.ingestion.dto.DepartmentDto;
import com.obsania.data.ingestion.interfaces.DataIngestionClient;
import com.obsania.log.management.dto.CreateLogDto;
import com.obsania.log.management.interfaces.LogClient;
import com.obsania.user.management.dto.RoleFeatureDto;
import com.obsania.user.management.dto.RoleSectionDto;
import com.obsania.user.management.dto.UserDto;
import com.obsania.user.management.dto.UserFilterDto;
import com.obsania.user.management.dto.UserInfoDto;
import com.obsania.user.management.mapper.RoleMapper;
import com.obsania.user.management.mapper.UserMapper;
import com.obsania.user.management.model.Role;
import com.obsania.user.management.model.User;
import com.obsania.user.management.model.UserRole;
import com.obsania.user.management.repository.RoleRepository;
import com.obsania.user.management.repository.UserRepository;
import com.obsania.user.management.repository.UserRoleRepository;
import com.obsania.user.management.service.RoleService;
import com.obsania.user.management.service.UserService;

import java.io.IOException;
import java.net.URLDecoder;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {
	private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);
	@Autowired
	private UserRepository userRepository;

	@Autowired
	private RoleRepository roleRepository;

	@Autowired
	private UserRoleRepository userRoleRepository;

	@Autowired
	private UserMapper userMapper;

	@Autowired
	private ObjectMapper objectMapper;

	@Autowired
	private LogClient logClient;

	@Autowired
	private DataIngestionClient dataIngestionClient;
	
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Autowired
	private RoleService roleService;

	@Autowired
	private RoleMapper roleMapper;

	@Autowired
	private RedisService redisService;
	/**
	 * Prefix that qualifies sort columns in getUsers; role_name is the one case that uses the Role
	 * table instead.
	 */
	static final String USERS_TABLE = "USERS.";

	/**
	 * @see com.obsania.user.management.service.UserService#findAll()
	 */
	@Override
	public List<User> findAll() throws SviException {
		return userRepository.findAll();
	}

	@Override
	public User addUser(UserDto userDto, HttpServletRequest request) throws SviException {
		// The value parsed from the request token fills both the created and updated audit fields
		// and becomes the account on the audit log.
		String createdBy = TokenAuthenticationService.parseToken(request);
		// The DTO's password is replaced by its bcrypt hash before mapping, so the entity only
		// ever receives the hash.
		userDto.setPassword(Utils.bcryptEncode(userDto.getPassword()));
		userDto.setStatus(true);
		userDto.setCreated(new Date());
		userDto.setCreatedBy(createdBy);
		userDto.setUpdated(new Date());
		userDto.setUpdatedBy(createdBy);
		// A missing or empty role is passed to the lookup as the empty string, and whatever that
		// lookup returns is set on the new UserRole.
		String roleId = "";
		if (userDto.getRole() != null && !userDto.getRole().isEmpty()) {
			roleId = userDto.getRole();
		}
		Role role = roleRepository.findRoleByRoleId(roleId);
		UserRole userRole = new UserRole();
		userRole.setRole(role);
		userRole.setCreated(new Date());
		// map UserDTO to User
		User user = userMapper.userDtoToUser(userDto);
		// Both sides of the association are set so the saved user and its UserRole refer to each
		// other.
		user.setUserRole(userRole);
		userRole.setUser(user);
		user = userRepository.save(user);
		// The client address for the audit record is read from the "ip" request header.
		this.createLog(userDto.getUserLogin(), null, LogEnum.CREATE_USER.getCode(), createdBy, request.getHeader("ip"));
		return user;
	}

	@Override
	public User updateUser(UserDto userDto, HttpServletRequest request) throws SviException {
		if (userDto == null) {
			return null;
		}
		User userBefore = userRepository.findUserByUserLogin(userDto.getUserLogin());
		// The change summary is computed here, before the password is hashed or reloaded, so it
		// compares the incoming DTO values with the stored row.
		String info = compareInformation(userDto, userBefore);
		String createdBy = TokenAuthenticationService.parseToken(request);
		if (userDto.getPassword() != null && !userDto.getPassword().isEmpty()) {
			userDto.setPassword(Utils.bcryptEncode(userDto.getPassword()));
		} else {
			// With no new password, the stored hash is read back directly so mapping the DTO onto
			// the entity does not blank it.
			String sql = "SELECT password FROM Users WHERE user_login=?";
			String password = jdbcTemplate.queryForObject(sql, new Object[] { userDto.getUserLogin() },
					String.class);
			// keep the stored password
			userDto.setPassword(password);
		}
		String roleId = "";
		if (userDto.getRole() != null && !userDto.getRole().isEmpty()) {
			roleId = userDto.getRole();
		}
		Role role = roleRepository.findRoleByRoleId(roleId);
		// The existing UserRole is reused and only its role and timestamp change; a login with no
		// stored user would throw here, which validateUpdateUser's USER_NOT_EXIST check guards
		// against.
		UserRole userRole = userRepository.findUserByUserLogin(userDto.getUserLogin()).getUserRole();
		userRole.setRole(role);
		userRole.setUpdated(new Date());
		// map UserDTO to User
		User user = userMapper.userDtoToUser(userDto);
		user.setUserRole(userRole);
		userRole.setUser(user);
		user.setUpdated(new Date());
		user = userRepository.save(user);
		// Deactivating a user deletes every Redis key matching login + "*", so for login "anna"
		// any key beginning with "anna" is removed.
		if (!userDto.isStatus()) {
			List<String> attemptLogin = redisService.getKeys(user.getUserLogin() + "*");
			for (String session : attemptLogin) {
				redisService.deleteKey(session);
			}
		}
		// An audit record is written only when compareInformation found at least one changed
		// field.
		if (info != null && !info.isEmpty()) {
			this.createLog(userDto.getUserLogin(), info, LogEnum.UPDATE_USER.getCode(), createdBy,
					request.getHeader("ip"));
		}
		return user;
	}

	@Override
	public UserDto findByUserLogin(String userLogin) throws SviException {
		User user = null;
		UserDto userDto = null;
		try {
			user = userRepository.findUserByUserLogin(userLogin);
			if (user != null) {
				// do not expose the password hash
				user.setPassword(null);
			}
			// map User to UserDto
			userDto = userMapper.userToUserDto(user);
			// The role is exposed as its name, not its id. If no user was found, this chain
			// throws; the exception is printed and whatever userDto held at that point is
			// returned.
			userDto.setRole(user.getUserRole().getRole().getRoleName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userDto;
	}

	@Override
	public Long deleteUserByUserLogin(String userLogin, HttpServletRequest request) throws SviException {
		// Starting at 1 means an unknown login returns 1 with nothing deleted, logged or cleared.
		Long number = 1l;
		try {
			User user = userRepository.findUserByUserLogin(userLogin);
			if (Objects.isNull(user)) {
				// do nothing
			} else {
				if (!Objects.isNull(user.getUserRole())) {
					// The UserRole row is deleted first, by its id. Its count is then overwritten
					// by the user delete count below.
					number = userRoleRepository.deleteUserRoleByUserRoleId(user.getUserRole().getUserRoleId());
				}
				number = userRepository.deleteUserByUserLogin(user.getUserLogin());
				
				// The deletion is logged only when exactly one user row was removed.
				if (number == 1) {
					String createdBy = TokenAuthenticationService.parseToken(request);
					this.createLog(userLogin, null, LogEnum.DELETE_USER.getCode(), createdBy, request.getHeader("ip"));
				}
				// The user's Redis keys are cleared whenever the user existed, even if the delete
				// count was not 1.
				List<String> attemptLogin = redisService.getKeys(userLogin + "*");
				for (String session : attemptLogin) {
					redisService.deleteKey(session);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including token parsing or Redis errors, turns the result into 0.
			number = 0l;
		}
		return number;
	}

	@Transactional
	@Override
	public Long deleteMultipleUsers(IdDto idDto, HttpServletRequest request) throws SviException {
		Long number = 0l;
		String users = "";
		if (idDto == null) {
			return number;
		}
		try {
			List<String> userLogins = idDto.getIds();
			for (String userLogin : userLogins) {
				User user = userRepository.findUserByUserLogin(userLogin);
				if (Objects.isNull(user)) {
					// do nothing
				} else {
					if (!Objects.isNull(user.getUserRole())) {
						userRoleRepository.deleteUserRoleByUserRoleId(user.getUserRole().getUserRoleId());
					}
					// The sum counts deleted user rows only; logins with no stored user are
					// skipped and are not named in the log.
					number += userRepository.deleteUserByUserLogin(user.getUserLogin());
					users += userLogin + ", ";
				}
			}
			// This strips the trailing separator: "a, b, " trims to "a, b,", and cutting at its
			// last comma (index 4) gives "a, b".
			if (users.trim().endsWith(",")) {
				users = users.substring(0, users.lastIndexOf(","));
			}
			// A single audit record covers the whole batch, and only if at least one user was
			// deleted.
			if (!users.isEmpty()) {
				String createdBy = TokenAuthenticationService.parseToken(request);
				this.createLog(users, null, LogEnum.MULTIPLE_DELETE_USER.getCode(), createdBy, request.getHeader("ip"));
			}
		} catch (Exception e) {
			// Errors, including a null id list, are printed and the count reached so far is
			// returned.
			e.printStackTrace();
		}
		return number;
	}

	@Override
	public PageDto<UserDto> getUsers(String filter, int page, int size, String sortBy, String sortOrder)
			throws SviException, JsonParseException, JsonMappingException, IOException {
		PageDto<UserDto> response = new PageDto<UserDto>();

		try {
			// The filter arrives as URL-encoded JSON. The UserFilterDto parsed from it supplies
			// the WHERE clause, its bound values and a matching count query.
			String decodedQuery = URLDecoder.decode(filter, "UTF-8");
			UserFilterDto userFilterDto = objectMapper.readValue(decodedQuery, UserFilterDto.class);
			String query = userFilterDto.filterBuilder();
			StringBuilder queryBuilder = new StringBuilder(query);

			// sort column and order are written into the SQL, so only plain identifiers and ASC/DESC are allowed
			if (!"ASC".equalsIgnoreCase(sortOrder) && !"DESC".equalsIgnoreCase(sortOrder)) {
				// Any other sort order falls back to ASC rather than failing.
				sortOrder = "ASC";
			}
			if (!sortBy.matches("[A-Za-z0-9_]+")) {
				// This exception, like a null sortBy, is caught below and yields an empty page.
				throw new IllegalArgumentException("Invalid sort column: " + sortBy);
			}

			// user_id is ordered through TRY_CONVERT to bigint so it sorts numerically ("9" before
			// "10"); SQL Server gives NULL for non-numeric ids.
			if (sortBy.equals("user_id")) {
				sortBy = USERS_TABLE + sortBy;
				// Paging example: page 2, size 10 gives "OFFSET 20 ROWS FETCH NEXT 10 ROWS ONLY".
				// A size of 0 omits FETCH and returns every row from offset 0.
				queryBuilder.append(String.format(" ORDER BY TRY_CONVERT(bigint, %s) %s", sortBy, sortOrder))
						.append(page >= 0 ? String.format(" OFFSET %d ROWS", page * size) : " ")
						.append(size > 0 ? String.format(" FETCH NEXT %d ROWS ONLY", size) : " ");
			} else if (sortBy.equals("role_name")) {
				queryBuilder.append(String.format(" ORDER BY Role.role_name %s", sortOrder))
						.append(page >= 0 ? String.format(" OFFSET %d ROWS", page * size) : " ")
						.append(size > 0 ? String.format(" FETCH NEXT %d ROWS ONLY", size) : " ");
			} else {
				sortBy = USERS_TABLE + sortBy;
				queryBuilder.append(String.format(" ORDER BY %s %s", sortBy, sortOrder))
						.append(page >= 0 ? String.format(" OFFSET %d ROWS", page * size) : " ")
						.append(size > 0 ? String.format(" FETCH NEXT %d ROWS ONLY", size) : " ");
			}

			log.error("Query Builder: " + queryBuilder.toString());

			// Each row maps to a UserDto carrying the role name and the department id, not role id
			// or department object.
			List<UserDto> users = jdbcTemplate.query(queryBuilder.toString(), new RowMapper<UserDto>() {
				@Override
				public UserDto mapRow(ResultSet rs, int rowNum) throws SQLException {
					UserDto user = new UserDto();
					user.setUserLogin(rs.getString("user_login"));
					user.setUserId(rs.getString("user_id"));
					user.setFullName(rs.getString("full_name"));
					user.setEmail(rs.getString("email"));
					user.setDepartment(rs.getString("department_id"));
					user.setRole(rs.getString("role_name"));
					user.setNote(rs.getString("note"));
					user.setStatus(rs.getBoolean("status"));
					return user;
				}
			}, userFilterDto.filterValues());
			response.setContent(users);
			response.setNumber(page);
			response.setSize(size);
			// The total is counted with the same filter values, independent of paging, so it
			// reflects every matching user.
			int totalItem = jdbcTemplate.queryForObject(userFilterDto.filterBuilderCount(), Integer.class, userFilterDto.filterValues());
			response.setNumberOfElements(totalItem);
			// The page count is a ceiling division: 25 items at size 10 gives 2 + 1 = 3. A size of
			// 0 or less counts as one page.
			response.setTotalPages(size > 0 ? totalItem / size + (totalItem % size == 0 ? 0 : 1) : 1);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure only the content is reset; the page number, size and totals may be left
			// unset.
			response.setContent(new ArrayList<UserDto>());
		}
		return response;
	}

	@Override
	public List<String> validateDeleteMultipleUsers(IdDto idDto) throws SviException {
		// At most one entry is added, a single code string naming every login that does not exist.
		List<String> codes = new ArrayList<>();
		if (idDto == null) {
			return codes;
		}
		try {
			// validate user is exist
			List<String> userLoginsDelete = idDto.getIds();
			if (userLoginsDelete != null && !userLoginsDelete.isEmpty()) {
				String usersNotExist = validateListUsersIsExist(userLoginsDelete);
				if (usersNotExist != null && !usersNotExist.isEmpty()) {
					codes.add(usersNotExist);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return codes;
	}

	private String validateListUsersIsExist(List<String> userLoginsDelete) {
		String usersNotExist = "";
		// Every user is loaded and each requested login is checked against the full list, with an
		// exact, case-sensitive match.
		List<String> allUserLogins = findAllUserLogin();
		if (allUserLogins != null && allUserLogins.size() > 0) {
			// validate user is exist
			for (String userLogin : userLoginsDelete) {
				if (!allUserLogins.contains(userLogin)) {
					usersNotExist += userLogin + ", ";
				}
			}
		} else {
			// With no users stored at all, every requested login is reported as missing.
			for (String userLogin : userLoginsDelete) {
				usersNotExist += userLogin + ", ";
			}
		}
		usersNotExist = Utils.truncateCommaLastIndex(usersNotExist, UserEnum.USER_NOT_EXIST.getCode());
		return usersNotExist;
	}

	private List<String> findAllUserLogin() {
		List<User> users = userRepository.findAll();
		List<String> allUserLogins = new ArrayList<>();
		if (users != null && users.size() > 0) {
			for (User user : users) {
				allUserLogins.add(user.getUserLogin());
			}
		}
		return allUserLogins;
	}

	/**
	 * @throws SviException
	 * @see com.obsania.user.management.service.UserService#validateCreateUser(com.obsania.user.management.dto.UserDto)
	 */
	@Override
	public List<String> validateCreateUser(UserDto userDto) throws SviException {
		List<String> errors = new ArrayList<String>();
		// Both checks always run, so the list can hold a department error, a role error, both, or
		// neither.
		DepartmentDto departmentDto = dataIngestionClient.getClientDepartmentById(userDto.getDepartment());
		if (Objects.isNull(departmentDto)) {
			errors.add(DepartmentEnum.DEPARTMENT_NOT_EXIST.getCode());
		}
		Role role = roleRepository.findRoleByRoleId(userDto.getRole());
		if (Objects.isNull(role)) {
			errors.add(RoleEnum.ROLE_NOT_EXIST.getCode());
		}
		return errors;
	}

	/**
	 * @throws SviException
	 * @see com.obsania.user.management.service.UserService#validateUser(com.obsania.user.management.dto.UserDto)
	 */
	@Override
	public String validateUser(UserDto userDto) throws SviException {
		// The first clash found wins. For each stored user, login is checked (case-insensitively),
		// then user id, then email, both exactly; null means no clash.
		List<User> users = this.findAll();
		for (User user : users) {
			// check user login
			if (userDto.getUserLogin().toUpperCase().equals(user.getUserLogin().toUpperCase())) {
				return UserEnum.USER_LOGIN_EXISTED.getCode();
			}
			// check user ID
			if (userDto.getUserId().equals(user.getUserId())) {
				return UserEnum.USER_ID_EXISTED.getCode();
			}
			// check email
			if (userDto.getEmail().equals(user.getEmail())) {
				return UserEnum.EMAIL_EXISTED.getCode();
			}
		}
		return null;
	}

	/**
	 * @throws SviException
	 * @see com.obsania.user.management.service.UserService#validateUpdateUser(com.obsania.user.management.dto.UserDto)
	 */
	@Override
	public String validateUpdateUser(UserDto userDto) throws SviException {
		// The login must already exist. findByUserLogin returns null for an unknown login, which
		// maps to USER_NOT_EXIST.
		UserDto existUser = this.findByUserLogin(userDto.getUserLogin());
		if (existUser == null) {
			return UserEnum.USER_NOT_EXIST.getCode();
		}
		List<User> users = this.findAll();
		for (User user : users) {
			// check user ID
			if (userDto.getUserId().equals(user.getUserId()) && !userDto.getUserId().equals(existUser.getUserId())) {
				return UserEnum.USER_ID_EXISTED.getCode();
			}
			// check email
			if (userDto.getEmail().equals(user.getEmail()) && !userDto.getEmail().equals(existUser.getEmail())) {
				return UserEnum.EMAIL_EXISTED.getCode();
			}
		}
		return null;
	}

	/**
	 * The log code selects the action, screen and text. An unrecognised code leaves those three
	 * unset but still sends the record.
	 */
	private void createLog(String userLogin, String info, String code, String createdBy, String clientIp) {
		CreateLogDto createLogDto = new CreateLogDto();
		createLogDto.setAccountId(createdBy);
		createLogDto.setIp(clientIp);
		if (LogEnum.CREATE_USER.getCode().equals(code)) {
			createLogDto.setAction(LogEnum.CREATE_USER.getAction());
			createLogDto.setScreen(LogEnum.CREATE_USER.getScreen());
			createLogDto.setInformation(LogEnum.CREATE_USER.getText() + userLogin);
		} else if (LogEnum.UPDATE_USER.getCode().equals(code)) {
			createLogDto.setAction(LogEnum.UPDATE_USER.getAction());
			createLogDto.setScreen(LogEnum.UPDATE_USER.getScreen());
			// An update record adds a line break and the comma-separated list of changed fields
			// from compareInformation.
			String information = LogEnum.UPDATE_USER.getText() + userLogin + "\r\n" + "Trường: " + info;
			createLogDto.setInformation(information);
		} else if (LogEnum.DELETE_USER.getCode().equals(code)) {
			createLogDto.setAction(LogEnum.DELETE_USER.getAction());
			createLogDto.setScreen(LogEnum.DELETE_USER.getScreen());
			createLogDto.setInformation(LogEnum.DELETE_USER.getText() + userLogin);
		} else if (LogEnum.MULTIPLE_DELETE_USER.getCode().equals(code)) {
			createLogDto.setAction(LogEnum.MULTIPLE_DELETE_USER.getAction());
			createLogDto.setScreen(LogEnum.MULTIPLE_DELETE_USER.getScreen());
			createLogDto.setInformation(LogEnum.MULTIPLE_DELETE_USER.getText() + userLogin);
		} else if (LogEnum.LOGIN.getCode().equals(code)) {
			createLogDto.setAction(LogEnum.LOGIN.getAction());
			createLogDto.setScreen(LogEnum.LOGIN.getScreen());
			createLogDto.setInformation(LogEnum.LOGIN.getText());
		}
		// A missing or empty account id is recorded as the UNKNOWN user text.
		if (createLogDto.getAccountId() == null || createLogDto.getAccountId().isEmpty()) {
			createLogDto.setAccountId(UserEnum.UNKNOWN.getText());
		}
		logClient.saveLog(createLogDto);
	}

	private String compareInformation(UserDto userDto, User user) {
		// The result is a comma-separated list of field labels for the values that differ, for
		// example the user id and email labels joined by ", " when both changed.
		String info = "";
		try {
			if (userDto == null) {
				// do nothing
			} else if (user == null) {
				// do nothing
			} else {
				// compare user id
				if (!Objects.equals(user.getUserId(), userDto.getUserId())) {
					info += UserEnum.USER_ID.getText();
				}
				// compare full name
				if (!Objects.equals(user.getFullName(), userDto.getFullName())) {
					// This reference comparison works because info stays the literal "" until the
					// first concatenation creates a new string.
					if (info != "") {
						info += ", ";
					}
					info += UserEnum.FULL_NAME.getText();
				}
				// compare password
				if (user.getPassword() != null && !user.getPassword().equals(userDto.getPassword())) {
					if (info != "") {
						info += ", ";
					}
					info += UserEnum.PASSWORD.getText();
				}
				// compare email
				if (!Objects.equals(user.getEmail(), userDto.getEmail())) {
					if (info != "") {
						info += ", ";
					}
					info += UserEnum.EMAIL.getText();
				}
				// compare department
				if (!Objects.equals(user.getDepartment(), userDto.getDepartment())) {
					if (info != "") {
						info += ", ";
					}
					info += UserEnum.DEPARTMENT.getText();
				}
				// compare role
				if (!user.getUserRole().getRole().getRoleId().equals(userDto.getRole())) {
					if (info != "") {
						info += ", ";
					}
					info += UserEnum.ROLE.getText();
				}
				// compare note
				if (!Objects.equals(user.getNote(), userDto.getNote())) {
					if (info != "") {
						info += ", ";
					}
					info += UserEnum.NOTE.getText();
				}
				// compare status
				if (user.getStatus() != userDto.isStatus()) {
					if (info != "") {
						info += ", ";
					}
					info += UserEnum.STATUS.getText();
				}
			}
		} catch (Exception e) {
			// Any failure, such as a user without a role, empties the summary, so updateUser
			// writes no audit record.
			info = "";
		}

		return info;
	}

	/**
	 * @throws SviException
	 * @see com.obsania.user.management.service.UserService#getUserInfoLogin(java.lang.String, javax.servlet.http.HttpServletRequest)
	 */
	@Override
	public UserInfoDto getUserInfoLogin(String userLogin, HttpServletRequest request) throws SviException {
		// Returns null for an unknown login. Otherwise the profile includes role sections that
		// roleService derives from the user's role.
		User user = userRepository.findUserByUserLogin(userLogin);
		UserInfoDto userInfo = new UserInfoDto();
		if (Objects.isNull(user)) {
			return null;
		}

		userInfo.setUserLogin(user.getUserLogin());
		userInfo.setUserId(user.getUserId());
		userInfo.setDepartment(user.getDepartment());
		userInfo.setEmail(user.getEmail());
		userInfo.setForceChangePw(user.getForceChangePw());
		userInfo.setFullName(user.getFullName());
		userInfo.setNote(user.getNote());
		userInfo.setStatus(user.getStatus());
		Role roleEntity = user.getUserRole().getRole();
		RoleFeatureDto role = roleMapper.roleToRoleFeatureDto(roleEntity);
		RoleSectionDto roleSection = roleService.getRoleSectionForUser(role);
		userInfo.setRoleSection(roleSection);
		// The login audit record uses the user's own login as the account.
		createLog(userLogin, null, LogEnum.LOGIN.getCode(), userLogin, request.getHeader("ip"));
		return userInfo;
	}

	@Override
	public UserInfoDto getUserInfoLoginWithoutLog(String userLogin) throws SviException {
		// Builds the same profile as getUserInfoLogin, but writes no login audit record.
		User user = userRepository.findUserByUserLogin(userLogin);
		UserInfoDto userInfo = new UserInfoDto();
		if (Objects.isNull(user)) {
			return null;
		}

		userInfo.setUserLogin(user.getUserLogin());
		userInfo.setUserId(user.getUserId());
		userInfo.setDepartment(user.getDepartment());
		userInfo.setEmail(user.getEmail());
		userInfo.setForceChangePw(user.getForceChangePw());
		userInfo.setFullName(user.getFullName());
		userInfo.setNote(user.getNote());
		userInfo.setStatus(user.getStatus());
		Role roleEntity = user.getUserRole().getRole();
		RoleFeatureDto role = roleMapper.roleToRoleFeatureDto(roleEntity);
		RoleSectionDto roleSection = roleService.getRoleSectionForUser(role);
		userInfo.setRoleSection(roleSection);
		return userInfo;
	}

}
