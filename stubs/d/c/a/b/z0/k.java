// Stand-in for the media engine's base media source: a() opens its URI over HTTP through the
// data-source factory, asking for ICY metadata.
package d.c.a.b.z0;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;
import java.net.HttpURLConnection;

public abstract class k implements s {
    public final Uri uri;
    public final d.c.a.b.d1.n dataSourceFactory;
    public d.c.a.b.s0.a listener;

    public k(Uri uri, d.c.a.b.d1.n dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public HttpURLConnection a() throws IOException {
        HttpURLConnection connection = dataSourceFactory.a(uri);
        connection.setRequestProperty("Icy-MetaData", "1");
        return connection;
    }

    @Override
    public void g(Handler handler, d.c.a.b.s0.a listener) {
        this.listener = listener;
    }

    @Override
    public void c(d.c.a.b.s0.a listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }
}
