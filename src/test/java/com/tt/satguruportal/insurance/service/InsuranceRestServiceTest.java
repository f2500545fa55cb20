package com.tt.satguruportal.insurance.service;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

	private final int agency = 100000 + new Random().nextInt(900000000);

	private int markup(int corporateId) {
		AgencyMarkupModel m = new AgencyMarkupModel();
		m.setStatus(1);
		m.setProductRefId(4);
		m.setDomOrInternational(-1);
		m.setAgencyId(agency);
		m.setCorporateId(corporateId);
		agentManager.makePersistent(m);
		return m.getId();
	}

	private List<Integer> ids(ProductPriceRequestBean r) {
		return r.getListAgencyMarkup().stream().map(m -> ((AgencyMarkupModel) m).getId()).collect(Collectors.toList());
	}

	private UserSessionBean session() {
		UserSessionBean s = new UserSessionBean();
		s.setAgentId("" + agency);
		s.setBranchId("B1");
		s.setCountryId("110");
		return s;
	}

	private ProductPriceRequestBean request(String passenger, String supplierCurrency) throws Exception {
		InsuranceWidget w = new ObjectMapper().readValue(("{'coverCountry':'KE','startDate':'05/03/2025','endDate':'12/03/2025','originCity':'NBO','noOfInsuredAdult':1,"
				+ "'noOfInsureChild':1,'noOfInsureInfant':1,'age':[30,5,0],'residency':'KE'," + passenger + "}").replace('\'', '"'), InsuranceWidget.class);
		return service.processPriceRequestBean(w, "KES", session(), supplierCurrency);
	}

	@Test
	public void priceRequestFromWidgetAndSession() throws Exception {
		int id = markup(-1);
		markup(25);
		ProductPriceRequestBean r = request("'passengerType':null", "USD");
		assertEquals(asList("" + agency, "B1", "110", "KES", true), asList(r.getAgencyId(), r.getBranchId(), r.getCountryId(), r.getCurrency(), r.isForEx()));
		List<Insured> in = r.getInsured();
		assertEquals(asList(3, 30, 5, 1, "3"), asList(in.size(), in.get(0).getAge(), in.get(1).getAge(), in.get(2).getAge(), in.get(2).getId()));
		TravelInformation t = r.getTravelInformation();
		assertEquals(asList("2025-03-05", "2025-03-12", "NBO", "KE"), asList(t.getStartDate(), t.getEndDate(), t.getDeparturecountry(), t.getCoverCountries().get(0).getCountryCode()));
		assertEquals(asList(id), ids(r));
	}

	@Test
	public void corporateIdAndForExIgnoringCase() throws Exception {
		int passenger = markup(25), corporate = markup(37);
		ProductPriceRequestBean r = request("'passengerType':'c-passenger','passengerIdList':['P-25']", "kes");
		assertEquals(asList(passenger), ids(r));
		assertFalse(r.isForEx());
		assertEquals(asList(corporate), ids(request("'passengerType':'CORPORATE','corporateIdList':['37']", "KES")));
	}

	@Test
	public void crossSellMarkupForFlightWidget() {
		int id = markup(25);
		FlightWidget f = new FlightWidget();
		f.setPassengerType("c-passenger");
		f.setPassengerIdList(asList("P-25"));
		assertEquals(asList(id), ids(service.setAgencyMarkupInCrossSellInsurance(new ProductPriceRequestBean(), session(), f)));
	}
}
