/*
 * Passes a sequence name to PaymentDao and returns the next order id it gives, unchanged.
 */
package com.tt.satguruportal.flight.manager;

import com.tt.satguruportal.payment.dao.PaymentDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FlightBookingManager {

	@Autowired
	private PaymentDao paymentDao;

	public int getNextIdForOrder(String seqName) {
		return paymentDao.getNextIdForOrder(seqName);
	}
}
