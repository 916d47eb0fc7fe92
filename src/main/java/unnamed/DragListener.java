/*
 * Receives a drag movement as horizontal and vertical float deltas.
 */
package unnamed;

public interface DragListener {
	void onDrag(float dx, float dy);
}
