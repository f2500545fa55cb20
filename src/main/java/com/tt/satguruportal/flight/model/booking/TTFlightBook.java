/*
 * Maps a flight booking of an order to TT_FLIGHT_BOOK: booking reference, stored onward itinerary
 * text, PNR, ticket numbers and an int status. FlightBookingService.sendMailForListner reads all
 * of these into the booking mail.
 */
package com.tt.satguruportal.flight.model.booking;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/** A flight booking of an order (status 0 new, 1 booked, 2 confirmed, 4 failed). */
@Entity
@Table(name = "TT_FLIGHT_BOOK")
public class TTFlightBook implements Serializable {

	/**
	 * The key has neither getter nor setter; only the persistence provider fills it in.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	@Column(name = "ORDER_ID")
	private String orderId;

	@Column(name = "BOOKING_REF_NO")
	private String bookingRefNo;

	/**
	 * Declared TEXT, so the itinerary is not limited to the default string column length.
	 */
	@Column(name = "ONWARD_RESULT", columnDefinition = "TEXT")
	private String onwardResult;

	@Column(name = "PNR")
	private String pnr;

	/**
	 * All ticket numbers of the booking sit in one string column, and the mail prints that string
	 * as it is.
	 */
	@Column(name = "TICKET_NUMBERS")
	private String ticketNumbers;

	/**
	 * sendMailForListner reads this value to choose the status text of the mail.
	 */
	@Column(name = "BOOKING_STATUS")
	private int bookingStatus;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBookingRefNo() {
		return bookingRefNo;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public String getOnwardResult() {
		return onwardResult;
	}

	public void setOnwardResult(String onwardResult) {
		this.onwardResult = onwardResult;
	}

	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public String getTicketNumbers() {
		return ticketNumbers;
	}

	public void setTicketNumbers(String ticketNumbers) {
		this.ticketNumbers = ticketNumbers;
	}

	public int getBookingStatus() {
		return bookingStatus;
	}

	public void setBookingStatus(int bookingStatus) {
		this.bookingStatus = bookingStatus;
	}
}
