/*
 * Holds the executor and the per-view task map that image loaders share. V is the view type, R the
 * loaded result and K the key type.
 */
package app.radio;

import android.os.AsyncTask;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;

public class ImageTaskRunner<V extends View, R, K> {
    public final ExecutorService executor;
    /**
     * Keyed by view; ImageLoader.load replaces and cancels a view's earlier entry.
     */
    public final Map<View, AsyncTask<Void, Void, R>> tasks = new ConcurrentHashMap<>();
    public final Map<K, Semaphore> semaphores = new HashMap<>();

    public ImageTaskRunner(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * onResult receives the loaded value, and showPlaceholder is used while no value is available.
     */
    public interface TaskCallback<V, R> {
        void onResult(V view, R result);

        void showPlaceholder(V view);
    }
}
