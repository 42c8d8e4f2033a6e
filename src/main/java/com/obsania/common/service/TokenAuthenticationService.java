/*
 * Reads the acting user from the request's bearer token: an HS256 JWT whose subject is the user
 * login, signed with the token.secret setting. The application makes it as a bean, which hands
 * the secret to the static parseToken.
 */
package com.obsania.common.service;

import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;

public class TokenAuthenticationService {

	private static final String BEARER = "Bearer ";

	private static Key key;

	@Value("${token.secret}")
	public void setSecret(String secret) {
		key = Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));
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
			return Jwts.parserBuilder().setSigningKey(key).build()
					.parseClaimsJws(header.substring(BEARER.length())).getBody().getSubject();
		} catch (JwtException | IllegalArgumentException e) {
			return null;
		}
	}
}
