/*
 * Reads the acting user from the request's bearer token: an HS256 JWT whose subject is the user
 * login, signed with the token.secret setting. The application makes it as a bean, which hands
 * the secret to the static parseToken.
 */
package com.obsania.common.service;

import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.JwtParser;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;

public class TokenAuthenticationService {

	private static final String BEARER = "Bearer ";

	private static JwtParser parser;

	@Value("${token.secret}")
	public void setSecret(String secret) {
		parser = Jwts.parserBuilder().setSigningKey(Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8)))
				.build();
	}

	/**
	 * Returns the subject of a validly signed token, or null when there is none.
	 */
	public static String parseToken(HttpServletRequest request) {
		String header = request.getHeader("Authorization");
		if (header == null || !header.startsWith(BEARER)) {
			return null;
		}
		try {
			return parser.parseClaimsJws(header.substring(BEARER.length())).getBody().getSubject();
		} catch (JwtException | IllegalArgumentException e) {
			return null;
		}
	}
}
