package unnamed;

/**
 * Single-method interface, so a lambda can supply the subscribe logic.
 */
@FunctionalInterface
public interface EmitterSource<T> {

	void subscribe(EmitterObserver<? super T> emitter);

}
