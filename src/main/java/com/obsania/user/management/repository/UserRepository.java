/*
 * Spring Data JPA repository for User entities, with derived queries on userLogin and department.
 */
package com.obsania.user.management.repository;

import com.obsania.user.management.model.User;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends JpaRepository<User, Long>{
	List<User> findAll();
	User findUserByUserLogin(String userLogin);
	/**
	 * The query is derived from the method name, so it matches the department property whatever
	 * the parameter is called.
	 */
	List<User> findUserByDepartment(String departmentId);
	/**
	 * Derived delete that returns the count of removed users and runs inside a transaction.
	 */
	@Transactional
	Long deleteUserByUserLogin(String userLogin);
}
