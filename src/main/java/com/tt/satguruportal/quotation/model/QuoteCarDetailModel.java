/*
 * Holds one car of a quoted product: pick-up and drop-off dates kept both as text and as Date, a
 * back-reference to the product, and creation and last-modified stamps.
 */
package com.tt.satguruportal.quotation.model;

import java.util.Date;

/** A car of a quoted product; dates come as dd/MM/yyyy text. */
public class QuoteCarDetailModel {

	private QuotationProductModel quotationProductModel;
	private Date creationTime;
	private Date lastModTime;
	/**
	 * Text and Date forms are separate fields; setting one never updates the other, so a caller
	 * that parses the text must also call the matching Date setter.
	 */
	private String pickUpDateString;
	private String dropOffDateString;
	/**
	 * Stored as given, so nothing here checks that the drop-off date falls on or after the pick-up
	 * date.
	 */
	private Date pickUpDate;
	private Date dropOffDate;

	public QuotationProductModel getQuotationProductModel() {
		return quotationProductModel;
	}

	public void setQuotationProductModel(QuotationProductModel quotationProductModel) {
		this.quotationProductModel = quotationProductModel;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public String getPickUpDateString() {
		return pickUpDateString;
	}

	public void setPickUpDateString(String pickUpDateString) {
		this.pickUpDateString = pickUpDateString;
	}

	public String getDropOffDateString() {
		return dropOffDateString;
	}

	public void setDropOffDateString(String dropOffDateString) {
		this.dropOffDateString = dropOffDateString;
	}

	public Date getPickUpDate() {
		return pickUpDate;
	}

	public void setPickUpDate(Date pickUpDate) {
		this.pickUpDate = pickUpDate;
	}

	public Date getDropOffDate() {
		return dropOffDate;
	}

	public void setDropOffDate(Date dropOffDate) {
		this.dropOffDate = dropOffDate;
	}
}
