package com.brivotra.mysdk.util;

import android.os.Environment;

import java.io.File;

/**
 * File helpers.
 */
public class IOUtils {
    /**
     * The album's folder under the public Movies directory, created when missing.
     */
    public static File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), albumName);
        file.mkdirs();
        return file;
    }

    public static boolean checkFileExist(String path) {
        return new File(path).exists();
    }
}
