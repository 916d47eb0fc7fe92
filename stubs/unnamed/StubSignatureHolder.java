// Stand-in for the FCore engine's unnamed.StubSignatureHolder: the signature of the generated
// service stubs.
package unnamed;

public final class StubSignatureHolder {
    private static volatile String currentSignature;

    private StubSignatureHolder() {
    }

    public static String getCurrentSignature() {
        return currentSignature;
    }

    static void setCurrentSignature(String signature) {
        currentSignature = signature;
    }
}
