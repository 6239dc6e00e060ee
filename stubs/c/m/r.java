// Stand-in for the library's live-data observer.
package c.m;

public interface r<T> {
    void a(T value);
}
