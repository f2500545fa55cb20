/*
 * Trip data for an insurance price request: start and end dates as text, the departure country and
 * the covered countries.
 */
package com.ws.services.insurance.bean.policy;

import java.util.List;

public class TravelInformation {

	/**
	 * Dates stay strings; the price-request test expects widget input 05/03/2025 to arrive as
	 * 2025-03-05, so day-first input comes out year first.
	 */
	private String startDate;
	private String endDate;
	private String departurecountry;
	private List<CoverCountry> coverCountries;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getDeparturecountry() {
		return departurecountry;
	}

	public void setDeparturecountry(String departurecountry) {
		this.departurecountry = departurecountry;
	}

	public List<CoverCountry> getCoverCountries() {
		return coverCountries;
	}

	public void setCoverCountries(List<CoverCountry> coverCountries) {
		this.coverCountries = coverCountries;
	}
}
