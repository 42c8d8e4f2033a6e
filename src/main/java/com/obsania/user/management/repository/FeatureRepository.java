/*
 * Spring Data JPA repository for Feature entities keyed by Integer, with findAll returning a List.
 */
package com.obsania.user.management.repository;

import com.obsania.user.management.model.Feature;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FeatureRepository extends JpaRepository<Feature, Integer>{
	List<Feature> findAll();
}
