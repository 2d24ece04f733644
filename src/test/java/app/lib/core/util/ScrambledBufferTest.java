/*
 * Checks that ScrambledBuffer folds any number of written bytes into output of a fixed length that
 * depends on its string argument, and that finish freezes the result.
 */
package app.lib.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class ScrambledBufferTest {

	@Test
	public void scramblesIntoFixedLengthWrappingInput() {
		ScrambledBuffer buffer = new ScrambledBuffer(4, "");
		buffer.write(new byte[] {1, 2, 3, 4, 5}, 0, 5);
		assertArrayEquals(new byte[] {1, 14, 15, 3}, buffer.finish());
		// Two buffers that differ only in the string argument must finish with different bytes.
		assertFalse(Arrays.equals(new ScrambledBuffer(4, "a").finish(), new ScrambledBuffer(4, "b").finish()));
	}

	@Test
	public void finishIsFinal() {
		ScrambledBuffer buffer = new ScrambledBuffer(4, "");
		buffer.write(new byte[] {1, 2, 3, 4, 5}, 0, 5);
		buffer.finish();
		// A write after finish must leave the second finish's bytes equal to the first.
		buffer.write(new byte[] {9}, 0, 1);
		assertArrayEquals(new byte[] {1, 14, 15, 3}, buffer.finish());
	}
}
