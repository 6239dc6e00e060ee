// Stand-in for the library's grid layout manager: S1() sets the grid's column count, at least 1.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    public int spans;
    public RecyclerView grid;

    public GridLayoutManager(Context context, int spans) {
        // No check here; the library's constructor rejects counts below 1.
        this.spans = spans;
    }

    public void S1(int spans) {
        if (spans < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spans);
        }
        this.spans = spans;
        if (grid != null) {
            grid.setNumColumns(spans);
        }
    }
}
