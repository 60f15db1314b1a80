/*
 * Carries only the ID passed to BusinessObject at construction.
 */
package obvatia.bl.plant;

import obvatia.bl.BusinessObject;

public class PlantDepartment extends BusinessObject {

	public PlantDepartment(long ID) {
		super(ID);
	}

}
