/*
 * Wraps one country code for the covered-countries list of TravelInformation.
 */
package com.ws.services.insurance.bean.policy;

public class CoverCountry {

	private String countryCode;

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
