package app.lib.core.util;

import java.util.Vector;

/**
 * Cursor over a fixed string; index is the next unread char. Most skip and seek methods keep index
 * within [0, text.length()]. setPosition, readChars and the two-argument constructor do not, and a
 * later substring or charAt then throws.
 */
public class TextScanner {
	
	/**
	 * Constructor
	 * @param str input text
	 */
	public TextScanner(String str)
	{
		// A null input is scanned as empty text, so every read sees length 0.
		text = (str == null) ? "" : str;
		index = 0;
	}

	/**
	 * Constructor starting at a given position
	 * @param str input text
	 * @param position index into text
	 */
	public TextScanner(String str, int position)
	{
		text = (str == null) ? "" : str;
		// position is not checked; an out-of-range value shows up as an exception on the next
		// read.
		index = position;
	}
	
	/**
	 * Change scanner's position.
	 * @param position index into text
	 * @return this
	 */
	public TextScanner setPosition(int position)
	{
		index = position;
		return this;
	}
	
	/**
	 * Get scanner position
	 * @return current index into text
	 */
	public int position()
	{
		return index;
	}
	
	/**
	 * Get the remaining portion of the input text; does not advance position.
	 * @return String containing remaining unscanned text
	 */
	public String remainingText()
	{
		// Returns "" at the end of text and throws if index is past it.
		return text.substring(index);
	}
	
	
	/** 
	 * Return a new TextScanner containing a substring of this one.
	 * @param length length of substring
	 * @return TextScanner
	 */
	public TextScanner take(int length)
	{
		// The new scanner has its own text starting at 0, and this scanner does not move. length
		// must not exceed remainingLength().
		return new TextScanner(text.substring(index, index + length));
	}

	/**
	 * Read a number of chars and advance past them.
	 * @param length # chars to read
	 * @return the chars read
	 */
	public String readChars(int length)
	{
		int start = index;
		// Unlike advanceBy this is not clamped; length must not exceed remainingLength().
		index = start + length;
		return text.substring(start, index);
	}
	
	/**
	 * Advance scanner position. (Out-of-bounds advances ok)
	 * @param nchars # chars to move scanner
	 * @return this
	 */
	public TextScanner advanceBy(int nchars)
	{
		index += nchars;
		// Clamped only at the upper end; a negative nchars moves index back, even below 0.
		if (index > text.length())
			index = text.length();
		return this;
	}
		
		/**
	 * Get the number of unscanned chars
	 * @return remaining length
	 */
	public int remainingLength()
	{
		// Negative if index was set past the end through setPosition.
		return text.length() - index;
	}
	
	/**
	 * Determine whether we're in a state that's OK to continue scanning.
	 * This simply checks whether there is any remaining text.
	 * @return true if we can still scan
	 */
	public boolean hasRemaining()
	{
		return remainingLength() > 0;
	}
	
	/**
	 * Get the character a position relative to current position
	 * @param lookahead 0 for current position, 1 for next position, etc.
	 */
	public char charAt2(int lookahead)
	{
		// No bounds check; a lookahead at or past the end throws StringIndexOutOfBoundsException.
		return text.charAt(index + lookahead);
	}

	/**
	 * Determine whether the next chars match one of a list of possibilities.
	 * Uses case-insensitive match.
	 * @param list array of Strings
	 * @return true if list matches text
	 */
	public boolean matchesAny(String[] list)
	{
		int i;
		for (i = 0; i < list.length; i++) {
			boolean match = true;
			int k;
			for (k = 0; k < list[i].length(); k++) {
				// A candidate longer than the remaining text does not match.
				if (index + k >= text.length()) {		// ran out of text
					match = false;
					break;
				}
				match = compareIgnoreCase(list[i].charAt(k), text.charAt(index + k)) == 0;
				if (!match)
					break;
			}
			if (match)
				return true;
		}
		return false;
	}
	
	/**
	 * Get the next unread character.
	 */
	public char peekChar()
	{
		// Throws at end of text; test hasRemaining() first.
		return charAt2(0);
	}

	/**
	 * Find the next position at which one of an array of possibilities matches,
	 * using case-insensitive match. The scanner is not advanced.
	 * @param list array of Strings
	 * @return index within text of the match, or -1 if no match
	 */
	public int searchAny(String[] list)
	{
		// Scanning a copy leaves this scanner's index untouched.
		TextScanner temp = new TextScanner(text, index);
		while (temp.hasRemaining()) {
			if (temp.matchesAny(list))
				return temp.position();
			// Each start position is tried once, so the cost is text length times total candidate
			// length.
			temp.advance();
		}
		return -1;
	}

	/**
	 * Advance to the next char that matches one in a list,
	 * or to the end of text if there is none.
	 * @param list array of chars
	 * @return this
	 */
	public TextScanner seekToAnyChar(char[] list)
	{
		// -1 means not found; mapping it to the end of text makes later reads return "".
		index = indexOfAnyChar(list);
		if (index < 0)
			index = text.length();
		return this;
	}

	/**
	 * Return the index within the text of the next char that matches an array of possibilities.
	 * The scanner is not advanced.
	 * @param list array of chars
	 * @return index within text of found char, or -1 if not found.
	 */
	public int indexOfAnyChar(char[] list)
	{
		// Exact, case-sensitive char comparison, unlike matchesAny.
		int comps = index;
		boolean match = false;
		while (comps < text.length()) {
			int i;
			match = false;
			for (i = 0; i < list.length; i++) {
				if (text.charAt(comps) == list[i]) {
					match = true;
					break;
				}
			}
			if (match)
				break;
			comps++;
		}
		// match stays false when the loop never runs, so an index at or past the end gives -1.
		return match ? comps : -1;
	}


	/**
	 * Advance scanner position
	 * @return this
	 */
	public TextScanner advance()
	{
		// Never moves past the end of text.
		if (index < text.length())
			index++;
		return this;
	}

	/**
	 * Skip past the next token.
	 * @return this
	 */
	public TextScanner skipToken()
	{
		readToken();
		return this;
	}
	
	/**
	 * Seek match to any prefix in an array.
	 * If not found, scanner moves to the end of text.
	 * @param prefixes array of prefixes
	 */
	public TextScanner seekToAnyPrefix(String[] prefixes)
	{
		index = indexOfAnyPrefix(prefixes);
		if (index < 0)
			index = text.length();
		return this;
	}

	/**
	 * Advance scanner position past any whitespace or newline chars.
	 */
	public TextScanner skipWhitespace()
	{
		// Skips only space, tab, CR and LF; other Unicode whitespace stops the scan.
		while (index < text.length() && isBlank(text.charAt(index)))
			index++;
		return this;
	}

	/**
	 * Advance to and beyond the end of the next line of text.
	 * @return this
	 */
	public TextScanner skipLine()
	{
		// Stops on CR or LF; the break itself is consumed below, and nothing is consumed at end of
		// text.
		while (index < text.length() && !isNewline(text.charAt(index)))
			index++;
		// a CRLF pair counts as a single line break
		if (index < text.length()) {
			if (text.startsWith("\r\n", index))
				index += 2;
			else
				index++;
		}
		return this;
	}

	/**
	 * Advance to the next position at which one of the strings matches
	 * (case-insensitive), or to the end of text if there is none.
	 */
	public TextScanner skipUntilAny(String[] prefixes)
	{
		// Case-insensitive, unlike seekToAnyPrefix, which uses exact startsWith.
		index = searchAny(prefixes);
		if (index < 0)
			index = text.length();
		return this;
	}

	/**
	 * Scan until we find a line break, then skip past that line break
	 * @return text up to the line break
	 */
	public String readLine()
	{
		int i = index;

		while (i < text.length() && !isNewline(text.charAt(i)))
			i++;
		// The result excludes the break. For "ab\r\ncd" it returns "ab" and index becomes 4. At
		// end of text it returns "" and index stays.
		String result = text.substring(index, i);
		index = i;
		// a CRLF pair counts as a single line break
		if (index < text.length()) {
			if (text.startsWith("\r\n", index))
				index += 2;
			else
				index++;
		}
		return result;
	}

	/**
	 * Skip until a character is found outside of double quotes
	 * @param ch char
	 */
	public TextScanner skipToChar(char ch)
	{
		// quoted flips on every '"', so ch inside a quoted span is passed over; an unbalanced
		// quote runs to the end of text.
		boolean quoted = false;
		try {
			while (index < text.length()) {
				// ch is tested before the quote toggle, so skipToChar('"') stops at the first
				// quote.
				if (peekChar() == ch)
					if (!quoted)
						break;
				if (peekChar() == '"')
					quoted = !quoted;
				index++;
			}
		} catch (RuntimeException e) {
			// Prints the state, then rethrows, so the caller still gets the original exception.
			System.out.println("len= " + text.length());
			System.out.println("index= " + index);
			throw e;
		}
		return this;
	}


	/**
	 * Advance scanner position past any newline chars
	 * @return this
	 */
	public TextScanner skipNewlines()
	{
		while (index < text.length() && isNewline(text.charAt(index)))
			index++;
		return this;
	}

	/**
	 * Find the next position at which the text starts with one of the prefixes.
	 * The scanner is not advanced.
	 * @param prefixes array of Strings
	 * @return index within text of the match, or -1 if no match
	 */
	public int indexOfAnyPrefix(String[] prefixes)
	{
		int comps = index;
		boolean match = false;
		while (comps < text.length()) {
			match = false;
			for (int i = 0; i < prefixes.length; i++) {
				// Exact, case-sensitive test; an empty prefix matches at the current index while
				// any text remains.
				if (text.startsWith(prefixes[i], comps)) {
					match = true;
					break;
				}
			}
			if (match)
				break;
			comps++;
		}
		return match ? comps : -1;
	}


	/**
	 * Is a character a space or tab?
	 * @param ch char to test
	 * @return true if ch is a space or tab
	 */
	public static boolean isHorizontalSpace(char ch)
	{
		return containsChar(WHITESPACE, ch);
	}

	/**
	 * Does chars begins with prefix?
	 * @param prefix to match
	 * @return true if chars begins with prefix
	 */
	public boolean startsWith(String prefix)
	{
		return text.startsWith(prefix, index);
	}

	/**
	 * Advance to the first character of a string
	 * @param str String to match
	 * @return this
	 */
	public TextScanner seekToString(String str)
	{
		index = text.indexOf(str, index);
		if (index < 0)
			index = text.length();
		return this;
	}

	/**
	 * Find a string, possibly at the current match.
	 * @param str String to match
	 * @return index of string, or -1 if not found
	 */
	public int indexOfString(String str)
	{
		return text.indexOf(str, index);
	}

	/**
	 * Is a character a printable ASCII character other than space?
	 * @param ch char to test
	 * @return true if ch is between 33d and 126d, inclusive
	 */
	public static boolean isVisible(char ch)
	{
		// Excludes space, control chars, DEL and all non-ASCII chars. readToken and nextWord treat
		// all of these as separators, so 'é' splits a token.
		return ch > 0x20 && ch <= 0x7e;
	}

	/**
	 * Is a character a space character?
	 * @param ch char to test
	 * @return true if ch is a space
	 */
	public static boolean isSpaceChar(char ch)
	{
		return ch == ' ';
	}


	/**
	 * Advance to the first character of a character
	 * @param ch char to match
	 * @return this
	 */
	public TextScanner seekToChar(char ch)
	{
		index = text.indexOf(ch, index);
		if (index < 0)
			index = text.length();
		return this;
	}

	/**
	 * Find a charcater, possibly at the current match.
	 * @param ch char to match
	 * @return index of char (forward), or -1 if not found
	 */
	public int indexOfChar(char ch)
	{
		return text.indexOf(ch, index);
	}

	/**
	 * Get the original input text
	 * @return String
	 */
	public String getText()
	{
		return text;
	}

	/**
	 * Is a character a whitespace or newline character?
	 * @param ch char to test
	 * @return true if ch is a space, tab, newline or carriage-return
	 */
	public static boolean isBlank(char ch)
	{
		return containsChar(WHITESPACE_AND_NEWLINES, ch);
	}

	/**
	 * Is a character one of a given list?
	 * @param list array of Chars
	 * @param ch char to match
	 * @return true if char is in list
	 */
	public static boolean containsChar(char[] list, char ch)
	{
		boolean ret = false;
		for (int i = 0; i < list.length; i++) {
			if (list[i] == ch) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * Is a character a newline?
	 * @param ch char to test
	 * @return true if ch is a newline or carriage-return
	 */
	public static boolean isNewline(char ch)
	{
		return containsChar(NEWLINES, ch);
	}

	/**
	 * Advance the scanner past any space characters.
	 * Tabs and newlines are not skipped.
	 */
	public TextScanner skipSpaces()
	{
		while (index < text.length() && isSpaceChar(text.charAt(index)))
			index++;
		return this;
	}

	/**
	 * Get a string representation of this: the remaining unscanned text.
	 */
	public String toString()
	{
		return remainingText();
	}

	/**
	 * Compare two characters, ignoring ASCII case
	 * @param ch1
	 * @param ch2
	 * @return negative, zero, or positive if ch1 is first, equals, or after ch2
	 */
	public static int compareIgnoreCase(char ch1, char ch2)
	{
		// Only ASCII 'A' to 'Z' are folded (+0x20 gives 'a' to 'z'); other letters compare by raw
		// code.
		if (isUpper(ch1))
			ch1 += 0x20;
		if (isUpper(ch2))
			ch2 += 0x20;
		// The chars are promoted to int, so the sign of the difference is reliable.
		return ch1 - ch2;
	}

	/**
	 * Is a character an uppercase letter?
	 * @param ch char to test
	 * @return true if ch is between A and Z, inclusive
	 */
	public static boolean isUpper(char ch)
	{
		return ch >= 'A' && ch <= 'Z';
	}

	public static char WHITESPACE[] = {' ', '\t'};
	/**
	 * BLANKS is the same array object as WHITESPACE. These public arrays can be changed, which
	 * alters isHorizontalSpace, isBlank and isNewline for every caller.
	 */
	public static char BLANKS[] = WHITESPACE;
	public static char NEWLINES[] = {'\r', '\n'};
	public static char WHITESPACE_AND_NEWLINES[] = {' ', '\t', '\r', '\n'};

	/**
	 * Split the remaining text into fields separated by delimiter chars
	 * @return Vector, with fields represented as strings
	 */

	public Vector<String> splitList(char[] delims)
	{
		Vector<String> ret = new Vector<String>();
		// do-while always adds one field, so exhausted text yields [""]. A trailing delimiter adds
		// a final "", so "a,b," gives [a, b, ""].
		do {
			String field = readField(delims);
			ret.addElement(field);
		} while (hasRemaining());
		return ret;
	}


	/**
	 * Read a field. Skip leading delimiters, and then read up to, but not beyond,
	 * the next delimiter.
	 * (We don't support empty fields, i.e. two successive delimiters are treated as
	 * one.)
	 * @return String
	 */
	public String readField(char[] delims)
	{
		int start = index;
		// Runs of delimiters are skipped, so "a,,b" gives "a" then "b".
		while (start < text.length() && containsChar(delims, text.charAt(start)))
			start++;
		int pos = start;
		while (pos < text.length() && !containsChar(delims, text.charAt(pos)))
			pos++;
		// index stops on the delimiter, not past it; the next call skips it.
		index = pos;
		return text.substring(start, pos);
	}

	/**
	 * Read a field like readField(), but delimiters inside double quotes
	 * do not end the field. The quotes are kept in the result.
	 * @return String
	 */
	public String readQuotedField(char[] delims)
	{
		int start = index;
		while (start < text.length() && containsChar(delims, text.charAt(start)))
			start++;
		int pos = start;
		boolean quoted = false;
		// A delimiter ends the field only while quoted is false. "a,\"b,c\",d" split on ',' reads
		// a, "b,c" (quotes kept), d.
		while (pos < text.length() && (!containsChar(delims, text.charAt(pos)) || quoted)) {
			if (text.charAt(pos) == '"')
				quoted = !quoted;
			pos++;
		}
		index = pos;
		return text.substring(start, pos);
	}

	/**
	 * Split the remaining text at delimiter chars
	 *
	 * @return array of strings
	 */

	public String[] split(char[] delims)
	{
		Vector<String> strings = splitList(delims);
		String[] ret = new String[strings.size()];
		for (int i = 0; i < strings.size(); i++)
			ret[i] = strings.elementAt(i);
		return ret;
	}
	/**
	 * Read an int token, skipping any leading invisible chars
	 * @return the int, or 0 on failure (the token is consumed either way)
	 */
	public int readInt()
	{
		int ret = 0;
		try {
			// An empty token at end of text, text like "x1", or an overflow such as "99999999999"
			// all give 0, the same as a real "0".
			ret = Integer.parseInt(readToken());
		} catch (Exception e) {;
		}
		return ret;
	}

	/**
	 * Read a contiguous token, skipping any leading whitespace
	 *
	 * @return String, which may be empty
	 */

	public String readToken()
	{
		int pos = index;
		// Leading spaces, control chars and non-ASCII chars are skipped.
		while (pos < text.length() && !isVisible(text.charAt(pos)))
			pos++;
		int limit = pos;
		while (limit < text.length() && isVisible(text.charAt(limit)))
			limit++;
		index = limit;
		return text.substring(pos, limit);
	}
	/**
	 * Read a word
	 * The token can be either of:
	 * 1.  A visible string delimited
	 * by double quotes. Contents may include spaces
	 * 2. Any visible string not delimited by quotes. Contents must not include spaces.
	 * @return the word, without surrounding quotes
	 */
	public String nextWord()
	{
		while (index < text.length() && !isVisible(text.charAt(index)))
			index++;
		// At end of text returns "" and leaves index unchanged.
		if (index == text.length())
			return text.substring(index, index);
		if (text.charAt(index) == '"') {
			int pos = text.indexOf("\"", index + 1);
			// When found, pos is at least index + 1, so pos > 0 means found. An unclosed quote
			// falls through to readToken, which keeps the quote char.
			if (pos > 0) {
				String ret = text.substring(index + 1, pos);
				index = pos + 1;
				return ret;
			}
		}
		return readToken();
	}

	/**
	 * Current index into the text
	 */
	protected int index;

	/**
	 * The text to be scanned
	 */
	protected String text;
}
