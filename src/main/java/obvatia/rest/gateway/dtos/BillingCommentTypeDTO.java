/*
 * Carries one billing comment as a mutable bean nested inside CustomerBillingCommentTypeDTO. All
 * fields are boxed, so any of them can be left out as null.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * A billing comment: type 1 for invoices, 2 for statements, its period (yyyyMMdd) and its text.
 */
public class BillingCommentTypeDTO implements Serializable {

	private Integer type;
	private Long startDate;
	/**
	 * Both period bounds are boxed Longs, so either one may be null independently of the other.
	 */
	private Long endDate;
	private String description;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getStartDate() {
		return startDate;
	}

	public void setStartDate(Long startDate) {
		this.startDate = startDate;
	}

	public Long getEndDate() {
		return endDate;
	}

	public void setEndDate(Long endDate) {
		this.endDate = endDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
