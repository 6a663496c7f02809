/*
 * Turns an h value tree into calls on methods inherited from com.qq.taf.jce.f. It picks a branch
 * by the value's runtime class and takes the tag from c(). Container branches recurse into a(h)
 * for each child, in the order d.a() reads them back.
 */
package com.qq.taf.jce.a;

import java.nio.ByteBuffer;

public final class e extends com.qq.taf.jce.f {
    public e(ByteBuffer bb) {
        super(bb);
    }

    public e(int size) {
        super(size);
    }

    public e() {
    }

    public void a(h jf) {
        int tag = jf.c();
        // q is the shared per-tag instance that h.b(int) returns, so it goes out as the int 0 with
        // its tag.
        if (jf instanceof q) {
            a(0, tag);
        } else if (jf instanceof g) {
            a(((g) jf).b(), tag);
        } else if (jf instanceof m) {
            a(((m) jf).b(), tag);
        } else if (jf instanceof b) {
            b(((b) jf).b(), tag);
        } else if (jf instanceof n) {
            c(((n) jf).a(), tag);
        } else if (jf instanceof a) {
            a(((a) jf).a(), tag);
        } else if (jf instanceof i) {
            // i comes from h.a(h[], tag); the value 9 with the tag, a count under tag 0, then each
            // element match d.a() case 9.
            i ja = (i) jf;
            a(8);
            a((byte) 9, tag);
            a(ja.b(), 0);
            h[] jfs = ja.a();
            for (h item : jfs) {
                a(item);
            }
        } else if (jf instanceof k) {
            // k comes from h.a(keys, values, tag); each key is followed by its value, as d.a()
            // case 8 reads them.
            k ka = (k) jf;
            a(8);
            a((byte) 8, tag);
            int count = ka.d();
            a(count, 0);
            for (int idx = 0; idx < count; idx++) {
                a(ka.a(idx));
                a(ka.c(idx));
            }
        } else if (jf instanceof o) {
            // o comes from h.b(h[], tag); after the elements, 11 is passed with tag 0, the value
            // on which d.a() case 10 stops.
            o la = (o) jf;
            a(2);
            a((byte) 10, tag);
            for (h item : la.a()) {
                a(item);
            }
            a(2);
            a((byte) 11, 0);
        } else if (jf instanceof j) {
            a(((j) jf).b(), tag);
        } else if (jf instanceof f) {
            a(((f) jf).b(), tag);
        } else if (jf instanceof c) {
            a(((c) jf).b(), tag);
        } else {
            throw new com.qq.taf.jce.b("unknow JceField type: " + jf.getClass().getName());
        }
    }
}
