/*
 * Static helpers for the portal: reformatting a date string, mapping title and gender words to
 * integer codes, looking up a country id by code, and posting a request body over HTTP and
 * returning the reply text. The private constructor keeps the class from being instantiated.
 */
package com.tt.satguruportal.common.util;

import com.tt.ts.geolocations.model.CountryBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Scanner;

public class CommonPortalUtil {

	private CommonPortalUtil() {
	}

	/**
	 * Parses dd/MM/yyyy and prints the same day as yyyy-MM-dd. New formatters are made on each
	 * call, so no SimpleDateFormat is shared between threads. Input in any other shape throws
	 * ParseException.
	 */
	public static String convertDateToUSFormat(String date) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd/MM/yyyy").parse(date));
	}

	/**
	 * Returns the title's case-insensitive position in the list plus one: "mrs" gives 2 and
	 * "Master" gives 5. An unknown title or null gives 0.
	 */
	public static int calTitleEnum(String title) {
		String[] titles = { "Mr", "Mrs", "Ms", "Miss", "Master" };
		for (int i = 0; i < titles.length; i++) {
			if (titles[i].equalsIgnoreCase(title)) {
				return i + 1;
			}
		}
		return 0;
	}

	/**
	 * "male" gives 1 and "FEMALE" gives 2; anything else, null included, gives 0.
	 */
	public static int calGender(String gender) {
		if ("Male".equalsIgnoreCase(gender)) {
			return 1;
		}
		return "Female".equalsIgnoreCase(gender) ? 2 : 0;
	}

	/**
	 * Returns the id of the first country whose code equals countryCode exactly, case included, or
	 * 0 when none matches or the list is empty.
	 */
	public static int fetchCountryIdByCode(List<CountryBean> countries, String countryCode) {
		for (CountryBean country : countries) {
			if (country.getCountryCode().equals(countryCode)) {
				return country.getCountryId();
			}
		}
		return 0;
	}

	public static String postJson(String url, String body) throws IOException {
		return post(url, body, "application/json");
	}

	public static String post(String url, String body, String contentType) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", contentType);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// A status of 400 or more becomes an IOException naming the URL and the code, so callers
		// never receive an error page as a reply.
		if (connection.getResponseCode() >= 400) {
			throw new IOException(url + " answered " + connection.getResponseCode());
		}
		try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
			// The \A delimiter makes the scanner read the whole stream as one token; an empty
			// reply body returns "".
			return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
		}
	}
}
