/*
 * Turns a route control's delivery notes into put-up documents or invoices for the session's
 * current business unit, then records the step in the route control's status. Both methods read
 * the business unit through getSession, so a session with a business unit must be available first.
 */
package obvatia.bl.delivery;

import obvatia.bl.GenericService;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.plant.Plant;
import obvatia.dal.billing.PDInvoiceHeader;
import obvatia.dal.billing.PDRouteControl;
import obvatia.dal.delivery.PDDeliveryNote;
import obvatia.exceptions.ServerArchipelException;

import org.springframework.stereotype.Service;

/**
 * Generates the route documents of the session's business unit on a route control: its delivery
 * notes put up (packing status 2) and finalized (3), or invoiced.
 */
@Service
public class AutomatedRouteDocumentProcessing extends GenericService {

	public static final int PUT_UP_DOCUMENTS = 1;
	public static final int INVOICES = 2;

	private PDDeliveryNote pdDeliveryNote;
	private PDInvoiceHeader pdInvoiceHeader;
	private PDRouteControl pdRouteControl;

	/**
	 * documentType picks the branch; any value other than PUT_UP_DOCUMENTS or INVOICES does
	 * nothing.
	 */
	public void generateRouteDocuments(Plant plant, RouteControl routeControl, int documentType, long webServiceLogID)
			throws ServerArchipelException {
		long businessUnitID = getSession().getCurrentBusinessUnit().getID();
		if (documentType == PUT_UP_DOCUMENTS) {
			pdDeliveryNote.putUp(routeControl.getID(), businessUnitID, webServiceLogID);
			// The status is written only after putUp returns, so it is not written when putUp
			// throws.
			pdRouteControl.setPackingStatus(routeControl.getID(), 2);
		} else if (documentType == INVOICES) {
			pdInvoiceHeader.createForDeliveryNotes(routeControl.getID(), businessUnitID, webServiceLogID);
			// Called with 2 and 3 only after createForDeliveryNotes has returned without throwing.
			pdRouteControl.setInvoiceStatus(routeControl.getID(), 2, 3);
		}
	}

	public void finalizeDeliveryNotes(RouteControl routeControl, long webServiceLogID) throws ServerArchipelException {
		pdDeliveryNote.finalizeDeliveryNotes(routeControl.getID(), getSession().getCurrentBusinessUnit().getID(), webServiceLogID);
		pdRouteControl.setPackingStatus(routeControl.getID(), 3);
	}

}
