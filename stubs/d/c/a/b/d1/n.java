// Stand-in for the media engine's HTTP data-source factory: opens connections with its user agent.
package d.c.a.b.d1;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class n {
    public final String userAgent;

    public n(String userAgent) {
        this.userAgent = userAgent;
    }

    public HttpURLConnection a(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        return connection;
    }
}
