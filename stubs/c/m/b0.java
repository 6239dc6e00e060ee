// Stand-in for the library's keyed view-model factory.
package c.m;

public abstract class b0 extends d0 implements a0 {
    public abstract <T extends y> T c(String key, Class<T> modelClass);

    @Override
    public <T extends y> T a(Class<T> modelClass) {
        throw new UnsupportedOperationException("a keyed factory needs a key");
    }
}
