package com.lyl.musicspectrum.util;

import java.io.File;

/**
 * Stand-in for the music-spectrum library's FileUtil, which no reachable registry serves: the one
 * method the app calls.
 */
public class FileUtil {
    public static boolean checkFileExist(String path) {
        return path != null && new File(path).exists();
    }
}
