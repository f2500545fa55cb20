/*
 * Carries the flight booking data used to build the invoice mail: onward itinerary text, an lcc
 * flag, a time zone id, the invoice number and passenger details.
 */
package com.tt.satguruportal.flight.model;

public class FlightBookingBean {

	private String onwardResult;

	private boolean lcc;

	/**
	 * Passed to TimeZone.getTimeZone for the invoice timestamp, which falls back to GMT for an id
	 * it does not know.
	 */
	private String timeZone;

	private String invoiceNo;

	private FlightWidget flightWidget;

	public String getOnwardResult() {
		return onwardResult;
	}

	public void setOnwardResult(String onwardResult) {
		this.onwardResult = onwardResult;
	}

	public boolean isLcc() {
		return lcc;
	}

	public void setLcc(boolean lcc) {
		this.lcc = lcc;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public FlightWidget getFlightWidget() {
		return flightWidget;
	}

	public void setFlightWidget(FlightWidget flightWidget) {
		this.flightWidget = flightWidget;
	}
}
