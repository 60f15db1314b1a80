/*
 * Exercises the customer gateway endpoints end to end: inactivation, billing comments, product
 * groups per customer and customer activities. Each test sends JSON bodies written with single
 * quotes through the inherited call and assertError helpers. It then reads the answers by
 * JSONPath, or checks the database directly through JdbcTemplate. Tests that change shared rows (a
 * system setting, a module row, an invoice header) undo the change in a finally block, so the
 * other tests see the data as it was.
 */
package obvatia.rest.gateway.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;
import static org.springframework.http.HttpStatus.BAD_REQUEST;
import static org.springframework.http.HttpStatus.OK;
import static org.springframework.http.HttpStatus.PRECONDITION_FAILED;

import com.jayway.jsonpath.DocumentContext;

import java.sql.Date;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

class CustomersTest extends GatewayTestBase {

	private static final String COMMENTS = "/gateway/customerBillingComments";
	private static final String GROUPS = "/gateway/productGroupsPerCustomer";
	private static final String ACTIVITIES = "/gateway/customerActivities";

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * billingComment is spliced in raw, so callers pass a whole JSON object for the one comment of
	 * the list.
	 */
	private static String comment(long customerNumber, String billingComment) {
		return "{'customerBillingComments':[{'customerNumber':" + customerNumber + ",'billingComment':" + billingComment + "}]}";
	}

	/**
	 * productGroup is a run of key/value pairs spliced into the same object as the customer
	 * number, not a nested object.
	 */
	private static String group(long customerNumber, String productGroup) {
		return "{'productGroupPerCustomer':[{'customerNumber':" + customerNumber + "," + productGroup + "}]}";
	}

	/**
	 * Unlike the other two helpers, the customer number sits at the top level and only the
	 * activity goes into the list.
	 */
	private static String activity(long customerNumber, String activity) {
		return "{'customerNumber':" + customerNumber + ",'customerActivities':[{" + activity + "}]}";
	}

	@Test
	void inactivateWithReasonCompetitorAndWearers() {
		// Date.toString gives yyyy-MM-dd, the same text the wearer dates below are mapped to, so
		// the two can be compared as strings.
		String today = String.valueOf(Date.valueOf(LocalDate.now()));
		// Both refusals leave customer 1006 unchanged. No reason matches the code REFERRAL, so the
		// shared code lookup answers ABS007. The date 20261399 has no month 13 and is refused with
		// ABS004.
		assertError(PUT, "/gateway/customers/inactivate", "{'customerNumber':1006,'lostReasonCode':'REFERRAL'}", PRECONDITION_FAILED, "ABS007");
		assertError(PUT, "/gateway/customers/inactivate", "{'customerNumber':1006,'dateInactive':20261399}", PRECONDITION_FAILED, "ABS004");
		// The request gives no dateInactive, so it is dated today, as
		// retrieveDateInactiveFromRequest does. Both wearers of customer ID 6, which is customer
		// number 1006, must then be inactive as of today.
		call(PUT, "/gateway/customers/inactivate",
				"{'customerNumber':1006,'lostReasonCode':'PRICE','competitorCode':'CLEANCO','inactivateWearers':true}", OK);
		assertEquals(List.of(today, today), jdbc.queryForList("select cast(DATEINACTIVE as date) from WEARER where CUSTOMER_ID = 6",
				Date.class).stream().map(String::valueOf).toList());
		// The lost reason and the competitor are both given by code and must end up together on
		// one LOSTBUSINESS row of the customer.
		assertEquals(1, jdbc.queryForObject("select count(*) from LOSTBUSINESS L join GAINLOSTREASON R on R.GAINLOSTREASON_ID = L.GAINLOSTREASON_ID"
				+ " join COMPETITOR C on C.COMPETITOR_ID = L.COMPETITOR_ID where L.CUSTOMER_ID = 6 and R.CODE = 'PRICE' and C.CODE = 'CLEANCO'",
				Integer.class));
		// inactive as of today: refused by the jobs that need an active customer
		assertError(PUT, "/gateway/customers/inactivate", "{'customerNumber':1006}", PRECONDITION_FAILED, "CUS002");
		// The inactive date equals today, which is the check date. The customer check refuses on
		// compareSQLDates <= 0, so the equal case already fails.
		assertError(POST, ACTIVITIES, activity(1006, "'activityCode':'WASH','invoiceFrequencyNumber':1"), PRECONDITION_FAILED, "CUS002");
	}

	@Test
	void addModifyAndListBillingComments() {
		// The escaped \n makes a two-line description. The PUT below gives no start date, and the
		// list must still show 20270101, so an omitted field keeps its stored value.
		call(POST, COMMENTS, comment(1001, "{'type':2,'startDate':20270101,'description':'Line one\\nLine two'}"), OK);
		call(PUT, COMMENTS, comment(1001, "{'type':2,'endDate':20271231,'description':'Changed'}"), OK);
		DocumentContext list = call(POST, COMMENTS + "/query", "{'customerNumber':1001}", OK);
		// Each read filters on type 2 and yields a list of matches, hence the List.of comparisons.
		assertEquals(List.of(20270101), list.read("$.resourceList[?(@.type == 2)].startDate"));
		assertEquals(List.of(20271231), list.read("$.resourceList[?(@.type == 2)].endDate"));
		assertEquals(List.of("Changed"), list.read("$.resourceList[?(@.type == 2)].description"));
	}

	@Test
	void rulesOfBillingComments() {
		// Customer 1003 takes the cases that need no existing comment. A POST on 1001 and a PUT on
		// 1003 expect ABS001 and ABS002, the pair the other tests get for posting an existing key
		// and putting an absent one.
		assertError(POST, COMMENTS, comment(1003, "{'type':3,'description':'x'}"), BAD_REQUEST, "CBC001");
		assertError(POST, COMMENTS, comment(1003, "{'type':2,'description':'x'}"), PRECONDITION_FAILED, "CBC002");
		assertError(POST, COMMENTS, comment(1001, "{'type':1,'description':'x'}"), PRECONDITION_FAILED, "ABS001");
		assertError(PUT, COMMENTS, comment(1003, "{'type':1,'description':'x'}"), PRECONDITION_FAILED, "ABS002");
		assertError(POST, COMMENTS, comment(1003, "{'startDate':20270101,'endDate':20260101,'description':'x'}"), BAD_REQUEST, "NBD002");
		// A description of 41 characters is refused with CBC003, and one of four lines with
		// CBC004. A body with no description gives FLX014.
		assertError(POST, COMMENTS, comment(1003, "{'description':'" + "x".repeat(41) + "'}"), BAD_REQUEST, "CBC003");
		assertError(POST, COMMENTS, comment(1003, "{'description':'a\\nb\\nc\\nd'}"), BAD_REQUEST, "CBC004");
		assertError(POST, COMMENTS, comment(1003, "{'type':1}"), BAD_REQUEST, "FLX014");
	}

	@Test
	void addModifyAndListProductGroups() {
		// The stockroom code given with defaultStockroomDefined is read back from the customer's
		// product group list.
		call(POST, GROUPS, group(1001, "'productGroupCode':'TOWELS','numberSoilTickets':2,'defaultStockroomDefined':true,'stockroomCode':'SR1'"), OK);
		assertEquals(List.of("SR1"), get("/gateway/customers/1001/productGroups").read("$.resourceList[?(@.productGroupCode == 'TOWELS')].stockroomCode"));
		// The PUT omits numberSoilTickets, and the list still shows the 2 from the POST.
		call(PUT, GROUPS, group(1001, "'productGroupCode':'TOWELS','customCode':'T2','active':false"), OK);
		DocumentContext list = get("/gateway/customers/1001/productGroups");
		assertEquals(List.of("T2"), list.read("$.resourceList[?(@.productGroupCode == 'TOWELS')].customCode"));
		assertEquals(List.of(false), list.read("$.resourceList[?(@.productGroupCode == 'TOWELS')].active"));
		assertEquals(List.of(2), list.read("$.resourceList[?(@.productGroupCode == 'TOWELS')].numberSoilTickets"));
	}

	@Test
	void rulesOfProductGroups() {
		assertError(POST, GROUPS, group(1003, "'productGroupCode':'NOPE'"), PRECONDITION_FAILED, "PRD015");
		assertError(POST, GROUPS, group(1003, "'productGroupCode':'CAPS'"), PRECONDITION_FAILED, "PRD037");
		assertError(POST, GROUPS, group(1001, "'productGroupCode':'SHIRTS'"), PRECONDITION_FAILED, "ABS001");
		assertError(PUT, GROUPS, group(1003, "'productGroupCode':'SHIRTS'"), PRECONDITION_FAILED, "ABS002");
		assertError(POST, GROUPS, group(1003, "'productGroupCode':'MATS'"), PRECONDITION_FAILED, "PLC004");
		assertError(POST, GROUPS, group(1003, "'productGroupCode':'SHIRTS','numberSoilTickets':1000"), PRECONDITION_FAILED, "SC004");
		assertError(POST, GROUPS, group(1003, "'productGroupCode':'SHIRTS','defaultStockroomDefined':true,'stockroomCode':'XX'"),
				PRECONDITION_FAILED, "CUS035");
		// With SPLITSOILTICKETS at '0', the same soil ticket count is refused with PIAS080. The
		// finally block restores '1' even when the assertion fails.
		jdbc.update("update SYSTEMSETTING set VALUE = '0' where NAME = 'SPLITSOILTICKETS'");
		try {
			assertError(POST, GROUPS, group(1003, "'productGroupCode':'SHIRTS','numberSoilTickets':1"), PRECONDITION_FAILED, "PIAS080");
		} finally {
			jdbc.update("update SYSTEMSETTING set VALUE = '1' where NAME = 'SPLITSOILTICKETS'");
		}
	}

	@Test
	void addUpdateAndListActivities() {
		call(POST, ACTIVITIES, activity(1004, "'activityCode':'WASH','invoiceFrequencyNumber':1"), OK);
		String wash = "$.resourceList[?(@.activityCode == 'WASH')].";
		// no activity invoiced yet: the day before the customer's active date
		assertEquals(List.of(20191231), get("/gateway/customers/1004/activities").read(wash + "cutOffDate"));
		// An explicit cutOffDate in the PUT replaces the derived 20191231.
		call(PUT, ACTIVITIES, activity(1004, "'activityCode':'WASH','finalInvoiceCreated':true,'cutOffDate':20261231"), OK);
		DocumentContext list = get("/gateway/customers/1004/activities");
		assertEquals(List.of(20261231), list.read(wash + "cutOffDate"));
		assertEquals(List.of(true), list.read(wash + "finalInvoiceCreated"));
	}

	@Test
	void rulesOfActivities() {
		assertError(POST, ACTIVITIES, activity(1003, "'activityCode':'NOPE','invoiceFrequencyNumber':1"), PRECONDITION_FAILED, "PRD018");
		assertError(POST, ACTIVITIES, activity(1003, "'activityCode':'OLD','invoiceFrequencyNumber':1"), PRECONDITION_FAILED, "PRD019");
		assertError(POST, ACTIVITIES, activity(1003, "'activityCode':'WASH','processBusinessUnitCode':'XX'"), PRECONDITION_FAILED, "BUN001");
		assertError(POST, ACTIVITIES, activity(1003, "'activityCode':'REPAIR','invoiceFrequencyNumber':1"), PRECONDITION_FAILED, "PLC004");
		assertError(POST, ACTIVITIES, activity(1001, "'activityCode':'RENTAL','processBusinessUnitCode':'BU2','invoiceFrequencyNumber':1"),
				PRECONDITION_FAILED, "PLC006");
		assertError(POST, ACTIVITIES, activity(1003, "'activityCode':'RENTAL','invoiceFrequencyNumber':7"), PRECONDITION_FAILED, "PLC007");
		// An invoice header for customer ID 4 (number 1004) under business unit 1 and frequency 1
		// makes the RENTAL request fail with PLC010. The header is deleted afterwards.
		jdbc.update("insert into INVOICEHEADER (CUSTOMER_ID, BUSINESSUNIT_ID, INVOICEFREQUENCY_ID) values (4, 1, 1)");
		try {
			assertError(POST, ACTIVITIES, activity(1004, "'activityCode':'RENTAL','invoiceFrequencyNumber':1"), PRECONDITION_FAILED, "PLC010");
		} finally {
			jdbc.update("delete from INVOICEHEADER where CUSTOMER_ID = 4");
		}
		// ABSMODULE rows are what hasModule looks up by code. Without REST_CUSTOMER the request
		// gets ABS008, and the row is put back in finally.
		jdbc.update("delete from ABSMODULE where CODE = 'REST_CUSTOMER'");
		try {
			assertError(POST, ACTIVITIES, activity(1003, "'activityCode':'RENTAL','invoiceFrequencyNumber':1"), PRECONDITION_FAILED, "ABS008");
		} finally {
			jdbc.update("insert into ABSMODULE (CODE) values ('REST_CUSTOMER')");
		}
	}

}
