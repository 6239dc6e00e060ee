/*
 * Loads one image as an AsyncTask. doInBackground serializes loads of equal keys through a
 * Semaphore kept per key in loader.semaphores, and calls artworkLoader only when cache.a gives
 * null for the key. Both main-thread endings remove this task from loader.tasks. Only
 * onPostExecute may call the callback, and only if the view's tag still equals key, so a view
 * re-tagged during the load is left alone.
 */
package app.radio;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.concurrent.Semaphore;

/**
 * Gets one station's artwork off the main thread, caches it under key, and hands it to the
 * callback only while the view still shows that key. Loads of one key never run at once.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final ImageLoader loader;
    public final ImageView imageView;
    public final String key;
    public final c.e.f_2<String, Bitmap> cache;
    public final ArtworkLoader artworkLoader;
    public final ImageTaskRunner.TaskCallback<ImageView, Bitmap> callback;

    public ImageLoadTask(ImageLoader loader, ImageView imageView, String key,
                         c.e.f_2<String, Bitmap> cache, ArtworkLoader artworkLoader,
                         ImageTaskRunner.TaskCallback<ImageView, Bitmap> callback) {
        this.loader = loader;
        this.imageView = imageView;
        this.key = key;
        this.cache = cache;
        this.artworkLoader = artworkLoader;
        this.callback = callback;
    }

    @Override
    public Bitmap doInBackground(Void... voids) {
        Semaphore semaphore;
        // The lookup and insert run under one lock on the map, so concurrent tasks for one key
        // always share a single Semaphore. Entries are never removed here.
        synchronized (loader.semaphores) {
            semaphore = loader.semaphores.get(key);
            if (semaphore == null) {
                semaphore = new Semaphore(1);
                loader.semaphores.put(key, semaphore);
            }
        }
        // acquireUninterruptibly ignores thread interrupts, so a cancelled task still waits its
        // turn. The finally releases only a permit that was actually acquired.
        semaphore.acquireUninterruptibly();
        try {
            // A load of the same key that ran meanwhile has filled the cache.
            Bitmap bitmap = cache == null ? null : cache.a(key);
            // With a null cache, every task calls artworkLoader, whatever other tasks loaded.
            if (bitmap == null) {
                bitmap = artworkLoader.call();
                if (cache != null) {
                    cache.b(key, bitmap);
                }
            }
            return bitmap;
        } finally {
            semaphore.release();
        }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // Runs before the tag check, so the task leaves loader.tasks even when its bitmap is
        // dropped.
        loader.tasks.remove(imageView, this);
        if (key.equals(imageView.getTag())) {
            callback.onResult(imageView, bitmap);
        }
    }

    @Override
    public void onCancelled(Bitmap bitmap) {
        // A cancelled task also leaves loader.tasks, but never reaches the callback.
        loader.tasks.remove(imageView, this);
    }
}
