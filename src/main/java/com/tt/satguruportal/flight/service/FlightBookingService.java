/*
 * Builds and sends the flight mails: an invoice mail from a FlightBookingBean, and a
 * booking-status mail from a stored TTFlightBook with an optional insurance section. Both assemble
 * an HTML body here and return whatever MyBookingService.sendUserMail returns for the session
 * user.
 */
package com.tt.satguruportal.flight.service;

import com.tt.satguruportal.flight.model.FlightBookingBean;
import com.tt.satguruportal.flight.model.FlightWidget;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.satguruportal.insurance.util.InsuranceHelperUtil;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.mybooking.service.MyBookingService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FlightBookingService {

	@Autowired
	private MyBookingService myBookingService;

	public boolean sendInvoiceMail(FlightBookingBean flight, HttpServletRequest request, UserSessionBean user) {
		// The pattern ends in z, so the timestamp names its zone, and that zone is the flight
		// bean's time zone rather than the server's.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm z");
		format.setTimeZone(TimeZone.getTimeZone(flight.getTimeZone()));
		// Without a widget the Passengers line is empty; with one, the list prints as [id1, id2],
		// or as null if the list itself is null.
		String passengers = flight.getFlightWidget() != null ? String.valueOf(flight.getFlightWidget().getPassengerIdList()) : "";
		String body = "<h3>Flight invoice " + flight.getInvoiceNo() + "</h3><p>Date: " + format.format(new Date()) + "<br/>Itinerary: "
				+ flight.getOnwardResult() + "<br/>Passengers: " + passengers + "</p>";
		return myBookingService.sendUserMail(user, "Flight invoice " + flight.getInvoiceNo(), body);
	}

	public boolean sendMailForListner(TTFlightBook flightBook, HttpServletRequest request, UserSessionBean user,
			InsuranceBookEntity insuranceBooking, List<InsuredPlanMappingEntity> mappings, FlightWidget flightWidget) {
		// Maps the stored status to text: 2 gives Confirmed, 1 gives Booked, not ticketed, and
		// every other value, 0 and 4 included, gives Failed.
		String status = flightBook.getBookingStatus() == 2 ? "Confirmed" : flightBook.getBookingStatus() == 1 ? "Booked, not ticketed" : "Failed";
		StringBuilder body = new StringBuilder("<h3>Flight booking ").append(flightBook.getBookingRefNo()).append("</h3><p>Order: ")
				.append(flightBook.getOrderId()).append("<br/>Status: ").append(status).append("<br/>PNR: ").append(flightBook.getPnr())
				.append("<br/>Tickets: ").append(flightBook.getTicketNumbers()).append("<br/>Itinerary: ").append(flightBook.getOnwardResult())
				.append("</p>");
		// The insurance section is added only when both the insurance booking and its mappings are
		// present; the helper gets null for its third argument.
		if (insuranceBooking != null && mappings != null) {
			body.append(InsuranceHelperUtil.makeBodyOfConfirmationPage(insuranceBooking, mappings, null));
		}
		// The subject uses the booking reference, so a null reference reads "Flight booking null".
		return myBookingService.sendUserMail(user, "Flight booking " + flightBook.getBookingRefNo(), body.toString());
	}
}
