/*
 * Holds a product's active flag and its type of merchandise, which is a bare long, 0 until set,
 * rather than an object.
 */
package obvatia.bl.product;

import obvatia.bl.BusinessObject;

public class Product extends BusinessObject {

	private boolean active;
	private long typeOfMerchandise;

	public Product(long ID) {
		super(ID);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public long getTypeOfMerchandise() {
		return typeOfMerchandise;
	}

	public void setTypeOfMerchandise(long typeOfMerchandise) {
		this.typeOfMerchandise = typeOfMerchandise;
	}

}
