package obvatia.rest.gateway.exception;

import obvatia.rest.exception.RestWebServicesException;

/**
 * A rule on the stored data refuses the request; answered with HTTP 412.
 */
public class RestPreconditionFailedException extends RestWebServicesException {

	public RestPreconditionFailedException(String errorCode) {
		super(errorCode);
	}

	public RestPreconditionFailedException(String errorCode, String detail) {
		super(errorCode, detail);
	}

}
