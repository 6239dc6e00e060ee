// Stand-in for the library's view-model factory.
package c.m;

public interface a0 {
    <T extends y> T a(Class<T> modelClass);
}
