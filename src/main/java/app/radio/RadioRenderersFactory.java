package app.radio;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Passed to the player builder in StartTask; its metadata renderer decodes the stream's ICY
 * metadata with IcyExtractorFactory.
 */
public class RadioRenderersFactory extends d.c.a.b.u {
	public RadioRenderersFactory( Context context ) {
		super( context );
	}

	@Override
	public void b( Context context, d.c.a.b.y0.f_2 output, Looper outputLooper, ArrayList<d.c.a.b.m0> out ) {
		out.add( new d.c.a.b.y0.g( output, outputLooper, new IcyExtractorFactory() ) );
	}
}
