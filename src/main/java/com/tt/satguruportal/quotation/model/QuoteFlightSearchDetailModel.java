package com.tt.satguruportal.quotation.model;

/** A flight search of a quoted product. */
public class QuoteFlightSearchDetailModel {

	private QuotationProductModel quotationProductModel;

	public void setQuotationProductModel(QuotationProductModel quotationProductModel) {
		this.quotationProductModel = quotationProductModel;
	}
}
