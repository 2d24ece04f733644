/*
 * Tests RandomStrings through its output alphabets and its replaceable static random field.
 */
package app.lib.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class RandomStringsTest {

	@Test
	public void stringsUseOnlyTheirAlphabet() {
		assertTrue(RandomStrings.randomDigits(50).matches("[0-9]{50}"));
		assertTrue(RandomStrings.randomAlphanumeric(200).matches("[0-9A-Za-z]{200}"));
		assertTrue(RandomStrings.randomHex(50).matches("[0-9a-f]{50}"));
	}

	@Test
	public void mostNegativeDrawStaysInRangeAndZeroBoundThrows() {
		Random saved = RandomStrings.random;
		// nextInt() always returns Integer.MIN_VALUE, the one int without a positive counterpart;
		// randomDigits(1) must still give a digit, "8".
		RandomStrings.random = new Random() {
			@Override
			public int nextInt() {
				return Integer.MIN_VALUE;
			}
		};
		try {
			assertEquals("8", RandomStrings.randomDigits(1));
		} finally {
			// Restores the shared generator so that other tests use a real one.
			RandomStrings.random = saved;
		}
		// A bound of 0 must throw ArithmeticException.
		assertThrows(ArithmeticException.class, () -> RandomStrings.nextIntBelow(0));
	}
}
