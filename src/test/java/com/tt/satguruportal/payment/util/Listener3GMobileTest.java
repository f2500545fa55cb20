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
	private WebApplicationContext wac;

	@Autowired
	private MyBookingDao dao;

	@Autowired
	private InsuranceDao insDao;

	private String o, r, tx, em;

	@Before
	public void fresh() {
		o = unique("ORD");
		r = unique("REF");
		tx = unique("TX");
		em = unique("u").toLowerCase() + "@t.example";
	}

	@After
	public void unpaid() {
		StandIns.paid = false;
	}

	private void send(String xml) throws Exception {
		MockMvcBuilders.webAppContextSetup(wac).build().perform(post("/Listener3GMobile/mobilePaymentStatus").content(xml))
				.andExpect(content().string("<?xml version='1.0' encoding='utf-8'?><API3G><Response>OK</Response></API3G>"))
				.andExpect(content().contentTypeCompatibleWith("text/html"));
	}

	private String seed(int type, BookingRequestBean b, int status) throws Exception {
		int uid = new Random().nextInt(2000000000);
		dao.executeSQLQuery("INSERT INTO TT_USER VALUES (?,?,'1','2','AG','BR','USD','5')", Arrays.asList(uid, em));
		AgentOrderModal order = new AgentOrderModal();
		order.setOrderId(o);
		dao.saveorupdate(order);
		PGTransactionModal t = new PGTransactionModal();
		t.setTransToken(unique("TOK"));
		t.setPaymentStatus(status);
		t.setOrderId(o);
		t.setBookingReference(r);
		t.setUserId(uid);
		t.setTransactionId(tx);
		b.setProductType(type);
		t.setBookingRequest(new ObjectMapper().writeValueAsString(b));
		dao.saveorupdate(t);
		return "<API3G><TransactionToken>" + t.getTransToken() + "</TransactionToken></API3G>";
	}

	private void paid(int type, BookingRequestBean b) throws Exception {
		StandIns.paid = true;
		send(seed(type, b, 4));
	}

	private String mails() throws Exception {
		StringBuilder s = new StringBuilder();
		for (MimeMessage m : StandIns.mail().getReceivedMessages()) {
			if (em.equals(InternetAddress.toString(m.getAllRecipients()))) {
				s.append(m.getSubject()).append('\n').append(m.getContent()).append('\n');
			}
		}
		return s.toString();
	}

	private void txn(int status, String... details) {
		assertEquals(Arrays.<Object>asList(status), dao.fetchWithSQL("SELECT PAYMENT_STATUS FROM TT_TS_TRANSACTION WHERE TRANSACTION_ID=?",
				Arrays.asList(tx)));
		assertEquals(Arrays.<Object>asList(details), dao.fetchWithSQL("SELECT CONCAT(d.PRODUCT_BOOKING_REF,':',d.CURRENT_BOOKING_STATUS)"
				+ " FROM TT_TS_TRANSACTION_DETAILS d JOIN TT_TS_TRANSACTION t ON d.ID=t.ID WHERE t.TRANSACTION_ID=? ORDER BY 1",
				Arrays.asList(tx)));
	}

	private BookingRequestBean ins(String ref, String passport2) {
		InsuranceBooking ib = new InsuranceBooking();
		InsuranceOption op = new InsuranceOption();
		op.setId("PLAN1");
		ib.setInsuranceOption(Arrays.asList(op));
		InsuranceBookEntity b = new InsuranceBookEntity();
		b.setBookingRefNo(ref);
		b.setOrderId(o);
		b.setBookingStatus("0");
		List<InsuredBean> pax = new ArrayList<>();
		List<InsuredEntity> ents = new ArrayList<>();
		List<InsuredPlanMappingEntity> rows = new ArrayList<>();
		for (String pp : new String[] { "P1", passport2 }) {
			InsuredBean p = new InsuredBean();
			p.setFirstname("Ann" + pp);
			p.setSurname("Lee");
			p.setPassportNumber(pp);
			pax.add(p);
			InsuredEntity e = new InsuredEntity();
			e.setFirstName(p.getFirstname());
			e.setLastName("Lee");
			e.setPassportNumber(pp);
			e.setSeq(pax.size());
			e.setInsuranceBookEntity(b);
			ents.add(e);
			InsuredPlanMappingEntity m = new InsuredPlanMappingEntity();
			m.setBookingRefNo(ref);
			m.setPlanId("PLAN1");
			m.setInsuredId(pax.size());
			m.setPolicyNumber("-");
			m.setStatus("0");
			rows.add(m);
		}
		ib.setPassengerList(pax);
		InsuranceWidget w = new InsuranceWidget();
		w.setCoverCountry("KE");
		ib.setInsuranceWidget(w);
		b.setInsuredEntity(ents);
		InsurancePlanEntity pl = new InsurancePlanEntity();
		pl.setPlanId("PLAN1");
		pl.setInsuranceBookEntity(b);
		b.setInsurancePlanEntity(Arrays.asList(pl));
		InsuranceInvoiceEntity inv = new InsuranceInvoiceEntity();
		inv.setAgencyInvoiceAmt(50);
		inv.setInsuranceBookEntity(b);
		b.setInvoiceEntity(Arrays.asList(inv));
		insDao.saveBooking(b);
		insDao.saveMapping(rows);
		BookingRequestBean bean = new BookingRequestBean();
		bean.setInsurancebookingBean(ib);
		return bean;
	}

	private String policies(String ref) {
		StringBuilder s = new StringBuilder();
		for (InsuredPlanMappingEntity m : insDao.fetchMappingByRefNo(ref)) {
			s.append(m.getPolicyNumber()).append(m.getStatus().equals("2") ? "+" : "").append(' ');
		}
		return s.toString();
	}

	private BookingRequestBean flight(boolean lcc, BookingRequestBean bean) {
		FlightBookingBean f = new FlightBookingBean();
		f.setOnwardResult("NBO-LHR KQ100");
		f.setLcc(lcc);
		FlightWidget fw = new FlightWidget();
		fw.setPassengerIdList(Arrays.asList("1", "2"));
		f.setFlightWidget(fw);
		bean.setFlightBookingBean(f);
		return bean;
	}

	private String flightBooked() throws Exception {
		TTFlightBook fb = dao.fetchFlightBook(r);
		assertTrue(fb.getPnr().matches("TT\\d+"));
		assertEquals(2, fb.getBookingStatus());
		String m = mails();
		assertTrue(m, m.contains("Flight booking " + r) && m.contains("PNR: " + fb.getPnr()));
		return fb.getTicketNumbers() + "\n" + m;
	}

	@Test
	public void insurancePoliciesIssuedAndMailed() throws Exception {
		paid(3, ins(r, "P2"));
		assertEquals("2", insDao.fetchBookingByRefNo(r).getBookingStatus());
		String p = policies(r), m = mails();
		assertTrue(p, p.matches("POL\\d+\\+ POL\\d+\\+ "));
		assertTrue(m, m.contains("Insurance invoice " + dao.fetchOrder(o).getFactsInvoiceNo()) && m.contains("INV-I-"));
		assertTrue(m, m.contains("Insurance booking " + r) && m.contains(p.split("\\+")[0]));
		txn(2, r + ":2");
	}

	@Test
	public void insuranceWithRefusedInsuredFailsWithLogNote() throws Exception {
		paid(3, ins(r, ""));
		assertEquals("4", insDao.fetchBookingByRefNo(r).getBookingStatus());
		assertTrue(policies(r), policies(r).matches("POL\\d+\\+ - "));
		String note = dao.fetchLastLogNote(dao.fetchOrder(o).getId()).getNoteText();
		assertTrue(note, note.contains("Insured 2"));
		String m = mails();
		assertTrue(m, m.contains("Insurance booking " + r) && !m.contains("Insurance invoice"));
		txn(2, r + ":4");
	}

	@Test
	public void flightLccBookedInvoicedAndMailed() throws Exception {
		paid(0, flight(true, new BookingRequestBean()));
		String s = flightBooked();
		assertTrue(s, s.startsWith("null\n") && s.contains("Flight invoice " + dao.fetchOrder(o).getFactsInvoiceNo()) && s.contains("INV-F-"));
		txn(2, r + ":2");
	}

	@Test
	public void flightGdsTicketed() throws Exception {
		paid(0, flight(false, new BookingRequestBean()));
		assertTrue(flightBooked().matches("(?s)176\\d{10},176\\d{10}\n.*Tickets: 176.*"));
		txn(2, r + ":2");
	}

	@Test
	public void flightWithInsuranceIssuesPolicies() throws Exception {
		String ir = unique("INS");
		paid(11, flight(true, ins(ir, "P2")));
		String s = flightBooked(), p = policies(ir);
		assertEquals("2", insDao.fetchBookingByRefNo(ir).getBookingStatus());
		assertTrue(p, p.matches("POL\\d+\\+ POL\\d+\\+ "));
		assertTrue(s, s.contains("Flight invoice INV-F-") && s.contains(p.split("\\+")[0]));
		assertTrue(dao.fetchOrder(o).getFactsInvoiceNo().startsWith("INV-I-"));
		txn(2, ir + ":2", r + ":2");
	}

	private BookingRequestBean car(String rate) {
		CarBookingBean c = new CarBookingBean();
		c.setBookingRef(r);
		c.setRateReference(rate);
		List<CarBookCoverPolicyModel> covers = new ArrayList<>();
		for (String code : new String[] { "CDW", "TP" }) {
			CarBookCoverPolicyModel cv = new CarBookCoverPolicyModel();
			cv.setPolicyCode(code);
			cv.setPolicyName(code + " cover");
			cv.setConvertedPrice(12.5f);
			covers.add(cv);
		}
		c.setCoverPolicies(covers);
		BookingRequestBean bean = new BookingRequestBean();
		bean.setCarBookingBean(c);
		return bean;
	}

	@Test
	public void carConfirmedWithCoversAndMails() throws Exception {
		paid(2, car("RATE9"));
		CarBookModel cb = dao.fetchCarBook(r);
		assertTrue(cb.getBookingId().matches("CB\\d+"));
		assertEquals(Arrays.<Object>asList("CDW", "TP"), dao.fetchWithSQL(
				"SELECT POLICY_CODE FROM TT_CAR_POLICY_DETAILS WHERE BOOKING_REF_NO=? AND ID=? ORDER BY 1", Arrays.asList(r, cb.getId())));
		String m = mails();
		assertTrue(m, m.contains("Car booking confirmed " + r) && m.contains("covers included: CDW, TP"));
		assertTrue(m, m.contains("Car invoice " + dao.fetchOrder(o).getFactsInvoiceNo()) && m.contains("INV-C-"));
		txn(2, r + ":2");
	}

	@Test
	public void carNotConfirmedGetsFailureMail() throws Exception {
		paid(2, car(""));
		assertNull(dao.fetchCarBook(r).getBookingId());
		String m = mails();
		assertTrue(m, m.contains("Car booking failed " + r) && !m.contains("Car booking confirmed"));
		txn(2, r + ":4");
	}

	@Test
	public void harmlessMistakesAnswerOkAndBookNothing() throws Exception {
		String q = "SELECT RESULT FROM TT_TS_TRANSACTION_RESPONSES WHERE TRANSACTION_ID=?";
		send(seed(3, ins(r, "P2"), 4));
		assertEquals(Arrays.<Object>asList("900"), dao.fetchWithSQL(q, Arrays.asList(tx)));
		assertEquals("0", insDao.fetchBookingByRefNo(r).getBookingStatus());
		assertEquals("", mails());
		txn(4);
		send("<API3G><TransactionToken>" + unique("NONE") + "</TransactionToken></API3G>");
		send("<API3G><TransactionToken>");
		fresh();
		StandIns.paid = true;
		send(seed(3, ins(r, "P2"), 3));
		assertEquals("0", insDao.fetchBookingByRefNo(r).getBookingStatus());
		assertTrue(dao.fetchWithSQL(q, Arrays.asList(tx)).isEmpty());
		assertEquals("", mails());
		txn(3);
	}
}
