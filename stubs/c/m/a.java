// Stand-in for the library's application view model.
package c.m;

import android.app.Application;

public class a extends y {
    public a(Application application) {
    }
}
