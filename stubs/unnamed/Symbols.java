// Stand-in for kotlinx.coroutines' internal channel symbols (AbstractChannel's RESUME_TOKEN, up to
// kotlinx-coroutines 1.6): the token a resumed sender or receiver returns.
package unnamed;

public final class Symbols {

    public static final Token RESUME_TOKEN = new Token("RESUME_TOKEN");

    private Symbols() {
    }
}
