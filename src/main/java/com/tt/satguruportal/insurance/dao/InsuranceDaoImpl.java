/*
 * Reads and writes insurance bookings, insured-plan mappings and countries through helpers
 * inherited from GenericDAOImpl. Both booking lookups share fetchBooking, which runs one HQL query
 * inside inTransaction and fills the booking's insured, plan and invoice lists before returning.
 * The other lookups and saves call the inherited helpers directly.
 */
package com.tt.satguruportal.insurance.dao;

import com.tt.satguruportal.core.dao.GenericDAOImpl;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.ts.geolocations.model.CountryBean;

import java.util.Collections;
import java.util.List;

import org.hibernate.Hibernate;
import org.springframework.stereotype.Repository;

@Repository
public class InsuranceDaoImpl extends GenericDAOImpl<Object, Long> implements InsuranceDao {

	@Override
	public CountryBean getCountryByCode(String countryCode) {
		List<CountryBean> list = fetchWithHQL("FROM CountryBean c where c.countryCode = ?", Collections.singletonList(countryCode));
		// No match yields null rather than an exception.
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public InsuranceBookEntity saveBooking(InsuranceBookEntity insuranceBookEntity) {
		return (InsuranceBookEntity) saveorupdate(insuranceBookEntity);
	}

	@Override
	public InsuranceBookEntity fetchBookingByRefNo(String bookingRefNo) {
		return fetchBooking("FROM InsuranceBookEntity b where b.bookingRefNo = ?", bookingRefNo);
	}

	@Override
	public InsuranceBookEntity fetchBookingByOrderId(String orderId) {
		// Several bookings may share an order id; ordering by id returns the one with the lowest
		// id.
		return fetchBooking("FROM InsuranceBookEntity b where b.orderId = ? order by b.id", orderId);
	}

	private InsuranceBookEntity fetchBooking(final String hql, final String value) {
		return inTransaction(session -> {
			// Index 0 fills the single ? in each caller's HQL, and setMaxResults(1) caps the read
			// at one row.
			List<?> list = session.createQuery(hql).setParameter(0, value).setMaxResults(1).list();
			if (list.isEmpty()) {
				return null;
			}
			InsuranceBookEntity booking = (InsuranceBookEntity) list.get(0);
			// One-to-many lists load lazily by default, so they are filled here while the session
			// is still open.
			Hibernate.initialize(booking.getInsuredEntity());
			Hibernate.initialize(booking.getInsurancePlanEntity());
			Hibernate.initialize(booking.getInvoiceEntity());
			return booking;
		});
	}

	@Override
	public List<InsuredPlanMappingEntity> fetchMappingByRefNo(String bookingRefNo) {
		return fetchWithHQL("FROM InsuredPlanMappingEntity m where m.bookingRefNo = ? order by m.id", Collections.singletonList(bookingRefNo));
	}

	@Override
	public List<InsuredPlanMappingEntity> saveMapping(List<InsuredPlanMappingEntity> mappingList) {
		// An empty list saves nothing, and the given list itself is returned rather than the
		// values saveorupdate returns.
		for (InsuredPlanMappingEntity mapping : mappingList) {
			saveorupdate(mapping);
		}
		return mappingList;
	}
}
