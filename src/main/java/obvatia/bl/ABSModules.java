package obvatia.bl;

/**
 * The licensed modules; a module is present when table ABSMODULE has a row with its name.
 */
public enum ABSModules {
	BULKPACKINGASSISTANT, FACILITYSERVICE, INVOICEPERACTIVITY, REST_CPL, REST_CUSTOMER, ROUTEASSISTANT,
	ROUTEASSISTANTANDROID, ROUTEASSISTANTEU
}
