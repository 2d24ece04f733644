package app.lib.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Date;

/**
 * Rolling Log class, which periodically switches output
 * to a new file, keeping numbered backups of the earlier ones.
 */
public class RollingLog extends FileLogBase {
	/**
	 * Measured from now, not from the previous roll. rollField DAY_OF_MONTH with rollAmount 1
	 * means the next roll comes one day after this call.
	 */
	private void computeNextRoll()
	{
		Calendar cal = Calendar.getInstance();
		cal.add(rollField, rollAmount);
		Date date = cal.getTime();
		nextRollTime = date.getTime();
	}

	/**
	 * Append a string to the current log file. This may also cause a log roll.
	 * @param s
	 * @return this
	 */
	@Override
	public FileLogBase append(String s, int lineFlags)
	{
		Calendar cal = Calendar.getInstance();
		// Checked on every append; rotation happens first, so the line that triggers it goes to
		// the new file.
		if (cal.getTime().getTime() > nextRollTime) {
			rotate();
			computeNextRoll();
		}
		super.append(s, lineFlags);
		return this;
	}

	/**
	 * Cause this Log file to rotate. Existing files are renumbered as backups
	 * and output is switched to a new file.
	 * @return this
	 */
	public RollingLog rotate()
	{
		// With maxBackups of 0 or less no rotation happens and output stays in the same file.
		if (maxBackups <= 0)
			return this;
		// Oldest first, so each target is free before it is reused. With maxBackups 3, path1
		// becomes path2 (the old path2 is deleted), then path becomes path1, leaving 3 files.
		for (int i = maxBackups - 2; i > 0; i--) {
			renameFile(filePath + i, filePath + (i + 1));
		}
		// The live file is closed before it is renamed.
		if (out != null)
			out.close();
		if (maxBackups > 1) {
			renameFile(filePath, filePath + "1");
		}
		try {
			out = new PrintStream(new FileOutputStream(filePath));
		} catch (IOException e) {
			e.printStackTrace();
			out = null;
		}
		// Reapplies the base class settings to the new stream.
		initStream(out, notificationFile, maxSize, interval);
		return this;
	}

	/**
	 * Configure the log's path, number of backups and roll period.
	 * @param path of log
	 * @param maxBackups Maximum number of files to keep
	 * @param rollField field of Calendar class to use
	 * @param rollAmount amount by which to increase field to compute next roll time
	 */
	private void configure(String path, int maxBackups, int rollField, int rollAmount)
	{
		this.filePath = path;
		this.maxBackups = maxBackups;
		this.rollField = rollField;
		this.rollAmount = rollAmount;
		computeNextRoll();
	}

	/**
	 * @param path of log
	 * @param maxBackups how many files to retain;
	 *   if maxBackups is 2, 2 files will be kept: the current one, and previous one
	 * @param rollField field of Calendar class to use
	 * @param rollAmount amount by which to increase field to compute next roll time
	 */
	public RollingLog(String path, String notificationFile, int maxsize, long interval, int maxBackups, int rollField, int rollAmount)
	{
		super(path, notificationFile, maxsize, interval);
		configure(path, maxBackups, rollField, rollAmount);
	}

	private static void renameFile(String oldName, String newName)
	{
		File f1 = new File(oldName);
		// A missing source is ignored. An existing target is deleted first, because File.renameTo
		// may fail onto an existing file.
		if (f1.exists()) {
			File f2 = new File(newName);
			if (f2.exists())
				f2.delete();
			f1.renameTo(f2);
		}
	}

	int						maxBackups, rollField, rollAmount;
	String				filePath;
	long					nextRollTime;
}
