package brasaVio.log;

/**
 * Event carrying a newly created log entry.
 * 
 */
public class NewLogEntryEvent {

	private final LogEntry entry;

	public NewLogEntryEvent(LogEntry entry) {
		this.entry = entry;
	}

	public LogEntry getEntry() {
		return entry;
	}
}
