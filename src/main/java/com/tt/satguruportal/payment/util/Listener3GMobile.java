/*
 * Spring MVC endpoint that takes a payment-status XML post and unmarshals it with JAXB into a
 * SatGuruPayBean. When the transaction token leads to a payment record with status 4 and the
 * verified gateway result is "000", it drives PaymentService through booking, optional flight
 * ticketing and status updates. It then sends the invoices and mails for the product type: flights
 * (0 and 11, where 11 also carries insurance), insurance (3) or cars (2). State passes through the
 * HttpSession: BOOKED_FROM is read before processing, and the user bean is read right after
 * createUserSession. Any exception is logged and swallowed, and the reply is always the same OK
 * XML.
 */
package com.tt.satguruportal.payment.util;

import com.tt.satguru.booking.BookingRequestBean;
import com.tt.satguruportal.car.model.CarBookModel;
import com.tt.satguruportal.car.service.CarService;
import com.tt.satguruportal.common.modal.ResultBean;
import com.tt.satguruportal.flight.model.FlightBookOrderDetail;
import com.tt.satguruportal.flight.model.FlightBookingBean;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderModal;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.service.FlightBookingService;
import com.tt.satguruportal.insurance.manager.InsuranceManager;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.satguruportal.insurance.service.InsuranceService;
import com.tt.satguruportal.insurance.util.InsuranceHelperUtil;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.mybooking.manager.MyBookingManager;
import com.tt.satguruportal.mybooking.service.MyBookingService;
import com.tt.satguruportal.payment.service.PaymentService;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.jms.model.MessageBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.rest.organization.service.OrganizationService;
import com.tt.ts.staff.manager.StaffManager;
import com.ws.payment.bean.PaymentRequest;
import com.ws.payment.bean.PaymentResponse;
import com.ws.payment.bean.SatGuruPayBean;
import com.ws.services.flight.bean.booking.FlightBookingResponseBean;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * This controller handles 3G mobile payment notifications.
 * Used by 3G to get notification of payment status of a transaction;
 * the reply is always an OK XML sent as "text/html".
 */


@Controller
@RequestMapping("/Listener3GMobile")
public class Listener3GMobile{
	/**
	 * Session key read right after createUserSession to get the UserSessionBean that every later
	 * booking, invoice and mail call receives.
	 */
	private static final String LOGGEDUSER = "LOGGEDIN_USER";
	@Autowired
	PaymentService paymentService;
	
	@Autowired
	private MyBookingService myBookingService;
	
	@Autowired
	private FlightBookingService flightBookingService;
	
	@Autowired
	private StaffManager staffManager;
	
	@Autowired
	private MyBookingManager myBookingManager;
	
	@Autowired
	private EmailSenderService emailSenderService;
	
	@Autowired
	private GeoLocationManager geoLocationManager;
	
	@Autowired
	private OrganizationManager orgManager;
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private InsuranceManager insuranceManager;
	
	@Autowired
	private InsuranceService insuranceService;
	
	@Autowired
	private OrganizationService orgService;
	
	@Autowired
	private CarService carService;
	
	/**
	 * Handles the 3G mobile payment status notification: on a successful payment it
	 * completes the booking of the product and sends the related mails.
	 * Replies with "text/html" content type and an OK response.
	 */
	@RequestMapping(value = "/mobilePaymentStatus", method = RequestMethod.POST)
	public @ResponseBody String airtelPayment(@RequestBody String inputXml, HttpServletRequest request,
			HttpServletResponse response,
			RedirectAttributes redirectAttributes) {
	
		// Prefix for every log line this handler writes.
		final String logStr= 	"[Listener3GMobile][airtelPayment]";
		
		TTPortalLog.info(113, logStr + "::::mobilePaymentStatus Request Xml="+inputXml);
		
		
		JAXBContext jaxbContext = null;
		Unmarshaller unmarshaller = null;
		StringReader reader = null;
		ResultBean updateTransactionBean = null;
		BookingRequestBean bookingBean = null;
		ResultBean bookingResultBean = new ResultBean();
		ResultBean ticketResultBean = null;
		PaymentRequest paymentRequest= null;
		SatGuruPayBean satGuruPayBeanpushPay = null;
		ResultBean resultBeanPayment = null;
		
		try {
			TTPortalLog.info(113, logStr + "::::Request Xml="+inputXml);
			
			// A new JAXB context bound only to SatGuruPayBean is built on each request.
			jaxbContext = JAXBContext.newInstance(SatGuruPayBean.class);
			unmarshaller = jaxbContext.createUnmarshaller();
			reader = new StringReader(inputXml);
			// DTDs and external entities are not resolved for the posted XML
			XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
			xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			// The XML is unmarshalled from a StAX reader instead of straight from the string, so
			// the factory settings above apply to the posted document.
			XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(reader);
			// If the XML is malformed or does not match SatGuruPayBean, the exception goes to the
			// catch below and the caller still gets the OK reply.
			satGuruPayBeanpushPay = (SatGuruPayBean) unmarshaller.unmarshal(xmlStreamReader);
			TTPortalLog.info(29, logStr + ": getTransactionToken = "+satGuruPayBeanpushPay.getTransactionToken());
			
			// getSession() creates a session when none exists, so this read yields null rather
			// than failing for a caller with no session. The value is later passed to
			// updateForProducts.
			String bookedFrom=(String)request.getSession().getAttribute("BOOKED_FROM");
			
			// A notification without a token does no work but is still acknowledged with OK.
			if(satGuruPayBeanpushPay.getTransactionToken()!=null){
				paymentRequest = new PaymentRequest();
				// The returned result's object replaces the empty PaymentRequest built just above.
				// The whole result bean is also passed on to verifyAndPaymentDetail.
				resultBeanPayment = paymentService.fetchPGDetailsFromTxnToken(satGuruPayBeanpushPay.getTransactionToken(),paymentRequest);
				paymentRequest = (PaymentRequest)resultBeanPayment.getResultObject();
				// Only payment status 4 continues. Any other status skips all booking work and
				// goes straight to the reply.
				if(4==paymentRequest.getPaymentStatus()){
					ResultBean paymentResultBean = paymentService.verifyAndPaymentDetail(paymentRequest,satGuruPayBeanpushPay.getTransactionToken(),resultBeanPayment);
					PaymentResponse paymentResponse = (PaymentResponse) paymentResultBean.getResultObject();
					// Must run before the session read on the next line, which takes the user bean
					// from the session. Its result string feeds processBookingDetailsForProducts.
					ResultBean fetchUserBean = paymentService.createUserSession(paymentResultBean.getResultString2(),paymentResponse,request);
					UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute(LOGGEDUSER);
					// Booking starts only when the verified gateway result is exactly "000". A
					// null result throws and ends in the catch.
					if(paymentResponse.getResult().equals("000")){
						bookingBean = new BookingRequestBean();
						// The returned bean holds the prepared BookingRequestBean as its object, a
						// PaymentResponse as its second object, and a result string that the
						// insurance branch later uses as a lookup key.
						ResultBean processBookingBean = paymentService.processBookingDetailsForProducts(bookingBean,paymentResultBean,fetchUserBean.getResultString(),userSessionBean);
						// Picks the path. When this is false (the path the logs call GDS), a UCCF
						// check runs before booking and a separate ticketing step runs after it.
						boolean lccFlag = paymentService.validateLccOrGds((BookingRequestBean)processBookingBean.getResultObject());
						
						if(!lccFlag){
							// The bean returned by the UCCF check replaces paymentResultBean, so
							// processBookingForProducts receives the checked version.
							paymentResultBean = paymentService.checkUCCFTxn(paymentResultBean,(PaymentResponse) processBookingBean.getResultObject2());
							bookingResultBean = paymentService.processBookingForProducts((BookingRequestBean)processBookingBean.getResultObject(), userSessionBean,paymentResultBean,request);
							FlightBookingResponseBean bookingResponseBean = (FlightBookingResponseBean)bookingResultBean.getResultObject();
							TTPortalLog.info(113, logStr + "After GDS booking using Mobile Payment");
							// Tickets are issued only when booking reported no error, returned a
							// result string, marked the booking done and supplied a provider PNR.
							// Otherwise the booking result itself stands in as the ticket result,
							// so updateForProducts always gets a bean.
							if (!bookingResultBean.isError()
									&& bookingResultBean.getResultString() != null
									&& bookingResponseBean.isBookingDone()
									&& bookingResponseBean.getServiceProviderPNR() != null) {
								TTPortalLog.info(113, logStr + "Before GDS ticketing using Mobile Payment");
								ticketResultBean = paymentService.processTicketForFlight(bookingResultBean,(BookingRequestBean)processBookingBean.getResultObject(), userSessionBean);
								TTPortalLog.info(113, logStr + "After GDS ticketing using Mobile Payment");
							}else{
								ticketResultBean=bookingResultBean;
							}
							
							// Product records are updated first. The BookingRequestBean that
							// update returns then drives the transaction status update.
							ResultBean updateresultBean = paymentService.updateForProducts((BookingRequestBean)processBookingBean.getResultObject(), userSessionBean,processBookingBean,paymentResponse,ticketResultBean,bookedFrom);
							updateTransactionBean = paymentService.updateTransactionStatus((BookingRequestBean)updateresultBean.getResultObject(), paymentResponse,request);
						}else{
							// On this path there is no ticketing step, and the booking result goes
							// to updateForProducts in place of a ticket result.
							bookingResultBean = paymentService.processBookingForProducts((BookingRequestBean)processBookingBean.getResultObject(), userSessionBean,paymentResultBean,request);
							TTPortalLog.info(113, logStr + "After GDS booking using Mobile Payment");
							ResultBean updateresultBean = paymentService.updateForProducts((BookingRequestBean)processBookingBean.getResultObject(), userSessionBean,processBookingBean,paymentResponse,bookingResultBean,bookedFrom);
							updateTransactionBean = paymentService.updateTransactionStatus((BookingRequestBean)updateresultBean.getResultObject(), paymentResponse,request);
						}
						// The steps after booking run on both paths and branch on product type.
						BookingRequestBean requestBean = (BookingRequestBean) processBookingBean.getResultObject();
						if(requestBean.getProductType() == 0 || requestBean.getProductType() == 11){
							FlightBookingBean flightBean = requestBean.getFlightBookingBean();
							// The return value of this invoice fetch is not used here.
							myBookingService.fetchFlightFactInvoice(paymentResponse.getOrderId(),paymentResponse.getPaymentRequest().getBookingReference(),userSessionBean);	
							
							ResultBean orderDetail = myBookingService.fetchOrderFlightBookDetail(paymentResponse.getOrderId(), flightBean.getOnwardResult(),userSessionBean);
							// When no order detail comes back, no flight invoice or confirmation
							// mail is sent.
							if (orderDetail != null) {
								if (requestBean.getProductType() == 11) {
									if (orderDetail != null
											&& orderDetail.getResultObject() != null) {
										FlightBookOrderDetail flightBookOrderDetail = (FlightBookOrderDetail) orderDetail
												.getResultObject();
										InsuranceBookEntity insuranceBooking = flightBookOrderDetail
												.getInsuranceBookEntity();
										// For type 11, a failure to fetch the insurance invoice is
										// ignored, so the flight mails below still go out.
										try {
											myBookingService.fetchInsuranceFactInvoice(paymentResponse.getOrderId(),
													insuranceBooking.getBookingRefNo());
										} catch (Exception e) {

										}
									}
								}
								// The server's default time zone ID and the FACTS invoice number
								// from the order are set on the flight bean. The invoice mail call
								// below receives the bean from the same getter.
								Calendar calendar = new GregorianCalendar();
								TimeZone timeZone = calendar.getTimeZone();
								FlightBookOrderDetail flightBookOrderDetail = (FlightBookOrderDetail) orderDetail
										.getResultObject();
								AgentOrderModal agentOrderModal = flightBookOrderDetail.getOrderDetails();
								flightBean.setTimeZone(timeZone.getID());
								flightBean.setInvoiceNo(agentOrderModal.getFactsInvoiceNo());
								
								flightBookingService.sendInvoiceMail(requestBean.getFlightBookingBean(), request,
										userSessionBean);
								TTFlightBook ttFlightBook = flightBookOrderDetail.getFlightBookingDetails();
								InsuranceBookEntity insuranceBookEntity = flightBookOrderDetail
										.getInsuranceBookEntity();
								List<InsuredPlanMappingEntity> insuredPlanMappingEntities = flightBookOrderDetail
										.getInsuredPlanMappingEntities();
								// The confirmation mail is built from the stored flight booking,
								// any insurance booking and its insured-plan mappings on the
								// order.
								flightBookingService.sendMailForListner(ttFlightBook, request, userSessionBean,
										insuranceBookEntity, insuredPlanMappingEntities,
										flightBean.getFlightWidget());
							
							}
						} else if (requestBean.getProductType() == 3) {

							// Insurance-only product: the steps are invoice, policy schedule
							// download, then confirmation mail.
							InsuranceHelperUtil<Object> ihelper = new InsuranceHelperUtil<>();
							// Sender address for the invoice mail, read from the smtp.userName
							// message key with no default and a null locale.
							String fromAddr = messageSource.getMessage(
									"smtp.userName", null, null, null);
							// Reassigned to the prepared bean, so getInsurancebookingBean below
							// reads the processed data.
							bookingBean = (BookingRequestBean) processBookingBean.getResultObject();
							// Looks up the stored insurance booking by the result string from
							// processBookingDetailsForProducts. Its object is the booking entity
							// and its list holds the insured-plan mappings.
							ResultBean resultBean = insuranceService.getInsuranceBookingBean(
									processBookingBean.getResultString());
							
							InsuranceBookEntity bookEntity = (InsuranceBookEntity) resultBean
									.getResultObject();
							List<InsuredPlanMappingEntity> insuList = (List<InsuredPlanMappingEntity>) resultBean
									.getResultList();
							
							// The invoice is fetched and mailed only when the booking status
							// string is "2". The schedule download and confirmation mail further
							// down run whatever the status.
							if (bookEntity != null
									&& "2".equals(bookEntity.getBookingStatus())) {

								myBookingService.fetchInsuranceFactInvoice(bookEntity.getOrderId(), bookEntity.getBookingRefNo());
								Calendar calendar = new GregorianCalendar();
								TimeZone timeZone = calendar.getTimeZone();

								resultBean.setTimeZone(timeZone.getID());
								MessageBean beanMessage = ihelper
										.prepareInvioce(resultBean, request,
												staffManager, myBookingManager,
												fromAddr, geoLocationManager,
												orgManager, insuranceManager, orgService, userSessionBean);
								emailSenderService.sendMail(beanMessage);
							}
							// Policy numbers equal to "-" are skipped. For example, P1, -, P2
							// gives [P1, P2] for the schedule download.
							List<String> policyNumber = new ArrayList<>();
							for (InsuredPlanMappingEntity i : insuList) {
								if (!i.getPolicyNumber().equals("-"))
									policyNumber.add(i.getPolicyNumber());
							}
							insuranceService.downloadSchedule(policyNumber,
									bookEntity.getOrderId(),userSessionBean);
							// Builds the confirmation body from the stored booking, the insured
							// plans and the request-side insurance bean, then sends it with the
							// insurance listener mail.
							String mailBodyContent = InsuranceHelperUtil
									.makeBodyOfConfirmationPage(bookEntity,
											insuList, bookingBean.getInsurancebookingBean());
							insuranceService.sendMailForListner(bookEntity, request,
									userSessionBean, insuList, "Insurance", bookingBean.getInsurancebookingBean(), staffManager,
									insuranceService, mailBodyContent);
						
						} else if (requestBean.getProductType() == 2) {
							
							// Both flags are only logged. They do not change the reply.
							boolean isInvoiceEMailSent = false , isConfirmationEMailSent = false;
							String rentalTermsAndConditions = "";

							// The car booking counts as successful only when the booking response
							// and the booking id are both non-null and non-empty on requestBean.
							// The mails below use bookingBean, the instance created before
							// processBookingDetailsForProducts.
							if (requestBean.getCarBookingBean()
									.getBookingResponse() != null
									&& !requestBean.getCarBookingBean()
											.getBookingResponse().isEmpty()
									&& requestBean.getCarBookingBean()
											.getBookingid() != null
									&& !requestBean.getCarBookingBean()
											.getBookingid().isEmpty()) {
								// Cancellation terms are fetched from the supplier on both paths
								// and included in the mail sent.
								rentalTermsAndConditions = carService
										.getCancilationPolicyFromSupplier(
												null, new CarBookModel(),
												userSessionBean, request,
												bookingBean.getCarBookingBean());
								isConfirmationEMailSent = carService
										.sendMailOfCarBooking(bookingBean,
												userSessionBean, request,
												rentalTermsAndConditions);
								// The invoice is fetched by order id and booking reference, and
								// its text is passed to the invoice mail.
								String factInvoice = carService.fetchCarFactInvoice(
												paymentResponse.getOrderId(), paymentResponse.getPaymentRequest().getBookingReference());
								isInvoiceEMailSent = carService.sendCarInvoiceMail(bookingBean, request, userSessionBean, factInvoice);
								TTPortalLog.info(122,"Is Booking Confirmation email Sent::" + isConfirmationEMailSent + " || Is Invoice Email Sent::" + isInvoiceEMailSent);
							} else {
								// Failure path: the same terms are fetched, and a failed-booking
								// mail is sent instead of confirmation and invoice.
								rentalTermsAndConditions = carService
										.getCancilationPolicyFromSupplier(
												null, new CarBookModel(),
												userSessionBean, request,
												bookingBean.getCarBookingBean());
								boolean isCarFailedMailSend = carService.sendMailOfCarFailed(bookingBean, userSessionBean, request, rentalTermsAndConditions);
								TTPortalLog.info(122,"Is Booking Failed email Sent::" + isCarFailedMailSend);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception from parsing through mailing ends here. It is only logged, and work
			// already done before the failure is not reversed.
			TTPortalLog.printStackTrace(113,e);
			TTPortalLog.info(113, logStr+":Response JSON="+e);
		}
		
		// The same acknowledgement is returned for every outcome: success, skipped status, missing
		// token or exception.
		String resultMessage = "<?xml version='1.0' encoding='utf-8'?>"+ "<API3G><Response>OK</Response></API3G>";
		// Sets the reply content type to text/html even though the body is XML.
		response.setContentType("text/html");
		
		return resultMessage;
	}
}
