package unnamed;

import java.util.Collection;

/**
 * A collection of Item values, also tagged with MappedMarker.
 */
public interface ItemCollection extends Collection<Item>, MappedMarker {
}
