/*
 * Holds one flight segment of a quoted product as a back-reference plus creation and last-modified
 * stamps, all settable but none readable from this class.
 */
package com.tt.satguruportal.quotation.model;

import java.util.Date;

public class QuoteFlightSegmentDetModel {

	private QuotationProductModel quotationProductModel;
	private Date creationTime;
	private Date lastModTime;

	public void setQuotationProductModel(QuotationProductModel quotationProductModel) {
		this.quotationProductModel = quotationProductModel;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}
}
