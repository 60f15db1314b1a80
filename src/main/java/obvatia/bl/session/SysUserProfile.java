package obvatia.bl.session;

import obvatia.bl.BusinessObject;
import obvatia.bl.Language;

/**
 * The profile of the signed-in sys user; its ID is the sys user's.
 */
public class SysUserProfile extends BusinessObject {

	private Language language;

	public SysUserProfile(long ID, Language language) {
		super(ID);
		this.language = language;
	}

	public Language getLanguage() {
		return language;
	}

}
