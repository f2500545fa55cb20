/*
 * Service for booking-level actions across products. It requests a facts invoice number from the
 * remote services endpoint and saves it on the order. It gathers an order's flight and insurance
 * bookings into one detail object. It also sends HTML mail to the user. Mail is split in two:
 * userMail builds the MessageBean statically, and sendUserMail adds the configured sender and
 * sends it. InsuranceHelperUtil calls userMail directly with its own sender.
 */
package com.tt.satguruportal.mybooking.service;

import com.tt.satguruportal.common.modal.ResultBean;
import com.tt.satguruportal.common.util.CommonPortalUtil;
import com.tt.satguruportal.flight.model.FlightBookOrderDetail;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderModal;
import com.tt.satguruportal.insurance.dao.InsuranceDao;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.mybooking.dao.MyBookingDao;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.jms.model.MessageBean;

import java.util.Arrays;

import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class MyBookingService {

	@Autowired
	private MyBookingDao myBookingDao;

	@Autowired
	private InsuranceDao insuranceDao;

	@Autowired
	private EmailSenderService emailSenderService;

	@Autowired
	private MessageSource messageSource;

	@Value("${services.url}")
	private String servicesUrl;

	public String fetchFlightFactInvoice(String orderId, String bookingRef, UserSessionBean user) throws Exception {
		return fetchFactInvoice(orderId, bookingRef, "FLIGHT");
	}

	public String fetchInsuranceFactInvoice(String orderId, String bookingRef) throws Exception {
		return fetchFactInvoice(orderId, bookingRef, "INSURANCE");
	}

	/**
	 * Posts orderId, bookingReference and product to /facts/invoice and reads invoiceNo from the
	 * JSON reply. It stores that number on the order before returning it. getString throws when
	 * the reply has no invoiceNo, and the order is then left unchanged. An unknown order id makes
	 * fetchOrder return null, so setFactsInvoiceNo throws a NullPointerException.
	 */
	public String fetchFactInvoice(String orderId, String bookingRef, String product) throws Exception {
		String body = new JSONObject().put("orderId", orderId).put("bookingReference", bookingRef).put("product", product).toString();
		String invoiceNo = new JSONObject(CommonPortalUtil.postJson(servicesUrl + "/facts/invoice", body)).getString("invoiceNo");
		AgentOrderModal order = myBookingDao.fetchOrder(orderId);
		order.setFactsInvoiceNo(invoiceNo);
		myBookingDao.saveorupdate(order);
		return invoiceNo;
	}

	/**
	 * The flight booking is the one with the highest id for the order, or null. Mapping rows are
	 * looked up by the insurance booking's reference, and stay null when the order has no
	 * insurance booking.
	 */
	public ResultBean fetchOrderFlightBookDetail(String orderId, String onwardResult, UserSessionBean user) {
		FlightBookOrderDetail detail = new FlightBookOrderDetail();
		detail.setOrderDetails(myBookingDao.fetchOrder(orderId));
		detail.setFlightBookingDetails(myBookingDao.fetchFlightBookByOrder(orderId));
		InsuranceBookEntity insurance = insuranceDao.fetchBookingByOrderId(orderId);
		detail.setInsuranceBookEntity(insurance);
		detail.setInsuredPlanMappingEntities(insurance != null ? insuranceDao.fetchMappingByRefNo(insurance.getBookingRefNo()) : null);
		ResultBean resultBean = new ResultBean();
		resultBean.setResultObject(detail);
		return resultBean;
	}

	public boolean sendUserMail(UserSessionBean user, String subject, String body) {
		// The sender address is looked up under the smtp.userName message key. The boolean
		// returned is the email service's own result.
		return emailSenderService.sendMail(userMail(messageSource.getMessage("smtp.userName", null, null, null), user, subject, body));
	}

	/** An HTML mail from fromAddr to the user's email. */
	public static MessageBean userMail(String fromAddr, UserSessionBean user, String subject, String body) {
		MessageBean message = new MessageBean();
		message.setFromAddr(fromAddr);
		// Arrays.asList gives a fixed-size list of exactly one entry. A null email still yields a
		// one-element list holding null.
		message.setToAddr(Arrays.asList(user.getEmail()));
		message.setSubject(subject);
		message.setMsgText(body);
		message.setMessagetype("html");
		return message;
	}
}
