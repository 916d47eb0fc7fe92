// Stand-in for kotlinx.coroutines' internal NO_DECISION symbol: the consensus of an atomic
// operation before it is decided.
package unnamed;

public final class DecisionMarkers {

    public static final Token NO_DECISION = new Token("NO_DECISION");

    private DecisionMarkers() {
    }
}
