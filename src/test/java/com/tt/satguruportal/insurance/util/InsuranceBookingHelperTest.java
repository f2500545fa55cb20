/*
 * Integration tests for InsuranceBookingHelper covering the agent order, booking entity, invoice
 * figures, per-insured plan rows, policy matching, failure log notes and JSON conversion. options
 * turns compact text specs into insurance option JSON, and booking pairs those options with two
 * fixed passengers and a fixed widget. entity then runs processAgentDetail and makeInsuranceEntity
 * against a session, so most tests start from the same worked figures and vary one input.
 */
package com.tt.satguruportal.insurance.util;

import static com.tt.satguruportal.insurance.util.InsuranceBookingHelper.getAmountToPay;
import static com.tt.satguruportal.insurance.util.InsuranceBookingHelper.getTotalAmount;
import static com.tt.satguruportal.insurance.util.InsuranceBookingHelper.getTotalT3Amount;
import static com.tt.satguruportal.insurance.util.InsuranceBookingHelper.processAgentOrderLogNotes;
import static com.tt.satguruportal.insurance.util.InsuranceBookingHelper.processAgentOrderLogNotes1;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tt.satguruportal.PortalContextBase;
import com.tt.satguruportal.flight.manager.FlightBookingManager;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderCustomerModal;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderLogNotes;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderModal;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderProductRef;
import com.tt.satguruportal.insurance.dao.InsuranceDaoImpl;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuranceBooking;
import com.tt.satguruportal.insurance.model.InsuranceInvoiceEntity;
import com.tt.satguruportal.insurance.model.InsuranceOption;
import com.tt.satguruportal.insurance.model.InsurancePlanEntity;
import com.tt.satguruportal.insurance.model.InsuranceWidget;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.ws.services.insurance.bean.policy.PolicyIssueResponseBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class InsuranceBookingHelperTest extends PortalContextBase {

	/**
	 * Names the price fields in the order a spec's comma list fills them; a shorter list writes
	 * only the leading fields and leaves the rest out of the JSON.
	 */
	private static final String[] PRICE = { "t3Price", "discountPrice", "baseAmount", "baseAmountBySupplier", "markupPrice", "serviceChargePrice", "agencyMarkup", "branchMarkup" };
	/**
	 * TRAVEL is plan T1 with markup: T3 price 100, discount 10, base 90, supplier base 40, markup
	 * 6, service charge 4, agency markup 3, branch markup 5, and insured amounts 50 and 40. ADDON
	 * is plan A1 with markup: T3 price 20, discount 0, base 20, supplier base 10, and insured
	 * amounts 8 and 4.
	 */
	private static final String TRAVEL = "T1 Travel markup 100,10,90,40,6,4,3,5 50,40", ADDON = "A1 AddOn markup 20,0,20,10 8,4";

	@Autowired
	private FlightBookingManager manager;

	private final InsuranceBookingHelper helper = new InsuranceBookingHelper();

	private static String doubleQuoted(String json) {
		return json.replace('\'', '"');
	}

	// spec: id type branchFlag prices(PRICE order) insuredBaseAmounts
	private List<InsuranceOption> options(String... specs) {
		List<String> json = new ArrayList<>();
		for (String spec : specs) {
			// fields[2] is markup or markdown and becomes a true flag, so for TRAVEL the detail
			// starts 'markup':true,'t3Price':100,'discountPrice':10.
			String[] fields = spec.split(" "), prices = fields[3].split(",");
			String priceDetail = "'" + fields[2] + "':true";
			for (int i = 0; i < prices.length; i++) {
				priceDetail += ",'" + PRICE[i] + "':" + prices[i];
			}
			// Joining on the close-and-reopen text turns 50,40 into two insuredPriceDetailList
			// entries, one per traveller, each with a single paxWisePrice base amount.
			json.add("{'id':'" + fields[0] + "','type':'" + fields[1] + "','insurer':{},'consolidatedPriceDetail':[{" + priceDetail + "}],'insuredPriceDetailList':[{'paxWisePrice':[{'baseAmount':"
					+ String.join("}]},{'paxWisePrice':[{'baseAmount':", fields[4].split(",")) + "}]}]}");
		}
		return helper.convertJsonIntoInsuranceOption(doubleQuoted("[" + String.join(",", json) + "]"));
	}

	private InsuranceBooking booking(String nationalId, String... specs) {
		InsuranceBooking booking = new InsuranceBooking();
		booking.setInsuranceOption(options(specs));
		// Ann, born 1990 with passport P1, carries the given nationalID and company 12; Bob, born
		// 2015, has passport P2 and neither of those.
		booking.setPassengerList(helper.convertJsonIntoPassenger(doubleQuoted("[{'firstname':'Ann','surname':'Lee','dob':'01/02/1990','passportNumber':'P1','nationalID':'" + nationalId
				+ "','companyId':'12'},{'firstname':'Bob','surname':'Lee','dob':'03/04/2015','passportNumber':'P2'}]")));
		booking.setInsuranceWidget(widget());
		return booking;
	}

	private InsuranceWidget widget() {
		return helper.convertRequestBeanObject(doubleQuoted("{'startDate':'05/03/2025','endDate':'12/03/2025','applyMarkup':'2'}"));
	}

	private UserSessionBean session(String agencyCode) {
		UserSessionBean session = new UserSessionBean();
		session.setLoginUserId(9);
		session.setAgencyCode(agencyCode);
		session.setBranchCode(unique("BR"));
		session.setAgencyCurrency("KES");
		// The agent order test expects entries 9 and 10 of this array (901 and 902) as the agency
		// and branch ids. It also expects the names Sky Travels and Main Office to contribute Sky
		// and Mai to order ids.
		session.setAgencyDetailsJson("[[0,'Sky Travels',0,'Main Office',0,0,0,0,0,901,902]]");
		return session;
	}

	private InsuranceBookEntity entity(UserSessionBean session, InsuranceBooking booking) throws Exception {
		// Agent details are built first, with no source text, and are passed into
		// makeInsuranceEntity with the string 0.5 and a null argument.
		return helper.makeInsuranceEntity(new InsuranceBookEntity(), booking.getInsuranceWidget(), booking, helper.processAgentDetail(session, manager, booking, null), manager, "0.5", null, session);
	}

	/**
	 * Expects an order id of the agency code, Sky, Mai and ORD1, upper-cased, and an order total
	 * of 120 (T3 prices 100 + 20). It also expects one customer, Ann, whose country is the id
	 * saved under her nationalID code, and one product ref with sequence 1, bookedFrom 1 and
	 * creator 9, the login user.
	 */
	@Test
	public void agentOrderWithCustomerAndProductRef() {
		CountryBean country = new CountryBean();
		country.setCountryId(100000 + new Random().nextInt(900000000));
		country.setCountryCode(unique("C"));
		new InsuranceDaoImpl().saveorupdate(country);
		String code = unique("AB");
		AgentOrderModal order = helper.processAgentDetail(session(code), manager, booking(country.getCountryCode(), TRAVEL, ADDON), "TTNCNewFBooking");
		assertEquals(asList((code + "SkyMaiORD1").toUpperCase(), "901", "902", 120.0), asList(order.getOrderId(), order.getAgencyId(), order.getBranchId(), order.getOrderTotal()));
		AgentOrderCustomerModal customer = order.getAgentOrderCustomerModals().get(0);
		assertEquals(asList(1, "Ann", "" + country.getCountryId(), 1), asList(order.getAgentOrderCustomerModals().size(), customer.getFirstName(), customer.getCountry(), customer.getCustomerType()));
		AgentOrderProductRef productRef = order.getAgentOrderProductRef().iterator().next();
		assertEquals(asList(1, 1, 1, 9), asList(order.getAgentOrderProductRef().size(), productRef.getSequence(), productRef.getBookedFrom(), productRef.getCreatedBy()));
	}

	/**
	 * The booking ref is I3IN-F plus a number below the counter's next value. With markup on both
	 * plans, the T3 fare and the agent amount are 115 (120 − 10 + 5), and the agency invoice
	 * amount is 120, 5 above. Plan row 2 is A1 with seq 2.
	 */
	@Test
	public void bookingWithInsuredPlansAndInvoice() throws Exception {
		InsuranceBookEntity entity = entity(session("AB"), booking("KE", TRAVEL, ADDON));
		String bookingRef = entity.getBookingRefNo();
		assertTrue(bookingRef.matches("I3IN-F\\d+") && Integer.parseInt(bookingRef.substring(6)) < manager.getNextIdForOrder("I3IN-F"));
		InsurancePlanEntity plan = entity.getInsurancePlanEntity().get(1);
		assertEquals(asList(115.0, 2, "A1", 2), asList(entity.getTotalAmount(), entity.getInsuredEntity().get(1).getSeq(), plan.getPlanId(), plan.getSeq()));
		InsuranceInvoiceEntity invoice = entity.getInvoiceEntity().get(0);
		assertEquals(asList(bookingRef, 0, 115.0, 115.0, 120.0, 50.0, 5.0), asList(invoice.getInBookingRef(), invoice.getBranchMarkDownFlag(), invoice.getTthreeFare(), invoice.getAgentAmtToReceive(),
				invoice.getAgencyInvoiceAmt(), invoice.getBaseFare(), invoice.getBranchMarkup()));
		// With markdown on the travel plan alone, 100 − 10 − 5 gives 85 for both the fare and the
		// agent amount, and the invoice amount is again 5 above, at 90.
		invoice = entity(session("AB"), booking("KE", TRAVEL.replace("markup", "markdown"))).getInvoiceEntity().get(0);
		assertEquals(asList(85.0, 85.0, 90.0), asList(invoice.getTthreeFare(), invoice.getAgentAmtToReceive(), invoice.getAgencyInvoiceAmt()));
	}

	/**
	 * With no agency code, the order id starts at the branch code and skips Sky, and agencyId is
	 * the text null. Markdown gives a T3 fare of 115.4 (120.4 − 5) and an agent amount of 108.46,
	 * which is 100.456 + 10 + 3 − 5 rounded to two places. A USD agency gets an exchange rate of 1
	 * and an agency-to-supplier ROE of 0.
	 */
	@Test
	public void noAgencyCodeMarkdownAndRounding() throws Exception {
		UserSessionBean session = session(null);
		session.setAgencyCurrency("USD");
		InsuranceBooking booking = booking("KE", "T1 Travel markdown 120.4,0,100.456,0,10,3,0,5 1,1");
		InsuranceBookEntity entity = entity(session, booking);
		InsuranceInvoiceEntity invoice = entity.getInvoiceEntity().get(0);
		assertEquals(asList((session.getBranchCode() + "MaiORD1").toUpperCase(), "null"), asList(entity.getOrderId(), entity.getAgencyId()));
		assertEquals(asList(117.0, 1, 115.4, 108.46, 1f, 0f), asList(getTotalT3Amount(booking.getInsuranceOption(), booking.getInsuranceWidget()),
				invoice.getBranchMarkDownFlag(), invoice.getTthreeFare(), invoice.getAgentAmtToReceive(), entity.getUsdExchangeRate(), entity.getAgencyToSupplierRoe()));
	}

	private static String policy(String plan, String firstName, String passport) {
		return "{'policyInformation':{'productCode':'" + plan + "','policyNumber':'N" + plan + "','transactionReference':'R" + plan + "'},'insured':[{'firstname':'" + firstName
				+ "','surname':'Lee','passportNumber':'" + passport + "'}]}";
	}

	/**
	 * Two plans times two insured make four rows, grouped by plan: T1 for insured 1 and 2, then
	 * A1. Each fare is the insured base amount times 0.25 (50 gives 12.5, 40 gives 10, 8 gives 2,
	 * 4 gives 1), and each row starts with status 0 and policy number -.
	 */
	@Test
	public void mappingRowPerPlanPerInsured() throws Exception {
		InsuranceBooking booking = booking("KE", TRAVEL, ADDON);
		InsuranceBookEntity entity = entity(session(null), booking);
		List<InsuredPlanMappingEntity> rows = helper.prepareMappedModel(entity, booking, "0.25");
		assertEquals(4, rows.size());
		for (int row = 0; row < 4; row++) {
			InsuredPlanMappingEntity mapping = rows.get(row);
			assertEquals(asList(row < 2 ? "T1" : "A1", row % 2 + 1, new float[] { 12.5f, 10, 2, 1 }[row], "0", "-"), asList(mapping.getPlanId(), mapping.getInsuredId(), mapping.getPaxTotalFare(), mapping.getStatus(), mapping.getPolicyNumber()));
		}
	}

	/**
	 * Of the four policies, only T1/Ann/P1 and A1/Bob/P2 match, on rows 0 and 3, which take status
	 * 2 and that policy's number and reference. A1/ann/P1 fails on name case and T1/Bob/PX fails
	 * on passport. Those rows, and all rows for an empty or absent list, get status 4, -, and no
	 * transaction number.
	 */
	@Test
	public void policiesMatchedByPlanNameAndPassport() throws Exception {
		InsuranceBooking booking = booking("KE", TRAVEL, ADDON);
		InsuranceBookEntity entity = entity(session(null), booking);
		String issued = "{'policies':[" + policy("T1", "Ann", "P1") + "," + policy("A1", "Bob", "P2") + "," + policy("A1", "ann", "P1") + "," + policy("T1", "Bob", "PX") + "]}";
		for (String response : new String[] { issued, "{'policies':[]}", "{}" }) {
			booking.setPolicyIssueResponseBean(helper.convertPolicyIssueResponseBeanObject(doubleQuoted(response)));
			List<InsuredPlanMappingEntity> rows = helper.processMappedInsuranceBean(entity, booking, helper.prepareMappedModel(entity, booking, "1"));
			for (int row = 0; row < 4; row++) {
				String plan = row < 2 ? "T1" : "A1";
				assertEquals(response.equals(issued) && row % 3 == 0 ? asList("2", "N" + plan, "R" + plan) : asList("4", "-", null), asList(rows.get(row).getStatus(), rows.get(row).getPolicyNumber(), rows.get(row).getTransactionNo()));
			}
		}
	}

	/**
	 * Fixed expected results: a T3 total of 120 for two options, 11 to pay from details priced 4,
	 * 6.2 and 9, and 119 as the total for plan T1 with the options in mixed order.
	 */
	@Test
	public void totalsOfTheWorkedExamples() {
		assertEquals(120, getTotalT3Amount(options("T1 Travel markup 100,10,0,0,0,0,5,3 0", "A1 AddOn markup 0,0,20 0"), widget()), 0);
		assertEquals(11, getAmountToPay(helper.convertJsonIntoInsuranceOption(doubleQuoted("[{'consolidatedPriceDetail':[{'type':'S','t3Price':4},{'type':'ConvertedCurrency','t3Price':6.2},{'t3Price':9}]}]"))), 0);
		assertEquals(119, getTotalAmount(options("A1 AddOn markup 0,0,10 0", "T1 Travel markup 0,3,100,0,5,2,4 0", "A2 AddOn markup 0,0,50 0"), 1.0, 0.0, 0.0, "T1"), 0);
	}

	private static final String FAILURE_PREFIX = "Booking has been on failed from service provider :: ";

	private PolicyIssueResponseBean failure(String json) {
		return helper.convertPolicyIssueResponseBeanObject(doubleQuoted("{'errorResponseMsg':" + json + "}"));
	}

	/**
	 * The note text prefers the warning, then the error, each after the failure prefix, and
	 * otherwise falls back to the payment message with the reason text; processAgentOrderLogNotes1
	 * uses warningFull instead. The logSeg follows the previous note (3 gives 4), the
	 * processAgentOrderLogNotes1 call gets 1, and booking status 2 yields no note.
	 */
	@Test
	public void failureNoteTextPriorityAndSequence() {
		InsuranceBookEntity entity = new InsuranceBookEntity();
		entity.setBookingStatus("4");
		AgentOrderLogNotes previous = new AgentOrderLogNotes();
		previous.setLogSeg(3);
		PolicyIssueResponseBean warning = failure("{'warning':'W','warningFull':'Full W','error':['E']}");
		AgentOrderLogNotes note = processAgentOrderLogNotes(entity, previous, warning, 77, "x", entity);
		assertEquals(asList(FAILURE_PREFIX + "W", 77, 4), asList(note.getNoteText(), note.getId(), note.getLogSeg()));
		note = processAgentOrderLogNotes1(null, warning, 77, null, 9, 3);
		assertEquals(asList(FAILURE_PREFIX + "Full W", 1), asList(note.getNoteText(), note.getLogSeg()));
		assertEquals(FAILURE_PREFIX + "E", processAgentOrderLogNotes(entity, null, failure("{'error':['E']}"), 1, "x", entity).getNoteText());
		assertEquals("Payment has been Failed due to :: x", processAgentOrderLogNotes(entity, null, failure("{}"), 1, "x", entity).getNoteText());
		assertEquals("Booking has been failed.", processAgentOrderLogNotes1(null, null, 1, null, 1, 4).getNoteText());
		entity.setBookingStatus("2");
		assertNull(processAgentOrderLogNotes(entity, null, null, 1, null, entity));
	}

	/**
	 * Three calls on one order are expected to leave refs with sequences 1, 2 and 3, so each call
	 * adds a ref with the next sequence.
	 */
	@Test
	public void nextProductRefSequence() {
		AgentOrderModal order = new AgentOrderModal();
		order.setAgentOrderProductRef(new HashSet<AgentOrderProductRef>());
		for (int i = 0; i < 3; i++) {
			helper.processOrderRefDetail(order, session(null));
		}
		assertEquals(new HashSet<>(asList(1, 2, 3)), order.getAgentOrderProductRef().stream().map(AgentOrderProductRef::getSequence).collect(Collectors.toSet()));
	}

	/**
	 * Bad JSON fares differently per converter: the request bean converter still returns an
	 * object, convertJsonIntoObject returns null, the policy converter returns a bean with null
	 * policies, and the option converter throws JSONException.
	 */
	@Test
	public void jsonConversionsAndBadJson() {
		assertEquals(asList(0), helper.convertJsonIntoObject(doubleQuoted("{'age':[0]}")).getAge());
		assertNotNull(helper.convertRequestBeanObject("{bad"));
		assertNull(helper.convertJsonIntoObject("{bad"));
		assertNull(helper.convertPolicyIssueResponseBeanObject("bad").getPolicies());
		assertThrows(JSONException.class, () -> helper.convertJsonIntoInsuranceOption("[bad"));
	}
}
