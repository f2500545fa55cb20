/*
 * Holds a passenger selection for a flight: a passenger type and lists of passenger and corporate
 * ids. The invoice mail prints passengerIdList with String.valueOf, so a list shows as [a, b] and
 * a null list as null.
 */
package com.tt.satguruportal.flight.model;

import java.util.List;

public class FlightWidget {

	private String passengerType;
	private List<String> passengerIdList;
	private List<String> corporateIdList;

	public String getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}

	public List<String> getPassengerIdList() {
		return passengerIdList;
	}

	public void setPassengerIdList(List<String> passengerIdList) {
		this.passengerIdList = passengerIdList;
	}

	public List<String> getCorporateIdList() {
		return corporateIdList;
	}

	public void setCorporateIdList(List<String> corporateIdList) {
		this.corporateIdList = corporateIdList;
	}
}
