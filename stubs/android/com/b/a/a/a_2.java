// Stand-in for an unidentified third-party switch (not the real library): keeps the flag in a static field.
package com.b.a.a;

public class a_2 {
    static boolean enabled;

    public static void a(boolean on) {
        enabled = on;
    }
}
