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

	private static final String[] PRICE = { "t3Price", "discountPrice", "baseAmount", "baseAmountBySupplier", "markupPrice", "serviceChargePrice", "agencyMarkup", "branchMarkup" };
	private static final String TRAVEL = "T1 Travel markup 100,10,90,40,6,4,3,5 50,40", ADDON = "A1 AddOn markup 20,0,20,10 8,4";

	@Autowired
	private FlightBookingManager manager;

	private final InsuranceBookingHelper h = new InsuranceBookingHelper();

	private static String q(String json) {
		return json.replace('\'', '"');
	}

	// spec: id type branchFlag prices(PRICE order) insuredBaseAmounts
	private List<InsuranceOption> opts(String... specs) {
		List<String> json = new ArrayList<>();
		for (String spec : specs) {
			String[] f = spec.split(" "), v = f[3].split(",");
			String p = "'" + f[2] + "':true";
			for (int k = 0; k < v.length; k++) {
				p += ",'" + PRICE[k] + "':" + v[k];
			}
			json.add("{'id':'" + f[0] + "','type':'" + f[1] + "','insurer':{},'consolidatedPriceDetail':[{" + p + "}],'insuredPriceDetailList':[{'paxWisePrice':[{'baseAmount':"
					+ String.join("}]},{'paxWisePrice':[{'baseAmount':", f[4].split(",")) + "}]}]}");
		}
		return h.convertJsonIntoInsuranceOption(q("[" + String.join(",", json) + "]"));
	}

	private InsuranceBooking booking(String nationalId, String... specs) {
		InsuranceBooking b = new InsuranceBooking();
		b.setInsuranceOption(opts(specs));
		b.setPassengerList(h.convertJsonIntoPassenger(q("[{'firstname':'Ann','surname':'Lee','dob':'01/02/1990','passportNumber':'P1','nationalID':'" + nationalId
				+ "','companyId':'12'},{'firstname':'Bob','surname':'Lee','dob':'03/04/2015','passportNumber':'P2'}]")));
		b.setInsuranceWidget(widget());
		return b;
	}

	private InsuranceWidget widget() {
		return h.convertRequestBeanObject(q("{'startDate':'05/03/2025','endDate':'12/03/2025','applyMarkup':'2'}"));
	}

	private UserSessionBean session(String agencyCode) {
		UserSessionBean s = new UserSessionBean();
		s.setLoginUserId(9);
		s.setAgencyCode(agencyCode);
		s.setBranchCode(unique("BR"));
		s.setAgencyCurrency("KES");
		s.setAgencyDetailsJson("[[0,'Sky Travels',0,'Main Office',0,0,0,0,0,901,902]]");
		return s;
	}

	private InsuranceBookEntity entity(UserSessionBean s, InsuranceBooking b) throws Exception {
		return h.makeInsuranceEntity(new InsuranceBookEntity(), b.getInsuranceWidget(), b, h.processAgentDetail(s, manager, b, null), manager, "0.5", null, s);
	}

	@Test
	public void agentOrderWithCustomerAndProductRef() {
		CountryBean country = new CountryBean();
		country.setCountryId(100000 + new Random().nextInt(900000000));
		country.setCountryCode(unique("C"));
		new InsuranceDaoImpl().saveorupdate(country);
		String code = unique("AB");
		AgentOrderModal o = h.processAgentDetail(session(code), manager, booking(country.getCountryCode(), TRAVEL, ADDON), "TTNCNewFBooking");
		assertEquals(asList((code + "SkyMaiORD1").toUpperCase(), "901", "902", 120.0), asList(o.getOrderId(), o.getAgencyId(), o.getBranchId(), o.getOrderTotal()));
		AgentOrderCustomerModal c = o.getAgentOrderCustomerModals().get(0);
		assertEquals(asList(1, "Ann", "" + country.getCountryId(), 1), asList(o.getAgentOrderCustomerModals().size(), c.getFirstName(), c.getCountry(), c.getCustomerType()));
		AgentOrderProductRef r = o.getAgentOrderProductRef().iterator().next();
		assertEquals(asList(1, 1, 1, 9), asList(o.getAgentOrderProductRef().size(), r.getSequence(), r.getBookedFrom(), r.getCreatedBy()));
	}

	@Test
	public void bookingWithInsuredPlansAndInvoice() throws Exception {
		InsuranceBookEntity e = entity(session("AB"), booking("KE", TRAVEL, ADDON));
		String ref = e.getBookingRefNo();
		assertTrue(ref.matches("I3IN-F\\d+") && Integer.parseInt(ref.substring(6)) < manager.getNextIdForOrder("I3IN-F"));
		InsurancePlanEntity plan = e.getInsurancePlanEntity().get(1);
		assertEquals(asList(115.0, 2, "A1", 2), asList(e.getTotalAmount(), e.getInsuredEntity().get(1).getSeq(), plan.getPlanId(), plan.getSeq()));
		InsuranceInvoiceEntity i = e.getInvoiceEntity().get(0);
		assertEquals(asList(ref, 0, 115.0, 115.0, 120.0, 50.0, 5.0), asList(i.getInBookingRef(), i.getBranchMarkDownFlag(), i.getTthreeFare(), i.getAgentAmtToReceive(), i.getAgencyInvoiceAmt(), i.getBaseFare(), i.getBranchMarkup()));
	}

	@Test
	public void noAgencyCodeMarkdownAndRounding() throws Exception {
		UserSessionBean s = session(null);
		s.setAgencyCurrency("USD");
		InsuranceBooking b = booking("KE", "T1 Travel markdown 120.4,0,100.456,0,10,3,0,5 1,1");
		InsuranceBookEntity e = entity(s, b);
		InsuranceInvoiceEntity i = e.getInvoiceEntity().get(0);
		assertEquals(asList((s.getBranchCode() + "MaiORD1").toUpperCase(), "null"), asList(e.getOrderId(), e.getAgencyId()));
		assertEquals(asList(117.0, 1, 115.4, 108.46, 1f, 0f), asList(getTotalT3Amount(b.getInsuranceOption(), b.getInsuranceWidget()), i.getBranchMarkDownFlag(), i.getTthreeFare(), i.getAgentAmtToReceive(), e.getUsdExchangeRate(), e.getAgencyToSupplierRoe()));
	}

	private static String policy(String plan, String first, String passport) {
		return "{'policyInformation':{'productCode':'" + plan + "','policyNumber':'N" + plan + "','transactionReference':'R" + plan + "'},'insured':[{'firstname':'" + first
				+ "','surname':'Lee','passportNumber':'" + passport + "'}]}";
	}

	@Test
	public void mappingRowPerPlanPerInsured() throws Exception {
		InsuranceBooking b = booking("KE", TRAVEL, ADDON);
		InsuranceBookEntity e = entity(session(null), b);
		List<InsuredPlanMappingEntity> rows = h.prepareMappedModel(e, b, "0.25");
		assertEquals(4, rows.size());
		for (int r = 0; r < 4; r++) {
			InsuredPlanMappingEntity m = rows.get(r);
			assertEquals(asList(r < 2 ? "T1" : "A1", r % 2 + 1, new float[] { 12.5f, 10, 2, 1 }[r], "0", "-"), asList(m.getPlanId(), m.getInsuredId(), m.getPaxTotalFare(), m.getStatus(), m.getPolicyNumber()));
		}
	}

	@Test
	public void policiesMatchedByPlanNameAndPassport() throws Exception {
		InsuranceBooking b = booking("KE", TRAVEL, ADDON);
		InsuranceBookEntity e = entity(session(null), b);
		String issued = "{'policies':[" + policy("T1", "Ann", "P1") + "," + policy("A1", "Bob", "P2") + "," + policy("A1", "ann", "P1") + "," + policy("T1", "Bob", "PX") + "]}";
		for (String response : new String[] { issued, "{'policies':[]}", "{}" }) {
			b.setPolicyIssueResponseBean(h.convertPolicyIssueResponseBeanObject(q(response)));
			List<InsuredPlanMappingEntity> rows = h.processMappedInsuranceBean(e, b, h.prepareMappedModel(e, b, "1"));
			for (int r = 0; r < 4; r++) {
				String plan = r < 2 ? "T1" : "A1";
				assertEquals(response.equals(issued) && r % 3 == 0 ? asList("2", "N" + plan, "R" + plan) : asList("4", "-", null), asList(rows.get(r).getStatus(), rows.get(r).getPolicyNumber(), rows.get(r).getTransactionNo()));
			}
		}
	}

	@Test
	public void totalsOfTheWorkedExamples() {
		assertEquals(120, getTotalT3Amount(opts("T1 Travel markup 100,10,0,0,0,0,5,3 0", "A1 AddOn markup 0,0,20 0"), widget()), 0);
		assertEquals(11, getAmountToPay(h.convertJsonIntoInsuranceOption(q("[{'consolidatedPriceDetail':[{'type':'S','t3Price':4},{'type':'ConvertedCurrency','t3Price':6.2},{'t3Price':9}]}]"))), 0);
		assertEquals(119, getTotalAmount(opts("A1 AddOn markup 0,0,10 0", "T1 Travel markup 0,3,100,0,5,2,4 0", "A2 AddOn markup 0,0,50 0"), 1.0, 0.0, 0.0, "T1"), 0);
	}

	private static final String P = "Booking has been on failed from service provider :: ";

	private PolicyIssueResponseBean failure(String json) {
		return h.convertPolicyIssueResponseBeanObject(q("{'errorResponseMsg':" + json + "}"));
	}

	@Test
	public void failureNoteTextPriorityAndSequence() {
		InsuranceBookEntity e = new InsuranceBookEntity();
		e.setBookingStatus("4");
		AgentOrderLogNotes previous = new AgentOrderLogNotes();
		previous.setLogSeg(3);
		PolicyIssueResponseBean warning = failure("{'warning':'W','warningFull':'Full W','error':['E']}");
		AgentOrderLogNotes n = processAgentOrderLogNotes(e, previous, warning, 77, "x", e);
		assertEquals(asList(P + "W", 77, 4), asList(n.getNoteText(), n.getId(), n.getLogSeg()));
		n = processAgentOrderLogNotes1(null, warning, 77, null, 9, 3);
		assertEquals(asList(P + "Full W", 1), asList(n.getNoteText(), n.getLogSeg()));
		assertEquals(P + "E", processAgentOrderLogNotes(e, null, failure("{'error':['E']}"), 1, "x", e).getNoteText());
		assertEquals("Payment has been Failed due to :: x", processAgentOrderLogNotes(e, null, failure("{}"), 1, "x", e).getNoteText());
		assertEquals("Booking has been failed.", processAgentOrderLogNotes1(null, null, 1, null, 1, 4).getNoteText());
		e.setBookingStatus("2");
		assertNull(processAgentOrderLogNotes(e, null, null, 1, null, e));
	}

	@Test
	public void nextProductRefSequence() {
		AgentOrderModal o = new AgentOrderModal();
		o.setAgentOrderProductRef(new HashSet<AgentOrderProductRef>());
		for (int n = 0; n < 3; n++) {
			h.processOrderRefDetail(o, session(null));
		}
		assertEquals(new HashSet<>(asList(1, 2, 3)), o.getAgentOrderProductRef().stream().map(AgentOrderProductRef::getSequence).collect(Collectors.toSet()));
	}

	@Test
	public void jsonConversionsAndBadJson() {
		assertEquals(asList(0), h.convertJsonIntoObject(q("{'age':[0]}")).getAge());
		assertNotNull(h.convertRequestBeanObject("{bad"));
		assertNull(h.convertJsonIntoObject("{bad"));
		assertNull(h.convertPolicyIssueResponseBeanObject("bad").getPolicies());
		assertThrows(JSONException.class, () -> h.convertJsonIntoInsuranceOption("[bad"));
	}
}
