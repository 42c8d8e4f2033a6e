/*
 * Spring service that meets FeaturePermissionService by passing straight through to the
 * repository's findAll.
 */
package com.obsania.user.management.service.impl;

import com.obsania.common.exceptions.SviException;
import com.obsania.user.management.model.FeaturePermission;
import com.obsania.user.management.repository.FeaturePermissionRepository;
import com.obsania.user.management.service.FeaturePermissionService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FeaturePermissionServiceImpl implements FeaturePermissionService {
	private static final Logger log = LoggerFactory.getLogger(FeaturePermissionServiceImpl.class);
	
	/**
	 * Field-injected by Spring, so it stays null if the class is created with new outside the
	 * container.
	 */
	@Autowired
	private FeaturePermissionRepository featurePermissionRepository;

	@Override
	public List<FeaturePermission> findAllFeaturePermission() throws SviException {
		// Returns all rows as JPA entities with no DTO mapping; an empty table gives an empty
		// list.
		return featurePermissionRepository.findAll();
	}

}
