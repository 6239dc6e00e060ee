// Stand-in for the media engine's player-listener defaults: each event a listener does not
// handle is ignored.
package d.c.a.b;

public final class i0 {
    public static void a(j0.a listener, boolean loading) {
    }

    public static void b(j0.a listener, boolean shuffle) {
    }

    public static void c(j0.a listener, h0 parameters) {
    }

    public static void d(j0.a listener, int reason) {
    }

    public static void e(j0.a listener, v error) {
    }

    public static void f(j0.a listener, int repeatMode) {
    }

    public static void g(j0.a listener) {
    }

    public static void h(j0.a listener, q0 timeline, int reason) {
    }

    public static void i(j0.a listener, d.c.a.b.z0.c0 groups, d.c.a.b.b1.h selections) {
    }
}
