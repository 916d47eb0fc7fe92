/*
 * Kotlin callable for a property, reporting whether it is const or lateinit.
 */
package unnamed;

import kotlin.reflect.KCallable;

public interface PropertyDescriptor<V> extends KCallable<V> {
  boolean isConst();
  boolean isLateinit();

  public interface Accessor<V> extends Described<V> {
  }
}
