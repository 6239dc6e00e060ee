// Stand-in for the media engine's audio listener.
package d.c.a.b.t0;

public interface k {
    void k(i attributes);
}
