/*
 * Persistence for payment data, built on GenericDAOImpl and passing nearly every operation to its
 * save, update, fetch-by-id, HQL and SQL helpers with positional parameters. It stores flight and
 * payment-gateway transactions and their responses, and finds them by payment XID, transaction id
 * or token. It also updates the organization wallet and reads its audit trail, reads supplier and
 * branch card settings, selects the applicable service-charge rows, and moves order charge rows
 * between payment statuses. Only getNextIdForOrder works on a raw JDBC connection, calling a
 * stored procedure for the next value of a named sequence.
 */
package com.tt.satguruportal.payment.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.satguruportal.core.dao.GenericDAOImpl;
import com.tt.satguruportal.flight.model.transaction.TTFlightPGResponsesModal;
import com.tt.satguruportal.flight.model.transaction.TTFlightTransactionModal;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.payment.model.transaction.PGTransactionModal;
import com.tt.satguruportal.payment.model.transaction.PGTransactionResponsesModal;
import com.tt.satguruportal.payment.model.transactionAudit.WalletTransactionAuditModal;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeModel;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Repository;

@Repository
public class PaymentDaoImpl extends GenericDAOImpl<Object, Long> implements PaymentDao {

	/**
	 * Synchronized on this DAO instance, so calls through the same bean draw sequence values one
	 * at a time. The procedure takes the sequence name and returns the value through its second,
	 * integer OUT parameter. Every exception is logged and swallowed, so a failure or a null
	 * connection returns 0 instead of throwing, and callers must treat 0 as no value.
	 */
	@Override
	public synchronized int getNextIdForOrder(String seqName) {
		int id = 0;
		CallableStatement callable = null;
		Connection connection = null;
		// A new session is opened here, not the current one, so the finally block flushes and
		// closes it whether or not the call succeeds.
		Session session = getSessionFactory().openSession();
		try {
			connection = session.connection();
			if (connection != null) {
				callable = connection.prepareCall("{call GET_SEQ_VALUE(?,?)}");
				callable.setString(1, seqName);
				callable.registerOutParameter(2, Types.INTEGER);
				callable.execute();
				id = callable.getInt(2);
			}
		} catch (SQLException e) {
			TTLog.printStackTrace(101, e);
		} catch (Exception e) {
			TTLog.printStackTrace(101, e);
		} finally {
			// The statement is closed before the session, and a close failure is only logged, so
			// the session is still released.
			if (callable != null) {
				try {
					callable.close();
				} catch (SQLException e) {
					TTLog.printStackTrace(101, e);
				}
			}
			session.flush();
			session.close();
		}
		return id;
	}

	@Override
	public TTFlightTransactionModal saveTransactionRequest(TTFlightTransactionModal transactionModal) throws Exception {
		return (TTFlightTransactionModal) saveorupdate(transactionModal);
	}

	@Override
	public int saveTransactionResponses(TTFlightPGResponsesModal ttFlightPGResponsesModal) throws Exception {
		// The identifier returned by makePersistent is cast to Integer, so the response entity
		// needs an Integer id or the cast throws ClassCastException.
		return (Integer) makePersistent(ttFlightPGResponsesModal);
	}

	@Override
	public List<TTFlightTransactionModal> fetchTxnIdFromXid(String xid) throws Exception {
		// Returns every flight transaction whose paymentXID equals the given value.
		String hqlQuery = "FROM TTFlightTransactionModal pb where pb.paymentXID = ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(xid);
		return fetchWithHQL(hqlQuery, paList);
	}

	@Override
	public PGTransactionModal savePGTransactionRequest(PGTransactionModal transactionModal) throws Exception {
		return (PGTransactionModal) saveorupdate(transactionModal);
	}

	@Override
	public int savePGTransactionResponses(PGTransactionResponsesModal pgTransactionResponsesModal) throws Exception {
		return (Integer) makePersistent(pgTransactionResponsesModal);
	}

	@Override
	public List<PGTransactionModal> fetchPGTxnIdFromXid(String xid) throws Exception {
		// Same lookup as fetchTxnIdFromXid, but against the gateway transaction entity.
		String hqlQuery = "FROM PGTransactionModal pb where pb.paymentXID = ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(xid);
		return fetchWithHQL(hqlQuery, paList);
	}

	@Override
	public List<PGTransactionModal> fetchPGDetailsFromTxnId(String txnId) throws Exception {
		// Matches on the gateway record's own transactionId rather than on its XID.
		String hqlQuery = "FROM PGTransactionModal pb where pb.transactionId = ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(txnId);
		return fetchWithHQL(hqlQuery, paList);
	}

	@Override
	public OrganizationFinancialModel updateWalletAmount(OrganizationFinancialModel orgFinancialModel) throws Exception {
		return update(orgFinancialModel);
	}

	@Override
	public OrganizationFinancialModel fetchFinancialModalById(String agencyCode, Class<OrganizationFinancialModel> output)
			throws Exception {
		// The agency code is used as the primary key of the financial entity.
		return fetchById(agencyCode, output);
	}

	@Override
	public WalletTransactionAuditModal saveWalletTransactionAuditRequest(WalletTransactionAuditModal transactionModal)
			throws Exception {
		return (WalletTransactionAuditModal) saveorupdate(transactionModal);
	}

	@Override
	public WalletTransactionAuditModal fetchWalletTransactionAuditById(String orgId) throws Exception {
		WalletTransactionAuditModal walletAudit = null;
		List<String> parameterList = new ArrayList<String>();
		// Sorting by transactionSeq descending with a limit of 1 returns the audit row with the
		// highest sequence for the organization, or null when it has none.
		String query = "FROM WalletTransactionAuditModal WHERE organizationId=? ORDER BY transactionSeq DESC";
		parameterList.add(orgId);
		final List<WalletTransactionAuditModal> walletAuditList = fetchWithHQLLIMIT(query, parameterList, 1);
		if (walletAuditList != null && !walletAuditList.isEmpty()) {
			walletAudit = walletAuditList.get(0);
		}
		return walletAudit;
	}

	@Override
	public List<Object> fetchSupplierCardDetail(int suppID) throws Exception {
		// Returns raw rows whose columns follow the select order, with the settlement columns for
		// the given supplier id.
		final String query = "SELECT ss.PAYMENT_MODE,ss.NAME_ON_CARD,ss.EXP_MONTH,ss.CVV_NUMBER ,ss.SETTLEMENT_REF_NUMBER,ss.EXP_YEAR FROM TT_TS_SUPPLIER_SETTLEMENT  AS ss LEFT JOIN TT_TS_SUPPLIER AS s ON s.SUPPLIER_ID =ss.SUPPLIER_ID WHERE s.SUPPLIER_ID=? ";
		final List<Integer> parameterList = new ArrayList<Integer>();
		parameterList.add(suppID);
		return fetchWithSQL(query, parameterList);

	}

	@Override
	public List<Object> fetchBranchCardDetail(String branchId) throws Exception {
		// The branch id is compared with the organization's GROUP_ID, so every organization in
		// that group adds its airline card rows.
		final String query = "SELECT ss.NAME_ON_CARD,ss.EXP_MONTH,ss.CVV_NO,ss.CARD_NUMBER,ss.EXP_YEAR FROM  TT_ORG_AIRLINE_SETTING "
				+ " as ss LEFT JOIN TT_ORGANIZATION AS o ON o.ORGANIZATION_ID =ss.ORGANIZATION_ID WHERE o.GROUP_ID=?";
		final List<String> parameterList = new ArrayList<String>();
		parameterList.add(branchId);
		return fetchWithSQL(query, parameterList);
	}

	@Override
	public List<PaymentServiceChargeModel> calculateSurchage(
			PaymentServiceChargeModel paymentServiceChargeModel, UserSessionBean userSessionBean) throws Exception {
		
		// Both queries build the same charge fields through a constructor expression and differ
		// only in the join: agency-level or branch-level charge assignments. Each keeps only
		// charges with approval status and status 1, whose card row has status 1 and whose card
		// name comes from the FRAUDULENT_CARD_TYPE enum entry.
		final String query = "SELECT new com.tt.ts.paymentservicecharge.model.PaymentServiceChargeModel( ps.serviceChargeName, ps.isPercent, ps.chargeAmt, ps.chargePercent) FROM PaymentServiceChargeModel ps ,PaymentServiceChargeAgencyModel psc, PaymentCardModel pcm  WHERE psc.paySerChrgModel = ps.chargeId AND psc.agencyId = ? AND ps. cardId = ? AND ps.cardType = ? AND ps.pgId =? AND ps.approvalStatus=1 AND ps.status=1 AND pcm.status=1 AND pcm.cardName=(Select value from EnumModel where columnName='FRAUDULENT_CARD_TYPE' and intCode= ?)";
		final String queryBranch = "SELECT new com.tt.ts.paymentservicecharge.model.PaymentServiceChargeModel( ps.serviceChargeName, ps.isPercent, ps.chargeAmt, ps.chargePercent) FROM PaymentServiceChargeModel ps ,PaymentServiceChargeBranchModel psc, PaymentCardModel pcm  WHERE psc.paySerChrgModel = ps.chargeId AND psc.branchId = ? AND ps. cardId = ? AND ps.cardType = ? AND ps.pgId =? AND ps.approvalStatus=1 AND ps.status=1 AND pcm.status=1 AND pcm.cardName=(Select value from EnumModel where columnName='FRAUDULENT_CARD_TYPE' and intCode= ?)";
		final List<Object> parameterList = new ArrayList<Object>();
		// The agent id takes precedence over the branch id. The same null check below picks the
		// matching query, so both checks must stay in step.
		if(userSessionBean.getAgentId()!=null) {
			parameterList.add(userSessionBean.getAgentId());
		} else {
			parameterList.add(userSessionBean.getBranchId());
		}
		parameterList.add(paymentServiceChargeModel.getCardId());
		parameterList.add(paymentServiceChargeModel.getCardType());
		parameterList.add(paymentServiceChargeModel.getPgId());
		// The fifth placeholder, the enum intCode, is bound to the card id again, so the card id
		// both filters the charge and selects the card name.
		parameterList.add(paymentServiceChargeModel.getCardId());
		if(userSessionBean.getAgentId()!=null) {
			return fetchWithHQL(query, parameterList);
		} else {
			return fetchWithHQL(queryBranch, parameterList);
		}
	}
	

	@Override
	public boolean updateOrderProductsPaymentStatus(int orderId) throws Exception {
		List<Integer> paramList = new ArrayList<Integer>();
		paramList.add(orderId);
		// Moves one charge row from payment status 3 to 5; because of the status guard, a repeat
		// call updates no rows and returns false.
		StringBuffer chargeUpdateSql = new StringBuffer(" UPDATE TT_TS_AGENT_ORDER_CHARGE_DTLS SET PAYMENT_STATUS=5 WHERE ID=? AND PAYMENT_STATUS=3 ");
		return executeSQLQuery(chargeUpdateSql.toString(), paramList) > 0;
	}
	
	@Override
	public boolean updateCreditCardPaymentStatus(int orderId) throws Exception {
		List<Integer> paramList = new ArrayList<Integer>();
		paramList.add(orderId);
		// Same as updateOrderProductsPaymentStatus, but only rows in payment status 4 are moved to
		// 5.
		StringBuffer chargeUpdateSql = new StringBuffer(" UPDATE TT_TS_AGENT_ORDER_CHARGE_DTLS SET PAYMENT_STATUS=5 WHERE ID=? AND PAYMENT_STATUS=4 ");
		return executeSQLQuery(chargeUpdateSql.toString(), paramList) > 0;
	}

	@Override
	public List<PGTransactionModal> fetchTxnIdFromTxnToken(String txnToken) throws Exception {
		// Finds gateway transactions by their transaction token.
		String hqlQuery = "FROM PGTransactionModal pb where pb.transToken = ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(txnToken);
		return fetchWithHQL(hqlQuery, paList);
	}

	@Override
	public List<PGTransactionResponsesModal> fetchTxnResponseData(String txnId) throws Exception {
		// Returns every response row stored for one gateway transaction id.
		String hqlQuery = "FROM PGTransactionResponsesModal pb where pb.transactionId = ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(txnId);
		return fetchWithHQL(hqlQuery, paList);
	}

	@Override
	public List<Object> fetchUserDetail(int userId) throws Exception {
		// Returns every column of the matching user row as raw objects, in the table's column
		// order.
		final String query = "Select * FROM TT_USER U WHERE U.USER_ID = ?";
		final List<Integer> parameterList = new ArrayList<>();
		parameterList.add(userId);
		return fetchWithSQL(query, parameterList);
	}
}
