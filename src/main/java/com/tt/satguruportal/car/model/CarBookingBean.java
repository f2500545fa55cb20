/*
 * Holds the car booking data of one request outside the persistence layer: supplier references,
 * the supplier's booking id and response text, and the cover policies typed as the entity class.
 * CarService sends rateReference and bookingRef to the terms service and prints the rest into mail
 * bodies.
 */
package com.tt.satguruportal.car.model;

import java.util.List;

public class CarBookingBean {

	private String bookingRef;

	/**
	 * Posted together with bookingRef in the JSON body sent to the terms endpoint.
	 */
	private String rateReference;

	private String bookingid;

	/**
	 * Printed as it is after "Status:" in every car mail.
	 */
	private String bookingResponse;

	/**
	 * May be null; the mail body then shows an empty covers paragraph.
	 */
	private List<CarBookCoverPolicyModel> coverPolicies;

	public String getBookingRef() {
		return bookingRef;
	}

	public void setBookingRef(String bookingRef) {
		this.bookingRef = bookingRef;
	}

	public String getRateReference() {
		return rateReference;
	}

	public void setRateReference(String rateReference) {
		this.rateReference = rateReference;
	}

	public String getBookingid() {
		return bookingid;
	}

	public void setBookingid(String bookingid) {
		this.bookingid = bookingid;
	}

	public String getBookingResponse() {
		return bookingResponse;
	}

	public void setBookingResponse(String bookingResponse) {
		this.bookingResponse = bookingResponse;
	}

	public List<CarBookCoverPolicyModel> getCoverPolicies() {
		return coverPolicies;
	}

	public void setCoverPolicies(List<CarBookCoverPolicyModel> coverPolicies) {
		this.coverPolicies = coverPolicies;
	}
}
