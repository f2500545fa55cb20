/*
 * Holds one activity of a quoted product: from and to dates kept both as text and as Date, a
 * back-reference to the product, and timestamp setters.
 */
package com.tt.satguruportal.quotation.model;

import java.util.Date;

/** An activity of a quoted product; dates come as dd/MM/yyyy text. */
public class QuoteActivitiesDetailModel {

	private QuotationProductModel quotationProductModel;
	private Date creationTime;
	private Date lastModTime;
	/**
	 * The text dates have getters only and the Date fields have setters only; nothing here
	 * converts between them, so the caller keeps each pair in step.
	 */
	private String fromDateString;
	private String toDateString;
	private Date fromDate;
	private Date toDate;

	public void setQuotationProductModel(QuotationProductModel quotationProductModel) {
		this.quotationProductModel = quotationProductModel;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public String getFromDateString() {
		return fromDateString;
	}

	public String getToDateString() {
		return toDateString;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
