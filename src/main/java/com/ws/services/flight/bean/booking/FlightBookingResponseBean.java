/*
 * Outcome of a flight booking: a done flag, which is false until set, and the service provider's
 * PNR string.
 */
package com.ws.services.flight.bean.booking;

public class FlightBookingResponseBean {

	private boolean bookingDone;

	private String serviceProviderPNR;

	public boolean isBookingDone() {
		return bookingDone;
	}

	public void setBookingDone(boolean bookingDone) {
		this.bookingDone = bookingDone;
	}

	public String getServiceProviderPNR() {
		return serviceProviderPNR;
	}

	public void setServiceProviderPNR(String serviceProviderPNR) {
		this.serviceProviderPNR = serviceProviderPNR;
	}
}
