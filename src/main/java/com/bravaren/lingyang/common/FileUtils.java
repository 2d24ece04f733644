/*
 * File helpers rooted at a yunhao folder on external storage. Getters for the voice, package,
 * photo, big-photo, text-voice, video and AI-voice folders create their folder on first use. The
 * other helpers write PNG bytes, build voice and photo file paths, copy files and delete files.
 * The photo and big-photo getters return null when external storage is not mounted, while the
 * others build and create their folder whatever the storage state.
 */
package com.bravaren.lingyang.common;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Writes the bytes to <photoDir>/<content>.png, replacing any existing file, and returns that
     * file. Null or empty data, or any write failure, gives null. If getPhotoDir returns null, the
     * File constructor treats the name as a path relative to the working directory.
     */
    public static File savePng(byte[] data, String content) {
        if (data == null || data.length == 0) {
            return null;
        }
        File file = null;
        FileOutputStream fileOutputStream = null;
        try {
            file = new File(FileUtils.getPhotoDir(), content + ".png");

            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data);
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            file = null;
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public static File getVoiceDir() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yunhao/voice/");
        if (!file.exists()) {
            // mkdirs creates any missing parent folders, and its result is ignored, so the
            // returned folder may still not exist.
            file.mkdirs();
        }
        return file;
    }

    /**
     * Null or empty names return false without touching the file system.
     */
    public static boolean fileExists(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        return new File(fileName).exists();
    }

    public static File getPackageDir() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yunhao/package/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns null unless the external storage state is MEDIA_MOUNTED.
     */
    public static File getPhotoDir() {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yunhao/photo/");
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return file;
    }

    public static File getTextVoiceDir() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yunhao/textvoice/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getVideoDir() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yunhao/video/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getBigPhotoDir() {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yunhao/bigphoto/");
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return file;
    }


    /**
     * Deletes, within the voice folder only, each entry whose name FilenamePrefixFilter accepts
     * for this prefix. A null or empty prefix does nothing, and list returns null on an I/O error.
     */
    public static void deleteMatchingFiles(String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return;
        }

        File directory = getVoiceDir();

        if (directory.exists()) {
            String[] lstFile = directory.list(new FilenamePrefixFilter(prefix));
            if (lstFile == null) {
                return;
            }
            String todelFileDir = directory.getAbsolutePath();
            for (int i = 0; i < lstFile.length; i++) {
                deleteFile(todelFileDir + "/" + lstFile[i]);
            }
        }
    }

    /**
     * Exceptions and a false result from delete are both ignored, so callers get no sign of
     * failure.
     */
    public static void deleteFile(String fileName) {
        try {
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Names the file <voiceName>_<compact timestamp>.amr in the voice folder and creates it empty.
     * createNewFile returns false without error if the name already exists, and a failed create is
     * only printed, so the returned File may or may not exist.
     */
    public static File createVoiceFile(String voiceName) {
        File voiceFile = new File(getVoiceDir(), voiceName + "_" + DateUtil.formatCompactTimestamp(System.currentTimeMillis())
                + ".amr");
        try {
            voiceFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return voiceFile;
    }

    /**
     * Empty names give ""; otherwise the result is <dir>/<fileName>.png in the normal or big photo
     * folder, the same name savePng writes for normal photos.
     */
    public static String getPhotoPath(String fileName, boolean isNormal) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        if (isNormal) {
            return FileUtils.getPhotoDir() + "/" + fileName + ".png";
        } else {
            return FileUtils.getBigPhotoDir() + "/" + fileName + ".png";

        }
    }

    /**
     * Copies in 5 KB chunks and overwrites fileTo; a missing source returns silently. I/O errors
     * are logged and rethrown, other exceptions are logged and swallowed. Both streams are closed
     * in finally, where close itself may throw IOException.
     */
    public static void copyFile(String fileFrom, String fileTo) throws IOException {
        File oldFile = new File(fileFrom);
        File newFile = new File(fileTo);
        if (oldFile.exists() == false) {
            return;
        }
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        final byte[] buffer = new byte[5 * 1024];
        int bytesRead;
        try {
            bis = new BufferedInputStream(new FileInputStream(oldFile));
            bos = new BufferedOutputStream(new FileOutputStream(newFile));
            while ((bytesRead = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
            bos.flush();
        } catch (IOException e) {
            AppLog.logException(e);
            throw e;
        } catch (Exception e) {
            AppLog.logException(e);
        } finally {
            if (bis != null) {
                bis.close();
            }
            if (bos != null) {
                bos.close();
            }
        }
    }

    public static File getAiVoiceDir() {

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/yunhao/aivoice/");

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
