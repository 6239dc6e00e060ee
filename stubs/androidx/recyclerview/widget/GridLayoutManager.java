// Stand-in for the library's grid layout manager: S1() sets the grid's column count.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    public int spans;
    public RecyclerView grid;

    public GridLayoutManager(Context context, int spans) {
        this.spans = spans;
    }

    public void S1(int spans) {
        this.spans = spans;
        if (grid != null) {
            grid.setNumColumns(spans);
        }
    }
}
