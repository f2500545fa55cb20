/*
 * Writes an exception at SEVERE to the shared TTPortal logger, tagged with a bracketed numeric
 * code and its stack trace.
 */
package com.tt.nc.common.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TTLog {

	protected static final Logger LOGGER = Logger.getLogger("TTPortal");

	public static void printStackTrace(int code, Exception e) {
		LOGGER.log(Level.SEVERE, "[" + code + "] " + e, e);
	}
}
