/*
 * Small static helpers for checking, creating and clearing files and directories by path string.
 * None of them throw: failures show up as a false result, a File that may not exist, or a printed
 * stack trace.
 */
package cn.norrerix.ott.lib.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文件、目录工具
 */
public class FileUtils {

    /**
     * 路径（文件或目录）是否存在
     */
    public static boolean isFileExist(String path) {
        // A null or empty path returns false before any File is built.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 是否存在有内容的文件（存在、是文件且长度大于 0）
     */
    public static boolean isFileDateExist(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        // isFile is false for directories and missing paths, and an empty file also counts as
        // absent.
        return file.isFile() && file.length() > 0;
    }

    /**
     * 创建目录（含上级目录）
     */
    public static boolean creatDir(String path) {
        File dir = new File(path);
        // An existing directory returns true without calling mkdirs. If the path is an existing
        // regular file, mkdirs fails and this returns false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 创建文件（含上级目录），返回该文件；创建失败时仍返回该路径的 File。
     */
    public static File createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored. If it fails, createNewFile throws and the stack trace
            // is printed below.
            parent.mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 删除目录下的全部文件和子目录，目录本身保留；path 是文件时删除该文件。
     */
    public static void delAllDateFile(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
            return;
        }
        File[] children = file.listFiles();
        // listFiles returns null when the path is missing or is not a readable directory, and then
        // nothing is deleted.
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                // Sub-directories are emptied first because File.delete only removes a directory
                // once it is empty.
                delAllDateFile(child.getPath());
            }
            child.delete();
        }
    }
}
