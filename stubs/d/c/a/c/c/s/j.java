// Stand-in for the cast framework's session manager: keeps the current session of the one
// receiver device, the session-manager listeners and the cast-state listeners, and tells them of
// a session as it starts and ends.
package d.c.a.c.c.s;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.List;

public class j {
    public static final Logger c = new Logger("SessionManager");
    public final CastDevice device;
    public final List<t<?>> listeners = new ArrayList<>();
    public final List<z> castStateListeners = new ArrayList<>();
    public d_2 current;
    public final n0 a = new n0() {
        @Override
        public void h0(z listener) {
            castStateListeners.add(listener);
        }

        @Override
        public void f0(z holder) {
            for (z each : new ArrayList<>(castStateListeners)) {
                if (each.listener == holder.listener) {
                    castStateListeners.remove(each);
                }
            }
        }

        @Override
        public void G(t<?> holder) {
            for (t<?> each : new ArrayList<>(listeners)) {
                if (each.listener == holder.listener) {
                    listeners.remove(each);
                }
            }
        }
    };

    public j(CastDevice device) {
        this.device = device;
    }

    /**
     * The session class is stored but never checked: each listener hears every session, unlike the
     * cast framework, which only calls a listener for sessions of the class it was added with.
     */
    public <T extends i> void a(k<T> listener, Class<T> sessionClass) {
        listeners.add(new t<>(listener, sessionClass));
    }

    public i c() {
        return current;
    }

    public void startSession() {
        d_2 session = new d_2(device);
        castState(3);
        for (t<?> each : new ArrayList<>(listeners)) {
            listener(each).onSessionStarting(session);
        }
        session.connecting = false;
        session.connected = true;
        current = session;
        castState(4);
        for (t<?> each : new ArrayList<>(listeners)) {
            listener(each).onSessionStarted(session, device.e);
        }
    }

    public void endSession() {
        d_2 session = current;
        for (t<?> each : new ArrayList<>(listeners)) {
            listener(each).onSessionEnding(session);
        }
        session.connected = false;
        current = null;
        castState(2);
        for (t<?> each : new ArrayList<>(listeners)) {
            listener(each).onSessionEnded(session, 0);
        }
    }

    @SuppressWarnings("unchecked")
    public static k<d_2> listener(t<?> holder) {
        return (k<d_2>) holder.listener;
    }

    public void castState(int state) {
        for (z each : new ArrayList<>(castStateListeners)) {
            each.listener.a(state);
        }
    }
}
