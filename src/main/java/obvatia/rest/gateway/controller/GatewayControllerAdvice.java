/*
 * Acts as advice for the gateway controllers in three ways. A model attribute method turns raw
 * query parameters into a PaginationRequestParamDTO. An exception handler maps
 * RestWebServicesException subclasses to status codes with a GatewayResponseDTO body. A body
 * advice hook runs just before a response body is serialised. Because supports accepts every
 * return type, the commit in beforeBodyWrite also runs for the error body built by the handler
 * after its rollback.
 */
package obvatia.rest.gateway.controller;

import obvatia.dal.Transaction;
import obvatia.rest.exception.RestWebServicesException;
import obvatia.rest.gateway.dtos.GatewayResponseDTO;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.exception.RestBadRequestException;
import obvatia.rest.gateway.exception.RestConflictException;
import obvatia.rest.gateway.exception.RestPreconditionFailedException;

import java.sql.Timestamp;
import java.time.LocalDateTime;

import org.springframework.core.MethodParameter;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * Shared by all controllers: the paging query parameters, the REST errors as HTTP statuses, and the
 * end of the request's unit of work: an answer is committed before it is written, an error is rolled
 * back (see Transaction).
 */
@RestControllerAdvice
public class GatewayControllerAdvice implements ResponseBodyAdvice<Object> {

	/**
	 * Missing parameters take the defaults: cursor 0, lastTimestamp 1970-01-01T01:00:00 and 50
	 * records. A lastTimestamp that is not an ISO date-time fails binding before any controller
	 * method runs.
	 */
	@ModelAttribute
	public PaginationRequestParamDTO paginationRequestParam(@RequestParam(defaultValue = "0") long cursor,
			@RequestParam(defaultValue = "1970-01-01T01:00:00") @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME) LocalDateTime lastTimestamp,
			@RequestParam(defaultValue = "50") int nrRecords) {
		// Timestamp.valueOf keeps the local date and time fields and reads them in the JVM's
		// default time zone.
		return new PaginationRequestParamDTO(cursor, Timestamp.valueOf(lastTimestamp), nrRecords);
	}

	@ExceptionHandler(RestWebServicesException.class)
	public ResponseEntity<GatewayResponseDTO> handleRestException(RestWebServicesException e) {
		// The rollback comes before the status is chosen, so every RestWebServicesException ends
		// its unit of work this way, whatever status it maps to.
		Transaction.rollback();
		// The base class and any subclass other than the three checked below answer 500. The
		// checks use instanceof, so a subclass of RestConflictException also answers 409.
		HttpStatus status = HttpStatus.INTERNAL_SERVER_ERROR;
		if (e instanceof RestBadRequestException) {
			status = HttpStatus.BAD_REQUEST;
		} else if (e instanceof RestConflictException) {
			status = HttpStatus.CONFLICT;
		} else if (e instanceof RestPreconditionFailedException) {
			status = HttpStatus.PRECONDITION_FAILED;
		}
		// The body carries only the exception's error code and detail; the other
		// GatewayResponseDTO fields stay unset.
		GatewayResponseDTO response = new GatewayResponseDTO();
		response.setErrorCode(e.getErrorCode());
		response.setErrorDetail(e.getDetail());
		return ResponseEntity.status(status).body(response);
	}

	@Override
	public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
		// Accepting every return type and converter makes beforeBodyWrite run for each response
		// body.
		return true;
	}

	@Override
	public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType selectedContentType,
			Class<? extends HttpMessageConverter<?>> selectedConverterType, ServerHttpRequest request,
			ServerHttpResponse response) {
		// The commit happens before the body is serialised, so an error while writing the body
		// comes after the commit. The body is passed on unchanged.
		Transaction.commit();
		return body;
	}

}
