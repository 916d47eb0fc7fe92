/*
 * Immutable wrapper holding one object reference, which may be null.
 */
package unnamed;

public final class ObjectHolder {

	public final Object value;

	public ObjectHolder(Object value) {
		this.value = value;
	}
}
