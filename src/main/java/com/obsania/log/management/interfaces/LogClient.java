/*
 * Feign client of the log-management service, at the log-management.url setting.
 */
package com.obsania.log.management.interfaces;

import com.obsania.log.management.dto.CreateLogDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "log-management", url = "${log-management.url}")
public interface LogClient {

	@PostMapping("/log")
	void saveLog(@RequestBody CreateLogDto createLogDto);
}
