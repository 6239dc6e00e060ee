// Stand-in for the media engine's metadata decoder factory; a_4 is the default one.
package d.c.a.b.y0;

import d.c.a.b.a0;

public interface d_2 {
    d_2 a_4 = new d_2$a();

    c_2 a(a0 format);

    boolean b(a0 format);
}
