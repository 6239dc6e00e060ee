// Stand-in for the cast framework's thread check.
package d.c.a.c.c.s;

import android.os.Looper;

public class g_2 {
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
