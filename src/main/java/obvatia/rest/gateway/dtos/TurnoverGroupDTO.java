/*
 * Holds a turnover group's code, description, active flag and three related group codes, filled
 * and read through plain accessors.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * A turnover group as it is added, updated and read. A null active flag leaves the flag as it is
 * (true on add).
 */
public class TurnoverGroupDTO implements Serializable {

	private String code;
	private String description;
	/**
	 * Boxed, so it can be null as well as true or false.
	 */
	private Boolean active;
	private String legacyCode;
	private String taxGroupCode;
	private String salesJournalGroupCode;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Named get rather than is, and returns the boxed flag. A caller must test it for null before
	 * unboxing it, or a NullPointerException follows.
	 */
	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public String getLegacyCode() {
		return legacyCode;
	}

	public void setLegacyCode(String legacyCode) {
		this.legacyCode = legacyCode;
	}

	public String getTaxGroupCode() {
		return taxGroupCode;
	}

	public void setTaxGroupCode(String taxGroupCode) {
		this.taxGroupCode = taxGroupCode;
	}

	public String getSalesJournalGroupCode() {
		return salesJournalGroupCode;
	}

	public void setSalesJournalGroupCode(String salesJournalGroupCode) {
		this.salesJournalGroupCode = salesJournalGroupCode;
	}

}
