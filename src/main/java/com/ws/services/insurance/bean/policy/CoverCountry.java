package com.ws.services.insurance.bean.policy;

/** A country the policy covers. */
public class CoverCountry {

	private String countryCode;

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
