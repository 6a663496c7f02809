// Replacement for Tencent COS (object storage): the SHA-1 of a file, in lower-case hex.
package com.tencent.cos.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class SHA1Utils {

    /** Null when the file can't be read. */
    public static String getFileSha1(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
