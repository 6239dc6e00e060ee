// Stand-in for the media engine's media source: g() adds an event listener, c() removes it.
package d.c.a.b.z0;

import android.os.Handler;

public interface s {
    void g(Handler handler, d.c.a.b.s0.a listener);

    void c(d.c.a.b.s0.a listener);
}
