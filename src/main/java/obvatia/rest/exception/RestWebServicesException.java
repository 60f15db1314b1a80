package obvatia.rest.exception;

/**
 * An error answered to the REST client: the error code, such as "PRD007", and an optional detail
 * text. It does not extend ServerArchipelException, so the services' catch blocks for that type
 * let it through.
 */
public class RestWebServicesException extends Exception {

	private final String detail;

	public RestWebServicesException(String errorCode) {
		this(errorCode, null);
	}

	public RestWebServicesException(String errorCode, String detail) {
		super(errorCode);
		this.detail = detail;
	}

	public String getErrorCode() {
		return getMessage();
	}

	public String getDetail() {
		return detail;
	}

}
