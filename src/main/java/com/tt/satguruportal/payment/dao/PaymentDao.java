/*
 * Data-access contract for payment records. It covers gateway transaction requests and responses,
 * for flights and for all products, wallet balances and their audit rows, card details,
 * surcharges, user rows and order payment-status flags. PaymentService uses fetchTxnIdFromTxnToken
 * to find a transaction by its gateway token. It uses savePGTransactionResponses to record each
 * verify reply, savePGTransactionRequest to save a status change, and fetchUserDetail to rebuild a
 * session user. Every method except getNextIdForOrder declares throws Exception, so callers must
 * handle or pass on any failure.
 */
package com.tt.satguruportal.payment.dao;

import com.tt.satguruportal.flight.model.transaction.TTFlightPGResponsesModal;
import com.tt.satguruportal.flight.model.transaction.TTFlightTransactionModal;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.payment.model.transaction.PGTransactionModal;
import com.tt.satguruportal.payment.model.transaction.PGTransactionResponsesModal;
import com.tt.satguruportal.payment.model.transactionAudit.WalletTransactionAuditModal;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeModel;

import java.util.List;

public interface PaymentDao {

	int getNextIdForOrder(String seqName);

	TTFlightTransactionModal saveTransactionRequest(TTFlightTransactionModal transactionModal) throws Exception;

	int saveTransactionResponses(TTFlightPGResponsesModal ttFlightPGResponsesModal) throws Exception;

	List<TTFlightTransactionModal> fetchTxnIdFromXid(String xid) throws Exception;

	PGTransactionModal savePGTransactionRequest(PGTransactionModal transactionModal) throws Exception;

	int savePGTransactionResponses(PGTransactionResponsesModal pgTransactionResponsesModal) throws Exception;

	List<PGTransactionModal> fetchPGTxnIdFromXid(String xid) throws Exception;

	List<PGTransactionModal> fetchPGDetailsFromTxnId(String txnId) throws Exception;

	OrganizationFinancialModel updateWalletAmount(OrganizationFinancialModel orgFinancialModel) throws Exception;

	OrganizationFinancialModel fetchFinancialModalById(String agencyCode, Class<OrganizationFinancialModel> output) throws Exception;

	WalletTransactionAuditModal saveWalletTransactionAuditRequest(WalletTransactionAuditModal transactionModal) throws Exception;

	WalletTransactionAuditModal fetchWalletTransactionAuditById(String orgId) throws Exception;

	List<Object> fetchSupplierCardDetail(int suppID) throws Exception;

	List<Object> fetchBranchCardDetail(String branchId) throws Exception;

	List<PaymentServiceChargeModel> calculateSurchage(PaymentServiceChargeModel paymentServiceChargeModel, UserSessionBean userSessionBean) throws Exception;

	boolean updateOrderProductsPaymentStatus(int orderId) throws Exception;

	boolean updateCreditCardPaymentStatus(int orderId) throws Exception;

	/**
	 * PaymentService treats the first element as the transaction for the token.
	 */
	List<PGTransactionModal> fetchTxnIdFromTxnToken(String txnToken) throws Exception;

	List<PGTransactionResponsesModal> fetchTxnResponseData(String txnId) throws Exception;

	/**
	 * PaymentService.createUserSession reads each element as an Object[] row with at least eight
	 * columns, in this order: user id, email, agent id, branch id, agency code, branch code,
	 * agency currency and country id.
	 */
	List<Object> fetchUserDetail(int userId) throws Exception;
}
