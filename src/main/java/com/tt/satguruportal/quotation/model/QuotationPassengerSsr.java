/*
 * Holds only a back-reference to its quotation, settable but not readable here.
 */
package com.tt.satguruportal.quotation.model;

public class QuotationPassengerSsr {

	private QuotationModel quotationModel;

	public void setQuotationModel(QuotationModel quotationModel) {
		this.quotationModel = quotationModel;
	}
}
