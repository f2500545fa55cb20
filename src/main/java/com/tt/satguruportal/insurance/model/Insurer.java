/*
 * Plain bean holding one insurer name behind a getter and setter.
 */
package com.tt.satguruportal.insurance.model;

public class Insurer {

	private String insurerName;

	public String getInsurerName() {
		return insurerName;
	}

	public void setInsurerName(String insurerName) {
		this.insurerName = insurerName;
	}
}
