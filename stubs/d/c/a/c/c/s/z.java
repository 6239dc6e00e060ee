// Stand-in for the cast framework's holder of a cast-state listener.
package d.c.a.c.c.s;

public class z {
    public final e_2 listener;

    public z(e_2 listener) {
        this.listener = listener;
    }
}
