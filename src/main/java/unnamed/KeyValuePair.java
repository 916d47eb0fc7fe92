package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Pairs an EventBus key with any value; both fields are final.
 */
public final class KeyValuePair {

	public final EventBus key;
	public final Object value;

	public KeyValuePair(EventBus key, Object value) {
		this.key = key;
		this.value = value;
	}
}
