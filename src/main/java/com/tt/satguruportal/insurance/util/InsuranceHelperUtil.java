/*
 * Builds HTML mail content for insurance bookings: an invoice message and a confirmation page
 * body. prepareInvioce reads the booking from a ResultBean and fetches its order for the invoice
 * number. It then hands the assembled body to MyBookingService.userMail, which addresses it to the
 * user. makeBodyOfConfirmationPage is static. It joins each insured-plan mapping row to the
 * insured person's name and the plan's product name held on the booking. Neither method sends mail
 * or saves anything.
 */
package com.tt.satguruportal.insurance.util;

import com.tt.satguruportal.common.modal.ResultBean;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderModal;
import com.tt.satguruportal.insurance.manager.InsuranceManager;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuranceBooking;
import com.tt.satguruportal.insurance.model.InsuranceInvoiceEntity;
import com.tt.satguruportal.insurance.model.InsurancePlanEntity;
import com.tt.satguruportal.insurance.model.InsuredEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.mybooking.manager.MyBookingManager;
import com.tt.satguruportal.mybooking.service.MyBookingService;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.rest.organization.service.OrganizationService;
import com.tt.ts.staff.manager.StaffManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

public class InsuranceHelperUtil<T> {

	public MessageBean prepareInvioce(ResultBean resultBean, HttpServletRequest request, StaffManager staffManager,
			MyBookingManager myBookingManager, String fromAddr, GeoLocationManager geoLocationManager, OrganizationManager orgManager,
			InsuranceManager insuranceManager, OrganizationService orgService, UserSessionBean user) {
		// Expects resultObject to hold an InsuranceBookEntity with at least one invoice entity.
		// Only the first invoice is used.
		InsuranceBookEntity booking = (InsuranceBookEntity) resultBean.getResultObject();
		AgentOrderModal order = myBookingManager.fetchOrderDetail(booking.getOrderId());
		InsuranceInvoiceEntity invoice = booking.getInvoiceEntity().get(0);
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm z");
		// The date shown is the moment of building, in day/month/year hour:minute form followed by
		// the zone. An unrecognised zone id falls back to GMT in TimeZone.getTimeZone.
		format.setTimeZone(TimeZone.getTimeZone(resultBean.getTimeZone()));
		StringBuilder body = new StringBuilder("<h3>Insurance invoice ").append(order.getFactsInvoiceNo()).append("</h3><p>Order: ")
				.append(booking.getOrderId()).append("<br/>Booking reference: ").append(booking.getBookingRefNo()).append("<br/>Date: ")
				.append(format.format(new Date()));
		// Adds one line per insured person, in the booking's list order, with full name and
		// passport number.
		for (InsuredEntity insured : booking.getInsuredEntity()) {
			body.append("<br/>Insured: ").append(insured.getFirstName()).append(' ').append(insured.getLastName()).append(", passport ")
					.append(insured.getPassportNumber());
		}
		// The amount is followed by a space and the invoice currency, so the reader sees the
		// figure and its currency together.
		body.append("<br/>Base fare: ").append(invoice.getBaseFare()).append("<br/>Service charge: ")
				.append(invoice.getTthreeServiceCharge()).append("<br/>Discount: ").append(invoice.getTthreeDiscount())
				.append("<br/>Amount: ").append(invoice.getAgencyInvoiceAmt()).append(' ').append(invoice.getCurrency()).append("</p>");
		return MyBookingService.userMail(fromAddr, user, "Insurance invoice " + order.getFactsInvoiceNo(), body.toString());
	}

	public static String makeBodyOfConfirmationPage(InsuranceBookEntity booking, List<InsuredPlanMappingEntity> mappings,
			InsuranceBooking insuranceBooking) {
		// Status text maps "2" to Confirmed and "4" to Failed. Any other value, null included,
		// shows Pending.
		StringBuilder body = new StringBuilder("<h3>Insurance booking ").append(booking.getBookingRefNo()).append("</h3><p>Status: ")
				.append("2".equals(booking.getBookingStatus()) ? "Confirmed" : "4".equals(booking.getBookingStatus()) ? "Failed" : "Pending")
				.append("</p><table border=\"1\"><tr><th>Insured</th><th>Plan</th><th>Policy number</th></tr>");
		// Adds one table row per mapping row, in the order given.
		for (InsuredPlanMappingEntity mapping : mappings) {
			// Defaults are a blank name when no insured matches and the raw plan id when no plan
			// matches, so an unmatched row still prints.
			String name = "", plan = mapping.getPlanId();
			for (InsuredEntity insured : booking.getInsuredEntity()) {
				// Links the insured to the row by comparing seq with the mapping's insured id.
				// When several insured match, the last one in the list wins.
				if (insured.getSeq() == mapping.getInsuredId()) {
					name = insured.getFirstName() + " " + insured.getLastName();
				}
			}
			for (InsurancePlanEntity planEntity : booking.getInsurancePlanEntity()) {
				// The last plan whose id equals the mapping's plan id supplies the product name
				// shown.
				if (planEntity.getPlanId().equals(mapping.getPlanId())) {
					plan = planEntity.getProductName();
				}
			}
			body.append("<tr><td>").append(name).append("</td><td>").append(plan).append("</td><td>").append(mapping.getPolicyNumber())
					.append("</td></tr>");
		}
		// Closes the table and adds the booking total followed by its currency id.
		return body.append("</table><p>Total: ").append(booking.getTotalAmount()).append(' ').append(booking.getCurrencyId()).append("</p>")
				.toString();
	}
}
