/*
 * Spring service that runs route document generation once the request has been validated. Both
 * transactional entry points first place a business unit and a workstation on the current server
 * session. They then pass the plant, route control and web service log id to the
 * AutomatedRouteDocumentProcessing bean, once for put-up documents and once for invoices. The
 * put-up path may also finalize delivery notes, depending on a system setting.
 */
package obvatia.rest.gateway.service;

import obvatia.bl.Main;
import obvatia.bl.MethodObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.delivery.AutomatedRouteDocumentProcessing;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.ServerSessionMgr;
import obvatia.dal.AbsTransactional;
import obvatia.dal.applicationaccess.PDWorkstation;
import obvatia.dal.plant.PDBusinessUnit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.server.SystemSettingsAndModulesMgr;
import obvatia.spring.IABSInjectable;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class AutomatedRouteDocumentGenerator implements MethodObject, IABSInjectable {

	/**
	 * Magic number for completing of unassigned delivery notes 
	 */
	public static final int GET_ALL_UNASSIGNED_PACKING_OR_DELIVERY_NOTES = -1;
	

	
	private PDBusinessUnit pdBusinessUnit;
	private PDWorkstation pdWorkstation;
	private SystemSettingsAndModulesMgr systemSettingsAndModulesMgr;
	

	
	/**
	 * The annotation marks a committing transaction, so generation and any finalization run inside
	 * this one call.
	 */
	@AbsTransactional(doCommit = true)
	public void doRunForPutupDocsGeneration(List<Long> businessUnitIDs, Plant plant,   RouteControl routeControl,  long webServiceLogID ) throws ServerArchipelException {
		// The business unit and workstation must be on the session before generation starts.
		setBusinessUnitOnSession(businessUnitIDs, plant);
		setWorkstationOnSession(plant);

		// Looked up from Main on every call instead of being held in a field.
		AutomatedRouteDocumentProcessing routeDocGenerationProcessing = Main.getBean(AutomatedRouteDocumentProcessing.class);
		routeDocGenerationProcessing.generateRouteDocuments(plant,routeControl, AutomatedRouteDocumentProcessing.PUT_UP_DOCUMENTS, webServiceLogID);
		// if enabled in the settings, the delivery notes are finalized as well
		
		if(systemSettingsAndModulesMgr.getIntSettingValue("AUTOMATICPUTUPDOCFINALISE") == 1 ) {
			// Runs only when the integer setting is exactly 1. Any other value, for example 0 or
			// 2, skips finalization.
			routeDocGenerationProcessing.finalizeDeliveryNotes(routeControl, webServiceLogID);
		}
	}
	
	/**
	 * Sets up the session the same way as the put-up path, but has no finalization step.
	 */
	@AbsTransactional(doCommit = true)
	public void doRunForInvoiceGeneration(List<Long> businessUnitIDs, Plant plant,   RouteControl routeControl,  long webServiceLogID ) throws ServerArchipelException {
		setBusinessUnitOnSession(businessUnitIDs, plant);
		setWorkstationOnSession(plant);

		AutomatedRouteDocumentProcessing routeDocGenerationProcessing = Main.getBean(AutomatedRouteDocumentProcessing.class);
		routeDocGenerationProcessing.generateRouteDocuments(plant, routeControl,  AutomatedRouteDocumentProcessing.INVOICES, webServiceLogID);
	}


    /**
     * Keeps the session's workstation if it exists and has a nonzero id. Otherwise it takes the
     * first workstation code for the plant and loads that workstation. The result is written back
     * to the session in both cases.
     */
    private void setWorkstationOnSession(Plant plant) throws ServerArchipelException {
		Workstation workstation = getCurrentWorkstation();
		if(workstation == null || workstation.getID() == 0) {
			
			String workstationCode = pdWorkstation.getFirstWorkstationCode(plant.getID());
			workstation = pdWorkstation.getWorkstation(workstationCode);
		}

		ServerSessionMgr.getCurrentSession().setWorkstation(workstation);
	}


    /**
     * Uses only the first id, so the list must not be empty or get(0) throws
     * IndexOutOfBoundsException. The calling service checks that there is exactly one.
     */
    private void setBusinessUnitOnSession(List<Long> businessUnitIDs, Plant plant) throws ServerArchipelException {
        BusinessUnit businessUnit = new BusinessUnit(businessUnitIDs.get(0));
		pdBusinessUnit.loadInfo(businessUnit);
		
		ServerSessionMgr.getCurrentSession().setBusinessUnit(businessUnit);
		// Sets the plant on the business unit after it is on the session, so the caller's plant
		// replaces whatever loadInfo left there.
		ServerSessionMgr.getCurrentSession().getCurrentBusinessUnit().setPlant(plant);
    }

}
