// Stand-in for a kotlin-reflect supertype the fragments give a property accessor; they use no
// member of it.
package unnamed;

public interface Described<V> {
}
