/*
 * Maps one row of the TT_COUNTRY table, keyed by COUNTRY_ID, to a country id and code.
 */
package com.tt.ts.geolocations.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_COUNTRY")
public class CountryBean implements Serializable {

	@Id
	@Column(name = "COUNTRY_ID")
	private int countryId;

	@Column(name = "COUNTRY_CODE")
	private String countryCode;

	public int getCountryId() {
		return countryId;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
