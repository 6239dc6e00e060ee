// Stand-in for the cast framework's web image; the stand-in receiver shows no images.
package d.c.a.c.d.k;

import android.net.Uri;

/**
 * Keeps neither the URL nor the width and height it receives.
 */
public class a {
    public a(Uri url, int width, int height) {
    }
}
