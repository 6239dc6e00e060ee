// Stand-in for the library's application view model.
package c.m;

import android.app.Application;

public class a extends y {
    public final Application application;

    public a(Application application) {
        this.application = application;
    }
}
