// Stand-in for the cast framework's holder of a session-manager listener.
package d.c.a.c.c.s;

public class t<T extends i> {
    public final k<T> listener;
    public final Class<T> sessionClass;

    public t(k<T> listener, Class<T> sessionClass) {
        this.listener = listener;
        this.sessionClass = sessionClass;
    }
}
