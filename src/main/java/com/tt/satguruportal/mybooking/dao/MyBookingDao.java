/*
 * Repository for orders, order log notes, flight bookings and car bookings, built on
 * GenericDAOImpl. Every lookup goes through the private first helper. That helper runs a
 * one-parameter HQL query capped at one row and returns that row, or null. saveCarBook links cover
 * policies to their car booking before a single save-or-update.
 */
package com.tt.satguruportal.mybooking.dao;

import com.tt.satguruportal.car.model.CarBookCoverPolicyModel;
import com.tt.satguruportal.car.model.CarBookModel;
import com.tt.satguruportal.core.dao.GenericDAOImpl;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderLogNotes;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderModal;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class MyBookingDao extends GenericDAOImpl<Object, Long> {

	/**
	 * Returns null instead of throwing when nothing matches. The cast to E is unchecked, so the
	 * caller's declared type must match the HQL entity.
	 */
	private <E> E first(String hql, Object param) {
		List<E> list = fetchWithHQLLIMIT(hql, Arrays.asList(param), 1);
		return list.isEmpty() ? null : list.get(0);
	}

	public AgentOrderModal fetchOrder(String orderId) {
		return first("FROM AgentOrderModal WHERE orderId = ?", orderId);
	}

	public AgentOrderLogNotes fetchLastLogNote(int orderId) {
		// Ordered by logSeg descending, so the single row kept is the note with the highest logSeg
		// for that id.
		return first("FROM AgentOrderLogNotes WHERE id = ? ORDER BY logSeg DESC", orderId);
	}

	public TTFlightBook fetchFlightBook(String bookingRefNo) {
		return first("FROM TTFlightBook WHERE bookingRefNo = ?", bookingRefNo);
	}

	public TTFlightBook fetchFlightBookByOrder(String orderId) {
		// Several flight bookings may share an order. Ordering by id descending keeps the one with
		// the highest id.
		return first("FROM TTFlightBook WHERE orderId = ? ORDER BY id DESC", orderId);
	}

	public CarBookModel fetchCarBook(String bookingRef) {
		return first("FROM CarBookModel WHERE bookingRef = ?", bookingRef);
	}

	public CarBookModel saveCarBook(CarBookModel carBook, List<CarBookCoverPolicyModel> covers) {
		// A null cover list skips the linking and is then set on the booking as null.
		if (covers != null) {
			for (CarBookCoverPolicyModel cover : covers) {
				cover.setCarBookCoverPolicyModel(carBook);
				// Only fills a missing booking reference, so a cover that already carries one
				// keeps it.
				if (cover.getBookingRef() == null) {
					cover.setBookingRef(carBook.getBookingRef());
				}
			}
		}
		carBook.setCoverPolicies(covers);
		// The cast relies on saveorupdate returning the saved car booking.
		return (CarBookModel) saveorupdate(carBook);
	}
}
