package com.tt.satguruportal.quotation.util;

import static com.tt.satguruportal.quotation.util.QuotationHelperUtil.generateQuotationId;
import static com.tt.satguruportal.quotation.util.QuotationHelperUtil.processHotelPax;
import static com.tt.satguruportal.quotation.util.QuotationHelperUtil.processPax;
import static com.tt.satguruportal.quotation.util.QuotationHelperUtil.processQuotationModel;
import static com.tt.satguruportal.quotation.util.QuotationHelperUtil.processUpdatedPax;
import static com.tt.satguruportal.quotation.util.QuotationHelperUtil.sendMailOfQuotation;
import static com.tt.satguruportal.quotation.util.QuotationHelperUtil.sendMailOfQuotationInsurance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tt.satguruportal.PortalContextBase;
import com.tt.satguruportal.pax.model.Pax;
import com.tt.satguruportal.quotation.manager.QuotationManager;
import com.tt.satguruportal.quotation.model.QuotationClientModel;
import com.tt.satguruportal.quotation.model.QuotationModel;
import com.tt.satguruportal.quotation.model.QuotationPassengerModel;
import com.tt.satguruportal.quotation.model.QuotationProductModel;
import com.tt.satguruportal.quotation.model.QuoteCarDetailModel;
import com.tt.satguruportal.quotation.model.QuoteHotelDetailModel;
import com.tt.satguruportal.quotation.service.QuotationService;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.organization.model.OrganizationDocumentModel;
import com.tt.ts.rest.organization.service.OrganizationService;
import com.tt.ts.rest.pax.model.PaxModel;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

import standin.StandIns;

public class QuotationHelperUtilTest extends PortalContextBase {

	private static final String FROM = "q@acme.example";

	private static final String URL = "http://localhost:80/p";

	private static final String BRANCH = "Branch : <b>Acme</b> <img src=\"" + URL
			+ "/static/images/dashboard_logo.jpg\" style=\"width:180px;height:90px;\"/>   Please review";

	@Autowired
	private QuotationService service;

	@Autowired
	private QuotationManager manager;

	@Autowired
	private OrganizationService org;

	private final MockHttpServletRequest request = new MockHttpServletRequest();

	private QuotationModel quotation(String agencyId) {
		request.setContextPath("/p");
		QuotationModel q = new QuotationModel();
		q.setAgencyId(agencyId);
		q.setAgenyName("Acme");
		q.setEmailQuote(Arrays.asList(unique("c") + "@client.example"));
		q.setSendQuoteMailDivContent("xxLogoNamexx xxdashboardImgxx xxquoteNumberxx xxquotationMsgxx xxphnImgxx xxmailImgxx"
				+ " xxbannerImgxx xxflightIconWhiteImgxx xxarrowWhiteImgxx xxarrowImgxx xxarrow03Imgxx xxcontextPathxx/q");
		return q;
	}

	private void assertMail(QuotationModel q, String kind, String start) throws Exception {
		MimeMessage[] got = StandIns.mail().getReceivedMessagesForDomain(q.getEmailQuote().get(0));
		assertEquals(1, got.length);
		assertEquals("Acme Journeys || " + kind + " Quotation", got[0].getSubject());
		assertEquals(FROM, got[0].getFrom()[0].toString());
		String body = (String) got[0].getContent();
		assertTrue(body, body.startsWith(start) && body.endsWith(" " + URL + "/q") && !body.matches("(?s).*xx\\w+xx.*"));
	}

	private static Date day(String dmy) throws Exception {
		return new SimpleDateFormat("d.M.yyyy").parse(dmy);
	}

	@Test
	public void flightMailAndFareRuleFiles() throws Exception {
		OrganizationDocumentModel logo = new OrganizationDocumentModel();
		logo.setOrganizationId(100000 + new Random().nextInt(900000));
		logo.setPath(unique("logo/"));
		org.makePersistent(logo);
		QuotationModel q = quotation("" + logo.getOrganizationId());
		q.setQuotationId(unique("Q"));
		String rule = unique("FR");
		Map<String, String> rules = new HashMap<String, String>();
		rules.put(rule, "Refund\nNo show");
		rules.put("../" + rule, "x");
		q.setFareRuleHtmlMap(Arrays.asList(rules));
		sendMailOfQuotation(request, q, service, FROM, "", org);
		assertMail(q, "Flight", "Agency : <b>Acme</b> <img src=\"" + URL + "/downloadPortalFile?url=" + logo.getPath()
				+ "\" style=\"width:180px;height:90px;\"/> Quotation Number:<span style=\"color:#f6821f;\">"
				+ q.getQuotationId() + "</span> Your QUOTATION has");
		File dir = new File(System.getProperty("jboss.home.dir"), "fstore/farerule");
		assertEquals("Refund<br/>No show", new String(Files.readAllBytes(new File(dir, rule + ".html").toPath()), "UTF-8"));
		assertFalse(new File(dir.getParentFile(), rule + ".html").exists());

		q = quotation(null);
		sendMailOfQuotation(request, q, service, FROM, "", org);
		assertMail(q, "Flight", BRANCH);
	}

	@Test
	public void insuranceMail() throws Exception {
		QuotationModel q = quotation(null);
		q.setQuotationId(unique("Q"));
		sendMailOfQuotationInsurance(request, q, service, FROM, "", org);
		assertMail(q, "Insurance", BRANCH);
	}

	@Test
	public void quotationReadyToSave() throws Exception {
		String branch = unique("BR");
		assertTrue(generateQuotationId("KE", "", manager, branch).matches("KE" + branch + "\\d+"));
		assertNull(generateQuotationId("KE", null, manager, ""));
		QuotationModel q = new QuotationModel();
		q.setAgencyId("");
		q.setCountryCode("KE");
		q.setAgencyCode("AG");
		q.setBranchCode(branch);
		q.setEmailQuote(Arrays.asList("a@x", "b@x"));
		QuotationProductModel first = new QuotationProductModel();
		QuotationProductModel second = new QuotationProductModel();
		QuoteHotelDetailModel hotel = new QuoteHotelDetailModel();
		hotel.setChkInDateString("05/03/2025");
		hotel.setChkOutDateString("07/03/2025");
		first.getQuoteHotelDetailList().add(hotel);
		QuoteCarDetailModel car = new QuoteCarDetailModel();
		car.setPickUpDateString("05/03/2025");
		car.setDropOffDateString("2025-03-07");
		second.getQuoteCarDetailList().add(car);
		q.setQuotationProductModelList(Arrays.asList(first, second));
		QuotationClientModel company = new QuotationClientModel();
		company.setCompanyName("Co");
		QuotationClientModel person = new QuotationClientModel();
		person.setCompanyName("");
		q.setQuotationClient(Arrays.asList(company, person));
		QuotationPassengerModel pax = new QuotationPassengerModel();
		q.setQuotationPassengerList(Arrays.asList(pax));
		assertSame(q, processQuotationModel(q, manager, 42));
		assertTrue(q.getQuotationId().matches("KEAG" + branch + "\\d+"));
		assertEquals(Arrays.asList(null, "a@x,b@x", 2, q, second, q, day("7.3.2025"), day("5.3.2025"), null, 1, 0, "42"),
				Arrays.asList(q.getAgencyId(), q.getClientEmailId(), second.getProductSeq(), second.getQuotationModel(),
						car.getQuotationProductModel(), pax.getQuotationModel(), hotel.getChkOutDate(),
						car.getPickUpDate(), car.getDropOffDate(), company.getCustomerType(), person.getCustomerType(),
						person.getTravellerId()));
	}

	@Test
	public void quotePassengerOntoTravellerProfile() throws Exception {
		QuotationPassengerModel p = new QuotationPassengerModel();
		p.setTitle("Ms");
		p.setFirstName("Ann");
		p.setLastName("Lee");
		p.setDob("05-03-1980");
		p.setPassportNo("P1");
		p.setPassportExpiry("01-02-2030");
		p.setEmailId("a@x");
		p.setMobileNo("07");
		p.setGender("Female");
		p.setNationality("KE");
		p.setAddress("Rd");
		p.setPaxFrequentFlyer("FF");
		CountryBean ke = new CountryBean();
		ke.setCountryId(110);
		ke.setCountryCode("KE");
		PaxModel m = processPax(new PaxModel(), p, Arrays.asList(ke));
		assertEquals(Arrays.asList(3, "Ann", "Lee", day("5.3.1980"), day("1.2.2030"), "P1", "a@x", "07", 2, 110, "FF", null),
				Arrays.asList(m.getTitle(), m.getFirstName(), m.getLastName(), m.getDob(), m.getPassportExpiryDate(),
						m.getPassportNumber(), m.getEmail(), m.getPhone(), m.getGender(), m.getNationality(),
						m.getPaxFrequentFlyer(), m.getAddress()));
		m = processHotelPax(new PaxModel(), p, Arrays.asList(ke));
		assertEquals(Arrays.asList(day("5.3.1980"), null, null, 110, "Rd"), Arrays.asList(m.getDob(), m.getPassportNumber(),
				m.getPassportExpiryDate(), m.getNationality(), m.getAddress()));

		Pax from = new Pax();
		from.setTitle(3);
		from.setLastName("Lee");
		from.setDob(m.getDob());
		from.setPhone("07");
		from.setGender(2);
		from.setNationality(110);
		from.setAddress("Rd");
		Pax to = processUpdatedPax(from, new Pax());
		assertEquals(Arrays.asList(3, "Lee", m.getDob(), "07", 2, 110, "Rd"), Arrays.asList(to.getTitle(), to.getLastName(),
				to.getDob(), to.getPhone(), to.getGender(), to.getNationality(), to.getAddress()));
	}
}
