package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * A finishing method as the list answers it, with the description in the user's language.
 */
public class FinishingMethodTypeDTO implements Serializable {

	private String code;
	private String description;
	private boolean active;
	private float priceFactor;

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setPriceFactor(float priceFactor) {
		this.priceFactor = priceFactor;
	}

}
