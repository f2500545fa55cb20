package com.tt.satguruportal.quotation.model;

/** A passenger special service request of a quotation. */
public class QuotationPassengerSsr {

	private QuotationModel quotationModel;

	public void setQuotationModel(QuotationModel quotationModel) {
		this.quotationModel = quotationModel;
	}
}
