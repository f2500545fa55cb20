/*
 * Holds one hotel of a quoted product: check-in and check-out dates kept as text and as Date, a
 * back-reference to the product, and timestamps.
 */
package com.tt.satguruportal.quotation.model;

import java.util.Date;

/** A hotel of a quoted product; dates come as dd/MM/yyyy text. */
public class QuoteHotelDetailModel {

	private QuotationProductModel quotationProductModel;
	private Date creationTime;
	private Date lastModTime;
	/**
	 * Both text dates can be read and set, but chkInDate has only a setter while chkOutDate has
	 * both; text and Date are not linked, so a caller must set each one.
	 */
	private String chkInDateString;
	private String chkOutDateString;
	private Date chkInDate;
	private Date chkOutDate;

	public void setQuotationProductModel(QuotationProductModel quotationProductModel) {
		this.quotationProductModel = quotationProductModel;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public String getChkInDateString() {
		return chkInDateString;
	}

	public void setChkInDateString(String chkInDateString) {
		this.chkInDateString = chkInDateString;
	}

	public String getChkOutDateString() {
		return chkOutDateString;
	}

	public void setChkOutDateString(String chkOutDateString) {
		this.chkOutDateString = chkOutDateString;
	}

	public void setChkInDate(Date chkInDate) {
		this.chkInDate = chkInDate;
	}

	public Date getChkOutDate() {
		return chkOutDate;
	}

	public void setChkOutDate(Date chkOutDate) {
		this.chkOutDate = chkOutDate;
	}
}
