/*
 * A workstation, carrying only the ID it inherits.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.BusinessObject;

public class Workstation extends BusinessObject {

	public Workstation(long ID) {
		super(ID);
	}

}
