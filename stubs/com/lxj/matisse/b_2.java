// Stands in for Matisse (com.lxj:matisse, JCenter only), under its obfuscated name: starts the system's
// media picker or camera (see e_2) and reads what it returns from the result Intent.
package com.lxj.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class b_2 {
    /** Application context: resolves returned uris and holds the saved capture images. */
    private static Context context;
    private final Activity activity;

    private b_2(Activity activity) {
        this.activity = activity;
        context = activity.getApplicationContext();
    }

    /** from */
    public static b_2 a(Activity activity) {
        return new b_2(activity);
    }

    /** choose */
    public e_2 a(Set<c_2> types) {
        return new e_2(activity, types, null);
    }

    /** jumpCapture */
    public e_2 a(a_2 mode) {
        return new e_2(activity, null, mode);
    }

    /** obtainCaptureImageResult: the photo taken, or the first frame of the video returned, saved as a JPEG; else null. */
    public static String a(Intent data) {
        Bitmap bitmap = data.getParcelableExtra("data");
        Uri uri = data.getData();
        if (bitmap == null && uri != null && String.valueOf(context.getContentResolver().getType(uri)).startsWith("video")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                bitmap = retriever.getFrameAtTime();
                retriever.release();
            } catch (Exception e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** obtainCaptureVideoResult: the recorded video's path. */
    public static String b(Intent data) {
        return data.getData() == null ? null : path(data.getData());
    }

    /** obtainSelectPathResult */
    public static List<String> c(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : d(data)) {
            paths.add(path(uri));
        }
        return paths;
    }

    /** obtainSelectUriResult */
    public static List<Uri> d(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The file path of a media store item (a media document is looked up by its id), else the uri text. */
    private static String path(Uri uri) {
        try {
            if (DocumentsContract.isDocumentUri(context, uri) && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                String[] id = DocumentsContract.getDocumentId(uri).split(":");
                uri = ContentUris.withAppendedId("video".equals(id[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id[1]));
            }
            try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) {
                    return c.getString(0);
                }
            }
        } catch (RuntimeException e) {
            // not a media store item
        }
        return uri.toString();
    }
}
