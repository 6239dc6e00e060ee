// Stand-in for the cast framework's device: e is its name.
package com.google.android.gms.cast;

public class CastDevice {
    public final String e;

    public CastDevice(String name) {
        this.e = name;
    }
}
