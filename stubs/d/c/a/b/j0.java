// Stand-in for the media engine's player interface: a is its event listener; e() hears
// playWhenReady and the playback state (1 idle, 2 buffering, 3 ready).
package d.c.a.b;

public interface j0 {
    interface a {
        void e(boolean playWhenReady, int playbackState);

        void A(boolean loading);

        void d(int reason);

        void f(boolean shuffle);

        void h(int repeatMode);

        void m(d.c.a.b.z0.c0 trackGroups, d.c.a.b.b1.h trackSelections);

        void r(h0 parameters);

        void t(v error);

        void u();

        void y(q0 timeline, int reason);
    }
}
