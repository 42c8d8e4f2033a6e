/*
 * Turns Feature entities into DTOs for callers. findAllFeature maps each feature together with its
 * permissions through convertFeatureToFeatureDto, while getAllFeatureBasic keeps only the id and
 * name. Both methods load the whole feature table on every call and keep the repository's order.
 */
package com.obsania.user.management.service.impl;

import com.obsania.common.exceptions.SviException;
import com.obsania.user.management.dto.FeatureBasicDto;
import com.obsania.user.management.dto.FeatureDto;
import com.obsania.user.management.dto.PermissionDto;
import com.obsania.user.management.model.Feature;
import com.obsania.user.management.model.FeaturePermission;
import com.obsania.user.management.repository.FeatureRepository;
import com.obsania.user.management.service.FeatureService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FeatureServiceImpl implements FeatureService {
	private static final Logger log = LoggerFactory.getLogger(FeatureServiceImpl.class);
	
	@Autowired
	private FeatureRepository featureRepository;
	
	@Override
	public List<FeatureDto> findAllFeature() throws SviException {
		
		List<FeatureDto> listFeatureDto = new ArrayList<FeatureDto>();
		
		List<Feature> listFeature = featureRepository.findAll();
		
		for(Feature feature: listFeature) {
			FeatureDto featureDto = convertFeatureToFeatureDto(feature);
			listFeatureDto.add(featureDto);
		}
		return listFeatureDto;
	}
	/**
	 * Copies id and name, then builds one PermissionDto per FeaturePermission link, taking id and
	 * name from the linked Permission.
	 */
	private FeatureDto convertFeatureToFeatureDto(Feature feature) {
		
		// Null input yields null rather than an empty DTO.
		if(feature == null)
			return null;
		
		FeatureDto featureDto = new FeatureDto();
		
		featureDto.setFeatureId(feature.getFeatureId());
		
		featureDto.setFeatureName(feature.getFeatureName());
		
		// The permission list and each link's Permission must be non-null, or the loop below
		// throws NullPointerException.
		List<FeaturePermission> listFeaPer = feature.getFeaturePermissions();
		
		List<PermissionDto> listPerDto = new ArrayList<PermissionDto>();
		
		// Example: a feature linked to two permissions gives a DTO with two PermissionDto entries
		// in link order.
		for(FeaturePermission feaPer: listFeaPer) {
			PermissionDto perDto = new PermissionDto();
			
			perDto.setPermissionId(feaPer.getPermission().getPermissionId());
			
			perDto.setPermissionName(feaPer.getPermission().getPermissionName());
			
			listPerDto.add(perDto);
		}
		
		featureDto.setPermissions(listPerDto);
		
		return featureDto;
	}
	
	@Override
	public List<FeatureBasicDto> getAllFeatureBasic() throws SviException {
		List<FeatureBasicDto> featureBasicDtos = new ArrayList<>();
		
		List<Feature> features = featureRepository.findAll();
		for(Feature feature : features) {
			// Only id and name are read, so the feature's permission links are never touched here.
			featureBasicDtos.add(new FeatureBasicDto(feature.getFeatureId(), feature.getFeatureName()));
		}
		
		return featureBasicDtos;
	}
}
