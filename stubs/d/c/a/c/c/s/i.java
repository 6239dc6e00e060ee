// Stand-in for the cast framework's session: c() connected, a.e() connecting.
package d.c.a.c.c.s;

public class i {
    public static final Logger c = new Logger("Session");
    public boolean connecting = true;
    public boolean connected;
    public final m0 a = new m0() {
        @Override
        public boolean e() {
            return connecting;
        }
    };

    public boolean c() {
        return connected;
    }
}
