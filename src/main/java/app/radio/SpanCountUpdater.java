package app.radio;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briralor.radioplayer.R;

public final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
	public final GridLayoutManager layoutManager;
	public final RecyclerView recyclerView;

	@Override
	public final void onGlobalLayout() {
		int gridSize = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.grid_size);
		// Columns are inner width over grid_size, rounded down: width 1080, padding 40 each side
		// and grid 200 give 5. Widths under one cell give 1, the least the grid takes.
		layoutManager.S1(Math.max(1, (recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) / gridSize));
	}

	public SpanCountUpdater(GridLayoutManager layoutManager, RecyclerView recyclerView) {
		this.layoutManager = layoutManager;
		this.recyclerView = recyclerView;
	}
}
