/*
 * Extracts every entry of a zip stream into a target directory and rejects entries whose path
 * would leave it. It creates missing directories as it goes, and closes each output file and
 * finally the zip stream, even on failure.
 */
package cn.norrerix.ott.lib.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压工具
 */
public class ZipUtils {

    /**
     * 把 zip 流解压到目录 outPath 下（保留 zip 内的目录结构），结束后关闭输入流。
     */
    public static void UnZipFolder(InputStream zipStream, String outPath) throws Exception {
        ZipInputStream in = new ZipInputStream(zipStream);
        try {
            byte[] buffer = new byte[8192];
            // The canonical base path resolves "." and ".." segments, so it can be compared with
            // each entry's resolved path.
            String base = new File(outPath).getCanonicalPath();
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outPath, entry.getName());
                String path = target.getCanonicalPath();
                // An entry such as "../x" resolves outside the base and is rejected. Appending the
                // separator stops "/out/dir2" from passing as a child of "/out/dir".
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                // Parent directories are created here too, because a zip may list a file before
                // its directory entry, or have no directory entry at all.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                FileOutputStream out = new FileOutputStream(target);
                try {
                    int len;
                    // ZipInputStream.read returns -1 at the end of the current entry, not the
                    // whole archive, so each file receives only its own data.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
