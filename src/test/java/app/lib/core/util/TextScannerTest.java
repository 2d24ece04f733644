/*
 * Exercises TextScanner's searching, seeking and token reading, above all at the end of the text
 * and on malformed tokens.
 */
package app.lib.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextScannerTest {

	@Test
	public void searchesAndSeeksWithoutOverrunningTheText() {
		TextScanner scanner = new TextScanner("To: <sip:alice@host>");
		// The match ignores case, and searchAny reports the index without moving the scanner, as
		// the position check below shows.
		assertEquals(4, scanner.searchAny(new String[] {"<SIP:"}));
		assertEquals(-1, new TextScanner("To: <si").searchAny(new String[] {"<SIP:"})); // cut off by the text's end
		assertEquals(0, scanner.position());
		assertTrue(scanner.seekToAnyChar(new char[] {'@'}).peekChar() == '@');
		assertEquals(-1, scanner.indexOfAnyChar(new char[] {'#'}));
		// Seeking to an absent character leaves the scanner at the end, and advancing past the end
		// stays there.
		scanner.seekToAnyChar(new char[] {'#'});
		assertFalse(scanner.hasRemaining());
		assertEquals("", scanner.remainingText());
		assertEquals(scanner.position(), scanner.advanceBy(5).position());
	}

	@Test
	public void readsTokensAndWordsThroughMalformedInput() {
		TextScanner scanner = new TextScanner("x1 42 \"two words\" \"open");
		// x1 is not a number, so readInt gives 0 but still moves past it, letting 42 be read next;
		// an unclosed quote comes back with its quote mark.
		assertEquals(0, scanner.readInt());
		assertEquals(42, scanner.readInt());
		assertEquals("two words", scanner.nextWord());
		assertEquals("\"open", scanner.nextWord());
		assertEquals("", scanner.nextWord());
	}
}
