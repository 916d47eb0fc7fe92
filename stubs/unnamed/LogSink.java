// Stand-in for the log target that unnamed/CompositeLogger fans out to: one call per message.
package unnamed;

public interface LogSink {

    void log(int priority, String tag, String message);
}
