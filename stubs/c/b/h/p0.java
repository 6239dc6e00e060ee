// Stand-in for the library's popup menu: hands on to android.widget.PopupMenu.
package c.b.h;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class p0 {
    public final PopupMenu popup;
    /** The menu: a(group, id, order, title) adds an item. */
    public final Items a;
    /** Shows the popup: f() is false without an anchor. */
    public final Helper b;
    /** Told of the chosen item. */
    public p0.a c;

    public interface a {
        boolean onMenuItemClick(MenuItem item);
    }

    public p0(Context context, final View anchor) {
        popup = new PopupMenu(context, anchor);
        a = new Items(popup.getMenu());
        b = new Helper(anchor);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return c != null && c.onMenuItemClick(item);
            }
        });
    }

    public static class Items {
        public final Menu menu;

        public Items(Menu menu) {
            this.menu = menu;
        }

        public MenuItem a(int group, int id, int order, CharSequence title) {
            return menu.add(group, id, order, title);
        }

        public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
            menu.setGroupCheckable(group, checkable, exclusive);
        }
    }

    public class Helper {
        public final View anchor;

        public Helper(View anchor) {
            this.anchor = anchor;
        }

        public boolean f() {
            if (anchor == null) {
                return false;
            }
            popup.show();
            return true;
        }
    }
}
