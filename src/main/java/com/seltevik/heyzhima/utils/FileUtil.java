/*
 * Helpers for files under the external storage root: recursive deletion, making a save folder and
 * file, copying one file, and zipping a file or folder tree. The save path chain runs getSaveFile
 * to getSavePath to getSaveFolder to getSDCardPath, and null is passed upward when the folder
 * cannot be made. zipFolder opens the archive and hands it to the recursive zipFiles, which writes
 * one entry per file or empty folder. Delete and save failures are not thrown, copy reports
 * failure as false, and zip errors reach the caller.
 */
package com.seltevik.heyzhima.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * 删除文件或目录（递归）
     */
    public static void delete(File file) {
        // A file that deletes ends here. A file whose delete fails is not a directory either, so
        // it is left in place.
        if (file.isFile() && file.delete()) {
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // listFiles gives null when the directory cannot be read, and the method then returns
            // after one delete attempt, so the loop never sees null. An empty directory whose
            // delete fails goes through the empty loop and gets one more delete attempt.
            if (childFiles == null || childFiles.length == 0) {
                if (file.delete() || childFiles == null) {
                    return;
                }
            }

            for (File childFile : childFiles) {
                delete(childFile);
            }
            // Children are removed first because a directory only deletes when empty. If any child
            // is left, this delete fails without notice.
            file.delete();
        }
    }

    /**
     * 按路径删除文件或目录
     */
    public static void delete(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            delete(new File(filePath));
        }
    }

    /**
     * An existing file is kept as is, because createNewFile does not touch it. An IOException is
     * only printed, so the returned File may not exist. Null when the folder cannot be had.
     */
    public static File getSaveFile(String folderName, String fileName) {
        String savePath = getSavePath(folderName);
        if (savePath == null) {
            return null;
        }
        File file = new File(savePath + File.separator + fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 获取存储路径；文件夹建不成时为 null
     */
    public static String getSavePath(String folderName) {
        File fileDir = getSaveFolder(folderName);
        return fileDir == null ? null : fileDir.getAbsolutePath();
    }

    /**
     * 获取存储文件夹
     */
    public static File getSaveFolder(String folderName) {
        // mkdirs returns false when the folder already exists, so isDirectory is checked too. A
        // path held by a plain file gives null.
        File file = new File(getSDCardPath() + File.separator + folderName + File.separator);
        if (file.mkdirs() || file.isDirectory()) {
            return file;
        }
        return null;
    }

    //创建目录
    public static void createFolder(String folderPath) {
        File myFolderPath = new File(folderPath);
        // A path held by a plain file counts as existing, so it prints the exists message and no
        // folder is made.
        if (!myFolderPath.exists() && !myFolderPath.isDirectory()) {
            if (myFolderPath.mkdirs()) {
                System.out.println("不存在则创建");
            }
        } else {
            System.out.println("//目录存在");
        }
    }


    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 复制单个文件
     *
     * @param oldFile 原文件
     * @param newFile 目标文件
     * @return 是否复制成功
     */
    public static boolean copy(File oldFile, File newFile) {

        FileInputStream inStream = null;
        FileOutputStream fs = null;
        boolean result = false;

        try {
            //如果文件不存在，就创建一个
            if (!newFile.exists() && !newFile.createNewFile()) {
                return false;
            }

            //读取文件
            inStream = new FileInputStream(oldFile);
            //创建文件输出流
            fs = new FileOutputStream(newFile);

            // Copies in 8 KB chunks. read returns -1 only at end of file, and each write uses
            // byteCount because the last chunk is usually partial.
            byte[] buffer = new byte[8192];
            int byteCount;
            while ((byteCount = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteCount);
            }
            result = true;
            fs.flush();
            fs.close();
            inStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Streams closed above are closed again here, which has no effect on closed file
            // streams. A failure while closing turns result back to false.
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (fs != null) {
                    fs.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage(), e);
                result = false;
            }
        }
        return result;
    }


    /**
     * Entry names are relative to the parent of the source, so the archive's top entry is the
     * source's own name. For example, /a/b gives entries under "b". Exceptions inside zipFiles are
     * printed and passed on to the caller.
     */
    public static void zipFolder(String srcFilePath,
                                 String zipFilePath) throws Exception {
        //创建Zip包
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFilePath));

        //打开要输出的文件
        File file = new File(srcFilePath);

        //压缩
        zipFiles(file.getParent() + File.separator, file.getName(), outZip);

        //完成和关闭
        outZip.finish();
        // The archive is complete only once finish has run, and close then releases the file
        // stream.
        outZip.close();


    }


    /**
     * 压缩文件和文件夹
     */
    private static void zipFiles(String folderPath, String filePath,
                                 ZipOutputStream zipOutputSteam) throws Exception {

        if (zipOutputSteam == null)
            return;
        // folderPath ends in a separator, so adding the relative filePath gives the full path. For
        // example, "/a/" plus "b/c.txt" gives /a/b/c.txt, while the entry name stays b/c.txt.
        File file = new File(folderPath + filePath);

        FileInputStream inputStream = null;
        try {
            if (file.isFile()) {
                ZipEntry zipEntry = new ZipEntry(filePath);
                inputStream = new FileInputStream(file);
                zipOutputSteam.putNextEntry(zipEntry);

                int len;
                // Reads up to 100000 bytes at a time; only len bytes are written on each pass.
                byte[] buffer = new byte[100000];
                while ((len = inputStream.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, len);
                }

                zipOutputSteam.closeEntry();
            } else {
                // list gives null when the path is not a readable directory, including a missing
                // path, and then nothing is added.
                String fileList[] = file.list();
                //如果没有子文件, 则添加进去即可
                if (fileList != null && fileList.length <= 0) {
                    // The trailing separator marks the entry as a folder, so empty folders are
                    // kept in the archive. Folders with children get no entry of their own and
                    // show only through their files' paths.
                    ZipEntry zipEntry = new ZipEntry(filePath + File.separator);
                    zipOutputSteam.putNextEntry(zipEntry);
                    zipOutputSteam.closeEntry();
                }

                //如果有子文件, 遍历子文件
                if (fileList == null)
                    return;

                for (String fileName : fileList) {
                    // The same folderPath is passed down, so every entry name stays relative to
                    // the source's parent.
                    zipFiles(folderPath, filePath + File.separator + fileName, zipOutputSteam);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Printed and then rethrown, and finally still closes any open input stream.
            throw e;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
