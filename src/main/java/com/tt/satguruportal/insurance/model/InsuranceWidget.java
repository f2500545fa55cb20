/*
 * Holds widget input for an insurance request as plain values: cover country, start and end dates
 * as text, origin, counts per passenger kind with ages, residency, passenger and corporate id
 * lists, and applyMarkup. Nothing here parses, validates or relates one field to another.
 */
package com.tt.satguruportal.insurance.model;

import java.util.List;

public class InsuranceWidget {

	private String coverCountry;
	/**
	 * Dates stay as Strings in whatever format the caller supplied; InsuranceBookEntity holds its
	 * dates as Date, so these must be parsed before being copied there.
	 */
	private String startDate;
	private String endDate;
	private String originCity;
	/**
	 * The three counts are independent ints: with 2 adults and 1 child, totalInsured still reads 0
	 * until it is set to 3.
	 */
	private int noOfInsuredAdult;
	private int noOfInsureChild;
	private int noOfInsureInfant;
	/**
	 * Not checked against the counts; a list of two ages with three people counted is accepted.
	 */
	private List<Integer> age;
	private String residency;
	private String passengerType;
	private List<String> passengerIdList;
	private List<String> corporateIdList;
	/**
	 * The ids sit beside the text fields originCity and residency and are not looked up from them.
	 */
	private String destinationId;
	private String originId;
	private String residencyId;
	private int totalInsured;
	/**
	 * A String, not a boolean, so any text is accepted and null means never set.
	 */
	private String applyMarkup;

	public String getCoverCountry() {
		return coverCountry;
	}

	public void setCoverCountry(String coverCountry) {
		this.coverCountry = coverCountry;
	}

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

	public String getOriginCity() {
		return originCity;
	}

	public void setOriginCity(String originCity) {
		this.originCity = originCity;
	}

	public int getNoOfInsuredAdult() {
		return noOfInsuredAdult;
	}

	public void setNoOfInsuredAdult(int noOfInsuredAdult) {
		this.noOfInsuredAdult = noOfInsuredAdult;
	}

	public int getNoOfInsureChild() {
		return noOfInsureChild;
	}

	public void setNoOfInsureChild(int noOfInsureChild) {
		this.noOfInsureChild = noOfInsureChild;
	}

	public int getNoOfInsureInfant() {
		return noOfInsureInfant;
	}

	public void setNoOfInsureInfant(int noOfInsureInfant) {
		this.noOfInsureInfant = noOfInsureInfant;
	}

	public List<Integer> getAge() {
		return age;
	}

	public void setAge(List<Integer> age) {
		this.age = age;
	}

	public String getResidency() {
		return residency;
	}

	public void setResidency(String residency) {
		this.residency = residency;
	}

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

	public String getDestinationId() {
		return destinationId;
	}

	public void setDestinationId(String destinationId) {
		this.destinationId = destinationId;
	}

	public String getOriginId() {
		return originId;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
	}

	public String getResidencyId() {
		return residencyId;
	}

	public void setResidencyId(String residencyId) {
		this.residencyId = residencyId;
	}

	public int getTotalInsured() {
		return totalInsured;
	}

	public void setTotalInsured(int totalInsured) {
		this.totalInsured = totalInsured;
	}

	public String getApplyMarkup() {
		return applyMarkup;
	}

	public void setApplyMarkup(String applyMarkup) {
		this.applyMarkup = applyMarkup;
	}
}
