// Stand-in for the task type that unnamed/OperationCallback reports on; the callback names only the
// type.
package unnamed;

public interface Operation {
}
