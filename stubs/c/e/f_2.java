// Stand-in for the library's LRU cache: hands on to android.util.LruCache; d() sizes an entry.
package c.e;

import android.util.LruCache;

public class f_2<K, V> extends LruCache<K, V> {
    public f_2(int maxSize) {
        super(maxSize);
    }

    public final V a(K key) {
        return get(key);
    }

    public final V b(K key, V value) {
        return put(key, value);
    }

    public int d(K key, V value) {
        return 1;
    }

    @Override
    protected final int sizeOf(K key, V value) {
        return d(key, value);
    }
}
