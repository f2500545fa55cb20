package com.tt.satguruportal.quotation.model;

import org.codehaus.jackson.annotate.JsonIgnore;

/** A passenger special service request of a quotation. */
public class QuotationPassengerSsr {

	private QuotationModel quotationModel;

	@JsonIgnore
	public QuotationModel getQuotationModel() {
		return quotationModel;
	}

	public void setQuotationModel(QuotationModel quotationModel) {
		this.quotationModel = quotationModel;
	}
}
