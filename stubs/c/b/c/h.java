// Stand-in for the library's activity base: a plain android.app.Activity that is also the
// lifecycle owner and keeps the view models of this activity.
package c.b.c;

import android.app.Activity;

public class h extends Activity {
    public final c.m.e0 store = new c.m.e0();

    /** The view-model store of this activity. */
    public c.m.e0 f() {
        return store;
    }

    /** The default view-model factory: models take the application in their constructor. */
    public c.m.a0 j() {
        return new c.m.a0() {
            @Override
            public <T extends c.m.y> T a(Class<T> modelClass) {
                try {
                    return modelClass.getConstructor(android.app.Application.class).newInstance(getApplication());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        };
    }
}
