/*
 * Built from a sys user profile and a business unit; the workstation is set afterwards and stays
 * null until then.
 */
package obvatia.bl.session;

import obvatia.bl.Language;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.plant.BusinessUnit;

/**
 * What the server knows of one signed-in sys user: the profile, the current language, business unit
 * and workstation.
 */
public class Session {

	private SysUserProfile sysUserProfile;
	private Language currentLanguage;
	private BusinessUnit businessUnit;
	private Workstation workstation;

	public Session(SysUserProfile sysUserProfile, BusinessUnit businessUnit) {
		this.sysUserProfile = sysUserProfile;
		// The language is read from the profile once, at construction; a null profile throws
		// NullPointerException here.
		this.currentLanguage = sysUserProfile.getLanguage();
		this.businessUnit = businessUnit;
	}

	public SysUserProfile getSysUserProfile() {
		return sysUserProfile;
	}

	public Language getCurrentLanguage() {
		return currentLanguage;
	}

	public BusinessUnit getCurrentBusinessUnit() {
		return businessUnit;
	}

	/**
	 * Switching the business unit changes what getCurrentBusinessUnit returns for every holder of
	 * this session object.
	 */
	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public Workstation getWorkstation() {
		return workstation;
	}

	public void setWorkstation(Workstation workstation) {
		this.workstation = workstation;
	}

}
