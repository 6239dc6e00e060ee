// Stand-in for the library's computable live data: a() computes off the main thread once an
// observer arrives, and the value is delivered to the observers on the main thread.
package c.m;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class d_2<T> {
    public final LiveData liveData = new LiveData();

    protected abstract T a();

    public class LiveData {
        public final List<r<T>> observers = new ArrayList<>();
        public boolean computed;
        public T value;

        /** The owner is the activity whose screen the observer fills. */
        public void d(c.b.c.h owner, final r<T> observer) {
            observers.add(observer);
            if (computed) {
                observer.a(value);
            } else if (observers.size() == 1) {
                final Handler main = new Handler(Looper.getMainLooper());
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        final T result = a();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                value = result;
                                computed = true;
                                for (r<T> each : new ArrayList<>(observers)) {
                                    each.a(result);
                                }
                            }
                        });
                    }
                });
            }
        }
    }
}
