// Stand-in for the media engine's metadata input buffer: c holds one sample.
package d.c.a.b.y0;

import java.nio.ByteBuffer;

public class e_2 {
    public ByteBuffer c;
}
