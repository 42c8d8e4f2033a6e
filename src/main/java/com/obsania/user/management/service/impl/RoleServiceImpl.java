/*
 * Manages roles and the feature permissions granted to them: it lists and pages roles, works out
 * each role's per-feature access level, creates, updates and deletes roles, and records each
 * change through the log client. A role's grants are RoleFeaturePermission rows, each pointing at
 * a FeaturePermission that pairs a feature with a permission id. Access level 1 becomes the READ
 * pair and level 2 becomes both READ and WRITE pairs. Updates and deletes first remove the role's
 * grant rows by id and only then save or delete the role. Lookups use the JPA repositories, while
 * paged search and role deletion run plain SQL through JdbcTemplate.
 */
package com.obsania.user.management.service.impl;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obsania.common.dto.IdDto;
import com.obsania.common.dto.PageDto;
import com.obsania.common.enums.FeatureEnum;
import com.obsania.common.enums.LogEnum;
import com.obsania.common.enums.RoleEnum;
import com.obsania.common.exceptions.SviException;
import com.obsania.common.service.TokenAuthenticationService;
import com.obsania.common.utils.Contants;
import com.obsania.common.utils.Utils;
import com.obsania.log.management.dto.CreateLogDto;
import com.obsania.log.management.interfaces.LogClient;
import com.obsania.user.management.dto.FeatureDto;
import com.obsania.user.management.dto.FeatureResponse;
import com.obsania.user.management.dto.FilterRoleResponse;
import com.obsania.user.management.dto.RoleDto;
import com.obsania.user.management.dto.RoleFeatureDto;
import com.obsania.user.management.dto.RoleResponse;
import com.obsania.user.management.dto.RoleSectionDto;
import com.obsania.user.management.dto.SectionDto;
import com.obsania.user.management.mapper.RoleMapper;
import com.obsania.user.management.model.FeaturePermission;
import com.obsania.user.management.model.Role;
import com.obsania.user.management.model.RoleFeaturePermission;
import com.obsania.user.management.model.UserRole;
import com.obsania.user.management.repository.FeaturePermissionRepository;
import com.obsania.user.management.repository.RoleFeaturePermissionRepository;
import com.obsania.user.management.repository.RoleRepository;
import com.obsania.user.management.repository.UserRoleRepository;
import com.obsania.user.management.service.FeatureService;
import com.obsania.user.management.service.RoleService;

import java.io.IOException;
import java.net.URLDecoder;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Spring service bean whose only state is its injected dependencies, so a single instance serves
 * every request.
 */
@Service
public class RoleServiceImpl implements RoleService {

	/**
	 * Used here only to print the assembled search SQL in getRoles.
	 */
	private static final Logger log = LoggerFactory.getLogger(RoleServiceImpl.class);
	
	@Autowired
	private RoleRepository roleRepository;
	
	@Autowired
	private UserRoleRepository userRoleRepository;
	
	/**
	 * Holds the feature–permission pairs; getFeaPerByFeaIdPerId and both per-role views load the
	 * whole table on every call.
	 */
	@Autowired
	private FeaturePermissionRepository feaPerRepository;
	
	/**
	 * Supplies the full feature list that every per-role view starts from.
	 */
	@Autowired
	private FeatureService featureService;
	
	@Autowired
	private RoleFeaturePermissionRepository roleFeaPerRepository;
	
	@Autowired
	private RoleMapper roleMapper;
	
	@Autowired
	private ObjectMapper objectMapper;
	
	/**
	 * Runs the paged search, the count query and the role delete as raw SQL.
	 */
	@Autowired
    private JdbcTemplate jdbcTemplate;	
	
	/**
	 * Receives every audit entry; createLog is its only caller.
	 */
	@Autowired
	private LogClient logClient;


	@Override
	public List<RoleDto> findAllRoles() throws SviException {
		List<Role> roles = roleRepository.findAll();
		List<RoleDto> listRoleDto = new ArrayList<RoleDto>();
		for(Role role: roles) {
			listRoleDto.add(roleMapper.roleToRoleDto(role));
		}
		return listRoleDto;
	}

	@Override
	public RoleFeatureDto findByRoleId(String roleId) throws SviException {
		Role role = null;
		RoleFeatureDto roleFeatureDto = null;
		try {
			role = roleRepository.findRoleByRoleId(roleId);
			if(role != null)
			{
				roleFeatureDto = roleMapper.roleToRoleFeatureDto(role);
				List<FeatureDto> features = getPermissionForRole(roleFeatureDto);
				roleFeatureDto.setFeatures(features);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return roleFeatureDto;
	}
	@Override
	public FilterRoleResponse getRoles(String filter, int page, int size, String sortBy, String sortOrder)
			throws SviException,JsonParseException, JsonMappingException, IOException {		
		FilterRoleResponse response = new FilterRoleResponse();
		PageDto<RoleResponse> roleResponse = new PageDto<RoleResponse>();		
		List<RoleResponse> roleResponses = new ArrayList<RoleResponse>();
		try {
			String decodedQuery = URLDecoder.decode(filter,"UTF-8");
			RoleFeatureDto roleFeatureDto = objectMapper.readValue(decodedQuery, RoleFeatureDto.class);
			// Filter values reach the database as bind parameters; only the sort and paging
			// clauses below are spliced into the text.
			String query = roleFeatureDto.filterBuilder();
			// Sort column and order go into the SQL text, so only plain identifiers and ASC/DESC are accepted
			if (sortBy != null && !sortBy.matches("[A-Za-z0-9_.]+")) {
				throw new IllegalArgumentException("Invalid sort column");
			}
			if (sortOrder != null && !sortOrder.equalsIgnoreCase("ASC") && !sortOrder.equalsIgnoreCase("DESC")) {
				throw new IllegalArgumentException("Invalid sort order");
			}
			StringBuilder queryBuilder = new StringBuilder(query);
			// Example: page 2, size 10, sortBy role_name, sortOrder ASC appends " ORDER BY
			// role_name ASC OFFSET 20 ROWS FETCH NEXT 10 ROWS ONLY". A negative page or a size of
			// zero or less replaces that clause with a single space.
			queryBuilder
					.append(String.format(" ORDER BY %s %s", sortBy, sortOrder))
					.append(page >= 0 ? String.format(" OFFSET %d ROWS", page * size) : " ")
					.append(size > 0 ? String.format(" FETCH NEXT %d ROWS ONLY", size) : " ");
			log.error("Query Builder: "+queryBuilder.toString());
			
			// Only role_id and role_name are read from each row; the remaining detail comes from
			// the per-role lookup below, one set of repository calls per row.
			List<RoleFeatureDto> roleFeatures = this.jdbcTemplate.query(queryBuilder.toString(), new RowMapper<RoleFeatureDto>() {
	            @Override
	            public RoleFeatureDto mapRow(ResultSet rs, int rowNum) throws SQLException {
	            	RoleFeatureDto roleFeature = new RoleFeatureDto();
	            	roleFeature.setRoleId(rs.getString("role_id"));
	            	roleFeature.setRoleName(rs.getString("role_name"));	                
	                return roleFeature;
	            }
	        }, roleFeatureDto.filterValues());	
			
			for (RoleFeatureDto roleFeature : roleFeatures) {
				roleResponses.add(getPermissionForEachRole(roleFeature));
			}
			
			roleResponse.setContent(roleResponses);
			roleResponse.setNumber(page);
			roleResponse.setSize(size);
					
			 // Counts with the same filter and bind values but no paging, so numberOfElements
			 // holds the total number of matches, not the length of this page.
			 int totalItem = this.jdbcTemplate.queryForObject(roleFeatureDto.filterBuilderCount(), Integer.class, roleFeatureDto.filterValues());
			 roleResponse.setNumberOfElements(totalItem);
			 // Ceiling division: 25 matches with size 10 gives 2 + 1 = 3 pages, 20 matches gives
			 // 2; a size of zero or less reports one page.
			 roleResponse.setTotalPages(size > 0 ? Integer.valueOf(totalItem / size) + (totalItem % size == 0 ? 0 : 1) : 1);			 
		}
		catch (Exception e) {
			// Discards any partly built content so a failed search returns an empty page, though
			// number and size may already be set.
			roleResponse.setContent(new ArrayList<RoleResponse>());
			e.printStackTrace();
		}
		response.setRoleResponse(roleResponse);
		// Outside the try block, so the feature list is fetched even when the search failed.
		response.setFeatures(featureService.getAllFeatureBasic());
		return response;
	}

	@Override
	public Role addRole(RoleFeatureDto roleFeatureDto, HttpServletRequest request) throws SviException {
		if (roleFeatureDto == null) {
			return null;
		}
		Date createDate = new Date();
		String createdBy = TokenAuthenticationService.parseToken(request);		
		Role role = roleMapper.roleFeatureDtoToRole(roleFeatureDto);
		role.setCreatedBy(createdBy);
		role.setCreated(createDate);
		role.setUpdated(createDate);
		role.setUpdatedBy(createdBy);
		List<FeatureDto> features = roleFeatureDto.getFeatures();
		List<RoleFeaturePermission> listRoleFeaPer = new ArrayList<RoleFeaturePermission>();
		if(features != null) {
			for (FeatureDto featureDto : features) {
				// Example: features A at 1, B at 2 and C at 0 give three grants: A-READ, B-READ
				// and B-WRITE.
				if(featureDto.getPermissionAccess() == 1) {
					RoleFeaturePermission roleFeaPer = new RoleFeaturePermission();
					roleFeaPer.setRole(role);
					// When no pair matches, the lookup returns null and the grant is still added
					// with no feature permission.
					FeaturePermission feaPer = getFeaPerByFeaIdPerId(featureDto, FeatureEnum.READ.getCode());
					roleFeaPer.setFeaturePermission(feaPer);
					roleFeaPer.setCreatedBy(createdBy);
					roleFeaPer.setCreated(createDate);
					roleFeaPer.setUpdatedBy(createdBy);
					roleFeaPer.setUpdated(createDate);
					listRoleFeaPer.add(roleFeaPer);
				}
				else if(featureDto.getPermissionAccess() == 2) {
					RoleFeaturePermission roleFeaPer = new RoleFeaturePermission();
					roleFeaPer.setRole(role);
					FeaturePermission feaPer = getFeaPerByFeaIdPerId(featureDto, FeatureEnum.READ.getCode());
					roleFeaPer.setFeaturePermission(feaPer);
					roleFeaPer.setCreatedBy(createdBy);
					roleFeaPer.setCreated(createDate);
					roleFeaPer.setUpdatedBy(createdBy);
					roleFeaPer.setUpdated(createDate);
					listRoleFeaPer.add(roleFeaPer);
					feaPer = getFeaPerByFeaIdPerId(featureDto, FeatureEnum.WRITE.getCode());
					// A new object is needed for the WRITE grant, because reusing the READ one
					// already in the list would overwrite it.
					roleFeaPer = new RoleFeaturePermission(null, null, role, createDate, createdBy, createDate, createdBy);
					roleFeaPer.setFeaturePermission(feaPer);					
					listRoleFeaPer.add(roleFeaPer);
				}
			}
		}
		role.setRoleFeaturePermissions(listRoleFeaPer);
		role = roleRepository.save(role);
		// The returned role carries no grant list; callers needing permissions must look them up
		// again.
		role.setRoleFeaturePermissions(null);
		// The client address comes from a request header named "ip" and is passed on as it is,
		// null included.
		createLog(role.getRoleId(),null, LogEnum.CREATE_ROLE.getCode(), createdBy,request.getHeader("ip"));
		return role;
	}

	@Override
	public Role updateRole(RoleFeatureDto roleFeatureDto, HttpServletRequest request) throws SviException {
		if (roleFeatureDto == null) {
			return null;
		}
		String roleNameBefore = "";
		String roleNameUpdate = roleFeatureDto.getRoleName();
		Role roleBefore = roleRepository.findRoleByRoleId(roleFeatureDto.getRoleId());
		if(roleBefore !=null) {
			roleNameBefore = roleBefore.getRoleName();
		}
		// Must run before the deletion below, otherwise the old access levels would already be
		// gone.
		List<FeatureDto> permissionBefore = findByRoleId(roleFeatureDto.getRoleId()).getFeatures();
		String info = compareInformation(roleNameBefore,roleNameUpdate, permissionBefore,roleFeatureDto.getFeatures());		
		Date createDate = new Date();
		String createdBy = TokenAuthenticationService.parseToken(request);
		if (roleFeatureDto.getRoleId() != null) {
			// Only the grant rows are removed; the role row stays and is overwritten by the save
			// below.
			deleteRoleFeaturePermissionByRoleId(roleFeatureDto.getRoleId());
		}
		Role role = roleMapper.roleFeatureDtoToRole(roleFeatureDto);
		role.setUpdated(createDate);
		role.setUpdatedBy(createdBy);
		List<FeatureDto> features = roleFeatureDto.getFeatures();
		List<RoleFeaturePermission> listRoleFeaPer = new ArrayList<RoleFeaturePermission>();
		if(features != null) {
			for (FeatureDto featureDto : features) {
				if(featureDto.getPermissionAccess() == 1) {
					RoleFeaturePermission roleFeaPer = new RoleFeaturePermission();
					roleFeaPer.setRole(role);
					FeaturePermission feaPer = getFeaPerByFeaIdPerId(featureDto, FeatureEnum.READ.getCode());
					roleFeaPer.setFeaturePermission(feaPer);
					roleFeaPer.setCreated(createDate);
					roleFeaPer.setUpdatedBy(createdBy);
					listRoleFeaPer.add(roleFeaPer);
				}
				else if(featureDto.getPermissionAccess() == 2) {
					RoleFeaturePermission roleFeaPer = new RoleFeaturePermission();
					roleFeaPer.setRole(role);
					FeaturePermission feaPer = getFeaPerByFeaIdPerId(featureDto, FeatureEnum.READ.getCode());
					roleFeaPer.setFeaturePermission(feaPer);
					roleFeaPer.setCreated(createDate);
					roleFeaPer.setUpdatedBy(createdBy);
					listRoleFeaPer.add(roleFeaPer);
					feaPer = getFeaPerByFeaIdPerId(featureDto, FeatureEnum.WRITE.getCode());
					roleFeaPer = new RoleFeaturePermission(null, null, role, createDate, null, null, createdBy);
					roleFeaPer.setFeaturePermission(feaPer);					
					listRoleFeaPer.add(roleFeaPer);
				}
			}
		}
		role.setRoleFeaturePermissions(listRoleFeaPer);
		role = roleRepository.save(role);
		role.setRoleFeaturePermissions(null);
		// An empty text means neither the name nor any access level changed, so nothing is logged.
		if(info !=null && !info.isEmpty() ) {
			createLog(role.getRoleId(),info,LogEnum.UPDATE_ROLE.getCode(), createdBy ,request.getHeader("ip"));
		}
		return role;
	}

	@Override
	@Transactional
	public Long deleteMultipleRoles(IdDto idDto, HttpServletRequest request) throws SviException {
		Long number = 0L;
		String roles = "";
		if(idDto == null) {
			return number;
		}
		try {
			List<String> roleIds = idDto.getIds();
			for(String roleId:roleIds) {
				//Delete Role Feature Permission
				deleteRoleFeaturePermissionByRoleId(roleId);						
				//Delete Multiple Role
				number += deleteRole(roleId);
				roles += roleId + ", ";
			}
			//Remove "," end of role
    		if(roles.trim().endsWith(",")) {
    			// Example: "r1, r2, " trims to end in a comma; lastIndexOf on the untrimmed text
    			// finds the final comma and cuts to "r1, r2".
    			roles = roles.substring(0,roles.lastIndexOf(","));
    		}
    		//Save Log
			if(!roles.isEmpty()) {
				String createdBy = TokenAuthenticationService.parseToken(request);
				createLog(roles,null,LogEnum.MULTIPLE_DELETE_ROLE.getCode(),createdBy,request.getHeader("ip"));
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number;
	}

	@Override
	public List<String> validateDeleteMultipleRoles(IdDto idDto)  throws SviException{
		//Error codes
		List<String> codes = new ArrayList<String>();
		if(idDto == null) {
			return codes;
		}
		//Get list id from Dto
		List<String> roleIdsDelete = idDto.getIds();
		
		//Validate list roles id is exist or not exist
		String rolesNotExist = validateListRolesIsExist(roleIdsDelete);
		if(rolesNotExist != null && !rolesNotExist.isEmpty()) {
			codes.add(rolesNotExist);
		}
		
		//Validate list roles id is using or not 
		String rolesUsing = validateListRolesIsUsing(roleIdsDelete);
		if(rolesUsing != null && !rolesUsing.isEmpty()) {
			codes.add(rolesUsing);
		}		
		return codes;
	}

	/**
	 * Collects each requested id that is not among the stored ids into a comma-separated list.
	 * When the role table is empty, every requested id is listed as missing.
	 */
	private String validateListRolesIsExist(List<String> roleIdsDelete) {
		// Get list role not existing
		String rolesNotExist = "";
		List<String> allRoleIds = findAllRoleIds();		
		if(allRoleIds != null && allRoleIds.size() > 0) {
			for(String roleId:roleIdsDelete) {
				if (allRoleIds.contains(roleId) == false) {
					rolesNotExist += roleId + ", ";
				}
			}
		}
		//Nếu dữ liệu trong db rỗng => không tìm thấy trong dữ liệu
		//=> trả về lỗi là list tất cả role
		else {
			for(String roleId:roleIdsDelete)
			{
				rolesNotExist += roleId + ", ";
			}
		}		
		//Remove "," after last roles and add Exception code ROLE_NOT_EXIST
		rolesNotExist = Utils.truncateCommaLastIndex(rolesNotExist, RoleEnum.ROLE_NOT_EXIST.getCode());
		return rolesNotExist;
	}
	
	/**
	 * Loads every role just to list ids, so each membership check above is a linear search over
	 * this list.
	 */
	private List<String> findAllRoleIds() {		
		List<Role> roles = roleRepository.findAll();
		List<String> allRoleIds = new ArrayList<String>();
		if(roles != null && roles.size() > 0) {
			for(Role role: roles) {
				allRoleIds.add(role.getRoleId());
			}
		}		
		return allRoleIds;
	}
	
	/**
	 * A null or empty id list collects nothing. Each id costs a full scan of the user-role table.
	 */
	private String validateListRolesIsUsing(List<String> roleIds) {		
		// Get list role in use
		String rolesUsing = "";
		boolean isRoleUsing = false;
		if(roleIds != null && !roleIds.isEmpty()) {
			for(String roleId:roleIds) {
				isRoleUsing = isRoleUsingInUserRole(roleId);
				if (isRoleUsing == true) {
					rolesUsing += roleId + ", ";
				}
			}
		}
		//Remove "," after last roles and add Exception code ROLE_IS_USING
		rolesUsing = Utils.truncateCommaLastIndex(rolesUsing, RoleEnum.ROLE_IS_USING.getCode());		
		return rolesUsing;
	}
	
	@Override
	@Transactional
	public Long deleteRoleByRoleId(String roleId, HttpServletRequest request) throws SviException {
		Long number = 0L;
		try {
			//Validate 
			boolean isRoleUsing = isRoleUsingInUserRole(roleId);
			if (isRoleUsing == true) {
				number = Contants.ROLE_IS_USING;
			}
			else {
				//Delete Role Feature Permission
				 deleteRoleFeaturePermissionByRoleId(roleId);
						
				//Delete Role
				number = deleteRole(roleId);
				// deleteRole returns 1 whenever its statement ran without throwing, even when no
				// row matched the id.
				if(number == 1) {
					String createdBy = TokenAuthenticationService.parseToken(request);
					createLog(roleId,null,LogEnum.DELETE_ROLE.getCode(),createdBy,request.getHeader("ip"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number;
	}
	
	/**
	 * Loads every user-role link and stops at the first whose role id equals the argument.
	 */
	private boolean isRoleUsingInUserRole(String roleId) {
		boolean isRoleUsing = false;
		List<UserRole> userRoles = userRoleRepository.findAll();
		if(userRoles != null && userRoles.size() > 0) {
			for(UserRole userRole: userRoles) {
				if(userRole.getRole().getRoleId().equals(roleId)) {
					isRoleUsing = true;
					break;
				}
			}				
		}	
		return isRoleUsing;
	}
	
	private Long deleteRole(String roleId) {
		Long number = 0L;
		try {
			String query = "delete from role where role_id = ?";
			jdbcTemplate.update(query, new Object[] { roleId });
			number = 1L;
		} catch (Exception e) {
			e.printStackTrace();
			// undo the grants already deleted, so that the role is not left without them
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		return number;
	}
	/**
	 * Scans every feature-permission pair for the one with the DTO's feature id and the given
	 * permission id. Returns null when none match or the table is empty.
	 */
	private FeaturePermission getFeaPerByFeaIdPerId(FeatureDto featureDto,String permission) {
		List<FeaturePermission> listFeaPer = feaPerRepository.findAll();		
		if(listFeaPer != null && listFeaPer.size() > 0) {
			for(FeaturePermission feaPer: listFeaPer) {
				if((featureDto.getFeatureId() == feaPer.getFeature().getFeatureId())
						&& (permission.equals(feaPer.getPermission().getPermissionId()))) {
					return feaPer;
				}
			}	
			return null;
		}
		else {
			return null;
		}		
	}

	/**
	 * Starts from the full feature list and sets levels from the role's grants. A W grant sets 2
	 * and stops the scan for that feature, R sets 1 but keeps scanning so a later W can raise it,
	 * and any other id sets 0 and stops. Example: grants B-R then B-W give B level 2. Features
	 * without grants keep the level findAllFeature gave them, and null input returns null.
	 */
	private List<FeatureDto> getPermissionForRole(RoleFeatureDto roleFeature) throws SviException {
		if(roleFeature == null) {
			return null;
		}
		Role role = null;
		List<FeatureDto> features = featureService.findAllFeature();
		role = roleRepository.findRoleByRoleId(roleFeature.getRoleId());
		if(role != null)
		{
			List<RoleFeaturePermission> roleFeaturePermissions = role.getRoleFeaturePermissions();
			if(roleFeaturePermissions != null && roleFeaturePermissions.size() > 0) {				
				for (FeatureDto feature : features) {
					for (RoleFeaturePermission roleFeaPer : roleFeaturePermissions) {
						if (feature.getFeatureId() == roleFeaPer.getFeaturePermission().getFeature().getFeatureId()) {
							if (roleFeaPer.getFeaturePermission().getPermission().getPermissionId().equals("W")) {
								feature.setPermissionAccess(2);
								break;
							} else if (roleFeaPer.getFeaturePermission().getPermission().getPermissionId().equals("R")) {
								feature.setPermissionAccess(1);
							} else {
								feature.setPermissionAccess(0);
								break;
							}
						}
					}	
				}
			}
		}	
		return features;
	}

	/**
	 * Removes each of the role's grant rows by its own id and skips rows without one. An unknown
	 * role id changes nothing.
	 */
	private void deleteRoleFeaturePermissionByRoleId(String roleId) {	
		Role role = roleRepository.findRoleByRoleId(roleId);
		List<RoleFeaturePermission> roleFeaturePermissions = null;
		if(role != null)
		{
			roleFeaturePermissions = role.getRoleFeaturePermissions();
			if(roleFeaturePermissions != null && roleFeaturePermissions.size() > 0) {
				for (RoleFeaturePermission roleFeaPer : roleFeaturePermissions) {
					if (roleFeaPer.getRoleFeaturePermissionId() != null) {
						roleFeaPerRepository.deleteByRoleFeaturePermissionId(roleFeaPer.getRoleFeaturePermissionId());
					}
				}	
			}
		}	
	}
	
	@Override
	public RoleResponse getPermissionForEachRole(RoleFeatureDto roleFeature) throws SviException {
		if(roleFeature == null) {
			return null;
		}
		List<FeatureDto> features = featureService.findAllFeature();
		Role role  = roleRepository.findRoleByRoleId(roleFeature.getRoleId());
		// Expects the role to exist: a role id with no stored role makes this line throw.
		List<RoleFeaturePermission> roleFeaturePermissions = role.getRoleFeaturePermissions();
		RoleResponse roleResponse = new RoleResponse();
		roleResponse.setRoleId(roleFeature.getRoleId());
		roleResponse.setRoleName(roleFeature.getRoleName());
		List<FeaturePermission> featurePermissions = feaPerRepository.findAll();
		List<FeatureResponse> featureResponses = new ArrayList<FeatureResponse>();
		List<String> featureNames = new ArrayList<String>();
		for (FeatureDto featureDto : features) {
			FeatureResponse featureResponse = new FeatureResponse();
			featureResponse.setFeatureId(featureDto.getFeatureId());
			featureResponses.add(featureResponse);
			featureNames.add(featureDto.getFeatureName());
		}
		for(FeaturePermission featurePermission : featurePermissions) {
			for(RoleFeaturePermission roleFeaturePermission : roleFeaturePermissions) {
				for(FeatureResponse featureResponse : featureResponses) {
					if(featurePermission.getFeaturePermissionId() == 
							roleFeaturePermission.getFeaturePermission().getFeaturePermissionId() 
							&& featureResponse.getFeatureId() == featurePermission.getFeature().getFeatureId()) {
						featureResponse.setPermission(featurePermission.getPermission().getPermissionId());
					}					
				}				
			}
		}
		roleResponse.setFeatures(featureResponses);
		return roleResponse;
	}

	@Override
	public RoleSectionDto getRoleSectionForUser(RoleFeatureDto roleFeature) throws SviException {
		if(roleFeature == null) {
			return null;
		}
		List<FeatureDto> features = featureService.findAllFeature();
		Role role  = roleRepository.findRoleByRoleId(roleFeature.getRoleId());
		List<RoleFeaturePermission> roleFeaturePermissions = role.getRoleFeaturePermissions();
		RoleSectionDto roleSection = new RoleSectionDto();
		roleSection.setRoleId(roleFeature.getRoleId());
		roleSection.setRoleName(roleFeature.getRoleName());
		List<FeaturePermission> featurePermissions = feaPerRepository.findAll();
		List<SectionDto> sections = new ArrayList<SectionDto>();
		for (FeatureDto featureDto : features) {
			SectionDto section = new SectionDto();
			section.setSectionId(featureDto.getFeatureId());
			sections.add(section);
		}
		for(FeaturePermission featurePermission : featurePermissions) {
			for(RoleFeaturePermission roleFeaturePermission : roleFeaturePermissions) {
				for(SectionDto section : sections) {
					if(featurePermission.getFeaturePermissionId() == 
							roleFeaturePermission.getFeaturePermission().getFeaturePermissionId() 
							&& section.getSectionId() == featurePermission.getFeature().getFeatureId()) {
						section.setAction(featurePermission.getPermission().getPermissionId());
					}					
				}				
			}
		}
		roleSection.setSections(sections);
		return roleSection;
	}
	/**
	 * Sets the account and address, then takes action, screen and text from the LogEnum entry
	 * whose code matches. The text is that entry's text followed by the role id, which for a
	 * multiple delete is the comma-joined list. An unmatched code still sends an entry carrying
	 * only the account and address.
	 */
	private void createLog(String roleId,String info,String code,String createdBy,String clientIp) {
		//create log object
		CreateLogDto createLogDto = new CreateLogDto();
		createLogDto.setAccountId(createdBy);
		createLogDto.setIp(clientIp);
		if(LogEnum.CREATE_ROLE.getCode().equals(code)) {
			createLogDto.setAction(LogEnum.CREATE_ROLE.getAction());
			createLogDto.setScreen(LogEnum.CREATE_ROLE.getScreen());
			createLogDto.setInformation(LogEnum.CREATE_ROLE.getText() + roleId);
		}
		else if(LogEnum.UPDATE_ROLE.getCode().equals(code)) {
			createLogDto.setAction(LogEnum.UPDATE_ROLE.getAction());
			createLogDto.setScreen(LogEnum.UPDATE_ROLE.getScreen());
			//move line
			String information = LogEnum.UPDATE_ROLE.getText() + roleId + "\r\n" + "Trường: "+info; 
			createLogDto.setInformation(information);
		}
		else if(LogEnum.DELETE_ROLE.getCode().equals(code)) {
			createLogDto.setAction(LogEnum.DELETE_ROLE.getAction());
			createLogDto.setScreen(LogEnum.DELETE_ROLE.getScreen());
			createLogDto.setInformation(LogEnum.DELETE_ROLE.getText() +roleId);
		}
		else if(LogEnum.MULTIPLE_DELETE_ROLE.getCode().equals(code)) {
			createLogDto.setAction(LogEnum.MULTIPLE_DELETE_ROLE.getAction());
			createLogDto.setScreen(LogEnum.MULTIPLE_DELETE_ROLE.getScreen());
			createLogDto.setInformation(LogEnum.MULTIPLE_DELETE_ROLE.getText() + roleId);
		}
		//save log through log client
		logClient.saveLog(createLogDto);	
	}
	/**
	 * Returns the ROLE_NAME text when the names differ and the ROLE_PERMISSION text when any
	 * access level differs, joined by ", " when both apply. Example: "Admin" renamed to "Admins"
	 * with the same levels gives only the ROLE_NAME text. Any exception, such as a null list,
	 * yields an empty string, so no update is logged.
	 */
	private String compareInformation(String roleNameBefore, String roleNameUpdate, List<FeatureDto> permissionBefore,List<FeatureDto> permissionUpdate) {
		String info = "";
		try {
			if(!roleNameBefore.equals(roleNameUpdate)) {
				info += RoleEnum.ROLE_NAME.getText();
			}
			boolean isUpdate = false;
			// Both lists are sorted in place, which also reorders the incoming DTO's features that
			// updateRole iterates afterwards.
			permissionBefore.sort(Comparator.comparing(FeatureDto::getFeatureId)); 
			permissionUpdate.sort(Comparator.comparing(FeatureDto::getFeatureId)); 
			// The lists are compared position by position: extra entries in the update list are
			// ignored, and a shorter update list throws and falls through to the empty result.
			for(int i = 0; i < permissionBefore.size();i++) {
				if(permissionBefore.get(i).getPermissionAccess() != permissionUpdate.get(i).getPermissionAccess()) {
					isUpdate = true;
					break;
				}
			}
			if(isUpdate) {
				if(info != "") {
					info +=", ";
				}
				info +=RoleEnum.ROLE_PERMISSION.getText();
			}
			return info;
		}
		catch (Exception e) {
			e.printStackTrace();
			info = "";
		}
		return info;
		
	}
}
