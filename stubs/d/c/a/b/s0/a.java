// Stand-in for the media engine's analytics collector: nothing is collected.
package d.c.a.b.s0;

public class a {
    /** Forgets the state of an earlier media source. */
    public void I() {
    }
}
