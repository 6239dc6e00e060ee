// Stand-in for the media engine's metadata: b holds its entries.
package d.c.a.b.y0;

import java.util.Arrays;

public class a {
    public final Object[] b;

    public a(Object... entries) {
        this.b = entries;
    }

    @Override
    public String toString() {
        return Arrays.toString(b);
    }
}
