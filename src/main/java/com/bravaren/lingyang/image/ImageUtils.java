/*
 * Shrinks a photo into a JPEG in the app's cache. compressImage reads the EXIF rotation, decodes a
 * downsampled bitmap and rotates it upright. It then hands the bitmap to saveBitmapToFile, which
 * lowers JPEG quality step by step toward a size limit. The cache helpers pick external cache when
 * storage is mounted or built in, else internal cache. A null result means decoding, directory
 * creation or writing failed.
 */
package com.bravaren.lingyang.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * 压缩图片
     * @param context 上下文
     * @param strImgPath 原图路径
     * @param disWid 目标宽度
     * @param disHei 目标高度
     * @param rate 目标大小上限，单位：kb
     * @return 压缩后的图片文件
     */
    public static File compressImage(Context context, String strImgPath, int disWid, int disHei,int rate) {
        int digree = readExifRotation(strImgPath);
        Bitmap bitMap = decodeSampledBitmap(strImgPath, disWid, disHei);
        if(digree != 0 && bitMap != null){
            Matrix m = new Matrix();
            m.postRotate(digree);
            // With filter true the rotated copy is smoothed; 90 and 270 degrees swap width and
            // height.
            bitMap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), m, true);
        }
        // Output path is <cache root>/img/<nanoTime>.jpg; the folder is created in
        // saveBitmapToFile.
        String filename = getImageCacheDir(context) + System.nanoTime() + ".jpg";
        return saveBitmapToFile(filename, bitMap,rate);
    }

    @SuppressLint("NewApi")
    private static File getExternalCacheRoot(Context ctx) {
        if (supportsExternalCache()) {
            return ctx.getExternalCacheDir();
        } else {
            // Before FROYO the external cache path is built by hand under external storage.
            final String cacheDir = "/Android/data/" + ctx.getPackageName() + "/cache/";
            return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
        }
    }

    private static String getImageCacheDir(Context context) {
        return (getCacheRootPath(context) + File.separator + "img" + File.separator);
    }

    private static boolean supportsExternalCache() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            return true;
        } else {
            return false;
        }
    }

    private static String getCacheRootPath(Context ctx) {
        String cachePath;

        File externalCacheDir = getExternalCacheRoot(ctx);

        // Check if media is mounted or storage is built-in
        boolean isStorage = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !isStorageRemovable();

        // Falls back to the internal cache dir when external storage is unmounted and removable,
        // or when getExternalCacheDir returned null.
        if (isStorage && externalCacheDir != null) {
            cachePath = externalCacheDir.getPath();
        } else {
            cachePath = ctx.getCacheDir().getPath();
        }
        return cachePath;
    }
    @SuppressLint("NewApi")
	public static boolean isStorageRemovable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return Environment.isExternalStorageRemovable();
        } else {
            // Before GINGERBREAD the call is unavailable, so storage is assumed removable, which
            // leaves the mount state to decide.
            return true;
        }
    }

    /**
     * 将压缩后的图片保存的本地上 kb
     *
     * @param filename 保存路径
     * @param bitmap 要保存的图片
     * @param maxSize 大小上限，单位：kb，不大于0时为400
     */
    private static File saveBitmapToFile(String filename, Bitmap bitmap, long maxSize) {
        if (null == bitmap) {
            return null;
        }

        // 检查文件夹是否存在，如果不存在就创建文件夹
        File file = new File(filename.substring(0, filename.lastIndexOf("/")));
        // Returns null without recycling the bitmap when the folder can't be created.
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }

        if (maxSize <= 0) {
            maxSize = 400;
        }

        // 质量压缩到maxSize以内
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int quality = 100;
        // Sizes are compared in whole KB by integer division, so 1024 KB plus a few bytes still
        // counts as 1024.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // 当图片超过1M时，先将质量压缩到50
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            quality = 50;
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        // 若大于maxSize的1.1倍，再循环降低质量，最低到20
        while (baos.toByteArray().length / 1024 > maxSize * 1.1 && quality > 20) {
            // Example with maxSize 400: the limit is 440 KB. A 2000 KB first pass drops to quality
            // 50, then to 40, 30 and 20 while still above 440. It stops at 20 even if the image is
            // still too big.
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filename);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs on success and on write failure, so the caller's bitmap is recycled and can't
            // be drawn afterwards.
            bitmap.recycle();
        }
        return new File(filename);
    }

    /**
     * 得到图片照片的角度
     *
     * @param path 图片路径
     * @return 旋转角度
     */
    public static int readExifRotation(String path) {
        int angel = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int result = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // EXIF orientations 3, 6 and 8 are pure rotations; flipped or unknown values, and read
            // failures, give 0.
            if (result == 3) {
                angel = 180;
            } else if (result == 6) {
                angel = 90;
            } else if (result == 8) {
                angel = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return angel;
    }

    /**
     * 根据宽高，取较小的比例作为采样率，不动态请求屏幕分辨率
     *
     * @param pathName 图片路径
     * @param disWid 目标宽度
     * @param disHei 目标高度
     * @return 解码后的图片
     */
    private static Bitmap decodeSampledBitmap(String pathName, int disWid, int disHei) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(options, disWid, disHei);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 计算采样率 ： 保证压缩比的计算和压缩后实际的大小是等比例的。
     *
     * @param options 已读取宽高的解码参数
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 采样率
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Example 4000x3000 into 800x600: both ratios round to 5, giving 5. For 3000x4000 into
        // 800x600 the ratios are 4 and 7, and the smaller 4 keeps both sides near the target. The
        // decoder then rounds down to a power of two, so 5 acts as 4.
        if (height > reqHeight || width > reqWidth) {
            int wX = Math.round(width / (float) reqWidth);
            int wY = Math.round(height / (float) reqHeight);
            inSampleSize = wX < wY ? wX : wY;
        }
        return inSampleSize;
    }
}
