/*
 * Prepares quotation data for saving and sends quotation emails. The two mail methods fill
 * placeholder tokens in caller-supplied HTML with a quote number, a message, absolute image URLs
 * built from the current request and an agency or branch label, then hand a MessageBean to
 * QuotationService; the flight variant also writes fare-rule HTML files to disk.
 * processQuotationModel stamps times, obtains an id from generateQuotationId and links each
 * product, client, passenger and SSR row back to its parent, using the per-product helpers to link
 * detail rows and parse their dd/MM/yyyy dates. The pax methods copy passenger fields between
 * quotation and pax models.
 */
package com.tt.satguruportal.quotation.util;

import com.tt.satguruportal.common.modal.ResultBean;
import com.tt.satguruportal.common.util.CommonPortalUtil;
import com.tt.satguruportal.pax.model.Pax;
import com.tt.satguruportal.quotation.manager.QuotationManager;
import com.tt.satguruportal.quotation.model.QuotationClientModel;
import com.tt.satguruportal.quotation.model.QuotationModel;
import com.tt.satguruportal.quotation.model.QuotationPassengerModel;
import com.tt.satguruportal.quotation.model.QuotationPassengerSsr;
import com.tt.satguruportal.quotation.model.QuotationProductModel;
import com.tt.satguruportal.quotation.model.QuoteActivitiesDetailModel;
import com.tt.satguruportal.quotation.model.QuoteCarDetailModel;
import com.tt.satguruportal.quotation.model.QuoteFlightSearchDetailModel;
import com.tt.satguruportal.quotation.model.QuoteFlightSegmentDetModel;
import com.tt.satguruportal.quotation.model.QuoteHotelDetailModel;
import com.tt.satguruportal.quotation.service.QuotationService;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.organization.model.OrganizationDocumentModel;
import com.tt.ts.rest.organization.service.OrganizationService;
import com.tt.ts.rest.pax.model.PaxModel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.time.DateUtils;

/**
 * Holds only static helpers; the one field is a constant, so calls share no mutable state.
 */
public class QuotationHelperUtil {

	/**
	 * Private so the class cannot be instantiated.
	 */
	private QuotationHelperUtil() {
	}

	/**
	 * Holds the name of a configuration key, not a mail address.
	 */
	private static final String FROM_ADDDRESS = "smtp.userName";

	/**
	 * Builds and sends the flight quotation mail. It returns a ResultBean with iserror false and a
	 * confirmation string once the send and fare-rule writing finish. Any exception along the way,
	 * including a non-numeric agency id or a missing mail template, sets iserror true, is logged,
	 * and leaves the result string unset. Because fare-rule files are written after the send, a
	 * failure there still reports an error even though the mail has already gone.
	 */
	public static ResultBean sendMailOfQuotation(HttpServletRequest request, QuotationModel quotationModel,
			QuotationService quotationService, String fromAddress, String messageType,
			OrganizationService orgService) {
		ResultBean resultBean = new ResultBean();
		try {
			MessageBean messageBean = new MessageBean();
			messageBean.setSubject("Acme Journeys || Flight Quotation");
			String quoteMailContent = quotationModel.getSendQuoteMailDivContent();
			String quoteMailContent2;
			// A saved quotation shows its number in an orange span and the saved-quotation
			// message; without an id, the number token becomes a single space and a shorter
			// message is used.
			if (quotationModel.getQuotationId() != null && !quotationModel.getQuotationId().isEmpty()) {
				String quoteMailContent1 = quoteMailContent.replace("xxquoteNumberxx",
						"Quotation Number:<span style=\"color:#f6821f;\">" + quotationModel.getQuotationId()
								+ "</span>");
				quoteMailContent2 = quoteMailContent1.replace("xxquotationMsgxx", "Your QUOTATION has been successfully saved. Please review your 'Terms and Conditions'.If you have any query,contact us by email or phone.");

			} else {
				String quoteMailContent1 = quoteMailContent.replace("xxquoteNumberxx", " ");
				quoteMailContent2 = quoteMailContent1.replace("xxquotationMsgxx", "Please review your 'Terms and Conditions'.If you have any query,contact us by email or phone.");

			}

			String scheme = request.getScheme();
			String serverName = request.getServerName();
			int portNumber = request.getServerPort();
			String contextPath = request.getContextPath();
			// Always includes the port, even the scheme's default; for example, port 8080 with
			// context path /portal gives a base ending in ":8080/portal". Every image URL below is
			// built on this base.
			String pathTotal = scheme + "://" + serverName + ":" + portNumber + "" + contextPath;
			String dashBoardImgPath = null;
			String logoName = null;
			// With an agency id, the logo is that agency's profile image. Integer.parseInt throws
			// on a non-numeric id, which jumps to the catch and sends no mail. If no image is
			// returned, the path stays null.
			if (quotationModel.getAgencyId() != null && !quotationModel.getAgencyId().isEmpty()) {
				logoName = "Agency : <b>" + quotationModel.getAgenyName() + "</b>";
				com.tt.ts.common.modal.ResultBean resultBeanImg = orgService
						.getProfileImage(Integer.parseInt(quotationModel.getAgencyId()));
				if (resultBeanImg != null && resultBeanImg.getResultList() != null
						&& !resultBeanImg.getResultList().isEmpty()) {
					// Only the first document in the result list is used as the logo.
					OrganizationDocumentModel orgDocModel = (OrganizationDocumentModel) resultBeanImg.getResultList()
							.get(0);
					if (orgDocModel != null && orgDocModel.getPath() != null) {
						// The stored document path is appended to the download URL as given,
						// without encoding.
						dashBoardImgPath = pathTotal + "/downloadPortalFile?url=" + orgDocModel.getPath();
					}
				}
			} else {
				// With no agency id, or an empty one, the fixed dashboard logo is used. The label
				// reads "Branch" but still takes its name from getAgenyName.
				dashBoardImgPath = pathTotal + "/static/images/dashboard_logo.jpg";
				logoName = "Branch : <b>" + quotationModel.getAgenyName() + "</b>";
			}

			// Each step replaces one token in the previous string. String.replace swaps every
			// literal occurrence, so a token repeated in the template is filled everywhere.
			String quoteMailContent3 = quoteMailContent2.replace("xxdashboardImgxx", "<img src=\"" + dashBoardImgPath
					+ "\" " + "" + "style=\"width:180px;height:90px;\"/>");

			String phnImgPath = pathTotal + "/static/images/phn.png";
			String quoteMailContent4 = quoteMailContent3.replace("xxphnImgxx", "<img src='" + phnImgPath
					+ "'" + " " + "style='margin-right:3px; vertical-align:top;' />");

			String mailImgPath = pathTotal + "/static/images/mail.png";
			String quoteMailContent5 = quoteMailContent4.replace("xxmailImgxx", "<img src='" + mailImgPath
					+ "'" + " " + "style='margin-right:3px; vertical-align:top;' />");

			String bannerImgPath = pathTotal + "/static/images/banner.jpg";
			String quoteMailContent6 = quoteMailContent5.replace("xxbannerImgxx", "<img src='" + bannerImgPath + "'"
					+ " " + "/>");

			String flightIconWhiteImgPath = pathTotal + "/static/images/flight/flight_icon(white).png";
			String quoteMailContent7 = quoteMailContent6.replace("xxflightIconWhiteImgxx",
					"<img src='" + flightIconWhiteImgPath + "'" + " "
							+ "style='margin-right:7px;vertical-align:middle;' />");

			String arrowWhiteImgPath = pathTotal + "/static/images/flight/arrow1(white).png";
			String quoteMailContent8 = quoteMailContent7.replace("xxarrowWhiteImgxx", "<img src='" + arrowWhiteImgPath
					+ "'" + " " + "style='vertical-align:middle;' />");

			String arrowImgPath = pathTotal + "/static/images/arrow.png";
			String quoteMailContent9 = quoteMailContent8.replace("xxarrowImgxx", "<img src='" + arrowImgPath + "'"
					+ " " + "alt='arrow' style='vertical-align:middle;' />");

			String arrow03ImgPath = pathTotal + "/static/images/flight/arrow_03.png";
			String quoteMailContent10 = quoteMailContent9.replace("xxarrow03Imgxx", "<img src='" + arrow03ImgPath + "'"
					+ " " + "style='vertical-align:middle;' />");
			// replaceAll treats the token as a regular expression. This token has no special
			// characters, so it matches the same text as a literal replace.
			String quoteMailContent11 = quoteMailContent10.replaceAll("xxcontextPathxx", pathTotal);

			// logoName is assigned in both branches above, so it is non-null here; String.replace
			// would throw on a null replacement.
			String quoteMailContent12 = quoteMailContent11.replace("xxLogoNamexx", logoName);

			messageBean.setMsgText(quoteMailContent12);
			messageBean.setToAddr(quotationModel.getEmailQuote());
			messageBean.setFromAddr(fromAddress);
			messageBean.setMessagetype(messageType);
			// A send failure throws into the catch below, so the success flags are set only after
			// the call returns.
			quotationService.sendMailFromBranch(messageBean);
			resultBean.setIserror(false);
			resultBean.setResultString("Your quotation has been sent.");
			// Only the first map in the fare-rule list is written. Each entry with a non-empty key
			// and value becomes one file named after the key.
			if (quotationModel.getFareRuleHtmlMap() != null && !quotationModel.getFareRuleHtmlMap().isEmpty()) {
				Set<Map.Entry<String, String>> entries = quotationModel.getFareRuleHtmlMap().get(0).entrySet();
				for (Map.Entry<String, String> fareRule : entries) {
					if (fareRule.getKey() != null && !fareRule.getKey().isEmpty() && fareRule.getValue() != null
							&& !fareRule.getValue().isEmpty()) {
						// Newlines become line breaks so the text keeps its layout as HTML; for
						// example, key R1 with value "a\nb" produces R1.html containing "a<br/>b".
						uploadHtml(fareRule.getKey(), fareRule.getValue().replaceAll("\n", "<br/>"));

					}
				}
			}
		} catch (Exception e) {
			// The result string stays unset on failure, so callers should check iserror rather
			// than the message.
			resultBean.setIserror(true);
			TTPortalLog.error(11, e);
		}
		return resultBean;

	}

	/**
	 * Writes htmlContent to <server home>/fstore/farerule/<fileName>.html, overwriting any
	 * existing file. Errors are logged and never reach the caller.
	 */
	private static void uploadHtml(String fileName, String htmlContent) {

		FileWriter fWriter = null;
		BufferedWriter writer = null;
		try {
			// System.getProperty returns null when the property is unset, which makes the path
			// start with the text "null" relative to the working directory.
			String serverHomePath = System.getProperty("jboss.home.dir");
			String filePhysicalPath = serverHomePath + "/fstore/" + "farerule" + "/";
			File fileDirectory = new File(filePhysicalPath);
			if (!fileDirectory.exists()) {
				// The result of mkdirs is not checked; if the folder cannot be created, opening
				// the writer throws and the error is logged.
				fileDirectory.mkdirs();
			}
			File htmlFile = new File(fileDirectory, fileName + ".html");
			// Compares canonical paths so that a name resolving outside the farerule folder, such
			// as "../x", is logged and skipped. The trailing separator stops a sibling folder
			// whose name merely starts with "farerule" from passing the check.
			if (!htmlFile.getCanonicalPath().startsWith(fileDirectory.getCanonicalPath() + File.separator)) {
				TTPortalLog.info(11, "Fare rule file not written, name outside farerule folder: " + fileName);
				return;
			}
			// FileWriter uses the platform default charset and truncates an existing file.
			fWriter = new FileWriter(htmlFile);
			writer = new BufferedWriter(fWriter);
			writer.write(htmlContent);
			// Closing the BufferedWriter flushes its buffer and closes the underlying FileWriter.
			// Without this flush, the content would not reach the file.
			writer.close();
		} catch (Exception e) {
			TTPortalLog.error(11, e);
		} finally {

			// Covers the case where an exception interrupts the write before the close above runs.
			// Closing an already closed FileWriter has no effect.
			if (fWriter != null) {
				try {
					fWriter.close();
				} catch (IOException e) {
					TTPortalLog.error(11, e);

				}
			}
		}

	}

	/**
	 * Builds an id by concatenating the codes with the next value from the "quotation" sequence.
	 * For example, country XX, agency A1, branch B2 and next value 57 give "XXA1B257"; with no
	 * agency code the same inputs give "XXB257". Returns null when both agency and branch codes
	 * are null or empty, or when fetching the sequence value throws, which is logged.
	 */
	public static String generateQuotationId(String countryCode, String agencyCode,
			QuotationManager quotationManager, String branchCode) {
		String orderId = null;
		try {

			if (agencyCode != null && !agencyCode.isEmpty()) {

				// The agency path still appends branchCode, so a null branch code appears as the
				// text "null".
				orderId = countryCode + agencyCode + branchCode + quotationManager.getNextIdForQuotation("quotation");

			} else if (branchCode != null && !branchCode.isEmpty()) {

				orderId = countryCode + branchCode + quotationManager.getNextIdForQuotation("quotation");
			}
		} catch (Exception e) {
			TTPortalLog.printStackTrace(11, e);
		}
		return orderId;
	}

	/**
	 * Mutates and returns the same model so it is ready to persist. Each timestamp comes from a
	 * separate new Date(), so values may differ by milliseconds. Every child row gets a
	 * back-reference to its parent, which the save relies on.
	 */
	public static QuotationModel processQuotationModel(QuotationModel quotationModel,
			QuotationManager quotationManager,Integer paxId) {
		quotationModel.setCreationTime(new Date());
		quotationModel.setLastModTime(new Date());
		quotationModel.setEmailSentOn(new Date());
		// An empty agency id is normalised to null, so only a real id or null remains.
		if (quotationModel.getAgencyId() != null && "".equals(quotationModel.getAgencyId())) {
			quotationModel.setAgencyId(null);
		}
		// Joins the recipient addresses with commas, for example a and b become "a,b". String.join
		// throws if getEmailQuote returns null.
		String emailIds = String.join(",", quotationModel.getEmailQuote());
		quotationModel.setClientEmailId(emailIds);
		// Valid for three calendar months. DateUtils.addMonths clamps the day, so a quote made on
		// 30 November is valid until 28 February, or 29 in a leap year.
		Date validUpToDate = DateUtils.addMonths(new Date(), 3);

		quotationModel.setValidUpto(validUpToDate);
		// The id may be null when neither an agency code nor a branch code is set.
		String quotationId = generateQuotationId(quotationModel.getCountryCode(), quotationModel.getAgencyCode(),
				quotationManager, quotationModel.getBranchCode());
		quotationModel.setQuotationId(quotationId);
		List<QuotationProductModel> quotationProductModelList = quotationModel.getQuotationProductModelList();
		if (quotationProductModelList != null && !quotationProductModelList.isEmpty()) {
			// Products are numbered from 1 in list order; reordering the list changes their
			// sequence numbers.
			int productSeq = 1;
			for (QuotationProductModel quotationProductModel : quotationProductModelList) {
				quotationProductModel.setQuotationModel(quotationModel);
				quotationProductModel.setCreationTime(new Date());
				quotationProductModel.setLastModTime(new Date());
				quotationProductModel.setProductSeq(productSeq);
				// Each helper links its detail rows to this product. The hotel, activities and car
				// helpers read their list's size for logging first, so those lists must not be
				// null.
				List<QuoteFlightSearchDetailModel> quoteFlightSearchDetList = processQuoteSearchDetailList(
						quotationProductModel);
				quotationProductModel.setQuoteFlightSearchDetailList(quoteFlightSearchDetList);
				List<QuoteFlightSegmentDetModel> quoteFlightSegmentDetList = processQuoteSegemntDetailList(
						quotationProductModel);
				quotationProductModel.setQuoteFlightSegmentList(quoteFlightSegmentDetList);
				List<QuoteHotelDetailModel> quoteHotelDetailList = processQuoteHotelDetailList(quotationProductModel);
				quotationProductModel.setQuoteHotelDetailList(quoteHotelDetailList);
				List<QuoteActivitiesDetailModel> quoteActivitiesDetailList = processQuoteActivitiesDetailList(
						quotationProductModel);
				quotationProductModel.setQuoteActivitiesDetailList(quoteActivitiesDetailList);
				List<QuoteCarDetailModel> quoteCarDetailList = processQuoteCarDetailList(quotationProductModel);
				quotationProductModel.setQuoteCarDetailList(quoteCarDetailList);
				productSeq++;
			}

		}
		List<QuotationClientModel> clientList=quotationModel.getQuotationClient();
		if(clientList!=null && !clientList.isEmpty()) {
			for (QuotationClientModel client : clientList) {
				 // A non-empty company name marks the client as customer type 1; otherwise the
				 // type is 0.
				 if(client.getCompanyName()!=null && !client.getCompanyName().isEmpty()) {
					 client.setCustomerType(1);
				 }else {
					 client.setCustomerType(0);
				 }
				 // A positive paxId is stored as a string on every client; a null or non-positive
				 // paxId leaves each traveller id unchanged.
				 if(paxId!=null && paxId > 0) {
					 client.setTravellerId(paxId.toString());
				 }
				 client.setQuotationModel(quotationModel);
			}
			// Sets back the same list instance that was just updated.
			quotationModel.setQuotationClient(clientList);
		}
		List<QuotationPassengerModel> quotePassengerList = quotationModel.getQuotationPassengerList();
		if (quotePassengerList != null && !quotePassengerList.isEmpty()) {
			for (QuotationPassengerModel passengerQuote : quotePassengerList) {
				passengerQuote.setQuotationModel(quotationModel);
				passengerQuote.setCreationTime(new Date());
				passengerQuote.setLastModTime(new Date());
			}
			quotationModel.setQuotationPassengerList(quotePassengerList);
		}
		List<QuotationPassengerSsr> quotePassengerSsrList = quotationModel.getQuotationPassengerSsr();
		if (quotePassengerSsrList != null && !quotePassengerSsrList.isEmpty()) {
			for (QuotationPassengerSsr passengerQuoteSsr : quotePassengerSsrList) {
				passengerQuoteSsr.setQuotationModel(quotationModel);
			}
			quotationModel.setQuotationPassengerSsr(quotePassengerSsrList);
		}
		return quotationModel;
	}

	/* Quote Search Detail List */
	public static List<QuoteFlightSearchDetailModel> processQuoteSearchDetailList(
			QuotationProductModel quotationProductModel) {
		// Returns the same list instance it was given, possibly null or empty, after pointing each
		// search row at its product.
		List<QuoteFlightSearchDetailModel> quoteFlightSearchDetList = quotationProductModel
				.getQuoteFlightSearchDetailList();
		if (quoteFlightSearchDetList != null && !quoteFlightSearchDetList.isEmpty()) {
			for (QuoteFlightSearchDetailModel quoteFlightSearchDetailModel : quoteFlightSearchDetList) {
				quoteFlightSearchDetailModel.setQuotationProductModel(quotationProductModel);
			}
		}
		return quoteFlightSearchDetList;
	}

	/* Quote Segment Detail List */
	public static List<QuoteFlightSegmentDetModel> processQuoteSegemntDetailList(
			QuotationProductModel quotationProductModel) {
		// Same linking as for search rows, but each segment also gets fresh creation and
		// modification times.
		List<QuoteFlightSegmentDetModel> quoteFlightSegmentDetList = quotationProductModel.getQuoteFlightSegmentList();
		if (quoteFlightSegmentDetList != null && !quoteFlightSegmentDetList.isEmpty()) {
			for (QuoteFlightSegmentDetModel quoteFlightSegmentDetModel : quoteFlightSegmentDetList) {
				quoteFlightSegmentDetModel.setCreationTime(new Date());
				quoteFlightSegmentDetModel.setLastModTime(new Date());
				quoteFlightSegmentDetModel.setQuotationProductModel(quotationProductModel);
			}
		}
		return quoteFlightSegmentDetList;
	}

	/* QuoteHotelDetailModel */
	public static List<QuoteHotelDetailModel> processQuoteHotelDetailList(
			QuotationProductModel quotationProductModel) {
		// getQuoteHotelDetailList must not return null, because its size is read for this log
		// before the null check below.
		TTPortalLog.info(103,
				"quotationProductModel.getQuoteHotelDetailList().size()=========================== "
						+ quotationProductModel.getQuoteHotelDetailList().size());
		List<QuoteHotelDetailModel> quoteHotelDetailList = quotationProductModel.getQuoteHotelDetailList();
		if (quoteHotelDetailList != null && !quoteHotelDetailList.isEmpty()) {
			for (QuoteHotelDetailModel quoteHotelDetailModel : quoteHotelDetailList) {
				quoteHotelDetailModel.setCreationTime(new Date());
				quoteHotelDetailModel.setLastModTime(new Date());
				quoteHotelDetailModel.setQuotationProductModel(quotationProductModel);
				// Check-in and check-out dates are parsed from dd/MM/yyyy strings; an unparseable
				// string leaves the date null.
				quoteHotelDetailModel.setChkInDate(
						convertStringToDate(quoteHotelDetailModel.getChkInDateString(), "dd/MM/yyyy"));
				quoteHotelDetailModel.setChkOutDate(
						convertStringToDate(quoteHotelDetailModel.getChkOutDateString(), "dd/MM/yyyy"));

			}
		}
		return quoteHotelDetailList;
	}

	/* QuoteActivitiesDetailModel */
	public static List<QuoteActivitiesDetailModel> processQuoteActivitiesDetailList(
			QuotationProductModel quotationProductModel) {
		// The activities list must not be null, since its size is logged before the null check.
		TTPortalLog.info(103,
				"quotationProductModel.getQuoteActivitiesDetailList().size()=========================== "
						+ quotationProductModel.getQuoteActivitiesDetailList().size());
		List<QuoteActivitiesDetailModel> quoteActivitiesDetailList = quotationProductModel.getQuoteActivitiesDetailList();
		if (quoteActivitiesDetailList != null && !quoteActivitiesDetailList.isEmpty()) {
			for (QuoteActivitiesDetailModel quoteActivitiesDetailModel : quoteActivitiesDetailList) {
				quoteActivitiesDetailModel.setCreationTime(new Date());
				quoteActivitiesDetailModel.setLastModTime(new Date());
				quoteActivitiesDetailModel.setQuotationProductModel(quotationProductModel);
				// From and to dates use the same dd/MM/yyyy parsing as hotel dates, so a bad
				// string yields a null date rather than an error.
				quoteActivitiesDetailModel.setFromDate(
						convertStringToDate(quoteActivitiesDetailModel.getFromDateString(), "dd/MM/yyyy"));
				quoteActivitiesDetailModel
						.setToDate(convertStringToDate(quoteActivitiesDetailModel.getToDateString(), "dd/MM/yyyy"));

			}
		}
		return quoteActivitiesDetailList;
	}

	/**
	 * Parses with a new SimpleDateFormat on each call, so no formatter is shared between threads.
	 * Parsing is lenient by default, so 31/02/2024 rolls over to 2 March 2024. A ParseException is
	 * logged and returns null; a null input makes parse throw NullPointerException, which is not
	 * caught here.
	 */
	public static Date convertStringToDate(String date, String dateFormatOfStringDate) {
		DateFormat df = new SimpleDateFormat(dateFormatOfStringDate);
		Date startDate = null;
		try {
			startDate = df.parse(date);
		} catch (ParseException e1) {
			TTPortalLog.printStackTrace(0, e1);
		}
		return startDate;
	}

	/**
	 * Fills the given PaxModel from a quotation passenger and returns that same object. Dates use
	 * dd-MM-yyyy with hyphens, unlike the slash format used for detail rows.
	 */
	public static PaxModel processPax(PaxModel pax, QuotationPassengerModel quotePassenger,
			List<CountryBean> countryBean) {
		pax.setTitle(CommonPortalUtil.calTitleEnum(quotePassenger.getTitle()));
		pax.setFirstName(quotePassenger.getFirstName());
		pax.setLastName(quotePassenger.getLastName());
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		try {
			// Both dates share one try, so a bad date of birth skips the passport expiry as well,
			// leaving both fields as they were.
			pax.setDob(format.parse(quotePassenger.getDob()));
			pax.setPassportExpiryDate(format.parse(quotePassenger.getPassportExpiry()));
		} catch (ParseException e) {
			TTPortalLog.printStackTrace(106, e);
		}
		pax.setPassportNumber(quotePassenger.getPassportNo());
		pax.setEmail(quotePassenger.getEmailId());
		pax.setPhone(quotePassenger.getMobileNo());
		pax.setGender(CommonPortalUtil.calGender(quotePassenger.getGender()));
		// Turns the nationality code into a country id by looking it up in the supplied country
		// list.
		pax.setNationality(CommonPortalUtil.fetchCountryIdByCode(countryBean, quotePassenger.getNationality()));
		pax.setPaxFrequentFlyer(quotePassenger.getPaxFrequentFlyer());
		return pax;
	}
	
	/**
	 * Copies title, last name, date of birth, phone, gender, nationality and address from pax onto
	 * paxUpdated and returns paxUpdated. First name, email and passport fields on paxUpdated stay
	 * unchanged.
	 */
	public static Pax processUpdatedPax(Pax pax, Pax paxUpdated) {
		paxUpdated.setTitle(pax.getTitle());
		paxUpdated.setLastName(pax.getLastName());
		paxUpdated.setDob(pax.getDob());
		paxUpdated.setPhone(pax.getPhone());
		paxUpdated.setGender(pax.getGender());
		paxUpdated.setNationality(pax.getNationality());
		paxUpdated.setAddress(pax.getAddress());
		return paxUpdated;
	}
	/**
	 * Same mapping as processPax but without passport number or expiry, and with the address
	 * copied; only the date of birth is parsed, so a bad value affects nothing else.
	 */
	public static PaxModel processHotelPax(PaxModel pax, QuotationPassengerModel quotePassenger,
			List<CountryBean> countryBean) {
		pax.setTitle(CommonPortalUtil.calTitleEnum(quotePassenger.getTitle()));
		pax.setFirstName(quotePassenger.getFirstName());
		pax.setLastName(quotePassenger.getLastName());
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		try {
			pax.setDob(format.parse(quotePassenger.getDob()));
		} catch (ParseException e) {
			TTPortalLog.printStackTrace(106, e);
		}
		pax.setEmail(quotePassenger.getEmailId());
		pax.setPhone(quotePassenger.getMobileNo());
		pax.setGender(CommonPortalUtil.calGender(quotePassenger.getGender()));
		pax.setNationality(CommonPortalUtil.fetchCountryIdByCode(countryBean, quotePassenger.getNationality()));
		pax.setAddress(quotePassenger.getAddress());
		return pax;
	}

	/**
	 * Links car rows to the product and parses pick-up and drop-off dates as dd/MM/yyyy. The car
	 * list must not be null, because its size is logged first.
	 */
	public static List<QuoteCarDetailModel> processQuoteCarDetailList(
			QuotationProductModel quotationProductModel) {
		TTPortalLog.info(103,
				"quotationProductModel.getQuoteCarDetailList().size()=========================== "
						+ quotationProductModel.getQuoteCarDetailList().size());
		List<QuoteCarDetailModel> quoteCarDetailList = quotationProductModel.getQuoteCarDetailList();
		if (quoteCarDetailList != null && !quoteCarDetailList.isEmpty()) {
			for (QuoteCarDetailModel quoteCarDetailModel : quoteCarDetailList) {
				quoteCarDetailModel.setCreationTime(new Date());
				quoteCarDetailModel.setLastModTime(new Date());
				quoteCarDetailModel.setQuotationProductModel(quotationProductModel);
				quoteCarDetailModel.setPickUpDate(
						convertStringToDate(quoteCarDetailModel.getPickUpDateString(), "dd/MM/yyyy"));
				quoteCarDetailModel.setDropOffDate(
						convertStringToDate(quoteCarDetailModel.getDropOffDateString(), "dd/MM/yyyy"));

			}
		}
		return quoteCarDetailList;
	}
	
	/**
	 * Sends the insurance quotation mail through the same token replacement as the flight mail. It
	 * differs in three ways: the quote number is always blank, the message is always the generic
	 * one, and no fare-rule files are written. Failures set iserror true and are logged.
	 */
	public static ResultBean sendMailOfQuotationInsurance(HttpServletRequest request, QuotationModel quotationModel,
			QuotationService quotationService, String fromAddress, String messageType, OrganizationService orgService) {
		ResultBean resultBean = new ResultBean();
		try {
			MessageBean messageBean = new MessageBean();
			messageBean.setSubject("Acme Journeys || Insurance Quotation");
			String quoteMailContent = quotationModel.getSendQuoteMailDivContent();
			String quoteMailContent1 = quoteMailContent.replace("xxquoteNumberxx", " ");
			String quoteMailContent2 = quoteMailContent1.replace("xxquotationMsgxx", "Please review your 'Terms and Conditions'.If you have any query,contact us by email or phone.");			
			
			String scheme = request.getScheme();
			String serverName = request.getServerName();
			int portNumber = request.getServerPort();
			String contextPath = request.getContextPath();
			String pathTotal = scheme + "://" + serverName + ":" + portNumber + "" + contextPath;
			String dashBoardImgPath = null;
			String logoName = null;
			if (quotationModel.getAgencyId() != null && !quotationModel.getAgencyId().isEmpty()) {
				logoName = "Agency : <b>" + quotationModel.getAgenyName() + "</b>";
				com.tt.ts.common.modal.ResultBean resultBeanImg = orgService
						.getProfileImage(Integer.parseInt(quotationModel.getAgencyId()));
				if (resultBeanImg != null && resultBeanImg.getResultList() != null
						&& !resultBeanImg.getResultList().isEmpty()) {
					OrganizationDocumentModel orgDocModel = (OrganizationDocumentModel) resultBeanImg.getResultList()
							.get(0);
					if (orgDocModel != null && orgDocModel.getPath() != null) {
						dashBoardImgPath = pathTotal + "/downloadPortalFile?url=" + orgDocModel.getPath();
					}
				}
			} else {
				dashBoardImgPath = pathTotal + "/static/images/dashboard_logo.jpg";
				logoName = "Branch : <b>" + quotationModel.getAgenyName() + "</b>";
			}

			String quoteMailContent3 = quoteMailContent2.replace("xxdashboardImgxx", "<img src=\"" + dashBoardImgPath
					+ "\" " + "" + "style=\"width:180px;height:90px;\"/>");

			String phnImgPath = pathTotal + "/static/images/phn.png";
			String quoteMailContent4 = quoteMailContent3.replace("xxphnImgxx", "<img src='" + phnImgPath
					+ "'" + " " + "style='margin-right:3px; vertical-align:top;' />");

			String mailImgPath = pathTotal + "/static/images/mail.png";
			String quoteMailContent5 = quoteMailContent4.replace("xxmailImgxx", "<img src='" + mailImgPath
					+ "'" + " " + "style='margin-right:3px; vertical-align:top;' />");

			String bannerImgPath = pathTotal + "/static/images/banner.jpg";
			String quoteMailContent6 = quoteMailContent5.replace("xxbannerImgxx", "<img src='" + bannerImgPath + "'"
					+ " " + "/>");

			String flightIconWhiteImgPath = pathTotal + "/static/images/flight/flight_icon(white).png";
			String quoteMailContent7 = quoteMailContent6.replace("xxflightIconWhiteImgxx",
					"<img src='" + flightIconWhiteImgPath + "'" + " "
							+ "style='margin-right:7px;vertical-align:middle;' />");

			String arrowWhiteImgPath = pathTotal + "/static/images/flight/arrow1(white).png";
			String quoteMailContent8 = quoteMailContent7.replace("xxarrowWhiteImgxx", "<img src='" + arrowWhiteImgPath
					+ "'" + " " + "style='vertical-align:middle;' />");

			String arrowImgPath = pathTotal + "/static/images/arrow.png";
			String quoteMailContent9 = quoteMailContent8.replace("xxarrowImgxx", "<img src='" + arrowImgPath + "'"
					+ " " + "alt='arrow' style='vertical-align:middle;' />");

			String arrow03ImgPath = pathTotal + "/static/images/flight/arrow_03.png";
			String quoteMailContent10 = quoteMailContent9.replace("xxarrow03Imgxx", "<img src='" + arrow03ImgPath + "'"
					+ " " + "style='vertical-align:middle;' />");
			// Uses a literal replace for the context-path token, which matches the same text as
			// the regex replace in the flight mail.
			String quoteMailContent11 = quoteMailContent10.replace("xxcontextPathxx", pathTotal);

			String quoteMailContent12 = quoteMailContent11.replace("xxLogoNamexx", logoName);

			messageBean.setMsgText(quoteMailContent12);
			messageBean.setToAddr(quotationModel.getEmailQuote());
			messageBean.setFromAddr(fromAddress);
			messageBean.setMessagetype(messageType);
			quotationService.sendMailFromBranch(messageBean);
			resultBean.setIserror(false);
			resultBean.setResultString("Your quotation has been sent.");			 
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTPortalLog.error(11, e);
		}
		return resultBean;

	}
	


}
