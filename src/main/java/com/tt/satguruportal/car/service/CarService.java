/*
 * Fetches car rental terms from the remote services endpoint, looks up car invoices through
 * MyBookingService, and sends HTML mails for a confirmed booking, an invoice and a failed booking.
 * The three mail methods share one details block built from the request's car bean, and each
 * returns whatever MyBookingService.sendUserMail returns.
 */
package com.tt.satguruportal.car.service;

import com.tt.satguru.booking.BookingRequestBean;
import com.tt.satguruportal.car.model.CarBookCoverPolicyModel;
import com.tt.satguruportal.car.model.CarBookModel;
import com.tt.satguruportal.car.model.CarBookingBean;
import com.tt.satguruportal.common.util.CommonPortalUtil;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.mybooking.service.MyBookingService;
import com.tt.satguruportal.util.common.TTPortalLog;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.ui.Model;

@Service
public class CarService {

	@Autowired
	private MyBookingService myBookingService;

	/**
	 * "/car/terms" is appended to this value as it is, so a trailing slash here yields a double
	 * slash in the URL.
	 */
	@Value("${services.url}")
	private String servicesUrl;

	/**
	 * Posts rateReference and bookingRef as a JSON object and returns the reply's terms string. A
	 * reply without terms gives "". Any failure, such as an HTTP status of 400 or more or a reply
	 * that is not JSON, is logged under code 122 and also gives "", so an empty string covers both
	 * cases.
	 */
	public String getCancilationPolicyFromSupplier(Model model, CarBookModel carBookModel, UserSessionBean user,
			HttpServletRequest request, CarBookingBean car) {
		try {
			String reply = CommonPortalUtil.postJson(servicesUrl + "/car/terms",
					new JSONObject().put("rateReference", car.getRateReference()).put("bookingRef", car.getBookingRef()).toString());
			return new JSONObject(reply).optString("terms", "");
		} catch (Exception e) {
			TTPortalLog.printStackTrace(122, e);
			return "";
		}
	}

	/**
	 * Delegates with the product tag "CAR"; exceptions from the lookup propagate to the caller.
	 */
	public String fetchCarFactInvoice(String orderId, String bookingRef) throws Exception {
		return myBookingService.fetchFactInvoice(orderId, bookingRef, "CAR");
	}

	/**
	 * Builds the shared HTML block: booking reference, supplier booking id and status, then one
	 * line per cover as name (code): converted price, excess value and currency. Values are
	 * appended as they are, so a null field prints as "null", and a null cover list leaves the
	 * Covers paragraph empty.
	 */
	private static String details(CarBookingBean car) {
		StringBuilder body = new StringBuilder("<p>Booking reference: ").append(car.getBookingRef()).append("<br/>Supplier booking: ")
				.append(car.getBookingid()).append("<br/>Status: ").append(car.getBookingResponse()).append("</p><p>Covers:");
		if (car.getCoverPolicies() != null) {
			for (CarBookCoverPolicyModel cover : car.getCoverPolicies()) {
				body.append("<br/>").append(cover.getPolicyName()).append(" (").append(cover.getPolicyCode()).append("): ")
						.append(cover.getConvertedPrice()).append(", excess ").append(cover.getExcessValue()).append(' ').append(cover.getExcussCurr());
			}
		}
		return body.append("</p>").toString();
	}

	/**
	 * rentalTerms goes into its own paragraph after the details, and an empty string leaves that
	 * paragraph blank. The request bean must carry a car bean, since details reads it without a
	 * null check.
	 */
	public boolean sendMailOfCarBooking(BookingRequestBean bean, UserSessionBean user, HttpServletRequest request, String rentalTerms) {
		CarBookingBean car = bean.getCarBookingBean();
		return myBookingService.sendUserMail(user, "Car booking confirmed " + car.getBookingRef(),
				"<h3>Car booking confirmed</h3>" + details(car) + "<h4>Rental terms</h4><p>" + rentalTerms + "</p>");
	}

	/**
	 * The invoice number appears in both subject and heading; this body carries no rental terms.
	 */
	public boolean sendCarInvoiceMail(BookingRequestBean bean, HttpServletRequest request, UserSessionBean user, String factInvoice) {
		CarBookingBean car = bean.getCarBookingBean();
		return myBookingService.sendUserMail(user, "Car invoice " + factInvoice, "<h3>Car invoice " + factInvoice + "</h3>" + details(car));
	}

	/**
	 * Sends a fixed failure notice followed by the same details block, with the booking reference
	 * in the subject.
	 */
	public boolean sendMailOfCarFailed(BookingRequestBean bean, UserSessionBean user, HttpServletRequest request, String rentalTerms) {
		CarBookingBean car = bean.getCarBookingBean();
		return myBookingService.sendUserMail(user, "Car booking failed " + car.getBookingRef(),
				"<h3>Car booking failed</h3><p>The supplier did not confirm the booking.</p>" + details(car));
	}
}
