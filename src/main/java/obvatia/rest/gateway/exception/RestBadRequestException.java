package obvatia.rest.gateway.exception;

import obvatia.rest.exception.RestWebServicesException;

/**
 * The request is malformed or misses a value; answered with HTTP 400.
 */
public class RestBadRequestException extends RestWebServicesException {

	public RestBadRequestException(String errorCode) {
		super(errorCode);
	}

}
