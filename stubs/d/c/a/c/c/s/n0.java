// Stand-in for the cast framework's session-manager service: h0() adds a cast-state listener,
// f0() removes one, G() removes a session-manager listener.
package d.c.a.c.c.s;

import android.os.RemoteException;

public interface n0 {
    void h0(z listener) throws RemoteException;

    void f0(z listener) throws RemoteException;

    void G(t<?> listener) throws RemoteException;
}
