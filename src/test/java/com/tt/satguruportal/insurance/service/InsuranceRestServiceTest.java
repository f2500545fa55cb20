/*
 * Integration tests for how InsuranceRestService builds a ProductPriceRequestBean from an
 * insurance widget and a user session, and how it picks agency markup rows. Each test saves markup
 * rows under its own random agency id and builds a widget from JSON with three travellers aged 30,
 * 5 and 0. It then checks the copied session fields, the insured list, the converted trip dates,
 * the forEx flag and the markup ids chosen for the passenger type.
 */
package com.tt.satguruportal.insurance.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.tt.satguruportal.PortalContextBase;
import com.tt.satguruportal.flight.model.FlightWidget;
import com.tt.satguruportal.insurance.model.InsuranceWidget;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.ts.rest.agent.manager.AgentManager;
import com.tt.ts.rest.agent.model.AgencyMarkupModel;
import com.ws.services.insurance.bean.policy.Insured;
import com.ws.services.insurance.bean.policy.TravelInformation;
import com.ws.services.insurance.bean.product.ProductPriceRequestBean;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class InsuranceRestServiceTest extends PortalContextBase {

	@Autowired
	private InsuranceRestService service;

	@Autowired
	private AgentManager agentManager;

	/**
	 * JUnit makes a new instance for each test method, so each test draws its own agency id
	 * between 100000 and 900099999, and rows saved by other tests normally carry a different one.
	 */
	private final int agency = 100000 + new Random().nextInt(900000000);

	/**
	 * Saves a row with status 1, product 4, domOrInternational −1, this test's agency and the
	 * given corporate id, and returns the id assigned on save.
	 */
	private int markup(int corporateId) {
		AgencyMarkupModel markup = new AgencyMarkupModel();
		markup.setStatus(1);
		markup.setProductRefId(4);
		markup.setDomOrInternational(-1);
		markup.setAgencyId(agency);
		markup.setCorporateId(corporateId);
		agentManager.makePersistent(markup);
		return markup.getId();
	}

	private List<Integer> ids(ProductPriceRequestBean request) {
		return request.getListAgencyMarkup().stream().map(markup -> ((AgencyMarkupModel) markup).getId()).collect(Collectors.toList());
	}

	private UserSessionBean session() {
		UserSessionBean session = new UserSessionBean();
		session.setAgentId("" + agency);
		session.setBranchId("B1");
		session.setCountryId("110");
		return session;
	}

	private ProductPriceRequestBean request(String passenger, String supplierCurrency) throws Exception {
		// Single quotes are switched to double before parsing, and passenger is spliced in as
		// extra fields. Pricing is in KES against the given supplier currency.
		InsuranceWidget widget = new ObjectMapper().readValue(("{'coverCountry':'KE','startDate':'05/03/2025','endDate':'12/03/2025','originCity':'NBO','noOfInsuredAdult':1,"
				+ "'noOfInsureChild':1,'noOfInsureInfant':1,'age':[30,5,0],'residency':'KE'," + passenger + "}").replace('\'', '"'), InsuranceWidget.class);
		return service.processPriceRequestBean(widget, "KES", session(), supplierCurrency);
	}

	/**
	 * Only the row with corporate id −1 is expected when passengerType is null, even though a row
	 * for 25 also exists. The infant's age 0 is expected as 1 and its id as "3".
	 */
	@Test
	public void priceRequestFromWidgetAndSession() throws Exception {
		int id = markup(-1);
		markup(25);
		ProductPriceRequestBean request = request("'passengerType':null", "USD");
		assertEquals(asList("" + agency, "B1", "110", "KES", true), asList(request.getAgencyId(), request.getBranchId(), request.getCountryId(), request.getCurrency(), request.isForEx()));
		List<Insured> insured = request.getInsured();
		assertEquals(asList(3, 30, 5, 1, "3"), asList(insured.size(), insured.get(0).getAge(), insured.get(1).getAge(), insured.get(2).getAge(), insured.get(2).getId()));
		TravelInformation travel = request.getTravelInformation();
		assertEquals(asList("2025-03-05", "2025-03-12", "NBO", "KE"), asList(travel.getStartDate(), travel.getEndDate(), travel.getDeparturecountry(), travel.getCoverCountries().get(0).getCountryCode()));
		assertEquals(asList(id), ids(request));
		// A single age for three travellers is expected to raise IllegalStateException.
		assertThrows(IllegalStateException.class, () -> request("'age':[30]", "KES"));
	}

	/**
	 * The c-passenger id P-25 selects the row for 25, and the CORPORATE list entry 37 selects 37,
	 * each time leaving the other row out. Supplier currency kes matches KES, so forEx is false.
	 */
	@Test
	public void corporateIdAndForExIgnoringCase() throws Exception {
		int passenger = markup(25), corporate = markup(37);
		ProductPriceRequestBean request = request("'passengerType':'c-passenger','passengerIdList':['P-25']", "kes");
		assertEquals(asList(passenger), ids(request));
		assertFalse(request.isForEx());
		assertEquals(asList(corporate), ids(request("'passengerType':'CORPORATE','corporateIdList':['37']", "KES")));
	}

	/**
	 * The cross-sell path reads the passenger type and ids from a flight widget, and P-25 is
	 * expected to pick the row for 25.
	 */
	@Test
	public void crossSellMarkupForFlightWidget() {
		int id = markup(25);
		FlightWidget flightWidget = new FlightWidget();
		flightWidget.setPassengerType("c-passenger");
		flightWidget.setPassengerIdList(asList("P-25"));
		assertEquals(asList(id), ids(service.setAgencyMarkupInCrossSellInsurance(new ProductPriceRequestBean(), session(), flightWidget)));
	}
}
