/*
 * Adds, modifies and deletes a customer's price lists through the gateway and reads the results
 * back through the customer's price-list page. Error cases go through assertError, which checks
 * both the HTTP status and the errorCode field. Writes are not undone between tests, and each test
 * writes under different customer numbers: 1001, 1004, and 1003 with 1007. Each failing request
 * carries just enough fields to get past the checks before the one it aims at.
 */
package obvatia.rest.gateway.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;
import static org.springframework.http.HttpStatus.BAD_REQUEST;
import static org.springframework.http.HttpStatus.CONFLICT;
import static org.springframework.http.HttpStatus.OK;
import static org.springframework.http.HttpStatus.PRECONDITION_FAILED;

import com.jayway.jsonpath.DocumentContext;

import java.util.List;

import org.junit.jupiter.api.Test;

class PriceListsPerCustomerTest extends GatewayTestBase {

	private static final String URL = "/gateway/priceListsPerCustomer";
	/**
	 * Lists price type 1 only, so lists the customer holds under other price types stay off this
	 * page.
	 */
	private static final String LIST = "/gateway/customers/1001/priceLists?priceType=1";

	@Test
	void addListModifyAndDelete() {
		call(POST, URL, "{'customerNumber':1001,'priceType':1,'priceListCode':'STD'}", OK);
		// PROMO sets priority 5 and a start date, while STD leaves both out, so the page shows
		// what the add fills in.
		call(POST, URL, "{'customerNumber':1001,'priceType':1,'priceListCode':'PROMO','priority':5,'dateActive':20990101}", OK);
		DocumentContext page = get(LIST);
		assertEquals(List.of("STD", "PROMO"), page.read("$.resourceList[*].priceListCode"));
		// priority 1 of the wash prices is kept for the customer's own prices
		assertEquals(List.of(2, 5), page.read("$.resourceList[*].priority"));
		assertEquals(20990101, (int) page.read("$.resourceList[1].dateActive"));
		// dateInactive was not sent, yet it reads 99991231, the open end date that the add fills
		// in.
		assertEquals(99991231, (int) page.read("$.resourceList[1].dateInactive"));
		DocumentContext first = get(LIST + "&nrRecords=1");
		// Passes on the cursor and timestamp of the one-record first page, so the second page
		// holds the next list, PROMO.
		DocumentContext second = get(LIST + "&nrRecords=1&cursor=" + first.read("$.cursor") + "&lastTimestamp=" + first.read("$.timestamp"));
		assertEquals(List.of("PROMO"), second.read("$.resourceList[*].priceListCode"));

		// PUT is keyed by customer, price type and list code, and replaces priority and both
		// dates, as the two reads below show.
		call(PUT, URL, "{'customerNumber':1001,'priceType':1,'priceListCode':'PROMO','priority':7,'dateActive':20990101,'dateInactive':20991231}", OK);
		assertEquals(List.of(7), get(LIST).read("$.resourceList[?(@.priceListCode == 'PROMO')].priority"));
		assertEquals(List.of(20991231), get(LIST).read("$.resourceList[?(@.priceListCode == 'PROMO')].dateInactive"));

		// DELETE takes its key as query parameters, not as a body.
		call(DELETE, URL + "?customerNumber=1001&priceType=1&priceListCode=PROMO", null, OK);
		assertEquals(List.of("STD"), get(LIST).read("$.resourceList[*].priceListCode"));
	}

	@Test
	void masterAccountModeTwoChecksButWritesNothing() {
		// Customer 1004 is answered 200 with error code OK, yet its list page stays empty: the add
		// is checked but nothing is stored.
		assertEquals("OK", call(POST, URL, "{'customerNumber':1004,'priceType':1,'priceListCode':'STD'}", OK).read("$.errorCode"));
		assertEquals(List.of(), get("/gateway/customers/1004/priceLists").read("$.resourceList"));
		// The checks still run for 1004: the same add without a price list code fails with GPL019.
		assertError(POST, URL, "{'customerNumber':1004,'priceType':1}", BAD_REQUEST, "GPL019");
	}

	@Test
	void rulesOfAddModifyAndDelete() {
		assertError(POST, URL, "{'customerNumber':1003}", BAD_REQUEST, "GPL021");
		// No list code is sent here, so price types 10 and 8 are refused on the price type alone,
		// before any list code is looked at.
		assertError(POST, URL, "{'customerNumber':1003,'priceType':10}", PRECONDITION_FAILED, "GPL013");
		assertError(POST, URL, "{'customerNumber':1003,'priceType':8}", PRECONDITION_FAILED, "GPL014");
		assertError(POST, URL, "{'customerNumber':1003,'priceType':1,'priceListCode':'XX'}", PRECONDITION_FAILED, "GPL003");
		assertError(POST, URL, "{'customerNumber':1003,'priceType':1,'priceListCode':'OLD'}", PRECONDITION_FAILED, "GPL004");
		assertError(POST, URL, "{'customerNumber':9999,'priceType':1,'priceListCode':'STD'}", PRECONDITION_FAILED, "CUS001");
		assertError(POST, URL, "{'customerNumber':1002,'priceType':1,'priceListCode':'STD'}", PRECONDITION_FAILED, "CUS002");
		// Priority 100 fails with GPL043, while priority 1 is refused with GPL007 for price types
		// 1 and 5 alike.
		assertError(POST, URL, "{'customerNumber':1003,'priceType':1,'priceListCode':'STD','priority':100}", PRECONDITION_FAILED, "GPL043");
		assertError(POST, URL, "{'customerNumber':1003,'priceType':1,'priceListCode':'STD','priority':1}", PRECONDITION_FAILED, "GPL007");
		assertError(POST, URL, "{'customerNumber':1003,'priceType':5,'priceListCode':'STD','priority':1}", PRECONDITION_FAILED, "GPL007");
		assertError(POST, URL, "{'customerNumber':1003,'priceType':2,'priceListCode':'STD','dateActive':20300101,'dateInactive':20290101}",
				PRECONDITION_FAILED, "GPL011");
		// This add stays in the database, so the identical add on the next line conflicts with
		// PRC001.
		call(POST, URL, "{'customerNumber':1003,'priceType':2,'priceListCode':'STD'}", OK);
		assertError(POST, URL, "{'customerNumber':1003,'priceType':2,'priceListCode':'STD'}", CONFLICT, "PRC001");
		// the customer's own prices take priority 1 too, over the same period
		assertError(POST, URL, "{'customerNumber':1003,'priceType':2}", PRECONDITION_FAILED, "GPL012");
		// PROMO was never added for 1003, so a PUT of it and a DELETE of it both fail with PRC002.
		assertError(PUT, URL, "{'customerNumber':1003,'priceType':1,'priceListCode':'PROMO'}", PRECONDITION_FAILED, "PRC002");
		// a master account in mode 3 that passes its price list on keeps the priority
		call(POST, URL, "{'customerNumber':1007,'priceType':2,'priceListCode':'STD','priority':3}", OK);
		assertError(PUT, URL, "{'customerNumber':1007,'priceType':2,'priceListCode':'STD','priority':4}", PRECONDITION_FAILED, "GPL009");
		assertError(DELETE, URL + "?customerNumber=1003&priceType=1&priceListCode=PROMO", null, PRECONDITION_FAILED, "PRC002");
		// A DELETE without customerNumber is a bad request, answered with WRR064.
		assertError(DELETE, URL + "?priceType=1&priceListCode=PROMO", null, BAD_REQUEST, "WRR064");
	}

}
