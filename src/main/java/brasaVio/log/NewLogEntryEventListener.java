package brasaVio.log;

/**
 * A class implementing this listener, will listen to log entries.
 * 
 */
public interface NewLogEntryEventListener {

	public void newLogEntryEvent(NewLogEntryEvent event);

}
