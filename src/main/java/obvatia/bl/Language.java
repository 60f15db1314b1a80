/*
 * A language, known only by the ID of its row.
 */
package obvatia.bl;

public class Language extends BusinessObject {

	public Language(long ID) {
		super(ID);
	}

}
