package obvatia.bl;

/**
 * Base of the entities: the ID of the row that holds the object.
 */
public class BusinessObject {

	private long ID;

	public BusinessObject() {
	}

	public BusinessObject(long ID) {
		this.ID = ID;
	}

	public long getID() {
		return ID;
	}

	public void setID(long ID) {
		this.ID = ID;
	}

}
