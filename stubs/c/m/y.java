// Stand-in for the library's view model: a() is called when it is cleared.
package c.m;

public abstract class y {
    public void a() {
    }
}
