/*
 * Captures System.out while an instance of test is constructed, then checks that the printed lines
 * that are exactly "hallo" or "2" come in the order hallo, hallo, 2.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import brasaVio.log.Logger;

class NetworkDemoTest {

	@Test
	void demoPrintsHalloTwiceThenTwoOnce() throws Exception {
		PrintStream systemOut = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			new test();
			// Polls every 100 ms for at most 50 rounds, about 5 seconds, and stops early once a
			// line "2" has been printed.
			for (int i = 0; i < 50 && !out.toString().lines().toList().contains("2"); i++) {
				Thread.sleep(100);
			}
		} finally {
			System.setOut(systemOut);
			// Put back like System.out, so that a static logger set during the run does not carry
			// into other tests.
			Logger.setStaticLogger(null);
		}
		// Only whole-line matches count, so log lines and other output are ignored.
		List<String> printed = out.toString().lines().filter(line -> line.matches("hallo|2")).toList();
		assertEquals(List.of("hallo", "hallo", "2"), printed);
	}
}
