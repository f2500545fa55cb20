/*
 * Stand-in, on this machine, for the booking-services server, the FACTS invoice numbers, 3G's gateway (a billing
 * stand-in: unpaid unless test code sets paid) and SMTP (GreenMail; each mail received is printed).
 */
package standin;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandIns {

	/** 3G answers unpaid; only test code may set this. */
	public static volatile boolean paid;

	private static HttpServer server;

	private static GreenMail mail;

	private static final AtomicInteger COUNTER = new AtomicInteger();

	private static final Map<String, Integer> PNR_PASSENGERS = new ConcurrentHashMap<>();

	private static final Map<String, String> SCHEDULES = new ConcurrentHashMap<>();

	private static final Map<String, List<String>> CAR_COVERS = new ConcurrentHashMap<>();

	private interface Handler {
		Object answer(JSONObject request);
	}

	public static GreenMail mail() {
		return mail;
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		Thread.currentThread().join();
	}

	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			mail = new GreenMail(new ServerSetup(3025, "127.0.0.1", "smtp"))
					.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
			mail.start();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8091), 0);
			json("/services/flight/book", StandIns::flightBook);
			json("/services/flight/ticket", StandIns::flightTicket);
			json("/services/insurance/policy", StandIns::insurancePolicy);
			json("/services/insurance/schedule", request -> SCHEDULES.get(request.optString("policyNumber")));
			json("/services/car/book", StandIns::carBook);
			json("/services/car/terms", StandIns::carTerms);
			json("/services/facts/invoice", StandIns::factsInvoice);
			server.createContext("/3g", exchange -> reply(exchange, 200, "application/xml", verifyToken(read(exchange))));
			server.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Thread printer = new Thread(StandIns::printMails, "standin-mail");
		printer.setDaemon(true);
		printer.start();
		System.out.println("[standin] services and 3G on http://127.0.0.1:8091, SMTP on 127.0.0.1:3025");
	}

	private static void printMails() {
		int seen = 0;
		while (true) {
			try {
				MimeMessage[] messages = mail.getReceivedMessages();
				for (; seen < messages.length; seen++) {
					MimeMessage message = messages[seen];
					System.out.println("[standin] mail from " + message.getFrom()[0] + " to " + String.join(",", message.getHeader("To")) + ": "
							+ message.getSubject() + "\n" + GreenMailUtil.getBody(message));
				}
				Thread.sleep(300);
			} catch (Exception e) {
				return;
			}
		}
	}

	private static String read(HttpExchange exchange) {
		Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}

	private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void json(String path, Handler handler) {
		server.createContext(path, exchange -> {
			String body = read(exchange);
			System.out.println("[standin] " + path + " " + body);
			try {
				Object answer = handler.answer(new JSONObject(body));
				if (answer == null) {
					reply(exchange, 404, "text/plain", "not found");
				} else {
					reply(exchange, 200, answer instanceof String ? "text/plain" : "application/json", answer.toString());
				}
			} catch (RuntimeException e) {
				reply(exchange, 400, "text/plain", String.valueOf(e.getMessage()));
			}
		});
	}

	private static String next(String prefix, String format) {
		return prefix + String.format(format, COUNTER.incrementAndGet());
	}

	private static JSONObject refusal(String error) {
		return new JSONObject().put("error", error);
	}

	private static Object flightBook(JSONObject request) {
		if (request.optString("onwardResult").isEmpty()) {
			return refusal("onwardResult is required").put("bookingDone", false);
		}
		String pnr = next("TT", "%04d");
		JSONArray passengers = request.optJSONArray("passengers");
		PNR_PASSENGERS.put(pnr, passengers == null || passengers.length() == 0 ? 1 : passengers.length());
		return new JSONObject().put("bookingDone", true).put("serviceProviderPNR", pnr);
	}

	private static Object flightTicket(JSONObject request) {
		Integer passengers = PNR_PASSENGERS.get(request.optString("pnr"));
		if (passengers == null) {
			return refusal("unknown PNR " + request.optString("pnr"));
		}
		JSONArray tickets = new JSONArray();
		for (int i = 0; i < passengers; i++) {
			tickets.put(next("176", "%010d"));
		}
		return new JSONObject().put("ticketNumbers", tickets);
	}

	/** One policy per plan and insured, echoing the insured; an insured without name or passport is refused. */
	private static Object insurancePolicy(JSONObject request) {
		JSONArray plans = request.optJSONArray("plans"), insured = request.optJSONArray("insured");
		JSONArray policies = new JSONArray(), errors = new JSONArray();
		if (plans == null || plans.length() == 0 || insured == null || insured.length() == 0) {
			return new JSONObject().put("policies", policies).put("errorResponseMsg", new JSONObject().put("error",
					errors.put("plans and insured are required")));
		}
		for (int i = 0; i < insured.length(); i++) {
			JSONObject person = insured.getJSONObject(i);
			if (person.optString("firstname").isEmpty() || person.optString("surname").isEmpty()
					|| person.optString("passportNumber").isEmpty()) {
				errors.put("Insured " + person.optString("id") + ": firstname, surname and passportNumber are required");
				continue;
			}
			for (int p = 0; p < plans.length(); p++) {
				String policyNumber = next("POL", "%06d");
				JSONObject echo = new JSONObject().put("id", person.optString("id")).put("firstname", person.getString("firstname"))
						.put("surname", person.getString("surname")).put("passportNumber", person.getString("passportNumber"));
				policies.put(new JSONObject().put("insured", new JSONArray().put(echo)).put("policyInformation", new JSONObject()
						.put("productCode", plans.getString(p)).put("policyNumber", policyNumber).put("transactionReference", next("TR", "%06d"))));
				SCHEDULES.put(policyNumber, "Policy schedule " + policyNumber + ", plan " + plans.getString(p) + ", insured " + echo + ", "
						+ request.optString("startDate") + " to " + request.optString("endDate") + ", " + request.optString("coverCountry") + "\n");
			}
		}
		JSONObject answer = new JSONObject().put("policies", policies);
		return errors.length() == 0 ? answer : answer.put("errorResponseMsg", new JSONObject().put("error", errors));
	}

	private static Object carBook(JSONObject request) {
		if (request.optString("bookingRef").isEmpty() || request.optString("rateReference").isEmpty()) {
			return refusal("bookingRef and rateReference are required").put("bookingResponse", "");
		}
		List<String> covers = new ArrayList<>();
		JSONArray chosen = request.optJSONArray("coverPolicies");
		for (int i = 0; chosen != null && i < chosen.length(); i++) {
			covers.add(chosen.getString(i));
		}
		CAR_COVERS.put(request.getString("rateReference"), covers);
		return new JSONObject().put("bookingid", next("CB", "%06d")).put("bookingResponse", "CONFIRMED");
	}

	private static Object carTerms(JSONObject request) {
		String rate = request.optString("rateReference");
		if (rate.isEmpty()) {
			return refusal("rateReference is required");
		}
		List<String> covers = CAR_COVERS.get(rate);
		return new JSONObject().put("terms", "Rate " + rate + " for booking " + request.optString("bookingRef")
				+ ": free cancellation until 48 hours before pick-up; covers included: "
				+ (covers == null || covers.isEmpty() ? "none" : String.join(", ", covers)) + ".");
	}

	private static Object factsInvoice(JSONObject request) {
		String product = request.optString("product");
		if (request.optString("orderId").isEmpty() || product.isEmpty()) {
			return refusal("orderId and product are required");
		}
		return new JSONObject().put("invoiceNo", next("INV-" + product.charAt(0) + "-", "%06d"));
	}

	private static String tag(String xml, String name) {
		// Matches only the first element written exactly as <name>, with no attributes, namespace
		// prefix or child elements, and trims its text. Any other form yields an empty string,
		// which the checks below treat as a missing field.
		Matcher matcher = Pattern.compile("<" + name + ">\\s*([^<]*?)\\s*</" + name + ">").matcher(xml);
		return matcher.find() ? matcher.group(1) : "";
	}

	private static String verifyToken(String xml) {
		System.out.println("[standin] /3g " + xml);
		String result, explanation, credit = "";
		if (tag(xml, "CompanyToken").isEmpty()) {
			result = "801";
			explanation = "Request missing company token";
		} else if (!"verifyToken".equals(tag(xml, "Request")) || tag(xml, "TransactionToken").isEmpty()) {
			result = "950";
			explanation = "Request missing mandatory fields";
		} else if (paid) {
			result = "000";
			explanation = "Transaction paid";
			credit = "<CustomerCreditType>Visa</CustomerCreditType>";
		} else {
			result = "900";
			explanation = "Transaction not paid yet";
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><API3G><Result>" + result + "</Result><ResultExplanation>" + explanation
				+ "</ResultExplanation><TransactionToken>" + tag(xml, "TransactionToken") + "</TransactionToken>" + credit + "</API3G>";
	}
}
