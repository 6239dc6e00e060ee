// Stand-in for the cast framework's web image.
package d.c.a.c.d.k;

import android.net.Uri;

public class a {
    public final Uri url;
    public final int width;
    public final int height;

    public a(Uri url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
