package app.radio;

import android.content.Context;

/**
 * Passed to the player builder in StartTask; adds nothing to its parent.
 */
public class RadioRenderersFactory extends d.c.a.b.u {
	public RadioRenderersFactory( Context context ) {
		super( context );
	}
}
