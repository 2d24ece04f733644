// Stands in for Matisse's SelectionCreator (com.lxj:matisse, JCenter only), under its obfuscated name:
// forResult starts the system picker for the chosen media kinds, or the camera for a capture.
package com.lxj.matisse;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.lxj.matisse.engine.ImageEngine;

import java.util.Set;

public final class e_2 {
    private final Activity activity;
    /** Media kinds to pick; null for a capture. */
    private final Set<c_2> types;
    private final a_2 capture;
    private int maxSelectable = 1;

    e_2(Activity activity, Set<c_2> types, a_2 capture) {
        this.activity = activity;
        this.types = types;
        this.capture = capture;
    }

    /** countable / capture entry: the system picker offers neither. */
    public void a(boolean enable) {
    }

    /** maxSelectable: above one the picker lets several items be chosen. */
    public void b(int maxSelectable) {
        this.maxSelectable = maxSelectable;
    }

    /** imageEngine: the system picker draws its own thumbnails. */
    public void a(ImageEngine engine) {
    }

    /** isCrop: the system camera has no crop step. */
    public void c(boolean crop) {
    }

    /** forResult */
    public void a(int requestCode) {
        Intent intent;
        if (capture != null) {
            intent = new Intent(capture == a_2.Video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            String[] mimes = new String[types.size()];
            int i = 0;
            for (c_2 type : types) {
                mimes[i++] = type.type;
            }
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimes.length == 1 ? mimes[0] : "*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimes).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
