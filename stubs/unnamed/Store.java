// Stand-in for the store type that unnamed/Provider returns; the provider names only the type.
package unnamed;

public interface Store {
}
