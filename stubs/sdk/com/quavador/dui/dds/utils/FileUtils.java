/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies a folder's content into another folder (made if missing), sub-folders included;
     * files already there are overwritten. Does nothing when the source is not a folder.
     */
    public static void copyFolder(String fromPath, String toPath) {
        File from = new File(fromPath);
        File[] children = from.listFiles();
        if (children == null) {
            return;
        }
        File to = new File(toPath);
        to.mkdirs();
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                copyFolder(child.getPath(), target.getPath());
            } else {
                try {
                    copyFile(child, target);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** Deletes the file (or folder) at the path. */
    public static void deletefile(String path) {
        deleteFile(new File(path));
    }

    /** The file's text (UTF-8), or null when it cannot be read. */
    public static String readFileContent(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return new String(readAll(in), "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void copyFile(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = null;
        try {
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
