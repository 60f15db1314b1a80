/*
 * Carries only the ID passed to BusinessObject at construction.
 */
package obvatia.bl.product;

import obvatia.bl.BusinessObject;

public class SizeDefinition extends BusinessObject {

	public SizeDefinition(long ID) {
		super(ID);
	}

}
