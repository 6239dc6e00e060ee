// Stand-in for the library's item-touch helper: a long press on a tile picks it up, a move over
// another tile asks the callback to move it there, and the release ends the drag.
package c.r.c;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class n extends RecyclerView.n implements RecyclerView.o {
    public final d_2 m;
    public RecyclerView r;
    public final List<f_2> p = new ArrayList<>();
    /** The holder being dragged, and its pointer. */
    public RecyclerView.b0 x;
    public int y_2 = -1;
    public VelocityTracker t;
    public e_2 A;
    public c.h.l.d_2 z;
    public float f;
    public float g;
    public int q;

    public final RecyclerView.q B = new RecyclerView.q() {
        @Override
        public boolean a(RecyclerView recyclerView, MotionEvent event) {
            if (z != null) {
                z.a(event);
            }
            if (x == null) {
                return false;
            }
            b(recyclerView, event);
            return true;
        }

        @Override
        public void b(RecyclerView recyclerView, MotionEvent event) {
            if (x == null) {
                return;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                RecyclerView.b0 target = child == null ? null : recyclerView.getChildViewHolder(child);
                // The dragged holder stays selected and takes the target's position at once, as
                // the library's holder positions follow a move before the next layout.
                if (target != null && target != x && m.d(x, target)) {
                    x.position = target.getAdapterPosition();
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                RecyclerView.b0 dropped = x;
                x = null;
                y_2 = -1;
                m.a(dropped);
            }
        }
    };

    public n(d_2 callback) {
        this.m = callback;
    }

    /** The drag rules: c() whether a holder may be dragged, d() moves it onto another, a() ends. */
    public abstract static class d_2 {
        public abstract boolean c(RecyclerView.b0 holder);

        public abstract boolean d(RecyclerView.b0 from, RecyclerView.b0 to);

        public abstract void a(RecyclerView.b0 holder);
    }

    public static class f_2 {
        public RecyclerView.b0 e;
    }

    public class e_2 extends GestureDetector.SimpleOnGestureListener {
        public boolean a = true;

        @Override
        public void onLongPress(MotionEvent event) {
            View child = a ? r.findChildViewUnder(event.getX(), event.getY()) : null;
            if (child != null && m.c(r.getChildViewHolder(child))) {
                x = r.getChildViewHolder(child);
                y_2 = event.getPointerId(0);
            }
        }
    }
}
