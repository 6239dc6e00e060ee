// Stand-in for the media engine's HLS playlist tracker.
package d.c.a.b.z0.g0.t;

public class c_2 {
    public c_2(d.c.a.b.z0.g0.i dataSourceFactory, d.c.a.b.d1.t loadErrorPolicy, h parserFactory) {
    }
}
