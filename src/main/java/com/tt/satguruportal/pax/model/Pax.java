/*
 * Passenger details bean with plain getters and setters and no logic. Title, gender and
 * nationality are stored as ints whose meaning is decided by callers. They default to 0 until set,
 * while the last name, phone, address and date of birth default to null.
 */
package com.tt.satguruportal.pax.model;

import java.util.Date;

public class Pax {

	private int title;
	private String lastName;
	private Date dob;
	private String phone;
	private int gender;
	private int nationality;
	private String address;

	public int getTitle() {
		return title;
	}

	public void setTitle(int title) {
		this.title = title;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public Date getDob() {
		return dob;
	}

	public void setDob(Date dob) {
		this.dob = dob;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getNationality() {
		return nationality;
	}

	public void setNationality(int nationality) {
		this.nationality = nationality;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
