// Stand-in for the holder that unnamed/FileWrapper extends: one value of type T.
package unnamed;

public class Wrapper<T> {
    public final T data;

    public Wrapper(T data) {
        this.data = data;
    }
}
