// Stand-in for the media engine's HLS media source: the stand-in player reads its URI as it reads
// any stream, through the HTTP factory of its HLS data-source factory.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import d.c.a.b.z0.g0.i;

public class HlsMediaSource extends d.c.a.b.z0.k {
    public HlsMediaSource(Uri uri, i dataSourceFactory, d.c.a.b.z0.g0.j extractorFactory,
                          d.c.a.b.z0.o loaderFactory, d.c.a.b.v0.f_2 drmSessionManager,
                          d.c.a.b.d1.t loadErrorPolicy, d.c.a.b.z0.g0.t.c_2 playlistTracker,
                          boolean allowChunklessPreparation, int metadataType,
                          boolean useSessionKeys, Object tag, Object unused) {
        // Only the URI and the HTTP factory are kept; the library's source loads the playlist and
        // segments through the other arguments.
        super(uri, dataSourceFactory.a);
    }

    public static final class Factory {
        public final i a_4;
        public final d.c.a.b.z0.g0.j b = new d.c.a.b.z0.g0.j();
        public final d.c.a.b.z0.g0.t.h c = new d.c.a.b.z0.g0.t.h();
        public final d.c.a.b.z0.o e = new d.c.a.b.z0.o();
        public final d.c.a.b.v0.f_2 f = d.c.a.b.v0.f_2.a_4;
        public final d.c.a.b.d1.t g = new d.c.a.b.d1.o();
        public final int h = 1;

        public Factory(d.c.a.b.d1.n dataSourceFactory) {
            this.a_4 = new i(dataSourceFactory);
        }
    }
}
