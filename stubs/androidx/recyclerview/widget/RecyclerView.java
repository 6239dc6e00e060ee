// Stand-in for the library's RecyclerView, under the names and members this app uses: a grid
// that hands on to android.widget.GridView, with the adapter, holder, touch-listener and
// decoration types of the library.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView {
    /** Item touch listeners; r is the one that took over the current gesture. */
    public final ArrayList<q> q = new ArrayList<>();
    public q r;
    public List<o> D;
    public final ArrayList<n> decorations = new ArrayList<>();
    public e_2 adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class b0 {
        public final View a_4;
        public int position = -1;

        public b0(View itemView) {
            this.a_4 = itemView;
        }

        /** The adapter position this holder was last bound to. */
        public int getAdapterPosition() {
            return position;
        }
    }

    public static class Observable extends DataSetObservable {
        public boolean a() {
            synchronized (mObservers) {
                return !mObservers.isEmpty();
            }
        }

        public void b() {
            notifyChanged();
        }
    }

    public abstract static class e_2 {
        public final Observable a = new Observable();
        /** Whether the ids of b(position) are stable. */
        public boolean b;

        public abstract int a();

        public abstract long b(int position);

        public abstract int c(int position);

        public abstract void d(b0 holder, int position);

        public abstract b0 e(ViewGroup parent, int viewType);
    }

    public interface q {
        boolean a(RecyclerView recyclerView, MotionEvent event);

        void b(RecyclerView recyclerView, MotionEvent event);
    }

    public interface o {
    }

    public abstract static class n {
    }

    public void setLayoutManager(GridLayoutManager layout) {
        layout.grid = this;
        setNumColumns(layout.spans);
    }

    public void setAdapter(final e_2 adapter) {
        // A null adapter fails here as soon as the grid asks it for a count, unlike the library,
        // where null clears the adapter.
        this.adapter = adapter;
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return adapter.b(position);
            }

            @Override
            public boolean hasStableIds() {
                return adapter.b;
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.c(position);
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                b0 holder = convertView == null
                        ? adapter.e(parent, adapter.c(position)) : (b0) convertView.getTag();
                holder.a_4.setTag(holder);
                holder.position = position;
                adapter.d(holder, position);
                return holder.a_4;
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                adapter.a.registerObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.a.unregisterObserver(observer);
            }
        });
    }

    /** Adds an item decoration. */
    public void g(n decoration) {
        decorations.add(decoration);
        invalidate();
    }

    /** Removes an item decoration. */
    public void e0(n decoration) {
        decorations.remove(decoration);
        invalidate();
    }

    /** A label naming this list and its adapter, for log lines. */
    public String A() {
        return " " + super.toString() + ", adapter:" + adapter;
    }

    public View findChildViewUnder(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        return position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
    }

    public b0 getChildViewHolder(View child) {
        // The tag is read with no check of the view's parent, unlike the library, which throws
        // IllegalArgumentException for a view that is not its direct child.
        return (b0) child.getTag();
    }

    /** The listener that has taken the gesture gets every event; else each may take it. */
    public boolean dispatchToListeners(MotionEvent event) {
        if (r != null) {
            r.b(this, event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                r = null;
            }
            return true;
        }
        for (q listener : q) {
            if (listener.a(this, event)) {
                r = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dispatchToListeners(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dispatchToListeners(event) || super.onTouchEvent(event);
    }
}
