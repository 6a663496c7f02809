// Replacement for the Tencent IM SDK: a voice recording in a message.
package com.tencent.imsdk;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TIMSoundElem extends TIMFileBackedElem {
    private long duration;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }

    /** In seconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /** Fetches the stored recording from the IM server into the given file. */
    public void getSoundToFile(String path, TIMCallBack cb) {
        if (getUrl() == null) {
            ImServer.fail(cb, 6022, "file not found");
            return;
        }
        try (InputStream in = new FileInputStream(android.net.Uri.parse(getUrl()).getPath());
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            ImServer.fail(cb, 6022, "file not found");
            return;
        }
        ImServer.succeed(cb);
    }
}
