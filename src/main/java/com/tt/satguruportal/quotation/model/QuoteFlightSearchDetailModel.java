package com.tt.satguruportal.quotation.model;

import org.codehaus.jackson.annotate.JsonIgnore;

/** A flight search of a quoted product. */
public class QuoteFlightSearchDetailModel {

	private QuotationProductModel quotationProductModel;

	@JsonIgnore
	public QuotationProductModel getQuotationProductModel() {
		return quotationProductModel;
	}

	public void setQuotationProductModel(QuotationProductModel quotationProductModel) {
		this.quotationProductModel = quotationProductModel;
	}
}
