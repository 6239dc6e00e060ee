// Stand-in for the library's context helpers: c() starts a foreground service.
package c.h.d;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class a {
    public static void c(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
