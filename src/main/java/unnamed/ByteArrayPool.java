/*
 * Maps between byte arrays and their lengths: indexOf returns an array's length, and get builds a
 * new zero-filled array of the given length.
 */
package unnamed;

public final class ByteArrayPool implements IndexedCollection<byte[]> {

    @Override
    public int size() {
        return 1;
    }

    @Override
    public int indexOf(byte[] t) {
        return t.length;
    }

    @Override
    public byte[] get(int index) {
        return new byte[index];
    }

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }
}
