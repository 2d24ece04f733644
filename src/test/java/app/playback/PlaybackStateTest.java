/*
 * Checks that a fresh PlaybackState starts at position -1 with size -1, and that advance adds one
 * with no bound.
 */
package app.playback;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlaybackStateTest {

	@Test
	public void advanceCountsFromMinusOneUnboundedBySize() {
		PlaybackState state = new PlaybackState();
		state.advance();
		assertEquals(0, state.getPosition());
		state.advance();
		// size is still -1: nothing stops position passing it
		assertEquals(1, state.getPosition());
		assertEquals(-1, state.getSize());
	}
}
