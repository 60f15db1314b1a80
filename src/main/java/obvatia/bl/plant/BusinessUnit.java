package obvatia.bl.plant;

import obvatia.bl.BusinessObject;

public class BusinessUnit extends BusinessObject {

	private Plant plant;

	public BusinessUnit(long ID) {
		super(ID);
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

}
