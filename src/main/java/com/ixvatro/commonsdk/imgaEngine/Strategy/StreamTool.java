/*
 * Static byte helpers that copy files, write byte arrays to files, and read files, streams or
 * bitmaps into memory. Copying and reading go through a 1024-byte buffer, and the read variants
 * gather into a ByteArrayOutputStream and return its array. The Bitmap variant returns PNG-encoded
 * bytes rather than raw pixels.
 */
package com.ixvatro.commonsdk.imgaEngine.Strategy;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamTool {
    public static void copy(String from, String to) throws IOException {
        FileInputStream in = new FileInputStream(from);
        // Opening the output creates the target file or truncates an existing one before any bytes
        // are copied.
        FileOutputStream out = new FileOutputStream(to);
        byte[] b = new byte[1024];
        int len = -1;
        // read returns -1 at end of stream, and only the first len bytes of the buffer are valid
        // on each pass.
        while ((len = in.read(b)) != -1) {
            out.write(b, 0, len);
        }
        out.flush();
        out.close();
        in.close();
    }

    public static void write(String path, byte[] b) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        out.write(b);
        out.flush();
        out.close();
    }

    public static byte[] read(String path) throws IOException {
        return read(new FileInputStream(path));
    }

    /**
     * Closes the stream it was given, so the caller cannot read from it afterwards.
     */
    public static byte[] read(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        for (int len = -1; (len = is.read(b)) != -1;) {
            out.write(b, 0, len);
        }
        out.flush();
        out.close();
        is.close();
        return out.toByteArray();
    }

    public static byte[] read(Bitmap bit) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        bit.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
        out.close();
        byte[] buff = out.toByteArray();
        return buff;
    }
}
