/*
 * Puts station artwork into image views. load cancels any earlier task for the view, then either
 * serves a cached bitmap at once or shows a text placeholder with the station name and starts an
 * ImageLoadTask on the shared executor. Every result goes through one callback, which fades from
 * the placeholder to the bitmap or shows the placeholder again. Bitmaps are cached by station id
 * in a cache whose budget comes from the heap size.
 */
package app.radio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.briralor.radioplayer.R;

import java.util.concurrent.Executors;

public class ImageLoader extends ImageTaskRunner<ImageView, Bitmap, String> {
    /**
     * Results are compared with this bitmap by reference, so only this exact instance marks a load
     * with no artwork.
     */
    public static final Bitmap PLACEHOLDER_BITMAP =
            Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);

    public final Context context;
    public final c.e.f_2<String, Bitmap> cache;

    public void load(Station station, ImageView imageView) {
        ArtworkLoader artworkLoader = new ArtworkLoader(this, station);
        ImageLoader.TaskCallback<ImageView, Bitmap> callback =
                new ImageLoader.TaskCallback<ImageView, Bitmap>() {
                    @Override
                    public void onResult(ImageView view, Bitmap result) {
                        // A result of PLACEHOLDER_BITMAP means there is no artwork, so the station
                        // name text is drawn again.
                        if (result != PLACEHOLDER_BITMAP) {
                            // If the view still shows the name placeholder, the bitmap fades in
                            // from transparent over 200 ms. Otherwise it is set at once.
                            if (view.getDrawable() instanceof TextDrawable) {
                                final Drawable[] layers = new Drawable[]{
                                        new ColorDrawable(Color.TRANSPARENT),
                                        new BitmapDrawable(imageView.getResources(), result)
                                };
                                TransitionDrawable drawable = new TransitionDrawable(layers);
                                view.setImageDrawable(drawable);
                                drawable.startTransition(200);
                            } else {
                                view.setImageBitmap(result);
                            }
                        } else {
                            showPlaceholder(view);
                        }
                    }

                    @Override
                    public void showPlaceholder(ImageView view) {
                        view.setImageDrawable(new TextDrawable(station.name,
                                context.getResources()
                                        .getDimensionPixelSize(R.dimen.placeholder_text_size),
                                context.getResources()
                                        .getDimensionPixelSize(R.dimen.placeholder_padding),
                                context.getResources()
                                        .getColor(R.color.colorPlaceholderText)));
                    }
                };
        String key = station.stationId;
        // Removing and cancelling the old task before starting a new one keeps at most one task
        // per view in the map.
        AsyncTask<Void, Void, Bitmap> previousTask = tasks.remove(imageView);
        if (previousTask != null) {
            previousTask.cancel(true);
        }
        imageView.setTag(key);
        if (cache != null) {
            Bitmap cached = cache.a(key);
            if (cached != null) {
                callback.onResult(imageView, cached);
                return;
            }
        }
        // The placeholder is set before loading starts, so the view does not keep a previous
        // station's picture while the task runs.
        callback.showPlaceholder(imageView);
        ImageLoadTask task = new ImageLoadTask(this, imageView, key, cache, artworkLoader, callback);
        tasks.put(imageView, task);
        task.executeOnExecutor(executor);
    }

    public ImageLoader(Context context) {
        // At most four loads run at the same time.
        super(Executors.newFixedThreadPool(4));
        // The application context is kept instead of the caller's, so the loader does not hold on
        // to an activity.
        this.context = context.getApplicationContext();
        // The budget is an eighth of the heap limit; a 256 MB limit gives 33554432. d returns each
        // bitmap's byte count, so the budget is counted in bytes.
        cache = new c.e.f_2<String, Bitmap>(
                (int)(Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            public int d(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }
}
