/*
 * Checks that ValidateInput.validateDate accepts year-month-day strings for real days, including
 * the last day of a year, and rejects a thirteenth month and a zeroth day.
 */
package com.telmelix.tradingcalc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmelix.tradingcalc.library.ValidateInput;

import org.junit.Test;

public class ValidateInputTest {

	@Test
	public void dateTakesAWellFormedDayAndRefusesAnImpossibleOne() {
		ValidateInput check = new ValidateInput();
		assertTrue(check.validateDate("2024-05-17"));
		assertTrue(check.validateDate("2024-12-31"));
		assertFalse(check.validateDate("2024-13-01"));
		assertFalse(check.validateDate("2024-05-00"));
	}
}
