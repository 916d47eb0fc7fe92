// Stand-in for the synthetic class Sparta$1 of the Sparta XML parser (com.hp.hpl.sparta, inside
// pinyin4j): the marker type of com/hp/hpl/sparta/Sparta$HashtableCache's public constructor.
package unnamed;

public final class CacheMarker {
}
