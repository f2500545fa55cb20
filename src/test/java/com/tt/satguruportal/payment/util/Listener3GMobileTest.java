/*
 * Integration tests post payment-status XML through MockMvc to
 * /Listener3GMobile/mobilePaymentStatus and check what the controller did to the database and the
 * mailbox. Each test seeds a user, an agent order and a gateway transaction. The transaction's
 * bookingRequest holds a JSON BookingRequestBean for insurance, flight, car or flight plus
 * insurance. The test then sets StandIns.paid, posts only the transaction token, and inspects
 * bookings, policies, invoice numbers, log notes, mails and transaction detail rows. fresh() gives
 * every test new order, reference, transaction and email values, and unpaid() clears the shared
 * paid flag after each test.
 */
package com.tt.satguruportal.payment.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.tt.satguru.booking.BookingRequestBean;
import com.tt.satguruportal.PortalContextBase;
import com.tt.satguruportal.car.model.CarBookCoverPolicyModel;
import com.tt.satguruportal.car.model.CarBookModel;
import com.tt.satguruportal.car.model.CarBookingBean;
import com.tt.satguruportal.flight.model.FlightBookingBean;
import com.tt.satguruportal.flight.model.FlightWidget;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderModal;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.insurance.dao.InsuranceDao;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuranceBooking;
import com.tt.satguruportal.insurance.model.InsuranceInvoiceEntity;
import com.tt.satguruportal.insurance.model.InsuranceOption;
import com.tt.satguruportal.insurance.model.InsurancePlanEntity;
import com.tt.satguruportal.insurance.model.InsuranceWidget;
import com.tt.satguruportal.insurance.model.InsuredBean;
import com.tt.satguruportal.insurance.model.InsuredEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.satguruportal.mybooking.dao.MyBookingDao;
import com.tt.satguruportal.payment.model.transaction.PGTransactionModal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import standin.StandIns;

public class Listener3GMobileTest extends PortalContextBase {

	@Autowired
	private WebApplicationContext webApplicationContext;

	@Autowired
	private MyBookingDao dao;

	@Autowired
	private InsuranceDao insuranceDao;

	/**
	 * Per-test keys set by fresh(); seed, the booking builders and the assert helpers all read
	 * them, so fresh() must run before any of these.
	 */
	private String orderId, reference, transactionId, email;

	@Before
	public void fresh() {
		orderId = unique("ORD");
		reference = unique("REF");
		transactionId = unique("TX");
		email = unique("u").toLowerCase() + "@t.example";
	}

	@After
	public void unpaid() {
		// StandIns.paid is a static flag shared by all tests, so it is reset after every test,
		// including failed ones, to keep one test from affecting the next.
		StandIns.paid = false;
	}

	private void send(String xml) throws Exception {
		// Every post, even malformed XML or an unknown token, must get exactly this OK body with
		// an HTML-compatible content type; any other reply fails the calling test at once.
		MockMvcBuilders.webAppContextSetup(webApplicationContext).build().perform(post("/Listener3GMobile/mobilePaymentStatus").content(xml))
				.andExpect(content().string("<?xml version='1.0' encoding='utf-8'?><API3G><Response>OK</Response></API3G>"))
				.andExpect(content().contentTypeCompatibleWith("text/html"));
	}

	private String seed(int type, BookingRequestBean bookingRequest, int status) throws Exception {
		// The user id is random in 0..1999999999, and the row carries the per-test email, which is
		// how mails() later picks out this test's messages.
		int userId = new Random().nextInt(2000000000);
		dao.executeSQLQuery("INSERT INTO TT_USER VALUES (?,?,'1','2','AG','BR','USD','5')", Arrays.asList(userId, email));
		AgentOrderModal order = new AgentOrderModal();
		order.setOrderId(orderId);
		// The order row is saved before the transaction that refers to it by orderId.
		dao.saveorupdate(order);
		PGTransactionModal transaction = new PGTransactionModal();
		transaction.setTransToken(unique("TOK"));
		transaction.setPaymentStatus(status);
		transaction.setOrderId(orderId);
		transaction.setBookingReference(reference);
		transaction.setUserId(userId);
		transaction.setTransactionId(transactionId);
		// The product type is set on the request bean before it is serialised, so the stored JSON
		// carries the type together with the booking details.
		bookingRequest.setProductType(type);
		transaction.setBookingRequest(new ObjectMapper().writeValueAsString(bookingRequest));
		dao.saveorupdate(transaction);
		// Only the token is posted, so the controller has to find everything else through the
		// saved transaction.
		return "<API3G><TransactionToken>" + transaction.getTransToken() + "</TransactionToken></API3G>";
	}

	/**
	 * Raises the paid flag and seeds transaction status 4, the combination under which the tests
	 * expect the booking to go ahead.
	 */
	private void paid(int type, BookingRequestBean bookingRequest) throws Exception {
		StandIns.paid = true;
		send(seed(type, bookingRequest, 4));
	}

	private String mails() throws Exception {
		StringBuilder text = new StringBuilder();
		for (MimeMessage message : StandIns.mail().getReceivedMessages()) {
			// Keeps only messages whose full recipient list equals this test's email, and appends
			// subject and content for each one, so the assertions can search one string.
			if (email.equals(InternetAddress.toString(message.getAllRecipients()))) {
				text.append(message.getSubject()).append('\n').append(message.getContent()).append('\n');
			}
		}
		return text.toString();
	}

	/**
	 * Checks the transaction's status and then every detail row, joined on ID and written as
	 * ref:status sorted by that text; passing no details asserts that there are no detail rows.
	 */
	private void assertTransaction(int status, String... details) {
		assertEquals(Arrays.<Object>asList(status), dao.fetchWithSQL("SELECT PAYMENT_STATUS FROM TT_TS_TRANSACTION WHERE TRANSACTION_ID=?",
				Arrays.asList(transactionId)));
		assertEquals(Arrays.<Object>asList(details), dao.fetchWithSQL("SELECT CONCAT(d.PRODUCT_BOOKING_REF,':',d.CURRENT_BOOKING_STATUS)"
				+ " FROM TT_TS_TRANSACTION_DETAILS d JOIN TT_TS_TRANSACTION t ON d.ID=t.ID WHERE t.TRANSACTION_ID=? ORDER BY 1",
				Arrays.asList(transactionId)));
	}

	/**
	 * Saves an insurance booking with status "0": two insured people (passport P1 and the given
	 * second passport), plan PLAN1, an invoice of 50, and one mapping row per insured with policy
	 * "-" and status "0". It returns a request bean holding the matching InsuranceBooking. An
	 * empty second passport is how the refusal test sets up a failing insured 2.
	 */
	private BookingRequestBean insurance(String bookingRef, String secondPassport) {
		InsuranceBooking insuranceBooking = new InsuranceBooking();
		InsuranceOption option = new InsuranceOption();
		option.setId("PLAN1");
		insuranceBooking.setInsuranceOption(Arrays.asList(option));
		InsuranceBookEntity bookEntity = new InsuranceBookEntity();
		bookEntity.setBookingRefNo(bookingRef);
		bookEntity.setOrderId(orderId);
		bookEntity.setBookingStatus("0");
		List<InsuredBean> passengers = new ArrayList<>();
		List<InsuredEntity> insuredEntities = new ArrayList<>();
		List<InsuredPlanMappingEntity> rows = new ArrayList<>();
		for (String passport : new String[] { "P1", secondPassport }) {
			InsuredBean passenger = new InsuredBean();
			passenger.setFirstname("Ann" + passport);
			passenger.setSurname("Lee");
			passenger.setPassportNumber(passport);
			passengers.add(passenger);
			InsuredEntity insured = new InsuredEntity();
			insured.setFirstName(passenger.getFirstname());
			insured.setLastName("Lee");
			insured.setPassportNumber(passport);
			// Sequence and mapping insured id both take the list size after the add, giving 1 then
			// 2, so each mapping row points at its insured by position.
			insured.setSeq(passengers.size());
			insured.setInsuranceBookEntity(bookEntity);
			insuredEntities.add(insured);
			InsuredPlanMappingEntity mapping = new InsuredPlanMappingEntity();
			mapping.setBookingRefNo(bookingRef);
			mapping.setPlanId("PLAN1");
			mapping.setInsuredId(passengers.size());
			mapping.setPolicyNumber("-");
			mapping.setStatus("0");
			rows.add(mapping);
		}
		insuranceBooking.setPassengerList(passengers);
		InsuranceWidget widget = new InsuranceWidget();
		widget.setCoverCountry("KE");
		insuranceBooking.setInsuranceWidget(widget);
		bookEntity.setInsuredEntity(insuredEntities);
		InsurancePlanEntity plan = new InsurancePlanEntity();
		plan.setPlanId("PLAN1");
		plan.setInsuranceBookEntity(bookEntity);
		bookEntity.setInsurancePlanEntity(Arrays.asList(plan));
		InsuranceInvoiceEntity invoice = new InsuranceInvoiceEntity();
		invoice.setAgencyInvoiceAmt(50);
		invoice.setInsuranceBookEntity(bookEntity);
		bookEntity.setInvoiceEntity(Arrays.asList(invoice));
		insuranceDao.saveBooking(bookEntity);
		insuranceDao.saveMapping(rows);
		BookingRequestBean bean = new BookingRequestBean();
		bean.setInsurancebookingBean(insuranceBooking);
		return bean;
	}

	private String policies(String bookingRef) {
		StringBuilder text = new StringBuilder();
		for (InsuredPlanMappingEntity mapping : insuranceDao.fetchMappingByRefNo(bookingRef)) {
			// Writes each mapping's policy number, adds "+" when its status is "2", and separates
			// entries with spaces; two issued policies give "POL1+ POL2+ ", one issued and one
			// untouched give "POL1+ - ".
			text.append(mapping.getPolicyNumber()).append(mapping.getStatus().equals("2") ? "+" : "").append(' ');
		}
		return text.toString();
	}

	/**
	 * Adds an onward flight with two passenger ids to the given bean, which may already hold an
	 * insurance booking in the combined case.
	 */
	private BookingRequestBean flight(boolean lcc, BookingRequestBean bean) {
		FlightBookingBean flightBooking = new FlightBookingBean();
		flightBooking.setOnwardResult("NBO-LHR KQ100");
		flightBooking.setLcc(lcc);
		FlightWidget flightWidget = new FlightWidget();
		flightWidget.setPassengerIdList(Arrays.asList("1", "2"));
		flightBooking.setFlightWidget(flightWidget);
		bean.setFlightBookingBean(flightBooking);
		return bean;
	}

	private String flightBooked() throws Exception {
		// Common flight checks: a PNR of TT plus digits, booking status 2, and a mail naming the
		// reference and the PNR. Ticket numbers come first in the returned text so callers can
		// match them.
		TTFlightBook flightBook = dao.fetchFlightBook(reference);
		assertTrue(flightBook.getPnr().matches("TT\\d+"));
		assertEquals(2, flightBook.getBookingStatus());
		String mails = mails();
		assertTrue(mails, mails.contains("Flight booking " + reference) && mails.contains("PNR: " + flightBook.getPnr()));
		return flightBook.getTicketNumbers() + "\n" + mails;
	}

	@Test
	public void insurancePoliciesIssuedAndMailed() throws Exception {
		paid(3, insurance(reference, "P2"));
		assertEquals("2", insuranceDao.fetchBookingByRefNo(reference).getBookingStatus());
		String policies = policies(reference), mails = mails();
		assertTrue(policies, policies.matches("POL\\d+\\+ POL\\d+\\+ "));
		assertTrue(mails, mails.contains("Insurance invoice " + dao.fetchOrder(orderId).getFactsInvoiceNo()) && mails.contains("INV-I-"));
		assertTrue(mails, mails.contains("Insurance booking " + reference) && mails.contains(policies.split("\\+")[0]));
		assertTransaction(2, reference + ":2");
	}

	@Test
	public void insuranceWithRefusedInsuredFailsWithLogNote() throws Exception {
		paid(3, insurance(reference, ""));
		assertEquals("4", insuranceDao.fetchBookingByRefNo(reference).getBookingStatus());
		assertTrue(policies(reference), policies(reference).matches("POL\\d+\\+ - "));
		String note = dao.fetchLastLogNote(dao.fetchOrder(orderId).getId()).getNoteText();
		assertTrue(note, note.contains("Insured 2"));
		String mails = mails();
		assertTrue(mails, mails.contains("Insurance booking " + reference) && !mails.contains("Insurance invoice"));
		assertTransaction(2, reference + ":4");
	}

	@Test
	public void flightLccBookedInvoicedAndMailed() throws Exception {
		paid(0, flight(true, new BookingRequestBean()));
		String bookedText = flightBooked();
		// For the LCC flight the ticket numbers stay null, so the returned text starts with
		// "null\n".
		assertTrue(bookedText, bookedText.startsWith("null\n")
				&& bookedText.contains("Flight invoice " + dao.fetchOrder(orderId).getFactsInvoiceNo()) && bookedText.contains("INV-F-"));
		assertTransaction(2, reference + ":2");
	}

	@Test
	public void flightGdsTicketed() throws Exception {
		paid(0, flight(false, new BookingRequestBean()));
		// For the non-LCC flight, two ticket numbers of 176 followed by ten digits, one per
		// passenger id, are comma-joined and also appear in the mail.
		assertTrue(flightBooked().matches("(?s)176\\d{10},176\\d{10}\n.*Tickets: 176.*"));
		assertTransaction(2, reference + ":2");
	}

	@Test
	public void flightWithInsuranceIssuesPolicies() throws Exception {
		String insuranceReference = unique("INS");
		// Type 11 carries the flight and the insurance booking in one request; both end with
		// status 2, giving two detail rows sorted by their text.
		paid(11, flight(true, insurance(insuranceReference, "P2")));
		String bookedText = flightBooked(), policies = policies(insuranceReference);
		assertEquals("2", insuranceDao.fetchBookingByRefNo(insuranceReference).getBookingStatus());
		assertTrue(policies, policies.matches("POL\\d+\\+ POL\\d+\\+ "));
		assertTrue(bookedText, bookedText.contains("Flight invoice INV-F-") && bookedText.contains(policies.split("\\+")[0]));
		// The order's stored invoice number ends up as the insurance one, even though a flight
		// invoice is also mailed.
		assertTrue(dao.fetchOrder(orderId).getFactsInvoiceNo().startsWith("INV-I-"));
		assertTransaction(2, insuranceReference + ":2", reference + ":2");
	}

	private BookingRequestBean car(String rate) {
		CarBookingBean carBooking = new CarBookingBean();
		carBooking.setBookingRef(reference);
		carBooking.setRateReference(rate);
		List<CarBookCoverPolicyModel> covers = new ArrayList<>();
		// Two covers at 12.5 each; they must be stored under the car booking and named in the mail
		// in this order.
		for (String code : new String[] { "CDW", "TP" }) {
			CarBookCoverPolicyModel cover = new CarBookCoverPolicyModel();
			cover.setPolicyCode(code);
			cover.setPolicyName(code + " cover");
			cover.setConvertedPrice(12.5f);
			covers.add(cover);
		}
		carBooking.setCoverPolicies(covers);
		BookingRequestBean bean = new BookingRequestBean();
		bean.setCarBookingBean(carBooking);
		return bean;
	}

	@Test
	public void carConfirmedWithCoversAndMails() throws Exception {
		paid(2, car("RATE9"));
		CarBookModel carBook = dao.fetchCarBook(reference);
		assertTrue(carBook.getBookingId().matches("CB\\d+"));
		assertEquals(Arrays.<Object>asList("CDW", "TP"), dao.fetchWithSQL(
				"SELECT POLICY_CODE FROM TT_CAR_POLICY_DETAILS WHERE BOOKING_REF_NO=? AND ID=? ORDER BY 1",
				Arrays.asList(reference, carBook.getId())));
		String mails = mails();
		assertTrue(mails, mails.contains("Car booking confirmed " + reference) && mails.contains("covers included: CDW, TP"));
		assertTrue(mails, mails.contains("Car invoice " + dao.fetchOrder(orderId).getFactsInvoiceNo()) && mails.contains("INV-C-"));
		assertTransaction(2, reference + ":2");
	}

	@Test
	public void carNotConfirmedGetsFailureMail() throws Exception {
		// An empty rate reference leaves the car unconfirmed: no booking id, a failure mail and
		// detail status 4.
		paid(2, car(""));
		assertNull(dao.fetchCarBook(reference).getBookingId());
		String mails = mails();
		assertTrue(mails, mails.contains("Car booking failed " + reference) && !mails.contains("Car booking confirmed"));
		assertTransaction(2, reference + ":4");
	}

	@Test
	public void harmlessMistakesAnswerOkAndBookNothing() throws Exception {
		String resultQuery = "SELECT RESULT FROM TT_TS_TRANSACTION_RESPONSES WHERE TRANSACTION_ID=?";
		// Without the paid flag, a status-4 transaction gets a response row with result 900, but
		// nothing is booked, mailed or added as a detail row.
		send(seed(3, insurance(reference, "P2"), 4));
		assertEquals(Arrays.<Object>asList("900"), dao.fetchWithSQL(resultQuery, Arrays.asList(transactionId)));
		assertEquals("0", insuranceDao.fetchBookingByRefNo(reference).getBookingStatus());
		assertEquals("", mails());
		assertTransaction(4);
		// An unknown token and a cut-off document must both still be answered with OK.
		send("<API3G><TransactionToken>" + unique("NONE") + "</TransactionToken></API3G>");
		send("<API3G><TransactionToken>");
		// fresh() runs again so the second seed uses new keys and does not collide with the first
		// transaction.
		fresh();
		StandIns.paid = true;
		// With the paid flag raised but transaction status 3, nothing is booked and no response
		// row is written.
		send(seed(3, insurance(reference, "P2"), 3));
		assertEquals("0", insuranceDao.fetchBookingByRefNo(reference).getBookingStatus());
		assertTrue(dao.fetchWithSQL(resultQuery, Arrays.asList(transactionId)).isEmpty());
		assertEquals("", mails());
		assertTransaction(3);
	}
}
