// Stand-in for the cast framework's session service: e() is whether it is connecting.
package d.c.a.c.c.s;

import android.os.RemoteException;

public interface m0 {
    boolean e() throws RemoteException;
}
