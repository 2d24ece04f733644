/*
 * Tests RollingLog through its append method: each test writes lines into a JUnit temporary
 * folder, then reads them back to see which lines landed in the live file and which in each
 * numbered backup.
 */
package app.lib.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RollingLogTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	// A negative roll amount puts the next roll in the past, so every append rolls first.
	private RollingLog log(String path, int maxBackups) {
		return new RollingLog(path, null, 0, 0, maxBackups, Calendar.SECOND, -1);
	}

	/**
	 * Reads a whole log file as lines; the file must exist, so absent files are checked with
	 * File.exists instead.
	 */
	private static List<String> lines(String path) throws Exception {
		return Files.readAllLines(Paths.get(path));
	}

	@Test
	public void rollsIntoNumberedBackupsKeepingMaxBackupsFiles() throws Exception {
		String path = dir.getRoot() + "/log";
		RollingLog log = log(path, 3);
		// Each of the four appends rolls first, so every line ends up alone in a file: d in log, c
		// in log1, b in log2, and a is gone because three files, counting the live one, is the
		// limit.
		for (String s : new String[] {"a", "b", "c", "d"})
			log.append(s, FileLogBase.NEWLINE);
		assertEquals(Arrays.asList("d"), lines(path));
		assertEquals(Arrays.asList("c"), lines(path + "1"));
		assertEquals(Arrays.asList("b"), lines(path + "2"));
		assertFalse(new File(path + "3").exists());
	}

	@Test
	public void withoutBackupsStaysInOneFileAndUnwritablePathIsSkipped() throws Exception {
		String path = dir.getRoot() + "/log";
		// With zero backups nothing rolls, so both lines stay together in the one file.
		RollingLog log = log(path, 0);
		log.append("a", FileLogBase.NEWLINE).append("b", FileLogBase.NEWLINE);
		assertEquals(Arrays.asList("a", "b"), lines(path));
		assertFalse(new File(path + "1").exists());

		// The parent directory does not exist: the append must neither throw nor create the file.
		String missing = dir.getRoot() + "/missing/log";
		log(missing, 2).append("a", FileLogBase.NEWLINE);
		assertFalse(new File(missing).exists());
	}
}
