/*
 * Base class of the decoded value objects: it holds the tag each value carries and offers static
 * factories, one per value kind, each returning a different same-package subclass. The
 * package-private constructor keeps subclasses inside this package.
 */
package com.qq.taf.jce.a;

public class h {
    /**
     * Filled once at class load with one q per tag from 0 to 255, so h.b(int) hands out shared
     * instances; two calls with tag 7 return the same object.
     */
    private static q[] b = new q[256];
    private int a;

    static {
        for (int i = 0; i < b.length; i++) {
            b[i] = new q(i);
        }
    }

    h(int tag) {
        this.a = tag;
    }

    public int c() {
        return this.a;
    }

    public static h a(byte value, int tag) {
        return new b(value, tag);
    }

    public static h a(short value, int tag) {
        return new m(value, tag);
    }

    public static h a(int value, int tag) {
        return new g(value, tag);
    }

    public static h a(long value, int tag) {
        return new j(value, tag);
    }

    public static h a(float value, int tag) {
        return new f(value, tag);
    }

    public static h a(double value, int tag) {
        return new c(value, tag);
    }

    public static h a(String value, int tag) {
        return new n(value, tag);
    }

    public static h a(byte[] value, int tag) {
        return new a(value, tag);
    }

    public static h a(h[] values, int tag) {
        return new i(values, tag);
    }

    public static h a(h[] keys, h[] values, int tag) {
        return new k(keys, values, tag);
    }

    /**
     * Shares the name b with the tag-only factory below but builds an o, the list kind that d.a()
     * case 10 produces.
     */
    public static h b(h[] values, int tag) {
        return new o(values, tag);
    }

    public static h b(int tag) {
        // Accepted tags are 0 to 255; anything else throws.
        if (tag < 0 || tag >= b.length) {
            throw new com.qq.taf.jce.b("invalid tag: " + tag);
        }
        return b[tag];
    }
}
