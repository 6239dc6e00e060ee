// Stand-in for the library's view-model store: models by key.
package c.m;

import java.util.HashMap;

public class e0 {
    public final HashMap<String, y> a = new HashMap<>();
}
