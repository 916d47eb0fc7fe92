/*
 * Forwards each log call to every wrapped LogSink in array order; an empty array makes logging a
 * no-op.
 */
package unnamed;

public class CompositeLogger implements LogSink {
	public LogSink[] loggers;

	public CompositeLogger(LogSink... loggers) {
		this.loggers = loggers;
	}

	@Override
	public void log(int priority, String tag, String message) {
		for (LogSink l : loggers) {
			l.log(priority, tag, message);
		}
	}
}
