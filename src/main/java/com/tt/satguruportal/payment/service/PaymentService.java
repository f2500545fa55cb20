/*
 * Runs the steps after a gateway payment. Each method reads what an earlier one wrote, which fixes
 * the order. fetchPGDetailsFromTxnToken fills a PaymentRequest. verifyAndPaymentDetail verifies
 * the token and builds a PaymentResponse. createUserSession rebuilds the user.
 * processBookingDetailsForProducts restores the saved booking request. checkUCCFTxn picks the form
 * of payment. processBookingForProducts and processTicketForFlight call remote booking services.
 * updateForProducts saves booking state. updateTransactionStatus marks the transaction. The
 * product type selects branches: 0 and 11 flight, 3 and 11 insurance, 2 car. Results pass between
 * steps in ResultBean slots.
 */
package com.tt.satguruportal.payment.service;

import com.tt.satguru.booking.BookingRequestBean;
import com.tt.satguruportal.car.model.CarBookCoverPolicyModel;
import com.tt.satguruportal.car.model.CarBookModel;
import com.tt.satguruportal.car.model.CarBookingBean;
import com.tt.satguruportal.common.modal.ResultBean;
import com.tt.satguruportal.common.util.CommonPortalUtil;
import com.tt.satguruportal.flight.model.FlightBookingBean;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderModal;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.insurance.dao.InsuranceDao;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuranceBooking;
import com.tt.satguruportal.insurance.model.InsuranceOption;
import com.tt.satguruportal.insurance.model.InsuredBean;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.satguruportal.insurance.util.InsuranceBookingHelper;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.mybooking.dao.MyBookingDao;
import com.tt.satguruportal.payment.dao.PaymentDao;
import com.tt.satguruportal.payment.model.transaction.PGTransactionDetailsModal;
import com.tt.satguruportal.payment.model.transaction.PGTransactionModal;
import com.tt.satguruportal.payment.model.transaction.PGTransactionResponsesModal;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.ws.payment.bean.PaymentRequest;
import com.ws.payment.bean.PaymentResponse;
import com.ws.payment.bean.SatGuruPayBean;
import com.ws.services.flight.bean.booking.FlightBookingResponseBean;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.xml.bind.JAXBContext;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class PaymentService {

	@Autowired
	private PaymentDao paymentDao;

	@Autowired
	private MyBookingDao myBookingDao;

	@Autowired
	private InsuranceDao insuranceDao;

	@Value("${services.url}")
	private String servicesUrl;

	/**
	 * The gateway endpoint and company token are sent in every verifyToken request.
	 */
	@Value("${pg3g.url}")
	private String pg3gUrl;

	@Value("${pg3g.companyToken}")
	private String companyToken;

	public ResultBean fetchPGDetailsFromTxnToken(String txnToken, PaymentRequest paymentRequest) throws Exception {
		ResultBean resultBean = new ResultBean();
		// Takes the first transaction matching the token. When none exists, the passed
		// PaymentRequest is returned unchanged in resultObject.
		List<PGTransactionModal> list = paymentDao.fetchTxnIdFromTxnToken(txnToken);
		if (list != null && !list.isEmpty()) {
			PGTransactionModal txn = list.get(0);
			paymentRequest.setTransactionId(txn.getTransactionId());
			paymentRequest.setTransactionToken(txn.getTransToken());
			paymentRequest.setPaymentStatus(txn.getPaymentStatus());
			paymentRequest.setOrderId(txn.getOrderId());
			paymentRequest.setBookingReference(txn.getBookingReference());
			paymentRequest.setUserId(txn.getUserId());
		}
		resultBean.setResultObject(paymentRequest);
		return resultBean;
	}

	/**
	 * Must run after fetchPGDetailsFromTxnToken, because the saved response row takes its
	 * transaction id from paymentRequest. The reply row is saved whatever the gateway result, so
	 * failed verifications are recorded too. The caller's resultBean is reused rather than
	 * replaced.
	 */
	public ResultBean verifyAndPaymentDetail(PaymentRequest paymentRequest, String txnToken, ResultBean resultBean) throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><API3G><CompanyToken>" + companyToken
				+ "</CompanyToken><Request>verifyToken</Request><TransactionToken>" + txnToken + "</TransactionToken></API3G>";
		String answer = CommonPortalUtil.post(pg3gUrl, xml, "application/xml");
		// A reply that cannot be unmarshalled throws out of this method before anything is saved.
		SatGuruPayBean reply = (SatGuruPayBean) JAXBContext.newInstance(SatGuruPayBean.class).createUnmarshaller()
				.unmarshal(new StringReader(answer));
		TTPortalLog.info(113, "[PaymentService] verifyToken " + txnToken + " Result=" + reply.getResult());
		PGTransactionResponsesModal saved = new PGTransactionResponsesModal();
		saved.setTransactionId(paymentRequest.getTransactionId());
		saved.setResult(reply.getResult());
		saved.setResultExplanation(reply.getResultExplanation());
		saved.setCreationTime(new Date());
		paymentDao.savePGTransactionResponses(saved);
		PaymentResponse paymentResponse = new PaymentResponse();
		paymentResponse.setResult(reply.getResult());
		paymentResponse.setResultExplanation(reply.getResultExplanation());
		paymentResponse.setCustomerCreditType(reply.getCustomerCreditType());
		paymentResponse.setOrderId(paymentRequest.getOrderId());
		paymentResponse.setPaymentRequest(paymentRequest);
		resultBean.setResultObject(paymentResponse);
		// The int user id is stored as text for createUserSession; an unset id gives "0".
		resultBean.setResultString2(String.valueOf(paymentRequest.getUserId()));
		return resultBean;
	}

	/**
	 * Integer.parseInt makes non-numeric userId text throw NumberFormatException. A session user
	 * is built and stored under LOGGEDIN_USER only when a row is found. The returned bean carries
	 * the userId string either way.
	 */
	public ResultBean createUserSession(String userId, PaymentResponse paymentResponse, HttpServletRequest request) throws Exception {
		ResultBean resultBean = new ResultBean();
		List<Object> rows = paymentDao.fetchUserDetail(Integer.parseInt(userId));
		if (rows != null && !rows.isEmpty()) {
			Object[] row = (Object[]) rows.get(0);
			UserSessionBean user = new UserSessionBean();
			// Going through String.valueOf and then parseInt accepts any numeric column type, e.g.
			// a Long 42 becomes "42" and then 42. A null column gives "null" and throws.
			user.setUserId(Integer.parseInt(String.valueOf(row[0])));
			user.setEmail(text(row[1]));
			user.setAgentId(text(row[2]));
			user.setBranchId(text(row[3]));
			user.setAgencyCode(text(row[4]));
			user.setBranchCode(text(row[5]));
			user.setAgencyCurrency(text(row[6]));
			user.setCountryId(text(row[7]));
			request.getSession().setAttribute("LOGGEDIN_USER", user);
		}
		resultBean.setResultString(userId);
		return resultBean;
	}

	/**
	 * Keeps null as null, so a missing column does not become the text "null".
	 */
	private static String text(Object value) {
		return value == null ? null : value.toString();
	}

	/**
	 * Looks up the transaction by its token again; an unknown token makes get(0) throw. The JSON
	 * saved in bookingRequest is merged into the caller's bookingBean in place, so fields absent
	 * from the JSON keep their values. The result holds the bean in resultObject, the payment
	 * response in resultObject2 and the booking reference in resultString.
	 */
	public ResultBean processBookingDetailsForProducts(BookingRequestBean bookingBean, ResultBean paymentResultBean, String userId,
			UserSessionBean user) throws Exception {
		PaymentResponse paymentResponse = (PaymentResponse) paymentResultBean.getResultObject();
		PaymentRequest paymentRequest = paymentResponse.getPaymentRequest();
		PGTransactionModal txn = paymentDao.fetchTxnIdFromTxnToken(paymentRequest.getTransactionToken()).get(0);
		ObjectMapper mapper = new ObjectMapper();
		// Unknown JSON properties are skipped instead of failing the merge.
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.updatingReader(bookingBean).readValue(txn.getBookingRequest());
		ResultBean resultBean = new ResultBean();
		resultBean.setResultObject(bookingBean);
		resultBean.setResultObject2(paymentResponse);
		resultBean.setResultString(paymentRequest.getBookingReference());
		return resultBean;
	}

	public boolean validateLccOrGds(BookingRequestBean bean) {
		int type = bean.getProductType();
		// Returns false only when the type is 0 or 11 and the flight is not LCC. Every other type
		// returns true without reading the flight bean, e.g. type 11 with lcc false gives false,
		// and type 2 gives true.
		return !((type == 0 || type == 11) && !bean.getFlightBookingBean().isLcc());
	}

	/** UCCF (the airline charges the card) when 3G names a card as the credit type, else CASH. */
	public ResultBean checkUCCFTxn(ResultBean paymentResultBean, PaymentResponse paymentResponse) {
		String type = paymentResponse.getCustomerCreditType();
		// Matches a lowercase substring, so "VISA Debit" or "Credit Card" both count as cards. A
		// null or unmatched type gives CASH.
		boolean card = type != null && type.toLowerCase().matches(".*(visa|master|amex|american express|diners|discover|jcb|card).*");
		// Overwrites the resultString of the bean passed in, which is then returned.
		paymentResultBean.setResultString(card ? "UCCF" : "CASH");
		return paymentResultBean;
	}

	/**
	 * Posts the JSON to servicesUrl plus path and parses the reply as a JSON object; a reply that
	 * is not an object throws.
	 */
	private JSONObject post(String path, JSONObject body) throws Exception {
		return new JSONObject(CommonPortalUtil.postJson(servicesUrl + path, body.toString()));
	}

	/**
	 * The branches are separate ifs, not else-if, so type 11 runs both the flight booking and the
	 * policy issue. Any exception, whether from the network, JSON parsing or a missing bean, is
	 * logged and sets iserror true, keeping whatever was set before it. For type 3 only
	 * issuePolicies runs, and nothing here sets iserror unless it throws.
	 */
	public ResultBean processBookingForProducts(BookingRequestBean bean, UserSessionBean user, ResultBean paymentResultBean,
			HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		PaymentRequest paymentRequest = ((PaymentResponse) paymentResultBean.getResultObject()).getPaymentRequest();
		int type = bean.getProductType();
		try {
			if (type == 0 || type == 11) {
				FlightBookingBean flight = bean.getFlightBookingBean();
				// formOfPayment is the UCCF or CASH text that checkUCCFTxn left in
				// paymentResultBean. passengers is null when the flight has no widget.
				JSONObject reply = post("/flight/book", new JSONObject().put("orderId", paymentRequest.getOrderId())
						.put("bookingReference", paymentRequest.getBookingReference()).put("onwardResult", flight.getOnwardResult())
						.put("lcc", flight.isLcc()).put("formOfPayment", paymentResultBean.getResultString())
						.put("passengers", flight.getFlightWidget() != null ? flight.getFlightWidget().getPassengerIdList() : null));
				FlightBookingResponseBean booking = new FlightBookingResponseBean();
				// optBoolean gives false and optString gives null when the reply lacks the key, so
				// a partial reply counts as not booked.
				booking.setBookingDone(reply.optBoolean("bookingDone"));
				booking.setServiceProviderPNR(reply.optString("serviceProviderPNR", null));
				resultBean.setResultObject(booking);
				// The PNR goes in resultString for processTicketForFlight to ticket against.
				resultBean.setResultString(booking.getServiceProviderPNR());
				resultBean.setIserror(!booking.isBookingDone());
			}
			if (type == 11 || type == 3) {
				// Runs for type 11 even when the flight booking above failed. The issue reply is
				// kept on the insurance bean, not in the result.
				issuePolicies(bean.getInsurancebookingBean(), paymentRequest);
			}
			if (type == 2) {
				CarBookingBean car = bean.getCarBookingBean();
				// Only the policy codes of the chosen covers are sent.
				JSONArray covers = new JSONArray();
				if (car.getCoverPolicies() != null) {
					for (CarBookCoverPolicyModel cover : car.getCoverPolicies()) {
						covers.put(cover.getPolicyCode());
					}
				}
				JSONObject reply = post("/car/book", new JSONObject().put("bookingRef", car.getBookingRef())
						.put("rateReference", car.getRateReference()).put("coverPolicies", covers));
				car.setBookingid(reply.optString("bookingid", null));
				car.setBookingResponse(reply.optString("bookingResponse", null));
				resultBean.setResultString(car.getBookingid());
				// A missing bookingid in the reply marks the car booking as failed.
				resultBean.setIserror(car.getBookingid() == null);
			}
		} catch (Exception e) {
			TTPortalLog.printStackTrace(113, e);
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * Sends every chosen plan id and every passenger to /insurance/policy, with the order id as
	 * reference. Dates and cover country come from the insurance widget.
	 */
	private void issuePolicies(InsuranceBooking insurance, PaymentRequest paymentRequest) throws Exception {
		JSONArray plans = new JSONArray();
		for (InsuranceOption option : insurance.getInsuranceOption()) {
			plans.put(option.getId());
		}
		JSONArray insured = new JSONArray();
		int seq = 0;
		for (InsuredBean pax : insurance.getPassengerList()) {
			// Because the counter is pre-incremented, passengers get ids "1", "2" and so on in
			// list order; the first passenger is "1", not "0".
			insured.put(new JSONObject().put("id", String.valueOf(++seq)).put("firstname", pax.getFirstname())
					.put("surname", pax.getSurname()).put("passportNumber", pax.getPassportNumber()).put("dob", pax.getDob()));
		}
		JSONObject body = new JSONObject().put("reference", paymentRequest.getOrderId()).put("plans", plans).put("insured", insured)
				.put("startDate", insurance.getInsuranceWidget().getStartDate()).put("endDate", insurance.getInsuranceWidget().getEndDate())
				.put("coverCountry", insurance.getInsuranceWidget().getCoverCountry());
		String reply = CommonPortalUtil.postJson(servicesUrl + "/insurance/policy", body.toString());
		// The raw reply becomes a policy-issue bean on the InsuranceBooking. updateInsurance later
		// reads it for the order log note.
		insurance.setPolicyIssueResponseBean(new InsuranceBookingHelper().convertPolicyIssueResponseBeanObject(reply));
	}

	/**
	 * Posts the PNR from the booking result to /flight/ticket and collects ticketNumbers. The
	 * booking reply object is carried over, so updateForProducts can still read it.
	 */
	public ResultBean processTicketForFlight(ResultBean bookingResult, BookingRequestBean bean, UserSessionBean user) {
		ResultBean resultBean = new ResultBean();
		resultBean.setResultObject(bookingResult.getResultObject());
		try {
			JSONArray tickets = post("/flight/ticket", new JSONObject().put("pnr", bookingResult.getResultString())).optJSONArray("ticketNumbers");
			List<String> numbers = new ArrayList<>();
			// The null check sits in the loop condition, so a missing array just skips the loop.
			for (int i = 0; tickets != null && i < tickets.length(); i++) {
				numbers.add(tickets.getString(i));
			}
			resultBean.setResultList(numbers);
			// The numbers are joined with commas, e.g. A and B give "A,B". An empty list gives a
			// null string and iserror true.
			resultBean.setResultString(numbers.isEmpty() ? null : String.join(",", numbers));
			resultBean.setIserror(numbers.isEmpty());
		} catch (Exception e) {
			TTPortalLog.printStackTrace(113, e);
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * Saves the booking outcome on the product records. result must be the ticketing result, whose
	 * resultObject is the booking reply and whose resultList holds the ticket numbers. An existing
	 * flight or car booking is updated; otherwise a new one is built from the payment request.
	 */
	public ResultBean updateForProducts(BookingRequestBean bean, UserSessionBean user, ResultBean processBookingBean,
			PaymentResponse paymentResponse, ResultBean result, String bookedFrom) {
		PaymentRequest paymentRequest = paymentResponse.getPaymentRequest();
		int type = bean.getProductType();
		if (type == 0 || type == 11) {
			TTFlightBook flightBook = myBookingDao.fetchFlightBook(paymentRequest.getBookingReference());
			if (flightBook == null) {
				flightBook = new TTFlightBook();
				flightBook.setOrderId(paymentRequest.getOrderId());
				flightBook.setBookingRefNo(paymentRequest.getBookingReference());
				flightBook.setOnwardResult(bean.getFlightBookingBean().getOnwardResult());
			}
			FlightBookingResponseBean booking = (FlightBookingResponseBean) result.getResultObject();
			boolean booked = booking != null && booking.isBookingDone();
			List<?> tickets = result.getResultList();
			flightBook.setPnr(booked ? booking.getServiceProviderPNR() : null);
			// Ticket numbers are saved only when the list is non-empty, as the comma-joined
			// string.
			flightBook.setTicketNumbers(tickets != null && !tickets.isEmpty() ? result.getResultString() : null);
			// Status is 4 when not booked. Once booked, it is 2 for an LCC flight or when ticket
			// numbers were saved, else 1. E.g. booked, not LCC and without tickets gives 1.
			flightBook.setBookingStatus(!booked ? 4 : bean.getFlightBookingBean().isLcc() || flightBook.getTicketNumbers() != null ? 2 : 1);
			myBookingDao.saveorupdate(flightBook);
		}
		if (type == 3 || type == 11) {
			// Type 3 finds the insurance booking by the reference in processBookingBean's
			// resultString. Type 11 finds it by the order id.
			InsuranceBookEntity booking = type == 3 ? insuranceDao.fetchBookingByRefNo(processBookingBean.getResultString())
					: insuranceDao.fetchBookingByOrderId(paymentRequest.getOrderId());
			updateInsurance(booking, bean.getInsurancebookingBean());
		}
		if (type == 2) {
			CarBookingBean car = bean.getCarBookingBean();
			CarBookModel carBook = myBookingDao.fetchCarBook(car.getBookingRef());
			if (carBook == null) {
				carBook = new CarBookModel();
				carBook.setBookingRef(car.getBookingRef());
				carBook.setOrderId(paymentRequest.getOrderId());
			}
			carBook.setBookingId(car.getBookingid());
			// saveCarBook links the bean's cover policies to the stored booking before saving.
			myBookingDao.saveCarBook(carBook, car.getCoverPolicies());
		}
		ResultBean resultBean = new ResultBean();
		resultBean.setResultObject(bean);
		return resultBean;
	}

	/** Status "2" when every mapping row got its policy, else "4" with a note on the order. */
	private void updateInsurance(InsuranceBookEntity booking, InsuranceBooking insurance) {
		// Mapping rows are rebuilt from the issue reply, saved, then scanned. One row not at "2"
		// makes the booking "4". An empty list leaves issued true, so the booking becomes "2".
		List<InsuredPlanMappingEntity> rows = new InsuranceBookingHelper().processMappedInsuranceBean(booking, insurance,
				insuranceDao.fetchMappingByRefNo(booking.getBookingRefNo()));
		insuranceDao.saveMapping(rows);
		boolean issued = true;
		for (InsuredPlanMappingEntity row : rows) {
			issued &= "2".equals(row.getStatus());
		}
		booking.setBookingStatus(issued ? "2" : "4");
		booking.setLastModTime(new Date());
		insuranceDao.saveBooking(booking);
		if (!issued) {
			// The failure note is built from the order's last log note. fetchOrder must find the
			// order, or order.getId() throws.
			AgentOrderModal order = myBookingDao.fetchOrder(booking.getOrderId());
			myBookingDao.saveorupdate(InsuranceBookingHelper.processAgentOrderLogNotes(booking, myBookingDao.fetchLastLogNote(order.getId()),
					insurance.getPolicyIssueResponseBean(), order.getId(), null, booking));
		}
	}

	/**
	 * Marks the gateway transaction with status 2 and saves it before any product rows. It then
	 * writes one detail row per product branch with that product's current status, so type 11 gets
	 * two rows. It must run after updateForProducts, since the flight lookup needs the booking
	 * that method saved.
	 */
	public ResultBean updateTransactionStatus(BookingRequestBean bean, PaymentResponse paymentResponse, HttpServletRequest request)
			throws Exception {
		PaymentRequest paymentRequest = paymentResponse.getPaymentRequest();
		PGTransactionModal txn = paymentDao.fetchTxnIdFromTxnToken(paymentRequest.getTransactionToken()).get(0);
		txn.setPaymentStatus(2);
		paymentDao.savePGTransactionRequest(txn);
		int type = bean.getProductType();
		if (type == 0 || type == 11) {
			TTFlightBook flightBook = myBookingDao.fetchFlightBook(paymentRequest.getBookingReference());
			saveDetail(txn, flightBook.getBookingRefNo(), flightBook.getBookingStatus(), paymentRequest.getUserId());
		}
		if (type == 3 || type == 11) {
			InsuranceBookEntity booking = type == 3 ? insuranceDao.fetchBookingByRefNo(paymentRequest.getBookingReference())
					: insuranceDao.fetchBookingByOrderId(paymentRequest.getOrderId());
			// Insurance status is stored as text and parsed here, so a null or non-numeric status
			// throws.
			saveDetail(txn, booking.getBookingRefNo(), Integer.parseInt(booking.getBookingStatus()), paymentRequest.getUserId());
		}
		if (type == 2) {
			CarBookingBean car = bean.getCarBookingBean();
			// The car status comes from the bean: 2 when a non-empty bookingid came back, else 4.
			saveDetail(txn, car.getBookingRef(), car.getBookingid() != null && !car.getBookingid().isEmpty() ? 2 : 4, paymentRequest.getUserId());
		}
		ResultBean resultBean = new ResultBean();
		resultBean.setResultObject(bean);
		return resultBean;
	}

	/**
	 * Each call saves a new detail row linked to the transaction, recording the product's booking
	 * reference and status at this moment.
	 */
	private void saveDetail(PGTransactionModal txn, String bookingRef, int status, int userId) {
		PGTransactionDetailsModal detail = new PGTransactionDetailsModal();
		detail.setPgTransactionModal(txn);
		detail.setProductBookingRef(bookingRef);
		detail.setCurrentBookingStatus(status);
		detail.setLastModTime(new Date());
		detail.setLastUpdatedBy(userId);
		myBookingDao.saveorupdate(detail);
	}
}
