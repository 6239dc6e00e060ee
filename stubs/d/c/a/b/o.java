// Stand-in for the media engine's audio-focus manager: there is no audio output here, so a
// request for focus is always granted (1: play when ready).
package d.c.a.b;

public class o {
    public d.c.a.b.t0.i d_4;
    public int f;

    public int b() {
        return 1;
    }
}
