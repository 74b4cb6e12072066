/* Stand-in for the missing parts of the com.quavador voice SDK (DDS), which no registry serves:
   only the members this app calls, written for this project. */
package com.quavador.dui.dds.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the engine's zipped resources (from the app's assets, or from a file given by absolute
 * path) and keeps, beside them, a "NAME.md5sum" file with the MD5 of the archive that was
 * unpacked, so an unchanged archive is not unpacked again.
 */
public final class AssetsUtil {

    private AssetsUtil() {
    }

    /**
     * Unpacks an asset archive into filesDir/NAME (NAME = the asset name up to its first dot)
     * unless the same archive is already unpacked there.
     *
     * @param maxBytes the most bytes the unpacked files may take, 0 for no limit
     * @param reserved not used
     * @return the folder, or null when the asset is missing or cannot be unpacked
     */
    public static String extractResourceOnce(Context context, String assetName, int maxBytes, int reserved) {
        String dest = new File(context.getFilesDir(), assetName.split("\\.")[0]).getAbsolutePath();
        try {
            if (!needUnzip(context, assetName, dest, dest)) {
                return dest;
            }
        } catch (IOException e) {
            return null;
        }
        return extractZipWithMd5File(context, assetName, dest, maxBytes, dest) == null ? null : dest;
    }

    /**
     * Unpacks an archive into destDir (emptied first) and writes md5Dir/NAME.md5sum.
     *
     * @param source   an asset name, or an absolute file path
     * @param maxBytes the most bytes the unpacked files may take, 0 for no limit
     * @return destDir, or null when the archive is missing, too big or broken
     */
    public static String extractZipWithMd5File(Context context, String source, String destDir,
                                               int maxBytes, String md5Dir) {
        File dest = new File(destDir);
        FileUtils.deleteFile(dest);
        InputStream in = null;
        try {
            in = open(context, source);
            unzip(in, dest, maxBytes);
            writeText(md5File(source, md5Dir), md5(context, source));
            return destDir;
        } catch (IOException e) {
            e.printStackTrace();
            FileUtils.deleteFile(dest);
            return null;
        } finally {
            FileUtils.closeQuietly(in);
        }
    }

    /**
     * True unless destDir exists and md5Dir/NAME.md5sum holds the MD5 of the archive.
     *
     * @throws IOException when the archive cannot be read
     */
    public static boolean needUnzip(Context context, String source, String destDir, String md5Dir) throws IOException {
        String md5 = md5(context, source);
        String stored = FileUtils.readFileContent(md5File(source, md5Dir).getPath());
        return !new File(destDir).isDirectory() || !md5.equals(stored);
    }

    /** An asset's text (UTF-8), or null when there is no such asset. */
    public static String loadAssetTextAsString(Context context, String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            return new String(FileUtils.readAll(in), "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            FileUtils.closeQuietly(in);
        }
    }

    /** A file's text (UTF-8), or null when it cannot be read. */
    public static String loadExternelTextAsString(Context context, String path) {
        return FileUtils.readFileContent(path);
    }

    /** Free bytes on the internal storage (the data partition). */
    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    private static InputStream open(Context context, String source) throws IOException {
        File file = new File(source);
        if (file.isAbsolute()) {
            return new FileInputStream(file);
        }
        return context.getAssets().open(source);
    }

    private static File md5File(String source, String md5Dir) {
        return new File(md5Dir, new File(source).getName() + ".md5sum");
    }

    private static String md5(Context context, String source) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        InputStream in = open(context, source);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } finally {
            FileUtils.closeQuietly(in);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void unzip(InputStream in, File dest, int maxBytes) throws IOException {
        String destRoot = dest.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(in);
        long total = 0;
        byte[] buffer = new byte[8192];
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            File target = new File(dest, entry.getName());
            if (!target.getCanonicalPath().startsWith(destRoot)) {
                throw new IOException("entry outside the target folder: " + entry.getName());
            }
            if (entry.isDirectory()) {
                target.mkdirs();
                continue;
            }
            target.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(target);
            try {
                int n;
                while ((n = zip.read(buffer)) != -1) {
                    total += n;
                    if (maxBytes > 0 && total > maxBytes) {
                        throw new IOException("unpacked content over " + maxBytes + " bytes");
                    }
                    out.write(buffer, 0, n);
                }
            } finally {
                FileUtils.closeQuietly(out);
            }
        }
    }

    private static void writeText(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            FileUtils.closeQuietly(out);
        }
    }
}
