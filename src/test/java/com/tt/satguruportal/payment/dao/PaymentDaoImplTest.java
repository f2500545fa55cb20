/*
 * Integration tests drive PaymentDaoImpl, injected from the Spring context that PortalContextBase
 * sets up, against the database. Each test writes rows through the DAO's save methods or through
 * raw SQL via executeSQLQuery. It then reads them back through the DAO's fetch methods and
 * compares exact values. Keys come from unique(...) or from random six-digit numbers, so each test
 * expects to see only the rows it wrote itself. The tests share only the injected DAO and the
 * Random, so they can run in any order.
 */
package com.tt.satguruportal.payment.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tt.satguruportal.PortalContextBase;
import com.tt.satguruportal.flight.model.transaction.TTFlightPGResponsesModal;
import com.tt.satguruportal.flight.model.transaction.TTFlightTransactionModal;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.payment.model.transaction.PGTransactionModal;
import com.tt.satguruportal.payment.model.transaction.PGTransactionResponsesModal;
import com.tt.satguruportal.payment.model.transactionAudit.WalletTransactionAuditModal;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.paymentservicecharge.model.EnumModel;
import com.tt.ts.paymentservicecharge.model.PaymentCardModel;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeAgencyModel;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeBranchModel;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeModel;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class PaymentDaoImplTest extends PortalContextBase {

	@Autowired
	private PaymentDaoImpl dao;

	/**
	 * Supplies the integer keys for suppliers, cards, orders and users; 100000 + nextInt(900000)
	 * always falls in 100000..999999, so every key has six digits.
	 */
	private final Random random = new Random();

	@Test
	public void sequenceCountsPerName() {
		// The first call must return 1, so the test relies on unique returning a name never passed
		// to getNextIdForOrder before.
		String name = unique("SEQ");
		assertEquals(1, dao.getNextIdForOrder(name));
		assertEquals(2, dao.getNextIdForOrder(name));
		// A different name starts its own count at 1 while the first name is already at 2, so
		// counters are kept per name.
		assertEquals(1, dao.getNextIdForOrder(name + "B"));
	}

	@Test
	public void flightTransactionFoundByXid() throws Exception {
		String paymentXid = unique("X");
		TTFlightTransactionModal transaction = new TTFlightTransactionModal();
		transaction.setPaymentXID(paymentXid);
		transaction.setTransactionId(unique("T"));
		// The response row is linked to the transaction only by the shared payment XID, and the
		// lookup by that XID must find exactly the one saved transaction.
		dao.saveTransactionRequest(transaction);
		TTFlightPGResponsesModal response = new TTFlightPGResponsesModal();
		response.setPaymentXID(paymentXid);
		response.setResponse("{}");
		// The assertion needs saveTransactionResponses to return a positive number after the save.
		assertTrue(dao.saveTransactionResponses(response) > 0);
		List<TTFlightTransactionModal> found = dao.fetchTxnIdFromXid(paymentXid);
		assertEquals(1, found.size());
		assertEquals(transaction.getTransactionId(), found.get(0).getTransactionId());
	}

	@Test
	public void gatewayTransactionFoundByXidIdAndToken() throws Exception {
		PGTransactionModal transaction = new PGTransactionModal();
		transaction.setPaymentXID(unique("X"));
		transaction.setTransactionId(unique("T"));
		transaction.setTransToken(unique("K"));
		transaction.setPaymentStatus(4);
		dao.savePGTransactionRequest(transaction);
		PGTransactionResponsesModal response = new PGTransactionResponsesModal();
		response.setTransactionId(transaction.getTransactionId());
		response.setResult("900");
		assertTrue(dao.savePGTransactionResponses(response) > 0);
		// The same saved row must come back by XID, by transaction id and by token; comparing
		// getId() needs savePGTransactionRequest to have set the generated id on the object passed
		// in.
		assertEquals(transaction.getId(), dao.fetchPGTxnIdFromXid(transaction.getPaymentXID()).get(0).getId());
		assertEquals(transaction.getId(), dao.fetchPGDetailsFromTxnId(transaction.getTransactionId()).get(0).getId());
		assertEquals(transaction.getId(), dao.fetchTxnIdFromTxnToken(transaction.getTransToken()).get(0).getId());
		// The response is found through the transaction id copied onto it above, and its result
		// string must come back unchanged as "900".
		assertEquals("900", dao.fetchTxnResponseData(transaction.getTransactionId()).get(0).getResult());
		// A token that was never saved gives an empty list, so callers can test isEmpty() without
		// a null check.
		assertTrue(dao.fetchTxnIdFromTxnToken(unique("NONE")).isEmpty());
	}

	@Test
	public void walletUpdatedAndLatestAuditRowFound() throws Exception {
		String agency = unique("AG");
		OrganizationFinancialModel wallet = new OrganizationFinancialModel();
		wallet.setAgencyCode(agency);
		wallet.setWalletAmount(100);
		// Two updates for the same agency code: the fetch must see 75.5, not 175.5, so the second
		// call replaces the stored amount rather than adding to it.
		dao.updateWalletAmount(wallet);
		wallet.setWalletAmount(75.5);
		dao.updateWalletAmount(wallet);
		assertEquals(75.5, dao.fetchFinancialModalById(agency, OrganizationFinancialModel.class).getWalletAmount(), 0);
		// Before any audit row exists for the agency the lookup gives null rather than throwing.
		assertNull(dao.fetchWalletTransactionAuditById(agency));
		// Audit rows are saved in the order 100 then 75.5, and the later lookup must return
		// balance 75.5, so fetchWalletTransactionAuditById has to pick the most recently saved
		// row.
		for (double balance : new double[] { 100, 75.5 }) {
			WalletTransactionAuditModal audit = new WalletTransactionAuditModal();
			audit.setOrganizationId(agency);
			audit.setAmount(24.5);
			audit.setBalance(balance);
			dao.saveWalletTransactionAuditRequest(audit);
		}
		assertEquals(75.5, dao.fetchWalletTransactionAuditById(agency).getBalance(), 0);
	}

	@Test
	public void settlementCardsOfSupplierAndBranchGroup() throws Exception {
		int supplier = 100000 + random.nextInt(900000);
		String group = unique("G");
		// The supplier row goes in first, with only its key set, and the settlement row then
		// refers to it by the same id.
		dao.executeSQLQuery("INSERT INTO TT_TS_SUPPLIER (SUPPLIER_ID) VALUES (?)", Arrays.asList(supplier));
		dao.executeSQLQuery("INSERT INTO TT_TS_SUPPLIER_SETTLEMENT (SUPPLIER_ID, PAYMENT_MODE, NAME_ON_CARD, EXP_MONTH,"
				+ " CVV_NUMBER, SETTLEMENT_REF_NUMBER, EXP_YEAR) VALUES (?, 'CARD', 'A HOLDER', '09', '123', 'REF1', '2030')",
				Arrays.asList(supplier));
		List<Object> supplierCards = dao.fetchSupplierCardDetail(supplier);
		assertEquals(1, supplierCards.size());
		// Each supplier card comes back as an Object[] of six columns: mode, holder name, month,
		// CVV, reference and year. The supplier id is not among them.
		assertArrayEquals(new Object[] { "CARD", "A HOLDER", "09", "123", "REF1", "2030" }, (Object[]) supplierCards.get(0));
		// The organization reuses the supplier number as its id and carries the group code, which
		// is the value fetchBranchCardDetail is queried with.
		dao.executeSQLQuery("INSERT INTO TT_ORGANIZATION (ORGANIZATION_ID, GROUP_ID) VALUES (?, ?)", Arrays.asList(supplier, group));
		dao.executeSQLQuery("INSERT INTO TT_ORG_AIRLINE_SETTING (ORGANIZATION_ID, NAME_ON_CARD, EXP_MONTH, CVV_NO, CARD_NUMBER,"
				+ " EXP_YEAR) VALUES (?, 'B HOLDER', '10', '456', '4111', '2031')", Arrays.asList(supplier));
		List<Object> branchCards = dao.fetchBranchCardDetail(group);
		assertEquals(1, branchCards.size());
		// Branch cards come back as five columns: holder name, month, CVV, card number and year.
		assertArrayEquals(new Object[] { "B HOLDER", "10", "456", "4111", "2031" }, (Object[]) branchCards.get(0));
	}

	@Test
	public void surchargeForAgencyUserAndForBranchUser() throws Exception {
		int cardId = 100000 + random.nextInt(900000);
		String agency = unique("A");
		String branch = unique("B");
		PaymentServiceChargeModel charge = new PaymentServiceChargeModel();
		charge.setServiceChargeName("Card fee");
		charge.setPercent(true);
		charge.setChargePercent(2.5);
		charge.setCardId(cardId);
		charge.setCardType(1);
		charge.setPgId(3);
		charge.setApprovalStatus(1);
		charge.setStatus(1);
		// The charge is persisted first so that its generated chargeId exists before it is set on
		// the agency and branch link rows.
		dao.makePersistent(charge);
		PaymentServiceChargeAgencyModel forAgency = new PaymentServiceChargeAgencyModel();
		forAgency.setPaySerChrgModel(charge.getChargeId());
		forAgency.setAgencyId(agency);
		PaymentServiceChargeBranchModel forBranch = new PaymentServiceChargeBranchModel();
		forBranch.setPaySerChrgModel(charge.getChargeId());
		forBranch.setBranchId(branch);
		dao.makePersistent(forAgency);
		dao.makePersistent(forBranch);
		// An enum row under FRAUDULENT_CARD_TYPE, coded with the card id, and a card row named
		// CARD<id> are saved next to the charge before the lookups below run.
		EnumModel fraudulentType = new EnumModel();
		fraudulentType.setColumnName("FRAUDULENT_CARD_TYPE");
		fraudulentType.setIntCode(cardId);
		fraudulentType.setValue("CARD" + cardId);
		dao.makePersistent(fraudulentType);
		PaymentCardModel card = new PaymentCardModel();
		card.setCardName("CARD" + cardId);
		card.setStatus(1);
		dao.makePersistent(card);

		UserSessionBean agencyUser = new UserSessionBean();
		agencyUser.setAgentId(agency);
		// An agency user is matched through the agency link, and the single result must carry the
		// charge's name, its percent flag and 2.5 percent.
		List<PaymentServiceChargeModel> found = dao.calculateSurchage(charge, agencyUser);
		assertEquals(1, found.size());
		assertEquals("Card fee", found.get(0).getServiceChargeName());
		assertTrue(found.get(0).isPercent());
		assertEquals(2.5, found.get(0).getChargePercent(), 0);
		UserSessionBean branchUser = new UserSessionBean();
		branchUser.setBranchId(branch);
		assertEquals(1, dao.calculateSurchage(charge, branchUser).size());
		// Putting the agency code in the branch id finds nothing, so a branch user is matched only
		// through branch link rows.
		branchUser.setBranchId(agency);
		assertTrue(dao.calculateSurchage(charge, branchUser).isEmpty());
		// Changing the gateway id on the query model from 3 to 4 finds nothing, so pgId takes part
		// in the match.
		charge.setPgId(4);
		assertTrue(dao.calculateSurchage(charge, agencyUser).isEmpty());
	}

	@Test
	public void orderChargesMoveFromThreeAndFromFourToFive() throws Exception {
		int order = 100000 + random.nextInt(900000);
		// Three rows share one order id with statuses 3, 4 and 2, and the assertions expect ORDER
		// BY CHARGE_ID to return them in that insertion order.
		for (int status : new int[] { 3, 4, 2 }) {
			dao.executeSQLQuery("INSERT INTO TT_TS_AGENT_ORDER_CHARGE_DTLS (ID, PAYMENT_STATUS) VALUES (?, ?)",
					Arrays.asList(order, status));
		}
		String statuses = "SELECT PAYMENT_STATUS FROM TT_TS_AGENT_ORDER_CHARGE_DTLS WHERE ID = ? ORDER BY CHARGE_ID";
		// updateOrderProductsPaymentStatus turns only the status-3 row into 5, giving 5, 4, 2.
		dao.updateOrderProductsPaymentStatus(order);
		assertEquals(Arrays.<Object>asList(5, 4, 2), dao.fetchWithSQL(statuses, Arrays.asList(order)));
		// updateCreditCardPaymentStatus then turns the status-4 row into 5, and the status-2 row
		// is left alone by both calls.
		dao.updateCreditCardPaymentStatus(order);
		assertEquals(Arrays.<Object>asList(5, 5, 2), dao.fetchWithSQL(statuses, Arrays.asList(order)));
	}

	@Test
	public void userRowRead() throws Exception {
		int user = 100000 + random.nextInt(900000);
		// The insert gives all eight TT_USER values by position, with no column list, so it
		// depends on the table having exactly this column order.
		dao.executeSQLQuery("INSERT INTO TT_USER VALUES (?, 'u@acme.example', '7', '8', 'AC', 'BR', 'KES', '110')",
				Arrays.asList(user));
		List<Object> rows = dao.fetchUserDetail(user);
		assertEquals(1, rows.size());
		// fetchUserDetail returns those eight values as one Object[] in table order, with the id
		// first.
		assertArrayEquals(new Object[] { user, "u@acme.example", "7", "8", "AC", "BR", "KES", "110" }, (Object[]) rows.get(0));
	}
}
