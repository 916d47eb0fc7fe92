package unnamed;

/**
 * Pairs an EventBusHolder key with any value; both fields are final.
 */
public final class KeyValuePair {

	public final EventBusHolder key;
	public final Object value;

	public KeyValuePair(EventBusHolder key, Object value) {
		this.key = key;
		this.value = value;
	}
}
