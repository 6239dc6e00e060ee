// Stand-in for the cast framework's cast session: j() its device, k() the receiver's media client.
package d.c.a.c.c.s;

import com.google.android.gms.cast.CastDevice;

public class d_2 extends i {
    public final CastDevice device;
    public final d.c.a.c.c.s.m.h client = new d.c.a.c.c.s.m.h();

    public d_2(CastDevice device) {
        this.device = device;
    }

    public CastDevice j() {
        return device;
    }

    public d.c.a.c.c.s.m.h k() {
        return client;
    }
}
