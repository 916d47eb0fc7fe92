package unnamed;

/**
 * The outcome of an upload.
 */
public interface UploadCallback<T> {

    void onSuccess(T result);

    /**
     * Errors are dropped unless an implementation overrides this.
     */
    default void onError(Throwable error) {
    }
}
