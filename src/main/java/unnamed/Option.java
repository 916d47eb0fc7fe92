package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * A keyed option with an optional default value and an {@link Updater} that adds a value of the
 * option to a {@link MessageDigest}. Options are equal when their keys are equal.
 *
 * @param <T> The type of the option's value.
 */
public final class Option<T> {

  /**
   * Shared by every type through an unchecked cast; it ignores its arguments, so the cast never
   * fails.
   */
  public static final Updater<Object> EMPTY_UPDATER =
      new Updater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value,
                           @NonNull MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  @Nullable public final T value;
  public final String key;
  public final Updater<T> updater;
  /**
   * Holds the key's encoding, filled on first use. It is volatile so other threads see the
   * finished array.
   */
  public volatile byte[] keyBytes;

  public Option(
      @NonNull String key, @Nullable  T value, @NonNull Updater<T> updater) {
    this.key = com.bumptech.glide.util.Preconditions.checkNotEmpty(key);
    this.value = value;
    this.updater = com.bumptech.glide.util.Preconditions.checkNotNull(updater);
  }

  @NonNull
  public final byte[] getKeyBytes() {
    // Two threads may both encode the key; the results are equal, so whichever write lands does
    // not matter.
    if (keyBytes == null) {
      keyBytes = key.getBytes(Constants.CHARSET);
    }
    return keyBytes;
  }

  /**
   * Creates a new Option with the given key, default value and updater.
   *
   * @param id A non-empty string that identifies the option.
   * @param defaultValue An optional default value for the option that may be {@code null}.
   * @param updater An updater that adds a value of the option to a digest.
   * @param <T> The type of data referenced by the option.
   * @return A new option.
   */
  @NonNull
  public static <T> Option<T> of(
      @NonNull String id,
      @Nullable T defaultValue,
      @NonNull Updater<T> updater) {
    return new Option<>(id, defaultValue, updater);
  }

  /**
   * Returns an {@link Updater} that does nothing.
   *
   * @param <T> The type of data.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static <T> Updater<T> emptyUpdater() {
    return (Updater<T>) EMPTY_UPDATER;
  }

  /**
   * Returns a new option with the given key, no value and an updater that does nothing.
   *
   * @see #of(String, Object, Updater)
   *
   * @param key The option's key.
   * @param <T> The type of the value referenced by the key.
   */
  @NonNull
  public static <T> Option<T> withKeyOnly(@NonNull String key) {
    return new Option<>(key, null /*value*/, Option.<T>emptyUpdater());
  }

  /**
   * Returns a new option with the given key and default value and an updater that does nothing.
   *
   * @see #of(String, Object, Updater)
   *
   * @param key The option's key.
   * @param value The option's default value.
   * @param <T> The type of the value referenced by the key.
   */
  @NonNull
  public static <T> Option<T> withKeyValue(@NonNull String key, @NonNull T value) {
    return new Option<>(key, value, Option.<T>emptyUpdater());
  }

  @Nullable
  public T getValue() {
    return value;
  }

  /**
   * The updater, not this class, decides whether the key and value reach the digest; the empty one
   * adds nothing.
   */
  public void update(@NonNull T value, @NonNull MessageDigest md) {
    updater.update(getKeyBytes(), value, md);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      // Only keys are compared, so options with the same key but different defaults or updaters
      // are equal.
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Matches equals, which looks only at the key.
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{"
        + "key='"
        + key
        + '\''
        + '}';
  }

  /**
   * Adds an option's key bytes and value to a message digest.
   */
  public interface Updater<T> {
    /**
     * Updates the digest with the given option key bytes and value.
     *
     * @param keyBytes The raw bytes of the option's key.
     * @param value The value associated with the option.
     * @param messageDigest The message digest to update.
     */
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }
}
