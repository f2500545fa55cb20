/*
 * Base for Spring integration tests that loads portal-context.xml as a web application context. It
 * calls StandIns.start() once before each subclass's tests and offers a helper for distinct text
 * keys.
 */
package com.tt.satguruportal;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

import standin.StandIns;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:portal-context.xml")
public abstract class PortalContextBase {

	@BeforeClass
	public static void startStandIns() {
		StandIns.start();
	}

	/**
	 * Appends System.nanoTime() in base 36, upper-cased; for example, at a nanoTime of 1000000,
	 * unique("BR") gives BRLFLS.
	 */
	protected static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36).toUpperCase();
	}
}
