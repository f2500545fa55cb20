/*
 * Holds only a back-reference to the owning product, set through setQuotationProductModel and
 * never read here.
 */
package com.tt.satguruportal.quotation.model;

public class QuoteFlightSearchDetailModel {

	private QuotationProductModel quotationProductModel;

	public void setQuotationProductModel(QuotationProductModel quotationProductModel) {
		this.quotationProductModel = quotationProductModel;
	}
}
