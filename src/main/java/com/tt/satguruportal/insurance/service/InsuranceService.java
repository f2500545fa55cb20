/*
 * Spring service for insurance bookings. It reads stored bookings through InsuranceDao, saves
 * policy schedules fetched from the remote services endpoint as text files, and mails the user
 * through MyBookingService. getInsuranceBookingBean packs a booking and its insured-plan mapping
 * rows into one ResultBean. downloadSchedule and sendMailForListner do not depend on each other.
 * The only state they share is the injected beans and the services base URL.
 */
package com.tt.satguruportal.insurance.service;

import com.tt.satguruportal.common.modal.ResultBean;
import com.tt.satguruportal.common.util.CommonPortalUtil;
import com.tt.satguruportal.insurance.dao.InsuranceDao;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuranceBooking;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.mybooking.service.MyBookingService;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.staff.manager.StaffManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class InsuranceService {

	@Autowired
	private InsuranceDao insuranceDao;

	@Autowired
	private MyBookingService myBookingService;

	@Value("${services.url}")
	private String servicesUrl;

	/**
	 * Both lookups use the same reference. The booking goes in resultObject and the mapping rows
	 * in resultList, so callers read them from those two slots.
	 */
	public ResultBean getInsuranceBookingBean(String bookingRefNo) {
		ResultBean resultBean = new ResultBean();
		resultBean.setResultObject(insuranceDao.fetchBookingByRefNo(bookingRefNo));
		resultBean.setResultList(insuranceDao.fetchMappingByRefNo(bookingRefNo));
		return resultBean;
	}

	public void downloadSchedule(List<String> policyNumbers, String orderId, UserSessionBean user) {
		// Writes one file per policy, named orderId_policyNumber.txt, under fstore/schedule in the
		// server home directory.
		File folder = new File(System.getProperty("jboss.home.dir") + "/fstore/schedule/");
		// Creates the folder tree when it is absent and does nothing when it already exists.
		folder.mkdirs();
		for (String policyNumber : policyNumbers) {
			// Each policy is fetched and written inside its own try. A failed call or write is
			// logged and the loop moves on to the next policy, so one file does not depend on the
			// others.
			try {
				String schedule = CommonPortalUtil.postJson(servicesUrl + "/insurance/schedule",
						new JSONObject().put("policyNumber", policyNumber).put("orderId", orderId).toString());
				// Files.write creates or overwrites the file, so a repeated download for the same
				// order and policy replaces the earlier schedule.
				Files.write(new File(folder, orderId + "_" + policyNumber + ".txt").toPath(), schedule.getBytes(StandardCharsets.UTF_8));
			} catch (Exception e) {
				TTPortalLog.printStackTrace(114, e);
			}
		}
	}

	public boolean sendMailForListner(InsuranceBookEntity booking, HttpServletRequest request, UserSessionBean user,
			List<InsuredPlanMappingEntity> mappings, String product, InsuranceBooking insuranceBooking, StaffManager staffManager,
			InsuranceService insuranceService, String mailBodyContent) {
		// The subject joins product, " booking " and the booking reference, e.g. product
		// "Insurance" and reference B1 give "Insurance booking B1". The body is sent as given, and
		// the result is whatever sendUserMail reports.
		return myBookingService.sendUserMail(user, product + " booking " + booking.getBookingRefNo(), mailBodyContent);
	}
}
