/*
 * Keeps an in-memory list of timestamped entries, can echo them to standard output, and can write
 * them all to a timestamped file under logs. Each logged entry is stored, then passed to every
 * registered listener; the logger registers itself as the first listener, which is how console
 * printing happens. A static instance, once set, serves code that holds no logger reference.
 */
package brasaVio.log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * With this class one can log priority entries that gets a timestamp when
 * logged.
 * 
 */
public class Logger implements NewLogEntryEventListener {

	private static Logger staticLogger;

	public static void logToStaticLogger(LogPriority priority, String message) {
		// Messages are silently dropped while no static logger has been set.
		if (staticLogger != null)
			staticLogger.log(priority, message);
	}

	public static void logToStaticLogger(String message, Throwable error) {
		if (staticLogger != null)
			staticLogger.log(message, error);
	}

	public static void setStaticLogger(Logger logger) {
		Logger.staticLogger = logger;
	}

	public LogPriority getMinSysPrintLevel() {
		return minSysPrintLevel;
	}

	public void setMinSysPrintLevel(LogPriority minSysPrintLevel) {
		this.minSysPrintLevel = minSysPrintLevel;
	}

	private ArrayList<LogEntry> entries;
	private boolean printToSystemOut;
	private LogPriority minSysPrintLevel;
	private ArrayList<NewLogEntryEventListener> listeners;

	public Logger() {
		entries = new ArrayList<LogEntry>();
		listeners = new ArrayList<NewLogEntryEventListener>();
		printToSystemOut = false;
		// Self-registration makes newLogEntryEvent run for every entry, ahead of any listener
		// added later.
		addNewLogEntryListener(this);
		// NORMAL by default, so only ERROR and NORMAL entries reach the console.
		minSysPrintLevel = LogPriority.NORMAL;
	}

	public Logger(boolean printToSystemOut) {
		// Chains to the no-argument constructor first so the lists and the self-listener exist
		// before the flag is set.
		this();
		this.printToSystemOut = printToSystemOut;
	}

	public boolean isPrintToSystemOut() {
		return printToSystemOut;
	}

	public void setPrintToSystemOut(boolean printToSystemOut) {
		this.printToSystemOut = printToSystemOut;
	}

	/**
	 * Creates a log entry from the priority and the message.
	 */
	public synchronized void log(LogPriority priority, String message) {
		LogEntry entry = new LogEntry(priority, message, Calendar.getInstance());
		entries.add(entry);
		fireNewLogEntryEvent(entry);
	}

	public void log(String message, Throwable error) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// The stack trace is appended after a newline, and the entry is always logged at ERROR
		// priority.
		error.printStackTrace(printWriter);
		message += "\n" + writer.toString();
		log(LogPriority.ERROR, message);
	}

	/**
	 * Writes all the log entries to file
	 */
	public synchronized void saveToFile() {
		File logFile = new File(getDateFileName());
		// The path always has the logs directory as its parent, so mkdirs creates that directory
		// when absent.
		logFile.getParentFile().mkdirs();
		try {
			PrintWriter output = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(logFile), "x-MacRoman")));
			for (LogEntry entry : entries) {
				output.println(entry);
			}
			output.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Adds a Newlogentry listener.
	 * 
	 * @param listener
	 *            The listener to add.
	 */
	public void addNewLogEntryListener(NewLogEntryEventListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * Fires a NewLogEntry event to all the listeners.
	 * 
	 * @param entry
	 *            The new entry that was created.
	 */
	private void fireNewLogEntryEvent(LogEntry entry) {
		NewLogEntryEvent event = new NewLogEntryEvent(entry);
		for (NewLogEntryEventListener listener : listeners)
			listener.newLogEntryEvent(event);
	}

	/**
	 * Returns a filename for the logfile, stamped with the current date and
	 * time
	 */
	private String getDateFileName() {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		// Calendar months are zero-based
		int month = now.get(Calendar.MONTH) + 1;
		int day = now.get(Calendar.DAY_OF_MONTH);
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);
		int second = now.get(Calendar.SECOND);

		String filename = "";
		filename += "logs" + File.separator;
		filename += "zorkLog";
		// Each placeholder is filled in order by the format call below; %02d pads single digits,
		// so 7 becomes 07.
		filename += "_%d";
		filename += "_%02d";
		filename += "_%02d";
		filename += "_%02d";
		filename += "_%02d";
		filename += "_%02d";
		filename += ".log";

		return String.format(filename, year, month, day, hour, minute, second);
	}

	@Override
	public void newLogEntryEvent(NewLogEntryEvent event) {
		if (printToSystemOut) {
			LogPriority priorityOfEvent = event.getEntry().PRIORITY;
			// Enum order ERROR, NORMAL, SOLVED_ERROR, DEBUG decides: an entry prints when it is at
			// or before the minimum level, so DEBUG (3) against NORMAL (1) is skipped.
			if (priorityOfEvent.compareTo(minSysPrintLevel) <= 0)
				System.out.println(event.getEntry());
		}
	}
}
