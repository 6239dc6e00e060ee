// Stand-in for the cast framework's shared context. A cast device is not rebuilt: there is one
// stand-in receiver device, and a() and c_4 are its session manager.
package d.c.a.c.c.s;

import android.content.Context;

import com.google.android.gms.cast.CastDevice;

public class b_2 {
    public static b_2 shared;
    public final j c_4 = new j(new CastDevice("Living room receiver"));

    public static synchronized b_2 b(Context context) {
        if (shared == null) {
            shared = new b_2();
        }
        return shared;
    }

    public j a() {
        return c_4;
    }
}
