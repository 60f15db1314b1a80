/*
 * Holds a business unit's code and the plant it belongs to; the no-argument constructor passes no
 * ID to BusinessObject, while the other does.
 */
package obvatia.bl.plant;

import obvatia.bl.BusinessObject;

public class BusinessUnit extends BusinessObject {

	private String code;
	private Plant plant;

	public BusinessUnit() {
	}

	public BusinessUnit(long ID) {
		super(ID);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

}
