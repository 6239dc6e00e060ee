// Stand-in for the media engine's player message to a renderer: e(type), payload e, c() marks it
// sent. No renderer here takes messages: the only one renders metadata.
package d.c.a.b;

public class k0 {
    public int type;
    public Object e;
    public boolean h;

    public k0(m0 target) {
    }

    public k0 e(int type) {
        this.type = type;
        return this;
    }

    public k0 c() {
        h = true;
        return this;
    }
}
