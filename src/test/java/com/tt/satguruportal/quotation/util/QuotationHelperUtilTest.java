/*
 * Integration tests call QuotationHelperUtil's static helpers with the Spring-wired
 * QuotationService, QuotationManager and OrganizationService. The mail tests build a
 * QuotationModel whose template is a row of xx...xx placeholders, send it, and read back the
 * single message from the StandIns mailbox. They check its subject, sender, agency or branch
 * header, and that no placeholder survives. The flight mail also writes fare-rule HTML files under
 * jboss.home.dir. The other tests check how a quotation is filled in before saving and how a quote
 * passenger is copied onto traveller profiles.
 */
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

	/**
	 * Expected base URL in mail bodies: MockHttpServletRequest's default http scheme, localhost
	 * host and port 80, plus the /p context path that quotation() sets.
	 */
	private static final String URL = "http://localhost:80/p";

	/**
	 * Expected start of the body when the branch header applies: the branch name Acme and the
	 * dashboard logo image.
	 */
	private static final String BRANCH = "Branch : <b>Acme</b> <img src=\"" + URL
			+ "/static/images/dashboard_logo.jpg\" style=\"width:180px;height:90px;\"/>   Please review";

	@Autowired
	private QuotationService service;

	@Autowired
	private QuotationManager manager;

	@Autowired
	private OrganizationService organizationService;

	/**
	 * One mock request per test instance; quotation() sets its context path every time it builds a
	 * model.
	 */
	private final MockHttpServletRequest request = new MockHttpServletRequest();

	private QuotationModel quotation(String agencyId) {
		request.setContextPath("/p");
		QuotationModel quotation = new QuotationModel();
		quotation.setAgencyId(agencyId);
		quotation.setAgenyName("Acme");
		quotation.setEmailQuote(Arrays.asList(unique("c") + "@client.example"));
		// Every placeholder here must be replaced; the trailing xxcontextPathxx/q lets assertMail
		// check that the body ends with URL plus /q.
		quotation.setSendQuoteMailDivContent("xxLogoNamexx xxdashboardImgxx xxquoteNumberxx xxquotationMsgxx xxphnImgxx xxmailImgxx"
				+ " xxbannerImgxx xxflightIconWhiteImgxx xxarrowWhiteImgxx xxarrowImgxx xxarrow03Imgxx xxcontextPathxx/q");
		return quotation;
	}

	private void assertMail(QuotationModel quotation, String kind, String start) throws Exception {
		// Passes the quotation's own newly made recipient address, so exactly one message is
		// expected.
		MimeMessage[] messages = StandIns.mail().getReceivedMessagesForDomain(quotation.getEmailQuote().get(0));
		assertEquals(1, messages.length);
		assertEquals("Acme Journeys || " + kind + " Quotation", messages[0].getSubject());
		assertEquals(FROM, messages[0].getFrom()[0].toString());
		String body = (String) messages[0].getContent();
		// The (?s) regex fails if any xxWordxx placeholder remains anywhere in the body, across
		// line breaks as well.
		assertTrue(body, body.startsWith(start) && body.endsWith(" " + URL + "/q") && !body.matches("(?s).*xx\\w+xx.*"));
	}

	private static Date day(String date) throws Exception {
		// Parses day.month.year without leading zeros, so "7.3.2025" is 7 March 2025.
		return new SimpleDateFormat("d.M.yyyy").parse(date);
	}

	@Test
	public void flightMailAndFareRuleFiles() throws Exception {
		OrganizationDocumentModel logo = new OrganizationDocumentModel();
		logo.setOrganizationId(100000 + new Random().nextInt(900000));
		logo.setPath(unique("logo/"));
		// The persisted logo's organization id becomes the agency id, so the header must link the
		// logo through downloadPortalFile with its saved path.
		organizationService.makePersistent(logo);
		QuotationModel quotation = quotation("" + logo.getOrganizationId());
		quotation.setQuotationId(unique("Q"));
		String rule = unique("FR");
		Map<String, String> rules = new HashMap<String, String>();
		rules.put(rule, "Refund\nNo show");
		// A second rule key that climbs one directory up; the test asserts that no file for it
		// appears in the parent of farerule.
		rules.put("../" + rule, "x");
		quotation.setFareRuleHtmlMap(Arrays.asList(rules));
		sendMailOfQuotation(request, quotation, service, FROM, "", organizationService);
		assertMail(quotation, "Flight", "Agency : <b>Acme</b> <img src=\"" + URL + "/downloadPortalFile?url=" + logo.getPath()
				+ "\" style=\"width:180px;height:90px;\"/> Quotation Number:<span style=\"color:#f6821f;\">"
				+ quotation.getQuotationId() + "</span> Your QUOTATION has");
		File directory = new File(System.getProperty("jboss.home.dir"), "fstore/farerule");
		// Newlines in the fare-rule text become <br/> in the file, which is named after the map
		// key plus .html.
		assertEquals("Refund<br/>No show", new String(Files.readAllBytes(new File(directory, rule + ".html").toPath()), "UTF-8"));
		assertFalse(new File(directory.getParentFile(), rule + ".html").exists());

		// A null agency id gives the branch header; agency id 99, for which this test saves no
		// logo, gives the agency name without an image.
		quotation = quotation(null);
		sendMailOfQuotation(request, quotation, service, FROM, "", organizationService);
		assertMail(quotation, "Flight", BRANCH);

		quotation = quotation("99");
		sendMailOfQuotation(request, quotation, service, FROM, "", organizationService);
		assertMail(quotation, "Flight", "Agency : <b>Acme</b> ");
	}

	@Test
	public void insuranceMail() throws Exception {
		QuotationModel quotation = quotation(null);
		quotation.setQuotationId(unique("Q"));
		sendMailOfQuotationInsurance(request, quotation, service, FROM, "", organizationService);
		assertMail(quotation, "Insurance", BRANCH);
		quotation = quotation("99");
		sendMailOfQuotationInsurance(request, quotation, service, FROM, "", organizationService);
		assertMail(quotation, "Insurance", "Agency : <b>Acme</b> ");
	}

	@Test
	public void quotationReadyToSave() throws Exception {
		String branch = unique("BR");
		// An empty agency code gives country, then branch, then digits; a null agency code gives
		// null.
		assertTrue(generateQuotationId("KE", "", manager, branch).matches("KE" + branch + "\\d+"));
		assertNull(generateQuotationId("KE", null, manager, ""));
		QuotationModel quotation = new QuotationModel();
		quotation.setAgencyId("");
		quotation.setCountryCode("KE");
		quotation.setAgencyCode("AG");
		quotation.setBranchCode(branch);
		quotation.setEmailQuote(Arrays.asList("a@x", "b@x"));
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
		quotation.setQuotationProductModelList(Arrays.asList(first, second));
		QuotationClientModel company = new QuotationClientModel();
		company.setCompanyName("Co");
		QuotationClientModel person = new QuotationClientModel();
		person.setCompanyName("");
		quotation.setQuotationClient(Arrays.asList(company, person));
		QuotationPassengerModel passenger = new QuotationPassengerModel();
		quotation.setQuotationPassengerList(Arrays.asList(passenger));
		// processQuotationModel fills in the given model in place and returns that same object;
		// the id then carries AG between country and branch.
		assertSame(quotation, processQuotationModel(quotation, manager, 42));
		assertTrue(quotation.getQuotationId().matches("KEAG" + branch + "\\d+"));
		// The empty agency id becomes null and client emails are comma-joined. The second product
		// gets sequence 2, and products, car details and passengers point back to their owners.
		// dd/MM/yyyy dates are parsed, but the ISO drop-off date is left null. A client with a
		// company name gets type 1, one without gets 0, and the passed 42 becomes the traveller id
		// "42".
		assertEquals(Arrays.asList(null, "a@x,b@x", 2, quotation, second, quotation, day("7.3.2025"), day("5.3.2025"), null, 1, 0, "42"),
				Arrays.asList(quotation.getAgencyId(), quotation.getClientEmailId(), second.getProductSeq(), second.getQuotationModel(),
						car.getQuotationProductModel(), passenger.getQuotationModel(), hotel.getChkOutDate(),
						car.getPickUpDate(), car.getDropOffDate(), company.getCustomerType(), person.getCustomerType(),
						person.getTravellerId()));
	}

	@Test
	public void quotePassengerOntoTravellerProfile() throws Exception {
		QuotationPassengerModel passenger = new QuotationPassengerModel();
		passenger.setTitle("Ms");
		passenger.setFirstName("Ann");
		passenger.setLastName("Lee");
		passenger.setDob("05-03-1980");
		passenger.setPassportNo("P1");
		passenger.setPassportExpiry("01-02-2030");
		passenger.setEmailId("a@x");
		passenger.setMobileNo("07");
		passenger.setGender("Female");
		passenger.setNationality("KE");
		passenger.setAddress("Rd");
		passenger.setPaxFrequentFlyer("FF");
		CountryBean kenya = new CountryBean();
		kenya.setCountryId(110);
		kenya.setCountryCode("KE");
		// processPax must give title 3 for Ms and gender 2 for Female, parse dd-MM-yyyy dates, and
		// turn nationality KE into country id 110 from the given list. The address stays unset.
		PaxModel traveller = processPax(new PaxModel(), passenger, Arrays.asList(kenya));
		assertEquals(Arrays.asList(3, "Ann", "Lee", day("5.3.1980"), day("1.2.2030"), "P1", "a@x", "07", 2, 110, "FF", null),
				Arrays.asList(traveller.getTitle(), traveller.getFirstName(), traveller.getLastName(), traveller.getDob(),
						traveller.getPassportExpiryDate(), traveller.getPassportNumber(), traveller.getEmail(), traveller.getPhone(),
						traveller.getGender(), traveller.getNationality(), traveller.getPaxFrequentFlyer(), traveller.getAddress()));
		// processHotelPax keeps dob, nationality and address, but sets no passport number or
		// expiry.
		traveller = processHotelPax(new PaxModel(), passenger, Arrays.asList(kenya));
		assertEquals(Arrays.asList(day("5.3.1980"), null, null, 110, "Rd"), Arrays.asList(traveller.getDob(), traveller.getPassportNumber(),
				traveller.getPassportExpiryDate(), traveller.getNationality(), traveller.getAddress()));

		Pax from = new Pax();
		from.setTitle(3);
		from.setLastName("Lee");
		from.setDob(traveller.getDob());
		from.setPhone("07");
		from.setGender(2);
		from.setNationality(110);
		from.setAddress("Rd");
		// processUpdatedPax returns a Pax holding the title, last name, dob, phone, gender,
		// nationality and address of the first Pax.
		Pax to = processUpdatedPax(from, new Pax());
		assertEquals(Arrays.asList(3, "Lee", traveller.getDob(), "07", 2, 110, "Rd"), Arrays.asList(to.getTitle(), to.getLastName(),
				to.getDob(), to.getPhone(), to.getGender(), to.getNationality(), to.getAddress()));
	}
}
