package com.beldatix.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Contains a set of methods that are useful for managing files.
 */
public class FileUtilities {
    /////////////
    // methods //
    /////////////
    /**
     * Copies a file to another directory.
     * @param sourceFilePath the file to copy.
     * @param targetDirectoryPath the directory to which the file is copied.
     * @exception IOException if an error occurs accessing the disk.
     */
    public static void copyFile(String sourceFilePath, String targetDirectoryPath) throws IOException {
        BufferedInputStream input = new BufferedInputStream(new FileInputStream(sourceFilePath));
        BufferedOutputStream output = null;
        try {
            // The target is the directory plus separator plus the source's basename, e.g. "out" and
            // "a/b.txt" become "out/b.txt" on a system whose separator is '/'.
            output = new BufferedOutputStream(new FileOutputStream(targetDirectoryPath + File.separatorChar + getBasename(sourceFilePath)));

            int BUFFER_SIZE = 8192;
            byte[] buffer = new byte[BUFFER_SIZE];
            // The copy length is fixed from the size at this moment; bytes added to the file
            // afterwards are not copied.
            long r = new File(sourceFilePath).length();

            while (r > 0) {
                // Reads at most one buffer, or the smaller remainder, e.g. 10000 bytes gives 8192 then
                // 1808.
                int n = (r > BUFFER_SIZE ? BUFFER_SIZE : (int) r);
                int nBytes = input.read(buffer, 0, n);

                // A short file or end of stream stops the loop instead of spinning forever.
                if (nBytes < 0) {
                    break;
                } else {
                    r -= nBytes; 
                    output.write(buffer, 0, nBytes);
                }
            }
        } finally {
            // Both streams are closed, whether or not the copy failed; closing the output flushes
            // its buffer.
            input.close();
            if (output != null) {
                output.close();
            }
        }
    }

    /**
     * Deletes a directory and all of its sub-directories and files.
     * @param directoryPath the directory to delete.
     */
    public static void deleteDirectory(String directoryPath) {
        File dir = new File(directoryPath);

        // Throws only for an existing non-directory; a missing path simply returns.
        if (dir.exists() && !dir.isDirectory()) {
            throw new IllegalArgumentException(directoryPath + " is not a directory");
        }

        if (!dir.exists()) {
            return; // nothing to do (especially if this is a recursive call)
        }

        // Lists names only, so each entry is joined to the parent path below.
        String[] list = dir.list();
        if (list == null) {
            throw new IllegalArgumentException(directoryPath + " cannot be listed");
        }
        int n = list.length;

        for (int i = 0; i < n; i++) {
            File file = new File(directoryPath + File.separatorChar + list[i]);

            // Removes files first, because a directory can be deleted only once it is empty.
            if (file.isFile()) {
                file.delete();
            } if (file.isDirectory()) {
                // delete recursively
                deleteDirectory(directoryPath + File.separatorChar + list[i]);
            }
        }

        // The result of delete() is ignored, so a directory that stays non-empty fails without
        // notice.
        dir.delete();
    }

    /**
     * Determines the file name in an absolute path name.
     * @param path the path of a file.
     * @return the file name (including extension) or the empty string if no file name can be determined.
     */
     public static String getBasename(String path) {
        // A null path throws NullPointerException here.
        int n = path.length();

        if (n == 0) {
            return(path);
        } else {
            // A path ending in the separator has no file name, so it yields "".
            if (path.charAt(n - 1) == File.separatorChar) {
                return("");
            } else {
                // Scans back to the last separator, e.g. "dir/a.txt" gives "a.txt" where '/' is
                // the separator.
                for (int i = n - 1; i >= 0; i--) {
                    if (path.charAt(i) == File.separatorChar) {
                        return(path.substring(i + 1, n));
                    }
                }
            }
        }

        // With no separator present, the whole path is the file name.
        return(path);
    }
}
