/*
 * Thin service that passes order lookups to MyBookingDao. fetchOrderDetail returns the matching
 * AgentOrderModal, or null when no order has that id.
 */
package com.tt.satguruportal.mybooking.manager;

import com.tt.satguruportal.flight.model.agentorder.AgentOrderModal;
import com.tt.satguruportal.mybooking.dao.MyBookingDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MyBookingManager {

	@Autowired
	private MyBookingDao myBookingDao;

	public AgentOrderModal fetchOrderDetail(String orderId) {
		return myBookingDao.fetchOrder(orderId);
	}
}
