package unnamed;

public interface PropertyDescriptor<V> extends Property<V> {
  boolean isConst();
  boolean isLateinit();

  public interface Accessor<V> extends Described<V> {
  }
}
