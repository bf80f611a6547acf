package brasaVio.log;

/**
 * This enum defines what levels of priority there are for log entries.
 * 
 */
public enum LogPriority {
	/**
	 * Order matters: Logger prints an entry only if it ranks at or before the minimum level.
	 */
	ERROR, NORMAL, SOLVED_ERROR, DEBUG;
}
