/*
 * Looks for the font file in the app's internal files directory under FONT_NAME, and returns an
 * open stream only when a regular file is there.
 */
package com.ixvatro.commonsdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's custom web font: pages ask for it under FONT_NAME (NoScrollWebView's @font-face), and
 * it is read from the app's files when one has been put there.
 */
public class FontUtils {
    public static final String FONT_NAME = "customize_font_android";

    /** The font's bytes, or null when there is no font. */
    public static InputStream getTypeFaceInputStream(Context context) throws IOException {
        File font = new File(context.getFilesDir(), FONT_NAME);
        // When a stream is returned the caller owns it and must close it.
        return font.isFile() ? new FileInputStream(font) : null;
    }
}
