// Stand-in for the FCore engine's service-stub generator (unnamed.StubGenerator): the engine
// generates no service stubs here; generating records the signature of the (empty) set of names.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StubGenerator {
    private static final List<String> names = new ArrayList<>();

    public static List<String> getNames() {
        return names;
    }

    public static void generate() {
        StubSignatureHolder.setCurrentSignature(Integer.toHexString(names.hashCode()));
    }
}
