/*
 * Reads a whole file from the app's assets into one UTF-8 string.
 */
package com.selnotra.jinshijiankang.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetReader {

    /** The whole asset file as UTF-8 text; "" when it can't be read. */
    public String read(Context context, String fileName) {
        // try-with-resources closes the stream on success and on failure.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream, so the whole
            // file ends up in memory.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing file and a read error both give "", the same result as an empty file.
            return "";
        }
    }
}
