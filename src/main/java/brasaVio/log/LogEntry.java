package brasaVio.log;

import java.util.Calendar;

/**
 * This class represents a logentry, which consists of a log priority, a
 * message and a timestamp for when it was created.
 * 
 */
public class LogEntry {

	/**
	 * Priority of this entry.
	 */
	public final LogPriority PRIORITY;
	
	/**
	 * The message of the log entry.
	 */
	public final String MESSAGE;
	
	/**
	 * The time the entry was created.
	 */
	public final Calendar TIMESTAMP;

	/**
	 * Constructor.
	 * 
	 * @param priority
	 *            The priority of the log entry.
	 * @param msg
	 *            The message of the log entry
	 * @param timestamp
	 *            The timestamp for when the entry was created.
	 */
	public LogEntry(LogPriority priority, String msg, Calendar timestamp) {
		PRIORITY = priority;
		MESSAGE = msg;
		TIMESTAMP = timestamp;
	}

	@Override
	public String toString() {
		// Only the time of day is printed, for example "[09:05:03][NORMAL] Bound server to port
		// 4000".
		String message = String.format("[%02d:%02d:%02d]", TIMESTAMP.get(Calendar.HOUR_OF_DAY),
				TIMESTAMP.get(Calendar.MINUTE), TIMESTAMP.get(Calendar.SECOND));
		message += "[" + PRIORITY + "] ";
		message += MESSAGE;
		return message;
	}
}
