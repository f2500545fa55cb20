package com.tt.satguruportal.quotation.model;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;

/** An activity of a quoted product; dates come as dd/MM/yyyy text. */
public class QuoteActivitiesDetailModel {

	private QuotationProductModel quotationProductModel;
	private Date creationTime;
	private Date lastModTime;
	private String fromDateString;
	private String toDateString;
	private Date fromDate;
	private Date toDate;

	@JsonIgnore
	public QuotationProductModel getQuotationProductModel() {
		return quotationProductModel;
	}

	public void setQuotationProductModel(QuotationProductModel quotationProductModel) {
		this.quotationProductModel = quotationProductModel;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public String getFromDateString() {
		return fromDateString;
	}

	public void setFromDateString(String fromDateString) {
		this.fromDateString = fromDateString;
	}

	public String getToDateString() {
		return toDateString;
	}

	public void setToDateString(String toDateString) {
		this.toDateString = toDateString;
	}


	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}


	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
}
