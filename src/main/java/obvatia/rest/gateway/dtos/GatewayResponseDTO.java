package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * The answer of a request that changes data: "OK", a warning code, or the code of the error and
 * its detail text, if any.
 */
public class GatewayResponseDTO implements Serializable {

	private String errorCode;
	private String errorDetail;

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}

}
