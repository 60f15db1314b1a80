/*
 * Holds a turnover group: its code, an active flag with a second flag telling whether active was
 * given, a legacy code, its tax and sales journal groups, and descriptions in several languages.
 * The two-argument setAllDescriptions keeps one entry per language by looking the old entry up by
 * language ID, removing it and appending the new one.
 */
package obvatia.bl.billing;

import obvatia.bl.BusinessObject;
import obvatia.bl.DescriptionObject;
import obvatia.bl.Language;

import java.util.ArrayList;

public class TurnoverGroup extends BusinessObject {

	private String code;
	private boolean active;
	/**
	 * Whether active was given, so that an omitted flag is not read as false.
	 */
	private boolean defActive;
	private String legacyCode;
	private TaxGroup taxGroup;
	private SalesJournalGroup salesJournalGroup;
	/**
	 * Starts empty, so getDescription returns null instead of failing before any description is
	 * set.
	 */
	private ArrayList<DescriptionObject> descriptions = new ArrayList<>();

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isDefActive() {
		return defActive;
	}

	public void setDefActive(boolean defActive) {
		this.defActive = defActive;
	}

	public String getLegacyCode() {
		return legacyCode;
	}

	public void setLegacyCode(String legacyCode) {
		this.legacyCode = legacyCode;
	}

	public TaxGroup getTaxGroup() {
		return taxGroup;
	}

	public void setTaxGroup(TaxGroup taxGroup) {
		this.taxGroup = taxGroup;
	}

	public SalesJournalGroup getSalesJournalGroup() {
		return salesJournalGroup;
	}

	public void setSalesJournalGroup(SalesJournalGroup salesJournalGroup) {
		this.salesJournalGroup = salesJournalGroup;
	}

	/**
	 * Returns the live list, not a copy, so a caller's changes change this group.
	 */
	public ArrayList<DescriptionObject> getAllDescriptions() {
		return descriptions;
	}

	public void setAllDescriptions(ArrayList<DescriptionObject> descriptions) {
		this.descriptions = descriptions;
	}

	/**
	 * Sets the description in that language, in place of the one it had.
	 */
	public void setAllDescriptions(Language language, String description) {
		// With no description in that language, getDescription gives null and removing null leaves
		// the list as it was. The new entry always goes to the end, so replacing one changes the
		// order.
		descriptions.remove(getDescription(language));
		descriptions.add(new DescriptionObject('I', language, description));
	}

	/**
	 * The description in that language, or null.
	 */
	public DescriptionObject getDescription(Language language) {
		for (DescriptionObject description : descriptions) {
			// Languages match by ID, so two Language objects with the same ID count as one.
			if (description.getLanguage().getID() == language.getID()) {
				return description;
			}
		}
		return null;
	}

}
