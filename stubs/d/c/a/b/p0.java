// Stand-in for the media engine's player. A renderer of sound is not rebuilt: nothing is decoded or
// played. The player opens the stream (x), tells its listeners the states buffering, ready and
// idle on the looper it was built on, and hands the stream's metadata to its metadata outputs i_2.
package d.c.a.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

public class p0 {
    public final Looper looper;
    public final Handler d_4;
    public final m0[] b;
    public final x c_4;
    public final o o = new o();
    public final d.c.a.b.s0.a m = new d.c.a.b.s0.a();
    public final CopyOnWriteArraySet<d.c.a.b.t0.k> g = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<d.c.a.b.y0.f_2> i_2 = new CopyOnWriteArraySet<>();
    public d.c.a.b.t0.i v;
    public d.c.a.b.z0.s x;
    /** Released. */
    public boolean B;

    public p0(Context context, u renderersFactory, d.c.a.b.b1.c_2 trackSelector, Object loadControl,
              Object bandwidthMeter, Object analyticsCollector, Object clock, Looper looper) {
        this.looper = looper;
        this.d_4 = new Handler(looper);
        this.b = renderersFactory.a(d_4, new d.c.a.b.y0.f_2() {
            @Override
            public void s(d.c.a.b.y0.a metadata) {
                if (!c_4.stopped) {
                    for (d.c.a.b.y0.f_2 output : i_2) {
                        output.s(metadata);
                    }
                }
            }
        });
        this.c_4 = new x(b, d_4);
    }

    public static class b_2 {
        public final Context a;
        public final u b;
        public Object c;
        public d.c.a.b.b1.c_2 d_4;
        public Object e;
        public Object f;
        public Object g;
        public Looper h = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        /** Built. */
        public boolean i;

        public b_2(Context context, u renderersFactory) {
            this.a = context;
            this.b = renderersFactory;
        }
    }

    /** Checks that the player is used on the thread it was built on. */
    public void s() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public boolean f() {
        return c_4.playWhenReady;
    }

    public int b() {
        return c_4.playbackState;
    }

    /** Plays when ready only if the audio-focus command (-1 do not play) allows it. */
    public void r(boolean playWhenReady, int playerCommand) {
        c_4.a(playWhenReady && playerCommand != -1);
    }

    public void p(boolean playWhenReady) {
        r(playWhenReady, playWhenReady ? o.b() : -1);
    }

    /** Stops: the stream is closed. */
    public void q(boolean reset) {
        // The reset argument is ignored in this stub, which only stops; the media engine's stop
        // also resets the position and clears the media when reset is true.
        c_4.stop();
    }

    /** Releases the player. */
    public void o() {
        B = true;
        c_4.stop();
        c_4.f.thread.quitSafely();
    }
}
