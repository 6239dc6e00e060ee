// Stand-in for the media engine's metadata renderer: decodes each metadata sample with a decoder
// of its factory and hands the metadata to the output on the output's looper.
package d.c.a.b.y0;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

import d.c.a.b.a0;
import d.c.a.b.m0;

public class g implements m0 {
    public final f_2 output;
    public final Handler outputHandler;
    public final d_2 decoderFactory;

    public g(f_2 output, Looper outputLooper, d_2 decoderFactory) {
        this.output = output;
        this.outputHandler = new Handler(outputLooper);
        this.decoderFactory = decoderFactory;
    }

    @Override
    public int p() {
        return 4;
    }

    @Override
    public void a(a0 format, byte[] sample) {
        if (!decoderFactory.b(format)) {
            return;
        }
        e_2 buffer = new e_2();
        buffer.c = ByteBuffer.wrap(sample);
        final a metadata = decoderFactory.a(format).a(buffer);
        if (metadata != null) {
            outputHandler.post(new Runnable() {
                @Override
                public void run() {
                    output.s(metadata);
                }
            });
        }
    }
}
