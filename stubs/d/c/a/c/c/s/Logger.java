// Stand-in for the cast framework's logger.
package d.c.a.c.c.s;

import android.util.Log;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void b(Throwable error, String format, Object... args) {
        Log.e(tag, String.format(format, args), error);
    }
}
