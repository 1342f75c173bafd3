/*
 * Copies a file with Okio, creating the target's folders first and reporting any IOException as
 * false; deletes a file; and checks whether a picture's file name exists directly under
 * photos/zwws in external storage.
 */
package com.prilalia.affectionsw.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileUtils {

    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        target.getParentFile().mkdirs();
        try (Source source = Okio.source(new File(from)); BufferedSink sink = Okio.buffer(Okio.sink(target))) {
            sink.writeAll(source);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * Whether the picture at this url already stands in the download folder.
     */
    public static boolean isDownloaded(String url) {
        // Only the part after the last slash counts, so two urls ending in q3.png are the same
        // picture here.
        return new File(Environment.getExternalStorageDirectory(), "photos/zwws/" + url.substring(url.lastIndexOf('/') + 1)).exists();
    }
}
