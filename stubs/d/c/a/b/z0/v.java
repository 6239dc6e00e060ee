// Stand-in for the media engine's progressive media source.
package d.c.a.b.z0;

import android.net.Uri;

public class v extends k {
    public v(Uri uri, d.c.a.b.d1.n dataSourceFactory, d.c.a.b.w0.e_2 extractorsFactory,
             d.c.a.b.v0.f_2 drmSessionManager, d.c.a.b.d1.t loadErrorPolicy, String customCacheKey,
             int continueLoadingCheckInterval, Object tag) {
        super(uri, dataSourceFactory);
    }
}
