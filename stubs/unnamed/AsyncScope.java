// Stand-in for the FCore engine's background-task receiver (unnamed.AsyncScope), the scope an
// async step of the stub generation runs in.
package unnamed;

public final class AsyncScope {
}
