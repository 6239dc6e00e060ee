// Stand-in for the cast framework's cast-button factory: the menu item starts a session on the
// receiver when tapped, and ends it when tapped while connected.
package d.c.a.c.c.s;

import android.content.Context;
import android.view.MenuItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class a {
    public static final List<WeakReference<MenuItem>> a = new ArrayList<>();

    public static void a(final Context context, MenuItem item) {
        // A tap toggles a session here; the cast framework's button opens a device dialog instead.
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                j sessionManager = b_2.b(context).a();
                if (sessionManager.c() == null) {
                    sessionManager.startSession();
                } else {
                    sessionManager.endSession();
                }
                return true;
            }
        });
    }
}
