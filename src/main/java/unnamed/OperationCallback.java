/*
 * Receives the result of an Operation together with the operation itself.
 */
package unnamed;

public interface OperationCallback {
	public void onResult(Operation task, Object result);
}
