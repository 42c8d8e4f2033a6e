/*
 * The Redis keys of a user's sessions and login attempts, read and removed through
 * StringRedisTemplate.
 */
package com.obsania.common.service;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class RedisService {

	@Autowired
	private StringRedisTemplate redisTemplate;

	public List<String> getKeys(String pattern) {
		return new ArrayList<>(redisTemplate.keys(pattern));
	}

	public void deleteKey(String key) {
		redisTemplate.delete(key);
	}
}
