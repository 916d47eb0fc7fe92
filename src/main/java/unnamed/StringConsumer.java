package unnamed;

/**
 * Callback that receives one string value.
 */
public interface StringConsumer {

	public void accept(String t);

}
