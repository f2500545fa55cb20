package com.tt.satguruportal.quotation.model;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;

/** A flight segment of a quoted product. */
public class QuoteFlightSegmentDetModel {

	private QuotationProductModel quotationProductModel;
	private Date creationTime;
	private Date lastModTime;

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
}
