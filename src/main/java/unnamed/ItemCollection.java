package unnamed;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A collection of Item values, also tagged with KMappedMarker.
 */
public interface ItemCollection extends Collection<Item>, KMappedMarker {
}
