package obvatia.rest.gateway.exception;

import obvatia.rest.exception.RestWebServicesException;

/**
 * The request conflicts with the stored data; answered with HTTP 409.
 */
public class RestConflictException extends RestWebServicesException {

	public RestConflictException(String errorCode) {
		super(errorCode);
	}

}
