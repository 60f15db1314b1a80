package obvatia.rest.gateway.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import obvatia.bl.Main;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * Runs the gateway on a random port over H2 loaded with the sample data, and calls it over HTTP.
 */
@SpringBootTest(classes = Main.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
		properties = "spring.sql.init.data-locations=file:stubs/sample-data.sql")
public abstract class GatewayTestBase {

	@Autowired
	private TestRestTemplate rest;

	/**
	 * Sends the body (JSON written with ' for ", or null) and checks the status of the answer, whose
	 * JSON it returns (null for an empty answer).
	 */
	protected DocumentContext call(HttpMethod method, String url, String body, HttpStatus expected) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		ResponseEntity<String> response = rest.exchange(url, method, new HttpEntity<>(body == null ? null : body.replace('\'', '"'), headers), String.class);
		assertEquals(expected, response.getStatusCode(), response.getBody());
		return response.getBody() == null ? null : JsonPath.parse(response.getBody());
	}

	/**
	 * One error case: the request answers the status with the error code.
	 */
	protected void assertError(HttpMethod method, String url, String body, HttpStatus status, String errorCode) {
		assertEquals(errorCode, call(method, url, body, status).read("$.errorCode"));
	}

	protected DocumentContext get(String url) {
		return call(HttpMethod.GET, url, null, HttpStatus.OK);
	}

}
