/*
 * Adds code-tagged logging to TTLog: info goes through its LOGGER, and error goes to
 * printStackTrace.
 */
package com.tt.satguruportal.util.common;

import com.tt.nc.common.util.TTLog;

public class TTPortalLog extends TTLog {

	public static void info(int code, String message) {
		// For example, code 7 with message "sent" logs "[7] sent".
		LOGGER.info("[" + code + "] " + message);
	}

	public static void error(int code, Exception e) {
		printStackTrace(code, e);
	}
}
