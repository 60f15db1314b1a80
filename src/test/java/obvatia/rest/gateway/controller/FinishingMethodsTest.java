/*
 * Pages through the finishing methods over HTTP, one record at a time. Each request passes back
 * the cursor and timestamp of the page before, and the code filter picks out a single method or
 * none.
 */
package obvatia.rest.gateway.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jayway.jsonpath.DocumentContext;

import java.util.List;

import org.junit.jupiter.api.Test;

class FinishingMethodsTest extends GatewayTestBase {

	@Test
	void pagesJoinedByCursorAndTimestampInUserLanguage() {
		DocumentContext first = get("/gateway/finishingMethods?nrRecords=1");
		assertEquals(List.of("FOLD"), first.read("$.resourceList[*].code"));
		assertEquals("Folded", first.read("$.resourceList[0].description"));
		assertEquals(1, (int) first.read("$.cursor"));
		// The second page sends the first page's cursor and timestamp, so on the sample data FOLD,
		// HANG and ROLL follow one another.
		DocumentContext second = get("/gateway/finishingMethods?nrRecords=1&cursor=1&lastTimestamp=" + first.read("$.timestamp"));
		assertEquals(List.of("HANG"), second.read("$.resourceList[*].code"));
		assertEquals(1.25, (double) second.read("$.resourceList[0].priceFactor"));
		DocumentContext rest = get("/gateway/finishingMethods?cursor=2&lastTimestamp=" + second.read("$.timestamp"));
		assertEquals(List.of("ROLL"), rest.read("$.resourceList[*].code"));
		// Without nrRecords the last page takes what is left, and its cursor is 0, where a page
		// with more to follow gave 1.
		assertEquals(0, (int) rest.read("$.cursor"));
	}

	@Test
	void codeFilter() {
		DocumentContext rolled = get("/gateway/finishingMethods?code=ROLL");
		assertEquals("Rolled", rolled.read("$.resourceList[0].description"));
		assertEquals(false, rolled.read("$.resourceList[0].active"));
		assertEquals(List.of(), get("/gateway/finishingMethods?code=NONE").read("$.resourceList"));
	}

}
