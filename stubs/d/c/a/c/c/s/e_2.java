// Stand-in for the cast framework's cast-state listener: 1 no devices, 2 not connected,
// 3 connecting, 4 connected.
package d.c.a.c.c.s;

public interface e_2 {
    void a(int castState);
}
