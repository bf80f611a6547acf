/*
 * Checks how Logger filters the console and saves to a file. Entries below the chosen minimum, or
 * logged after printing is switched off, do not reach System.out. saveToFile writes exactly one
 * matching file into the logs folder, and its text ends with the entry.
 */
package brasaVio.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class LoggerTest {

	@Test
	void printsEntriesAtOrAboveTheChosenLevel() {
		PrintStream systemOut = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			Logger log = new Logger(true);
			// With this minimum, the expected output shows that ERROR and SOLVED_ERROR are printed
			// while DEBUG is not.
			log.setMinSysPrintLevel(LogPriority.SOLVED_ERROR);
			log.log(LogPriority.ERROR, "e");
			log.log(LogPriority.DEBUG, "d");
			log.log(LogPriority.SOLVED_ERROR, "s");
			log.setPrintToSystemOut(false);
			log.log(LogPriority.NORMAL, "n");
		} finally {
			System.setOut(systemOut);
		}
		// Drops a fixed 10-character prefix from each line, so the comparison starts at the
		// bracketed level.
		List<String> lines = out.toString().lines().map(line -> line.substring(10)).toList();
		assertEquals(List.of("[ERROR] e", "[SOLVED_ERROR] s"), lines);
	}

	@Test
	void saveToFileWritesTheLog() throws IOException {
		File logs = new File("logs");
		Logger log = new Logger();
		log.log(LogPriority.NORMAL, "saved entry");
		log.saveToFile();
		File[] files = logs.listFiles((folder, name) -> name.matches("zorkLog(_\\d+){6}\\.log"));
		// Exactly one file in the folder may match the expected name pattern, which is a fixed
		// prefix, six underscore-separated numbers and .log.
		assertEquals(1, files.length);
		String text = Files.readString(files[0].toPath(), Charset.forName("x-MacRoman"));
		// The file is deleted before the assertion, so it is gone even when the check fails.
		files[0].delete();
		// Left empty, the folder goes, so the next run saves without it
		logs.delete();
		assertTrue(text.endsWith("[NORMAL] saved entry" + System.lineSeparator()), text);
	}
}
