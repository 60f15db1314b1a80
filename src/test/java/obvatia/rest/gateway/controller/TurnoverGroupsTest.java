/*
 * Adds, reads, lists and updates turnover groups through the gateway, then walks the add and
 * update checks by error code. Updates are partial: a field left out of a PUT keeps its stored
 * value.
 */
package obvatia.rest.gateway.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;
import static org.springframework.http.HttpStatus.BAD_REQUEST;
import static org.springframework.http.HttpStatus.CONFLICT;
import static org.springframework.http.HttpStatus.OK;
import static org.springframework.http.HttpStatus.PRECONDITION_FAILED;

import com.jayway.jsonpath.DocumentContext;

import java.util.List;

import org.junit.jupiter.api.Test;

class TurnoverGroupsTest extends GatewayTestBase {

	private static final String URL = "/gateway/turnoverGroups";

	@Test
	void addReadListAndUpdate() {
		call(POST, URL, "{'code':'TG1','description':'Dry cleaning','salesJournalGroupCode':'SALES','taxGroupCode':'VAT21'}", OK);
		DocumentContext added = get(URL + "/TG1");
		assertEquals("Dry cleaning", added.read("$.description"));
		// active was not sent on the add and reads true.
		assertEquals(true, added.read("$.active"));
		assertEquals("VAT21", added.read("$.taxGroupCode"));
		List<String> listed = get(URL).read("$.resourceList[?(@.code == 'TG1')].description");
		assertEquals(List.of("Dry cleaning"), listed);

		assertEquals("OK", call(PUT, URL, "{'code':'TG1','description':'Dry','active':false}", OK).read("$.errorCode"));
		// Sends only legacyCode, so the description and active set by the PUT before are kept.
		call(PUT, URL, "{'code':'TG1','legacyCode':'L1'}", OK);
		DocumentContext updated = get(URL + "/TG1");
		assertEquals("Dry", updated.read("$.description"));
		assertEquals(false, updated.read("$.active"));
		assertEquals("L1", updated.read("$.legacyCode"));
	}

	@Test
	void unknownCodeReadsNothing() {
		// An unknown code is answered with 200 and an empty body, which call turns into null.
		assertNull(get(URL + "/NONE"));
	}

	@Test
	void otherTaxGroupOnUpdateWarnsAndStoresTheRest() {
		call(POST, URL, "{'code':'TG2','salesJournalGroupCode':'SALES','taxGroupCode':'VAT21'}", OK);
		// Without a description, the add stores the code as the description.
		assertEquals("TG2", get(URL + "/TG2").read("$.description"));
		// A different tax group on update is not stored. The answer is still 200, with warning
		// code PRDW001, and the new description goes through.
		assertEquals("PRDW001", call(PUT, URL, "{'code':'TG2','taxGroupCode':'VAT6','description':'Two'}", OK).read("$.errorCode"));
		DocumentContext updated = get(URL + "/TG2");
		assertEquals("VAT21", updated.read("$.taxGroupCode"));
		assertEquals("Two", updated.read("$.description"));
	}

	@Test
	void rulesOfAddAndUpdate() {
		assertError(POST, URL, "{'description':'x'}", BAD_REQUEST, "PRD021");
		// RENT exists in the sample data, so adding it conflicts with PRD007.
		assertError(POST, URL, "{'code':'RENT','salesJournalGroupCode':'SALES'}", CONFLICT, "PRD007");
		assertError(POST, URL, "{'code':'N1','taxGroupCode':'VAT21'}", BAD_REQUEST, "PRD009");
		assertError(POST, URL, "{'code':'N1','salesJournalGroupCode':'XX'}", PRECONDITION_FAILED, "PRD010");
		assertError(POST, URL, "{'code':'N1','salesJournalGroupCode':'OLDSALES'}", PRECONDITION_FAILED, "PRD011");
		// SALES passes, but no tax group was sent, which gives PRD012. The two lines after it give
		// XX and VAT0, which fail with PRD013 and PRD014.
		assertError(POST, URL, "{'code':'N1','salesJournalGroupCode':'SALES'}", PRECONDITION_FAILED, "PRD012");
		assertError(POST, URL, "{'code':'N1','salesJournalGroupCode':'SALES','taxGroupCode':'XX'}", PRECONDITION_FAILED, "PRD013");
		assertError(POST, URL, "{'code':'N1','salesJournalGroupCode':'SALES','taxGroupCode':'VAT0'}", PRECONDITION_FAILED, "PRD014");
		assertError(PUT, URL, "{'code':'NONE'}", PRECONDITION_FAILED, "PRD008");
		// Update runs the same journal group and tax group checks as add, here against the stored
		// RENT group.
		assertError(PUT, URL, "{'code':'RENT','salesJournalGroupCode':'OLDSALES'}", PRECONDITION_FAILED, "PRD011");
		assertError(PUT, URL, "{'code':'RENT','taxGroupCode':'VAT0'}", PRECONDITION_FAILED, "PRD014");
	}

}
