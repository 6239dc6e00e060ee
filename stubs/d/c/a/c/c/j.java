// Stand-in for the cast framework's media metadata: c its values, b its images.
package d.c.a.c.c;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class j {
    public final Bundle c = new Bundle();
    public final List<d.c.a.c.d.k.a> b = new ArrayList<>();

    public j(int type) {
    }

    /** Checks that the key holds values of the type (1 a string). */
    public static void m(String key, int type) {
        // Only the title key is checked here; the cast framework checks every known key against
        // its type.
        if ("com.google.android.gms.cast.metadata.TITLE".equals(key) && type != 1) {
            throw new IllegalArgumentException("Value for " + key + " must be a string");
        }
    }

    public String j(String key) {
        m(key, 1);
        return c.getString(key);
    }
}
