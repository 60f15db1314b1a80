/*
 * Exercises the route document jobs (put-up documents and invoices) and their status query for
 * route 10 of plant P1. Each driving date picks out a route control in the sample data that is in
 * its own state. A job request is answered at once, and the work runs on its own thread. The tests
 * therefore poll the status query until it reaches the expected value, then check the tables
 * through JdbcTemplate. Settings changed for a single case are set back in a finally block, so
 * later tests see the sample values.
 */
package obvatia.rest.gateway.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpStatus.BAD_REQUEST;
import static org.springframework.http.HttpStatus.CONFLICT;
import static org.springframework.http.HttpStatus.OK;
import static org.springframework.http.HttpStatus.PRECONDITION_FAILED;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.jdbc.core.JdbcTemplate;

class RouteDocumentsTest extends GatewayTestBase {

	private static final String URL = "/gateway/routeDocuments/";

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Every body names the same plant and route, and only the driving date changes.
	 * webServiceLogID 77 is the value the invoice count below looks for.
	 */
	private static String routeControl(long drivingDate) {
		return "{'plantCode':'P1','routeNumber':10,'drivingDate':" + drivingDate + ",'webServiceLogID':77}";
	}

	/**
	 * Reads one numeric field, such as putUpDocStatus or invoiceGenerationStatus, from the status
	 * query's answer.
	 */
	private int status(long drivingDate, String name) {
		return call(POST, URL + "status/query", routeControl(drivingDate), OK).read("$." + name);
	}

	/**
	 * Generation runs on its own thread: waits, at most five seconds, for the status to be reached.
	 */
	private void waitForStatus(long drivingDate, String name, int expected) throws InterruptedException {
		// The loop gives up after 50 tries, 100 ms apart. The assert after it reads once more, so
		// a timeout fails showing the last status seen.
		for (int i = 0; i < 50 && status(drivingDate, name) != expected; i++) {
			Thread.sleep(100);
		}
		assertEquals(expected, status(drivingDate, name));
	}

	private void assertRouteError(String job, long drivingDate, HttpStatus status, String errorCode) {
		assertError(POST, URL + job, routeControl(drivingDate), status, errorCode);
	}

	@Test
	void putUpDocumentsThenInvoices() throws InterruptedException {
		// Status 1 before the job and 3 once it has finished. By then all three notes of route
		// control 1 are finalized.
		assertEquals(1, status(20261214, "putUpDocStatus"));
		assertEquals("OK", call(POST, URL + "putUpDocs", routeControl(20261214), OK).read("$.errorCode"));
		waitForStatus(20261214, "putUpDocStatus", 3);
		assertEquals(3, jdbc.queryForObject("select count(*) from DELIVERYNOTE where ROUTECONTROL_ID = 1 and FINALIZED = 'Y'", Integer.class));

		assertEquals("OK", call(POST, URL + "invoices", routeControl(20261214), OK).read("$.errorCode"));
		waitForStatus(20261214, "invoiceGenerationStatus", 3);
		// The three notes go onto two invoice headers, each tagged with the log id sent in the
		// request.
		assertEquals(2, jdbc.queryForObject("select count(*) from INVOICEHEADER where ROUTECONTROL_ID = 1 and WEBSERVICELOG_ID = 77",
				Integer.class));
		assertEquals(3, jdbc.queryForObject("select count(*) from DELIVERYNOTE where ROUTECONTROL_ID = 1 and INVOICEHEADER_ID is not null",
				Integer.class));
	}

	@Test
	void putUpDocumentsStayOpenUnlessTheSettingIsOne() throws InterruptedException {
		// Adds a route control for a date not in the sample data, with one delivery note for the
		// job to work on.
		jdbc.update("insert into ROUTECONTROL (ROUTE_ID, DRIVINGDATE, ORIGINALDRIVINGDATE) values (1, date '2026-12-21', date '2026-12-21')");
		jdbc.update("insert into DELIVERYNOTE (ROUTECONTROL_ID, BUSINESSUNIT_ID, CUSTOMER_ID)"
				+ " select ROUTECONTROL_ID, 1, 1 from ROUTECONTROL where DRIVINGDATE = date '2026-12-21'");
		// With this setting at 2, the put-up job is expected to stop at status 2 instead of 3.
		jdbc.update("update SYSTEMSETTING set VALUE = '2' where NAME = 'AUTOMATICPUTUPDOCFINALISE'");
		try {
			call(POST, URL + "putUpDocs", routeControl(20261221), OK);
			waitForStatus(20261221, "putUpDocStatus", 2);
			// Waits a further 200 ms and reads again, to show the status stays at 2 and was not
			// just passing through on the way to 3.
			Thread.sleep(200);
			assertEquals(2, status(20261221, "putUpDocStatus"));
		} finally {
			jdbc.update("update SYSTEMSETTING set VALUE = '1' where NAME = 'AUTOMATICPUTUPDOCFINALISE'");
		}
	}

	@Test
	void rulesOfTheRequestAndTheRouteControl() {
		// Each of these three requests lacks one route control field: plantCode gives RSC010,
		// routeNumber RSC011 and drivingDate RSC012.
		assertError(POST, URL + "putUpDocs", "{'routeNumber':10,'drivingDate':20261214}", BAD_REQUEST, "RSC010");
		assertError(POST, URL + "invoices", "{'plantCode':'P1','drivingDate':20261214}", BAD_REQUEST, "RSC011");
		assertError(POST, URL + "status/query", "{'plantCode':'P1','routeNumber':10}", BAD_REQUEST, "RSC012");
		// Each driving date below selects a sample route control that fails one check. 20261217
		// fails with RSC019 for invoices but with RSC015 for put-up documents.
		assertRouteError("status/query", 20261201, PRECONDITION_FAILED, "RSC017");
		assertRouteError("putUpDocs", 20261215, CONFLICT, "RSC016");
		assertRouteError("invoices", 20261216, PRECONDITION_FAILED, "RSC018");
		assertRouteError("invoices", 20261217, PRECONDITION_FAILED, "RSC019");
		assertRouteError("putUpDocs", 20261217, PRECONDITION_FAILED, "RSC015");
		assertRouteError("putUpDocs", 20261218, PRECONDITION_FAILED, "RSC014");
		// With FULLUSEDELIVERYNOTE at 1, the same invoices request that gave RSC019 gives RSC013
		// instead.
		jdbc.update("update SYSTEMSETTING set VALUE = '1' where NAME = 'FULLUSEDELIVERYNOTE'");
		try {
			assertRouteError("invoices", 20261217, PRECONDITION_FAILED, "RSC013");
		} finally {
			jdbc.update("update SYSTEMSETTING set VALUE = '0' where NAME = 'FULLUSEDELIVERYNOTE'");
		}
	}

	/**
	 * Route control 6 has no notes to invoice: once past the bulk packing check it fails on RSC015.
	 */
	@Test
	void bulkPackingCheckAndItsTwoWaysThrough() {
		assertRouteError("invoices", 20261211, CONFLICT, "RSC027");
		// Bulk packing status 3 gets past the check. Status 2 gets past it only while the user
		// group flag below is Y.
		jdbc.update("update ROUTECONTROLEXTRAINFO set BULKPACKINGSTATUS = 3 where ROUTECONTROL_ID = 6");
		assertRouteError("invoices", 20261211, PRECONDITION_FAILED, "RSC015");
		jdbc.update("update ROUTECONTROLEXTRAINFO set BULKPACKINGSTATUS = 2 where ROUTECONTROL_ID = 6");
		jdbc.update("update USERGROUP set INVOICEINCOMPLETEBULKROUTES = 'Y'");
		try {
			assertRouteError("invoices", 20261211, PRECONDITION_FAILED, "RSC015");
		} finally {
			jdbc.update("update USERGROUP set INVOICEINCOMPLETEBULKROUTES = 'N'");
		}
	}

	@Test
	void invoiceGenerationStatusMapping() {
		// Each case is {INVOICESGENERATED, TAXSTATUS, expected invoiceGenerationStatus}. TAXSTATUS
		// is varied only with INVOICESGENERATED at 3, where TAXSTATUS 0, 1, 2 and 3 give 3, 4, 5
		// and 10, and 4 gives 0. For example, {3, 2, 5} writes 3 and 2 to the route control of
		// 2026-12-16 and expects 5.
		int[][] cases = { { 1, 0, 1 }, { 2, 0, 2 }, { 4, 0, 2 }, { 3, 0, 3 }, { 3, 1, 4 }, { 3, 2, 5 }, { 3, 3, 10 }, { 3, 4, 0 }, { 5, 0, 0 } };
		for (int[] c : cases) {
			jdbc.update("update ROUTECONTROL set INVOICESGENERATED = ?, TAXSTATUS = ? where DRIVINGDATE = date '2026-12-16'", c[0], c[1]);
			// The message names the pair, such as 3/2, so a failure shows which case went wrong.
			assertEquals(c[2], status(20261216, "invoiceGenerationStatus"), c[0] + "/" + c[1]);
		}
	}

}
