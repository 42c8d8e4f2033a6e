/*
 * Stateless security: every request needs a valid bearer token, whose user becomes the
 * authenticated principal.
 */
package com.obsania.common.config;

import com.obsania.common.service.TokenAuthenticationService;

import java.io.IOException;
import java.util.Collections;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Its one bean replaces Spring Security's default filter chain.
 */
@Configuration
public class SecurityConfig {

	@Bean
	public SecurityFilterChain filterChain(HttpSecurity http) throws Exception {
		// With CSRF off and no session kept, only the bearer token can authenticate a request, and
		// any request still unauthenticated is refused.
		http.csrf().disable()
				.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
				.authorizeRequests().anyRequest().authenticated().and()
				.addFilterBefore(new OncePerRequestFilter() {
					// It is added before UsernamePasswordAuthenticationFilter, so the
					// authentication is in place before access is checked.
					@Override
					protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response,
							FilterChain chain) throws ServletException, IOException {
						// This is null when the header is missing, does not start with "Bearer ",
						// or fails the signature or parse check.
						String userLogin = TokenAuthenticationService.parseToken(request);
						if (userLogin != null) {
							// The principal is the login, with no credentials and no authorities;
							// the three-argument constructor marks the token as authenticated.
							SecurityContextHolder.getContext().setAuthentication(
									new UsernamePasswordAuthenticationToken(userLogin, null, Collections.emptyList()));
						}
						// The chain runs in both cases; a request left unauthenticated is refused
						// further along with 403.
						chain.doFilter(request, response);
					}
				}, UsernamePasswordAuthenticationFilter.class);
		return http.build();
	}
}
