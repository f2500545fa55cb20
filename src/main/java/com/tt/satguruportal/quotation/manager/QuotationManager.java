/*
 * Gets the next quotation id by passing the sequence name unchanged to the injected PaymentDao's
 * order-id method and returning that int as is.
 */
package com.tt.satguruportal.quotation.manager;

import com.tt.satguruportal.payment.dao.PaymentDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuotationManager {

	@Autowired
	private PaymentDao paymentDao;

	public int getNextIdForQuotation(String seqName) {
		return paymentDao.getNextIdForOrder(seqName);
	}
}
