// Stand-in for the media engine's HLS data-source factory: a is the HTTP factory it uses.
package d.c.a.b.z0.g0;

public class i {
    public final d.c.a.b.d1.n a;

    public i(d.c.a.b.d1.n dataSourceFactory) {
        this.a = dataSourceFactory;
    }
}
