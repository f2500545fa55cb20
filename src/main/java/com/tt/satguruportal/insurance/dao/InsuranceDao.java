/*
 * Declares lookups and saves for insurance bookings, insured-plan mappings and countries;
 * InsuranceDaoImpl answers them with HQL.
 */
package com.tt.satguruportal.insurance.dao;

import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.ts.geolocations.model.CountryBean;

import java.util.List;

public interface InsuranceDao {

	CountryBean getCountryByCode(String countryCode);

	InsuranceBookEntity saveBooking(InsuranceBookEntity insuranceBookEntity);

	/**
	 * The implementation returns null when no booking matches.
	 */
	InsuranceBookEntity fetchBookingByRefNo(String bookingRefNo);

	InsuranceBookEntity fetchBookingByOrderId(String orderId);

	List<InsuredPlanMappingEntity> fetchMappingByRefNo(String bookingRefNo);

	/**
	 * The implementation returns the list it was given.
	 */
	List<InsuredPlanMappingEntity> saveMapping(List<InsuredPlanMappingEntity> mappingList);
}
