package com.tt.satguruportal;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

import standin.StandIns;

/**
 * The portal's own Spring context over MariaDB, with the stand-ins of stubs/ running.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:portal-context.xml")
public abstract class PortalContextBase {

	@BeforeClass
	public static void startStandIns() {
		StandIns.start();
	}

	/** A value no earlier run has used, for keys of rows that stay in the database. */
	protected static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36).toUpperCase();
	}
}
