/*
 * Reads self-describing values from a ByteBuffer and builds the matching h objects. Each call to
 * a() first fills a com.qq.taf.jce.e.a header from the buffer. The header's field a selects how
 * the body is read, and its field b is passed on as the tag. Container cases call a() again for
 * each child, so nested data is consumed depth-first from the buffer's current position. Strings
 * are decoded with the charset held in field a, GBK unless a(String) sets another before reading.
 */
package com.qq.taf.jce.a;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class d {
    private String a = "GBK";
    private ByteBuffer b;

    public d(ByteBuffer bb) {
        this.b = bb;
    }

    public d(byte[] buf) {
        this.b = ByteBuffer.wrap(buf);
    }

    /**
     * Stores the charset name for later string reads and always returns 0. The name is not checked
     * here; an unknown one only falls back when a string is decoded.
     */
    public int a(String enc) {
        this.a = enc;
        return 0;
    }

    /**
     * Returns null when the buffer runs short, when a length fails c's check, for header value 11
     * and for unknown header values.
     */
    public h a() {
        try {
            h jf = null;
            com.qq.taf.jce.e.a head = new com.qq.taf.jce.e.a();
            int i;
            byte[] bs;
            com.qq.taf.jce.e.a(head, this.b);
            switch (head.a) {
                case (byte) 0:
                    jf = h.a(this.b.get(), head.b);
                    break;
                case (byte) 1:
                    jf = h.a(this.b.getShort(), head.b);
                    break;
                case (byte) 2:
                    jf = h.a(this.b.getInt(), head.b);
                    break;
                case (byte) 3:
                    jf = h.a(this.b.getLong(), head.b);
                    break;
                case (byte) 4:
                    jf = h.a(this.b.getFloat(), head.b);
                    break;
                case (byte) 5:
                    jf = h.a(this.b.getDouble(), head.b);
                    break;
                case (byte) 6:
                    int size1 = this.b.get();
                    // the length byte is unsigned
                    if (size1 < 0) {
                        // For example, a stored byte 0xC8 arrives as -56 and becomes 200.
                        size1 += 256;
                    }
                    jf = a(head, size1);
                    break;
                case (byte) 7:
                    jf = a(head, this.b.getInt());
                    break;
                case (byte) 8:
                    // The entry count is itself a nested value read by a(), cast to l and taken
                    // from g(); c then bounds it by the bytes left. Keys and values alternate in
                    // the stream, so each key is read just before its value.
                    int len = c(((l) a()).g());
                    h[] key = new h[len];
                    h[] value = new h[len];
                    for (i = 0; i < len; i++) {
                        key[i] = a();
                        value[i] = a();
                    }
                    jf = h.a(key, value, head.b);
                    break;
                case (byte) 9:
                    // The count is read the same way as for case 8, followed by that many
                    // elements.
                    int num = c(((l) a()).g());
                    h[] values = new h[num];
                    for (i = 0; i < num; i++) {
                        values[i] = a();
                    }
                    jf = h.a(values, head.b);
                    break;
                case (byte) 10:
                    // Elements are read until a nested read yields null, which case 11 produces as
                    // an end marker; an underflow or an unknown header value inside the list also
                    // ends it there.
                    List<h> list = new ArrayList();
                    while (true) {
                        h jel = a();
                        if (jel == null) {
                            break;
                        }
                        list.add(jel);
                    }
                    jf = h.b((h[]) list.toArray(new h[0]), head.b);
                    break;
                case (byte) 11:
                    jf = null;
                    break;
                case (byte) 12:
                    jf = h.b(head.b);
                    break;
                case (byte) 13:
                    // The tag is kept before the header is refilled for the element type; only
                    // element type 0 is accepted, followed by a length and that many raw bytes.
                    int tag = head.b;
                    com.qq.taf.jce.e.a(head, this.b);
                    if (head.a == (byte) 0) {
                        i = c(((l) a()).g());
                        bs = new byte[i];
                        this.b.get(bs);
                        return h.a(bs, tag);
                    }
                    throw new com.qq.taf.jce.b("type mismatch, simple_list only support byte, tag: " + tag + ", type: " + head.a);
                default:
                    jf = null;
                    break;
            }
            return jf;
        } catch (BufferUnderflowException e) {
            return null;
        }
    }

    /**
     * Rejects negative lengths and lengths beyond the bytes left by throwing
     * BufferUnderflowException, which a() turns into null before any array is allocated. For
     * example, len 50 with 20 bytes remaining throws.
     */
    private int c(int len) {
        if (len < 0 || len > this.b.remaining()) {
            throw new BufferUnderflowException();
        }
        return len;
    }

    /**
     * Reads len bytes and decodes them with the charset in field a; an unsupported name falls back
     * to new String(buf), which uses the platform default charset.
     */
    private h a(com.qq.taf.jce.e.a head, int len) {
        byte[] buf = new byte[c(len)];
        this.b.get(buf);
        String value;
        try {
            value = new String(buf, this.a);
        } catch (UnsupportedEncodingException e) {
            value = new String(buf);
        }
        return h.a(value, head.b);
    }
}
