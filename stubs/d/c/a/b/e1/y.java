// Stand-in for the media engine's utilities.
package d.c.a.b.e1;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class y {
    public static final int a_4 = Build.VERSION.SDK_INT;

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static String k(byte[] bytes, int offset, int length) {
        return new String(bytes, offset, length, StandardCharsets.UTF_8);
    }

    public static String G(String text) {
        return text == null ? null : text.toLowerCase(Locale.US);
    }
}
