/*
 * Integration tests of the role, user and user-info endpoints, sent through MockMvc to the full
 * application with its real database and Redis, while the log-management and data-ingestion
 * clients are Mockito mocks. Each request carries a JWT that send signs with the configured
 * secret, so the security filter takes its subject as the acting user. The tests rest on seeded
 * rows: a role ADMIN named Administrator with write on all five features, and a user admin. setUp
 * adds the role READONLY and its user reader once, and later tests reuse them; each test uses ids
 * of its own.
 */
package com.obsania.user.management;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.obsania.data.ingestion.dto.DepartmentDto;
import com.obsania.data.ingestion.interfaces.DataIngestionClient;
import com.obsania.log.management.dto.CreateLogDto;
import com.obsania.log.management.interfaces.LogClient;
import com.obsania.user.management.repository.RoleFeaturePermissionRepository;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The whole context starts, so requests pass through SecurityConfig's filter chain and the real
 * services; MockMvc sends them without a server.
 */
@SpringBootTest
@AutoConfigureMockMvc
class SecurityServiceTest {

	/**
	 * Base paths of the role and user endpoints, to which sub-paths such as /feature, /all_roles
	 * and /multiple-delete are added.
	 */
	private static final String ROLE = "/system-configuration/role";
	private static final String USER = "/system-configuration/user";

	@Autowired
	private MockMvc mvc;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * A real Redis connection, used to plant and check the session keys in
	 * disablingUserRemovesItsRedisKeys.
	 */
	@Autowired
	private StringRedisTemplate redis;

	/**
	 * Lets deletesRole remove one grant directly, without going through the endpoints.
	 */
	@Autowired
	private RoleFeaturePermissionRepository grants;

	/**
	 * It replaces the Feign client, so no entry leaves the application and logged can check the
	 * entries that were sent.
	 */
	@MockBean
	private LogClient logClient;

	/**
	 * Only D01 is stubbed. Any other id gets Mockito's default null, the same answer the real
	 * client gives on a 404, so D99 counts as an unknown department.
	 */
	@MockBean
	private DataIngestionClient dataIngestionClient;

	/**
	 * The same token.secret setting that TokenAuthenticationService builds its parser key from.
	 */
	@Value("${token.secret}")
	private String secret;

	/**
	 * Spring resets the mocks after each test, so the D01 stub must be set again every time.
	 * READONLY and reader are only created when the role is missing, so a fresh database gets them
	 * in its first test.
	 */
	@BeforeEach
	void setUp() throws Exception {
		DepartmentDto department = new DepartmentDto();
		department.setDepartmentId("D01");
		when(dataIngestionClient.getClientDepartmentById("D01")).thenReturn(department);
		// a role with read but not write on system configuration, and a user holding it
		if (jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Role WHERE role_id = 'READONLY'", Integer.class) == 0) {
			// Access 1 means read, and feature 5 is System configuration, as listsFeatures shows.
			send(post(ROLE), "admin", role("READONLY", "Read only", 5, 1)).andExpect(status().isOk());
			send(post(USER), "admin", user("reader", "R1", "Reader", "reader@x", "D01", "READONLY"))
					.andExpect(status().isOk());
		}
	}

	/**
	 * Builds the HMAC key from the UTF-8 bytes of key, the same way the parser's key is built, so
	 * only a token signed with secret is accepted.
	 */
	private String token(String userLogin, String key) {
		return Jwts.builder().setSubject(userLogin)
				.signWith(Keys.hmacShaKeyFor(key.getBytes(StandardCharsets.UTF_8))).compact();
	}

	/**
	 * A null userLogin sends no Authorization header, which the filter leaves unauthenticated and
	 * Spring refuses with 403; a null body sends no content type.
	 */
	private ResultActions send(MockHttpServletRequestBuilder request, String userLogin, String body) throws Exception {
		if (userLogin != null) {
			request.header("Authorization", "Bearer " + token(userLogin, secret));
		}
		if (body != null) {
			request.contentType(MediaType.APPLICATION_JSON).content(body);
		}
		return mvc.perform(request);
	}

	private ResultActions admin(MockHttpServletRequestBuilder request) throws Exception {
		return send(request, "admin", null);
	}

	/**
	 * Builds a role that grants one feature, where access 0 is none, 1 read and 2 write. For
	 * example, role("X", "X", 1, 2) gives
	 * {"roleId":"X","roleName":"X","features":[{"featureId":1,"permissionAccess":2}]}.
	 */
	private static String role(String roleId, String roleName, int featureId, int access) {
		return String.format("{\"roleId\":\"%s\",\"roleName\":\"%s\",\"features\":[{\"featureId\":%d,"
				+ "\"permissionAccess\":%d}]}", roleId, roleName, featureId, access);
	}

	/**
	 * The password is always pw, the note n and the status true, and role is the role id;
	 * disablingUserRemovesItsRedisKeys rewrites the status text to false.
	 */
	private static String user(String login, String userId, String fullName, String email, String department,
			String role) {
		return String.format("{\"userLogin\":\"%s\",\"userId\":\"%s\",\"fullName\":\"%s\",\"password\":\"pw\","
				+ "\"email\":\"%s\",\"department\":\"%s\",\"role\":\"%s\",\"note\":\"n\",\"status\":true}", login,
				userId, fullName, email, department, role);
	}

	/**
	 * The role gets write on feature 1, and its name equals its id.
	 */
	private void createRole(String roleId) throws Exception {
		send(post(ROLE), "admin", role(roleId, roleId, 1, 2)).andExpect(status().isOk());
	}

	/**
	 * Each user holds READONLY in D01, with a user id and email derived from the login, and
	 * success answers with the bare body USER_001.
	 */
	private void createUser(String login, String fullName) throws Exception {
		send(post(USER), "admin", user(login, login + "-id", fullName, login + "@x", "D01", "READONLY"))
				.andExpect(content().string("USER_001"));
	}

	/**
	 * Passes when exactly one saveLog call so far got an entry that matches; calls with other
	 * entries are ignored.
	 */
	private void logged(Predicate<CreateLogDto> entry) {
		verify(logClient).saveLog(argThat(entry::test));
	}

	/**
	 * Binds value to the query's single ?.
	 */
	private int count(String sql, String value) {
		return jdbcTemplate.queryForObject(sql, Integer.class, value);
	}

	// the jobs

	@Test
	void listsRoles() throws Exception {
		// ADMIN comes from the seeded data.
		admin(get(ROLE)).andExpect(status().isOk()).andExpect(jsonPath("$[*].roleId", hasItem("ADMIN")));
	}

	/**
	 * The information is CREATE_ROLE's text followed by the id, and accountId is the token's
	 * subject. The role reads feature 2, so in the features list ordered from feature 1, index 1
	 * shows R and index 0 shows null.
	 */
	@Test
	void createsRoleAndLogsIt() throws Exception {
		send(post(ROLE), "admin", role("CREATED", "Created", 2, 1)).andExpect(status().isOk())
				.andExpect(jsonPath("$.roleId").value("CREATED"));
		logged(l -> "Created role CREATED".equals(l.getInformation()) && "admin".equals(l.getAccountId()));
		admin(get(ROLE + "/CREATED")).andExpect(jsonPath("$.features[1].permission").value("R"))
				.andExpect(jsonPath("$.features[0].permission").value(nullValue()));
		// write access is granted as a read and a write row
		createRole("CREATED_RW");
		assertThat(count("SELECT COUNT(*) FROM Role_Feature_Permission WHERE role_id = ?", "CREATED_RW")).isEqualTo(2);
	}

	/**
	 * The loop writes five entries, each led by a comma, and substring(1) drops the first one.
	 * Feature 1 keeps write and the others get 0, just as createRole granted, so only the name
	 * changes. The log therefore ends with Role name, and the count stays 2: the read and write
	 * rows of feature 1.
	 */
	@Test
	void updatesRoleAndLogsChangedFields() throws Exception {
		createRole("UPDATED");
		// a client sends the access on every feature
		String features = "";
		for (int featureId = 1; featureId <= 5; featureId++) {
			features += String.format(",{\"featureId\":%d,\"permissionAccess\":%d}", featureId, featureId == 1 ? 2 : 0);
		}
		send(put(ROLE), "admin", "{\"roleId\":\"UPDATED\",\"roleName\":\"Renamed\",\"features\":["
				+ features.substring(1) + "]}").andExpect(content().string("ROLE_003"));
		logged(l -> l.getInformation().endsWith("Role name"));
		admin(get(ROLE + "/UPDATED")).andExpect(jsonPath("$.roleName").value("Renamed"));
		assertThat(count("SELECT COUNT(*) FROM Role_Feature_Permission WHERE role_id = ?", "UPDATED")).isEqualTo(2);
	}

	/**
	 * A write grant shows as W, and ADMIN has one on each of the five features.
	 */
	@Test
	void getsRoleWithPermissionPerFeature() throws Exception {
		admin(get(ROLE + "/ADMIN")).andExpect(status().isOk()).andExpect(jsonPath("$.features.length()").value(5))
				.andExpect(jsonPath("$.features[*].permission", everyItem(is("W"))));
	}

	@Test
	void deletesRole() throws Exception {
		createRole("DELETED");
		// removing one grant leaves its role
		grants.deleteById(jdbcTemplate.queryForObject(
				"SELECT MIN(role_feature_permission_id) FROM Role_Feature_Permission WHERE role_id = ?", Long.class, "DELETED"));
		assertThat(count("SELECT COUNT(*) FROM Role WHERE role_id = ?", "DELETED")).isOne();
		// Deleting answers 1 and removes the remaining grant, as Role cascades to its grants; the
		// GET that follows answers 204.
		admin(delete(ROLE + "/DELETED")).andExpect(content().string("1"));
		logged(l -> "Deleted role DELETED".equals(l.getInformation()));
		assertThat(count("SELECT COUNT(*) FROM Role_Feature_Permission WHERE role_id = ?", "DELETED")).isZero();
		admin(get(ROLE + "/DELETED")).andExpect(status().isNoContent());
	}

	@Test
	void deletesSeveralRoles() throws Exception {
		createRole("SEVERAL1");
		createRole("SEVERAL2");
		send(post(ROLE + "/multiple-delete"), "admin", "{\"ids\":[\"SEVERAL1\",\"SEVERAL2\"]}")
				.andExpect(status().isOk());
		// The log lists the ids in the order sent, joined by ", ".
		logged(l -> "Deleted roles SEVERAL1, SEVERAL2".equals(l.getInformation()));
		assertThat(count("SELECT COUNT(*) FROM Role WHERE role_id LIKE ?", "SEVERAL%")).isZero();
	}

	@Test
	void listsFeatures() throws Exception {
		// The fifth feature, at index 4, has the two permissions R and W, in either order.
		admin(get(ROLE + "/feature")).andExpect(jsonPath("$.length()").value(5))
				.andExpect(jsonPath("$[4].featureName").value("System configuration"))
				.andExpect(jsonPath("$[4].permissions[*].permissionId", containsInAnyOrder("R", "W")));
	}

	@Test
	void searchesRoles() throws Exception {
		// The filter is sent as JSON in a query parameter. "admin" has to match Administrator, so
		// the test expects the match to ignore case, and numberOfElements counts all matches, here
		// ADMIN alone.
		admin(get(ROLE + "/all_roles").param("filter", "{\"roleName\":\"admin\"}"))
				.andExpect(jsonPath("$.roleResponse.content[0].roleId").value("ADMIN"))
				.andExpect(jsonPath("$.roleResponse.content[0].features[4].permission").value("W"))
				.andExpect(jsonPath("$.roleResponse.numberOfElements").value(1))
				.andExpect(jsonPath("$.features.length()").value(5));
	}

	@Test
	void createsUserAndLogsIt() throws Exception {
		createUser("created", "Created User");
		logged(l -> "Created user created".equals(l.getInformation()));
		String password = jdbcTemplate.queryForObject("SELECT password FROM Users WHERE user_login = 'created'",
				String.class);
		// The stored password is a bcrypt hash, not pw, and the GET shows the role by its name
		// even though it was sent as the id READONLY.
		assertThat(password).startsWith("$2a$");
		admin(get(USER + "/created")).andExpect(jsonPath("$.role").value("Read only"));
	}

	@Test
	void updatesUserAndLogsChangedFields() throws Exception {
		createUser("updated", "Updated User");
		send(put(USER), "admin", user("updated", "updated-id", "New Name", "updated@x", "D01", "ADMIN"))
				.andExpect(content().string("USER_002"));
		// Only the full name and the role differ from what createUser sent, so just those field
		// names are logged, in UserEnum's order; the role sent as ADMIN reads back as
		// Administrator.
		logged(l -> l.getInformation().endsWith("Full name, Role"));
		admin(get(USER + "/updated")).andExpect(jsonPath("$.fullName").value("New Name"))
				.andExpect(jsonPath("$.role").value("Administrator"));
	}

	@Test
	void getsUserWithoutPassword() throws Exception {
		admin(get(USER + "/admin")).andExpect(jsonPath("$.userLogin").value("admin"))
				.andExpect(jsonPath("$.password").value(nullValue()))
				.andExpect(jsonPath("$.role").value("Administrator"));
	}

	@Test
	void deletesUserAndLogsIt() throws Exception {
		createUser("deleted", "Deleted User");
		admin(delete(USER + "/deleted")).andExpect(content().string("1"));
		logged(l -> "Deleted user deleted".equals(l.getInformation()));
		// The user's User_Role row goes with it, and the GET after that answers 204.
		assertThat(count("SELECT COUNT(*) FROM User_Role WHERE user_login = ?", "deleted")).isZero();
		admin(get(USER + "/deleted")).andExpect(status().isNoContent());
	}

	@Test
	void deletesSeveralUsers() throws Exception {
		createUser("several1", "Several One");
		createUser("several2", "Several Two");
		send(post(USER + "/multiple-delete"), "admin", "{\"ids\":[\"several1\",\"several2\"]}")
				.andExpect(status().isOk());
		logged(l -> "Deleted users several1, several2".equals(l.getInformation()));
		assertThat(count("SELECT COUNT(*) FROM Users WHERE user_login LIKE ?", "several%")).isZero();
	}

	/**
	 * "zqan" has to match the first two names whatever their case, but not Zq Other. With size 1
	 * and full_name ascending, the single row is zqAN Alpha, which comes before Zqan Beta only
	 * when case is ignored. numberOfElements is 2, all the matches, and totalPages is 2 rows over
	 * pages of 1.
	 */
	@Test
	void searchesUsers() throws Exception {
		createUser("search1", "Zqan Beta");
		createUser("search2", "zqAN Alpha");
		createUser("search3", "Zq Other");
		admin(get(USER + "/all_users").param("filter", "{\"fullName\":\"zqan\"}").param("page", "0")
				.param("size", "1").param("sortBy", "full_name").param("sortOrder", "ASC"))
				.andExpect(jsonPath("$.content.length()").value(1))
				.andExpect(jsonPath("$.content[0].fullName").value("zqAN Alpha"))
				.andExpect(jsonPath("$.content[0].role").value("Read only"))
				.andExpect(jsonPath("$.numberOfElements").value(2)).andExpect(jsonPath("$.totalPages").value(2));
		int users = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Users", Integer.class);
		// An empty filter adds no WHERE, so every user matches, and with size 100 they all fit on
		// one page while there are at most 100 of them.
		admin(get(USER + "/all_users").param("filter", "{}").param("size", "100"))
				.andExpect(jsonPath("$.numberOfElements").value(users))
				.andExpect(jsonPath("$.content.length()").value(users));
	}

	@Test
	void userInfoAtLoginIsLogged() throws Exception {
		// Index 4 is feature 5, where READONLY allows R, and the LOGIN entry's accountId is the
		// token subject, reader.
		send(get("/user-info/reader"), "reader", null).andExpect(jsonPath("$.roleSection.roleId").value("READONLY"))
				.andExpect(jsonPath("$.roleSection.sections[4].action").value("R"));
		logged(l -> "Logged in".equals(l.getInformation()) && "reader".equals(l.getAccountId()));
	}

	@Test
	void userInfoWithoutLog() throws Exception {
		admin(get("/user-info/without-log/admin")).andExpect(jsonPath("$.roleSection.sections[0].action").value("W"));
		// Unlike /user-info, this path sends no log entry at all.
		verify(logClient, never()).saveLog(any());
	}

	@Test
	void refusesWithoutWriteRightOrToken() throws Exception {
		// reader can read but not write System configuration, so creating a role answers 403 with
		// AUTH_001 while the search answers 200.
		send(post(ROLE), "reader", role("NOPE", "Nope", 1, 1)).andExpect(status().isForbidden())
				.andExpect(content().string("AUTH_001"));
		send(get(ROLE + "/all_roles").param("filter", "{}"), "reader", null).andExpect(status().isOk());
		// With no token the filter sets nothing, and Spring Security refuses the request with 403.
		send(get(ROLE), null, null).andExpect(status().isForbidden());
	}

	// the rules the jobs rest on

	@Test
	void roleRulesOnExistenceAndUse() throws Exception {
		// Creating an existing role answers 400 with ROLE_001.
		send(post(ROLE), "admin", role("ADMIN", "Again", 1, 1)).andExpect(status().isBadRequest())
				.andExpect(content().string("ROLE_001"));
		send(put(ROLE), "admin", role("MISSING", "Missing", 1, 1)).andExpect(content().string("ROLE_002"));
		admin(delete(ROLE + "/MISSING")).andExpect(status().isBadRequest()).andExpect(content().string("ROLE_002"));
		// reader holds READONLY, so the delete is refused with ROLE_004.
		admin(delete(ROLE + "/READONLY")).andExpect(status().isBadRequest())
				.andExpect(content().string("ROLE_004"));
		// A batch answers 400 with a list of one "code: id" text per refused id, in any order, and
		// READONLY is still there afterwards.
		send(post(ROLE + "/multiple-delete"), "admin", "{\"ids\":[\"READONLY\",\"MISSING\"]}")
				.andExpect(status().isBadRequest())
				.andExpect(jsonPath("$", containsInAnyOrder("ROLE_002: MISSING", "ROLE_004: READONLY")));
		assertThat(count("SELECT COUNT(*) FROM Role WHERE role_id = ?", "READONLY")).isOne();
	}

	@Test
	void userRulesOnCreateAndUpdate() throws Exception {
		// The login ADMIN is refused as taken while the seeded login is admin, so the test expects
		// the check to ignore case.
		send(post(USER), "admin", user("ADMIN", "x1", "X", "x1@x", "D01", "READONLY"))
				.andExpect(content().string("USER_004"));
		// An existing user already has the user id 1.
		send(post(USER), "admin", user("x1", "1", "X", "x1@x", "D01", "READONLY"))
				.andExpect(content().string("USER_005"));
		// The email admin@localhost is already in use.
		send(post(USER), "admin", user("x1", "x1", "X", "admin@localhost", "D01", "READONLY"))
				.andExpect(content().string("USER_006"));
		// The department D99, for which the mock gives null, and the role NOROLE are reported
		// together in one 400 list.
		send(post(USER), "admin", user("x1", "x1", "X", "x1@x", "D99", "NOROLE")).andExpect(status().isBadRequest())
				.andExpect(jsonPath("$", containsInAnyOrder("DEPT_001", "ROLE_002")));
		send(put(USER), "admin", user("nobody", "x1", "X", "x1@x", "D01", "READONLY"))
				.andExpect(content().string("USER_003"));
		// None of the refused requests left a user x1 behind.
		assertThat(count("SELECT COUNT(*) FROM Users WHERE user_login = ?", "x1")).isZero();
	}

	/**
	 * Updating the status to false removes the Redis keys of that login and keeps those of others;
	 * the test deletes its leftover key at the end.
	 */
	@Test
	void disablingUserRemovesItsRedisKeys() throws Exception {
		createUser("disabled", "Disabled User");
		redis.opsForValue().set("disabled:session", "1");
		redis.opsForValue().set("other:session", "1");
		send(put(USER), "admin", user("disabled", "disabled-id", "Disabled User", "disabled@x", "D01", "READONLY")
				.replace("\"status\":true", "\"status\":false")).andExpect(content().string("USER_002"));
		assertThat(redis.hasKey("disabled:session")).isFalse();
		assertThat(redis.hasKey("other:session")).isTrue();
		redis.delete("other:session");
	}

	@Test
	void refusesTokenWithWrongSignature() throws Exception {
		// A token signed with any other key fails the signature check, so parseToken gives null
		// and the request is refused with 403.
		mvc.perform(get(ROLE).header("Authorization", "Bearer " + token("admin", secret + "-other")))
				.andExpect(status().isForbidden());
	}
}
