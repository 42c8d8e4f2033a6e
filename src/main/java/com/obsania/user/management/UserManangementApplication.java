/*
 * Starts the user-management Spring Boot service with scheduling enabled, Feign clients taken from
 * three external interface packages, and components, JPA entities and repositories scanned in both
 * this package and the shared common package.
 */
package com.obsania.user.management;

import com.obsania.common.service.TokenAuthenticationService;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
@EnableFeignClients(basePackages = { "com.obsania.log.management.interfaces", "com.obsania.data.ingestion.interfaces",
		"com.obsania.training.management.interfaces" })
@ComponentScan(basePackages = { "com.obsania.user.management", "com.obsania.common" })
@EntityScan(basePackages = { "com.obsania.user.management", "com.obsania.common" })
@EnableJpaRepositories(basePackages = { "com.obsania.user.management", "com.obsania.common" })
public class UserManangementApplication {

	// Registers the shared TokenAuthenticationService as a bean, because the common package does
	// not supply one itself.
	@Bean
	public TokenAuthenticationService tokenAuthService() {
		return new TokenAuthenticationService();
	}

	public static void main(String[] args) {
		SpringApplication.run(UserManangementApplication.class, args);
	}

}
