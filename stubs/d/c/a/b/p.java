// Stand-in for the media engine's player base: a holds one event listener.
package d.c.a.b;

public abstract class p {
    public static final class a {
        public final j0.a listener;

        public a(j0.a listener) {
            this.listener = listener;
        }
    }
}
