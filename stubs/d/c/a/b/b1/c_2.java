// Stand-in for the media engine's track selector: there is one stream and nothing to select.
package d.c.a.b.b1;

import android.content.Context;

public class c_2 {
    public c_2(Context context) {
    }
}
