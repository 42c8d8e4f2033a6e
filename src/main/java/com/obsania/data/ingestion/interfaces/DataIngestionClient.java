/*
 * Feign client of the data-ingestion service, at the data-ingestion.url setting. An unknown
 * department (404) comes back as null.
 */
package com.obsania.data.ingestion.interfaces;

import com.obsania.data.ingestion.dto.DepartmentDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(name = "data-ingestion", url = "${data-ingestion.url}", decode404 = true)
public interface DataIngestionClient {

	@GetMapping("/department/{departmentId}")
	DepartmentDto getClientDepartmentById(@PathVariable("departmentId") String departmentId);
}
