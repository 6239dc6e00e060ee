// Stand-in for the library's gesture detector: hands on to android.view.GestureDetector.
package c.h.l;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class d_2 {
    public final GestureDetector detector;

    public d_2(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean a(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
