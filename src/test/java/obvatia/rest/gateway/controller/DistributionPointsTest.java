/*
 * Exercises the distribution point endpoints and the records kept under one point: standard
 * deliveries, the product list with its count sequence, delivery lines and their per-day
 * instructions, on-site inventory and rental quantity adjustments, and temporary delivery stops.
 * Most requests target point 1 of department 10 of customer 1001 through POINT, and the string
 * helpers build the nested JSON keys these endpoints take. Each test first makes a change and
 * reads it back through the matching query endpoint. It then runs a table of refusals through
 * assertErrors, which tells bad requests from failed preconditions by a leading 4 on the code.
 */
package obvatia.rest.gateway.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;
import static org.springframework.http.HttpStatus.BAD_REQUEST;
import static org.springframework.http.HttpStatus.OK;
import static org.springframework.http.HttpStatus.PRECONDITION_FAILED;

import com.jayway.jsonpath.DocumentContext;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class DistributionPointsTest extends GatewayTestBase {

	/**
	 * This is the key of point 1, reused by most requests. The first test adds point 3 under the
	 * same customer and department.
	 */
	private static final String POINT = "'customerNumber':1001,'departmentNumber':10,'distributionPointNumber':1";

	/**
	 * The key of an entry of point 1's product list.
	 */
	private static String entry(String product, String size, String finishingMethod) {
		// Product, size and finishing method codes, together with the point, identify one entry.
		// Changing any of the three addresses another entry, or an invalid one in the error cases.
		return "{" + POINT + ",'productCode':'" + product + "','sizeDefinitionCode':'" + size + "','finishingMethodCode':'" + finishingMethod + "'}";
	}

	/**
	 * The SHIRT M FOLD entry of point 1, which the delivery lines, adjustments and stops all hang
	 * off.
	 */
	private static final String SHIRT = entry("SHIRT", "M", "FOLD");

	/**
	 * A delivery line is addressed by an entry, a scheme code and an active date in yyyyMMdd form.
	 * A PUT with another date, such as 20260301 below, addresses a line that was never made.
	 */
	private static String line(String entry, String scheme, long dateActive) {
		return "'standardDeliveryLine':{'uniqueProductListPerDistributionPoint':" + entry + ",'deliverySchemeCode':'" + scheme
				+ "','dateActive':" + dateActive + "}";
	}

	/**
	 * A request whose list holds the one item.
	 */
	private static String list(String name, String item) {
		// item is passed without braces; the braces are added here, so callers give bare key/value
		// pairs.
		return "{'" + name + "':[{" + item + "}]}";
	}

	/**
	 * Each case: the item of a one-item request, and the error code; "4" before the code for a bad
	 * request, else the precondition fails.
	 */
	private void assertErrors(HttpMethod method, String url, String name, String[][] cases) {
		for (String[] c : cases) {
			// For example {x, "4WRR064"} expects BAD_REQUEST with WRR064, while {x, "CUS043"}
			// expects PRECONDITION_FAILED with CUS043 unchanged.
			boolean badRequest = c[1].startsWith("4");
			assertError(method, url, list(name, c[0]), badRequest ? BAD_REQUEST : PRECONDITION_FAILED, badRequest ? c[1].substring(1) : c[1]);
		}
	}

	@Test
	void addListAndUpdatePoints() {
		// This is point 3 of department 10. The POST of POINT further down (point 1) is the case
		// refused with CUS093.
		String point = "'customerNumber':1001,'departmentNumber':10,'distributionPointNumber':3";
		call(POST, "/gateway/distributionPoints", "{" + point + ",'description':'Bar','costCenterCode':'CC1','deliveryPointCode':'DOCK'}", OK);
		String bar = "$.resourceList[?(@.distributionPointNumber == 3)].";
		// The delivery point code posted as DOCK is read back from the query over all of customer
		// 1001's points, filtered to point 3.
		assertEquals(List.of("DOCK"), call(POST, "/gateway/distributionPoints/query", "{'customerNumber':1001}", OK).read(bar + "deliveryPointCode"));
		// made with its default standard delivery
		assertEquals(List.of(1), get("/gateway/customers/1001/standardDeliveries").read(bar + "sequenceNumber"));
		call(PUT, "/gateway/distributionPoints", "{" + point + ",'description':'Bar 2','active':false}", OK);
		DocumentContext points = call(POST, "/gateway/distributionPoints/query", "{'customerNumber':1001}", OK);
		assertEquals(List.of("Bar 2"), points.read(bar + "description"));
		assertEquals(List.of(false), points.read(bar + "active"));

		assertError(POST, "/gateway/distributionPoints", "{" + POINT + ",'description':'x','costCenterCode':'CC1'}", PRECONDITION_FAILED, "CUS093");
		// point.replace("3", "4") changes only distributionPointNumber, because the key has no
		// other 3. This gives a fresh point 4. Without a description, the error carries ABS010 and
		// an errorDetail naming the missing field.
		DocumentContext missing = call(POST, "/gateway/distributionPoints", "{" + point.replace("3", "4") + ",'costCenterCode':'CC1'}",
				PRECONDITION_FAILED);
		assertEquals(List.of("ABS010", " <Description> !"), List.of(missing.read("$.errorCode"), missing.read("$.errorDetail")));
		assertError(POST, "/gateway/distributionPoints", "{" + point.replace("3", "4") + ",'description':'x','costCenterCode':'NO'}",
				PRECONDITION_FAILED, "CUS101");
		// An unknown cost center code gives CUS101 on PUT as on POST, and an 81-character delivery
		// note remark gives CUS107.
		assertError(PUT, "/gateway/distributionPoints", "{" + POINT + ",'costCenterCode':'NO'}", PRECONDITION_FAILED, "CUS101");
		assertError(PUT, "/gateway/distributionPoints", "{" + POINT + ",'remarkOnDeliveryNote':'" + "x".repeat(81) + "'}", PRECONDITION_FAILED,
				"CUS107");
	}

	@Test
	void modifyStandardDelivery() {
		// Standard delivery 1 of point 1 gets 3 transport articles, read back from the customer's
		// list filtered to point 1.
		call(PUT, "/gateway/standardDeliveries", list("standardDelivery", POINT + ",'sequenceNumber':1,'numberOfTransportArticles':3"), OK);
		assertEquals(List.of(3), get("/gateway/customers/1001/standardDeliveries")
				.read("$.resourceList[?(@.distributionPointNumber == 1)].numberOfTransportArticles"));
		// Dropping the customer, department and point numbers in turn gives the bad-request codes
		// WRR064, CUS112 and CUS113. Sequence 9 on a valid point gives ABS002.
		assertErrors(PUT, "/gateway/standardDeliveries", "standardDelivery", new String[][] { { POINT + ",'sequenceNumber':9", "ABS002" },
				{ "'sequenceNumber':1", "4WRR064" }, { "'customerNumber':1001,'sequenceNumber':1", "4CUS112" },
				{ "'customerNumber':1001,'departmentNumber':10,'sequenceNumber':1", "4CUS113" } });
	}

	/**
	 * Places each product at index countSequence - 1, so the sequences must run 1 to n without
	 * gaps. Otherwise a slot stays null, or a value past n throws ArrayIndexOutOfBoundsException.
	 * Shirts get their size appended, because two SHIRT sizes are listed; sequences 2 and 1 for
	 * TOWEL and SOCK give [SOCK, TOWEL].
	 */
	private List<String> productsInCountSequence() {
		DocumentContext page = call(POST, "/gateway/productListPerDistributionPoint/query", "{" + POINT + "}", OK);
		List<String> products = page.read("$.resourceList[*].uniqueProductListPerDistributionPoint.productCode");
		List<Integer> sequences = page.read("$.resourceList[*].countSequence");
		String[] ordered = new String[products.size()];
		for (int i = 0; i < products.size(); i++) {
			ordered[sequences.get(i) - 1] = products.get(i) + (products.get(i).equals("SHIRT") ? ":" + page.read("$.resourceList[" + i
					+ "].uniqueProductListPerDistributionPoint.sizeDefinitionCode") : "");
		}
		return Arrays.asList(ordered);
	}

	@Test
	void productListEntriesMoveInTheCount() {
		String url = "/gateway/productListPerDistributionPoint";
		String name = "productListPerDistributionPoint";
		String shirtL = "'uniqueProductListPerDistributionPoint':" + entry("SHIRT", "L", "FOLD");
		String towel = "'uniqueProductListPerDistributionPoint':" + entry("TOWEL", "M", "FOLD");
		// SHIRT L added at count sequence 1 pushes the three existing entries down by one, giving
		// SHIRT:L, SHIRT:M, TOWEL, SOCK.
		call(POST, url, list(name, shirtL + ",'countSequence':1,'normStockAmount':[{'dayNumber':2,'amount':4}]"), OK);
		assertEquals(List.of("SHIRT:L", "SHIRT:M", "TOWEL", "SOCK"), productsInCountSequence());
		assertEquals(List.of(4), call(POST, url + "/query", "{" + POINT + "}", OK)
				.read("$.resourceList[?(@.uniqueProductListPerDistributionPoint.sizeDefinitionCode == 'L')].normStockAmount[*].amount"));
		// Moving TOWEL to 1 shifts the entries before its old place down by one. The later 99 lies
		// past the end, and it must come back as 4, the last place, or the index in
		// productsInCountSequence would overflow.
		call(PUT, url, list(name, towel + ",'countSequence':1"), OK);
		assertEquals(List.of("TOWEL", "SHIRT:L", "SHIRT:M", "SOCK"), productsInCountSequence());
		call(PUT, url, list(name, towel + ",'countSequence':99"), OK);
		assertEquals(List.of("SHIRT:L", "SHIRT:M", "SOCK", "TOWEL"), productsInCountSequence());

		String shirt = "'uniqueProductListPerDistributionPoint':" + SHIRT;
		// Each case breaks one field of the SHIRT M entry. The countSequence 3 case pairs a legal
		// move with a bad day 6 amount, which feeds the check below that a refused write moves
		// nothing.
		assertErrors(PUT, url, name, new String[][] { { shirt + ",'countSequence':0", "CPL034" }, { shirt + ",'holydayUsageFactor':1000", "CPL035" },
				{ shirt + ",'orderingMethod':3", "CPL036" }, { shirt + ",'normStockAmount':[{'dayNumber':1,'amount':10000}]", "CPL037" },
				{ shirt + ",'normStockAmount':[{'dayNumber':8,'amount':1}]", "CPL005" },
				{ shirt + ",'countSequence':3,'normStockAmount':[{'dayNumber':6,'amount':1}]", "CPL006" },
				{ shirt + ",'normStockAmount':[{'dayNumber':5,'amount':1}]", "CPL007" } });
		// a refused write leaves the count as it was
		assertEquals(List.of("SHIRT:L", "SHIRT:M", "SOCK", "TOWEL"), productsInCountSequence());
	}

	@Test
	void keyOfAProductListEntry() {
		// The first cases drop the key's parts one by one, and each missing part is a bad request.
		// Codes that are given but refused, such as product NONE or size '*', fail as
		// preconditions instead.
		String k = "'uniqueProductListPerDistributionPoint':";
		assertErrors(POST, "/gateway/productListPerDistributionPoint", "productListPerDistributionPoint", new String[][] {
				{ k + "{'departmentNumber':10}", "4WRR064" }, { k + "{'customerNumber':1001}", "4CUS112" },
				{ k + "{'customerNumber':1001,'departmentNumber':10}", "4CUS113" }, { k + "{" + POINT + "}", "4PRD001" },
				{ k + entry("NONE", "M", "FOLD"), "PRD001" }, { k + "{" + POINT + ",'productCode':'SHIRT'}", "4PRD002" },
				{ k + entry("SHIRT", "*", "FOLD"), "PRD002" }, { k + entry("SHIRT", "XL", "FOLD"), "PLC002" },
				{ k + "{" + POINT + ",'productCode':'SHIRT','sizeDefinitionCode':'M'}", "4PRD003" }, { k + entry("TOWEL", "M", "HANG"), "PLC003" },
				{ k + entry("SHIRT", "M", "HANG"), "CPL004" }, { k + SHIRT, "ABS001" } });
		// The same finishing method refusal, PLC003, comes on PUT as on POST.
		assertErrors(PUT, "/gateway/productListPerDistributionPoint", "productListPerDistributionPoint",
				new String[][] { { k + entry("SHIRT", "L", "HANG"), "PLC003" } });
	}

	@Test
	void deliveryLinesAndTheirInstructions() {
		// The line is keyed by SHIRT M, scheme BIWEEKLY and active date 20260201; the later POST
		// of the same line is the ABS001 case.
		String biweekly = line(SHIRT, "BIWEEKLY", 20260201);
		call(POST, "/gateway/standardDeliveryLines", list("standardDeliveryLine", biweekly + ",'amountPerDay':[1,2,3]"), OK);
		// The PUT sends [null,5], and the read gives null, 5 and five nulls, so the POSTed 1 and 3
		// are gone: a PUT replaces the whole seven-day array rather than merging it.
		call(PUT, "/gateway/standardDeliveryLines", list("standardDeliveryLine", biweekly + ",'amountPerDay':[null,5]"), OK);
		assertEquals(Arrays.asList(null, 5, null, null, null, null, null),
				call(POST, "/gateway/standardDeliveryLines/query", "{" + biweekly + "}", OK).read("$.resourceList[0].amountPerDay"));
		String instructions = "/gateway/standardDeliveryLineInstructions";
		// Before any instruction exists, a PUT gets ABS002. After the POST, a second POST of the
		// same line gets ABS001.
		assertError(PUT, instructions, list("standardDeliveryLineInstruction", biweekly + ",'instructionPerDay':['x']"), PRECONDITION_FAILED, "ABS002");
		call(POST, instructions, list("standardDeliveryLineInstruction", biweekly + ",'instructionPerDay':['Back door','Gate']"), OK);
		// As with amounts, the PUT replaces all days, so 'Back door' becomes null and 'Gate'
		// becomes 'Side door'. The query names dayNumber 2 but still returns the whole seven-entry
		// array.
		call(PUT, instructions, list("standardDeliveryLineInstruction", biweekly + ",'instructionPerDay':[null,'Side door']"), OK);
		assertEquals(Arrays.asList(null, "Side door", null, null, null, null, null),
				call(POST, instructions + "/query", "{" + biweekly + ",'dayNumber':2}", OK).read("$.resourceList[0].instructionPerDay"));
		assertError(POST, instructions, list("standardDeliveryLineInstruction", biweekly), PRECONDITION_FAILED, "ABS001");

		// Scheme NONE gives CUS043, and MONTHLY gives CPL008 on this entry.
		assertErrors(POST, "/gateway/standardDeliveryLines", "standardDeliveryLine", new String[][] { { biweekly, "ABS001" },
				{ line(SHIRT, "NONE", 20260201), "CUS043" }, { line(SHIRT, "MONTHLY", 20260201), "CPL008" } });
		assertErrors(PUT, "/gateway/standardDeliveryLines", "standardDeliveryLine", new String[][] { { line(SHIRT, "BIWEEKLY", 20260301), "ABS002" } });
	}

	@Test
	void onSiteInventoryAdjustments() {
		String url = "/gateway/onSiteInventoryAdjustments";
		// The PUT repeats every field but quantity, so it updates R2 from -3 to -4 instead of
		// adding a row.
		String r2 = "'uniqueProductListPerDistributionPoint':" + SHIRT + ",'origin':1,'inventoryDate':20260115,'reference':'R2'";
		call(POST, url, list("onSiteInventoryAdjustment", r2 + ",'quantity':-3"), OK);
		call(PUT, url, list("onSiteInventoryAdjustment", r2 + ",'quantity':-4"), OK);
		assertEquals(List.of(-4), call(POST, url + "/query", list("onSiteInventoryAdjustment", "'uniqueProductListPerDistributionPoint':" + SHIRT), OK)
				.read("$.resourceList[?(@.reference == 'R2')].quantity"));
		// R1 (+10 on 20260110) and R2 (-4 on 20260115): on 20260105 at least -6, on 20260120 at least -6 too
		String r3 = "'uniqueProductListPerDistributionPoint':" + SHIRT + ",'origin':1,'reference':'R3','inventoryDate':";
		// The last case turns r2 into R1 on 20260110 by two replaces, hitting the existing R1, so
		// the POST gets ABS001. A quantity of 10000 gives CPL033.
		assertErrors(POST, url, "onSiteInventoryAdjustment", new String[][] { { r3 + "20260105,'quantity':-7", "CPL019" },
				{ r3 + "20260120,'quantity':-7", "CPL019" }, { r3 + "20260120,'quantity':10000", "CPL033" },
				{ r2.replace("R2", "R1").replace("0115", "0110") + ",'quantity':1", "ABS001" } });
		// R9 was never added, so the PUT of it finds nothing and gets ABS002.
		assertErrors(PUT, url, "onSiteInventoryAdjustment", new String[][] { { r2.replace("R2", "R9") + ",'quantity':1", "ABS002" } });
	}

	@Test
	void rentalQuantityAdjustments() {
		String url = "/gateway/rentalQtyAdjustments";
		// The string ends with 'adjustmentDate':, so each use appends a date and the quantity.
		String loss = "'uniqueProductListPerDistributionPoint':" + SHIRT + ",'reasonCode':'LOSS','adjustmentDate':";
		call(POST, url, list("rentalQtyAdjustment", loss + "20260801,'quantity':-2,'remark':'lost'"), OK);
		call(PUT, url, list("rentalQtyAdjustment", loss + "20260801,'quantity':-3"), OK);
		DocumentContext page = call(POST, url + "/query", list("rentalQtyAdjustment", "'uniqueProductListPerDistributionPoint':" + SHIRT), OK);
		assertEquals(List.of(-3), page.read("$.resourceList[?(@.adjustmentDate == 20260801)].quantity"));
		// The PUT gave no remark, yet 'lost' from the POST is still there.
		assertEquals(List.of("lost"), page.read("$.resourceList[?(@.adjustmentDate == 20260801)].remark"));
		// +5 on 20260710 and -3 on 20260801
		assertErrors(POST, url, "rentalQtyAdjustment", new String[][] { { loss + "20260720,'quantity':-3", "CPL018" },
				{ loss + "20260901,'quantity':-3", "CPL018" }, { loss + "20260601,'quantity':1", "CPL017" },
				{ loss.replace("LOSS", "NONE") + "20260901,'quantity':1", "CPL015" }, { loss.replace("LOSS", "DAMAGE") + "20260901,'quantity':1", "CPL016" },
				{ loss.replace("'reasonCode':'LOSS',", "") + "20260901,'quantity':1", "CPL064" }, { loss + "20260710,'quantity':1", "ABS001" } });
		// No LOSS adjustment exists on 20260901, so the PUT gets ABS002. In the POST cases above,
		// dropping reasonCode by replace gives CPL064, and reasons NONE and DAMAGE give CPL015 and
		// CPL016.
		assertErrors(PUT, url, "rentalQtyAdjustment", new String[][] { { loss + "20260901,'quantity':1", "ABS002" } });
	}

	@Test
	void temporaryDeliveryStops() {
		String url = "/gateway/deliveryStops";
		// A stop is given in one of three ways: a date range, a year-and-week span, or yearly
		// weeks with a return week. Each POST below makes one of them on the WEEKLY line.
		String weekly = line(SHIRT, "WEEKLY", 20260101);
		String dates = weekly + ",'startDate':20261220,'endDate':20270105";
		String yearly = weekly + ",'yearlyStartWeek':30,'yearlyStopWeek':32,'returnWeek':33";
		call(POST, url, list("deliveryStop", dates + ",'stopRentForDate':true"), OK);
		call(POST, url, list("deliveryStop", weekly + ",'startYear':2027,'startWeek':10,'endYear':2027,'endWeek':12"), OK);
		call(POST, url, list("deliveryStop", yearly), OK);
		// Only the end date changes, and the stop found by its start date 20261220 shows 20270110,
		// so the PUT updated that stop.
		call(PUT, url, list("deliveryStop", dates.replace("20270105", "20270110")), OK);
		DocumentContext stops = call(POST, url + "/query", SHIRT, OK);
		assertEquals(List.of(20270110), stops.read("$.resourceList[?(@.startDate == 20261220)].endDate"));
		assertEquals(List.of(33), stops.read("$.resourceList[?(@.returnWeek == 33)].returnWeek"));
		// The yearly stop is deleted with the same body that made it, and the query then finds no
		// stop with return week 33.
		call(DELETE, url, list("deliveryStop", yearly), OK);
		assertEquals(List.of(), call(POST, url + "/query", SHIRT, OK).read("$.resourceList[?(@.returnWeek == 33)].returnWeek"));

		// This SOCK entry gives CPL058 on the WEEKLY line, and CPL020 when an unknown season code
		// is added to its key.
		String sock = entry("SOCK", "M", "FOLD");
		// Refused as shown: a date range ending before it starts (ABS004), a week span without an
		// end (ABS005), start week 54 (CPL066), and an end week before the start week, also yearly
		// 50 to 2 (CPL067). A null scheme or active date is a bad request.
		assertErrors(POST, url, "deliveryStop", new String[][] { { dates, "ABS001" },
				{ weekly + ",'startDate':20270105,'endDate':20261220", "ABS004" }, { weekly + ",'startYear':2027,'startWeek':10", "ABS005" },
				{ weekly + ",'startYear':2027,'startWeek':54,'endYear':2027,'endWeek':1", "CPL066" },
				{ weekly + ",'startYear':2027,'startWeek':10,'endYear':2027,'endWeek':5", "CPL067" },
				{ weekly + ",'yearlyStartWeek':50,'yearlyStopWeek':2,'returnWeek':3", "CPL067" },
				{ line(SHIRT, "WEEKLY", 20260102), "CUS117" }, { weekly.replace("'WEEKLY'", "null"), "4CPL057" },
				{ weekly.replace("20260101", "null"), "4CPL038" }, { line(SHIRT, "NONE", 20260101), "CUS043" },
				{ line(SHIRT, "MONTHLY", 20260101), "CPL008" }, { line(sock, "WEEKLY", 20260101), "CPL058" },
				{ line(sock, "WEEKLY", 20260101).replace("}", ",'seasonCode':'NONE'}"), "CPL020" } });
		// The DELETE above removed the yearly stop, so both PUT and DELETE of it now get ABS002.
		assertErrors(PUT, url, "deliveryStop", new String[][] { { yearly, "ABS002" } });
		assertErrors(DELETE, url, "deliveryStop", new String[][] { { yearly, "ABS002" } });
	}

}
