package obvatia.rest.exception;

/**
 * An unexpected failure; answered with HTTP 500.
 */
public class RestUnexpectedException extends RestWebServicesException {

	public RestUnexpectedException(String errorCode) {
		super(errorCode);
	}

}
