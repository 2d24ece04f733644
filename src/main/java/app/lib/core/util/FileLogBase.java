package app.lib.core.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Log appended to a file. At most maxSize chars go to one stream (0 or less: no limit); after an
 * append, notificationFile (if set) is rewritten, at most once per interval msecs, so a reader
 * watching it learns that the log grew.
 */
public abstract class FileLogBase {
	/** lineFlags bit: end the appended text with a line break */
	public static final int NEWLINE = 1;

	protected FileLogBase(String path, String notificationFile, int maxSize, long interval)
	{
		try {
			out = new PrintStream(new FileOutputStream(path, true));
		} catch (IOException e) {
			e.printStackTrace();
		}
		initStream(out, notificationFile, maxSize, interval);
	}

	/**
	 * Switch output to a stream; its size count starts at 0.
	 */
	protected void initStream(PrintStream out, String notificationFile, int maxSize, long interval)
	{
		this.out = out;
		this.notificationFile = notificationFile;
		this.maxSize = maxSize;
		this.interval = interval;
		written = 0;
	}

	public FileLogBase append(String s, int lineFlags)
	{
		// Text that would pass maxSize is dropped, as is everything when no stream could be opened.
		if (out == null || (maxSize > 0 && written + s.length() > maxSize))
			return this;
		out.print(s);
		if ((lineFlags & NEWLINE) != 0)
			out.println();
		out.flush();
		written += s.length();
		long now = System.currentTimeMillis();
		if (notificationFile != null && now - lastNotified >= interval) {
			lastNotified = now;
			try {
				new FileOutputStream(notificationFile).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return this;
	}

	protected PrintStream	out;
	protected String		notificationFile;
	protected int			maxSize;
	protected long			interval;
	long					written, lastNotified;
}
