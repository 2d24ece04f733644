/*
 * Puts contact avatars into ImageViews. loadAvatar hands a URL to Glide, which decodes it as a
 * centre-cropped bitmap and passes it to CircleBitmapTarget for circular display. setContactAvatar
 * uses the contact's own photo, or else one of five bundled drawables picked by setLetterIcon or
 * setNumberIcon. The fallbacks depend only on one character, so the same letter or last digit
 * gives the same drawable each time.
 */
package com.bravaren.lingyang.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bravaren.business.R;
import com.bravaren.lingyang.http.bean.LContact;

public class AvatarLoader {
    /**
     * The placeholder resource shows until the bitmap arrives, and Glide ties the request to the
     * lifecycle it derives from the given context.
     */
    public static void loadAvatar(Context context, String url, int placeId, ImageView imageView) {
        com.bumptech.glide.Glide.with(context).asBitmap().load(url).centerCrop().placeholder(placeId)
                .into(new CircleBitmapTarget(imageView, context, imageView));
    }

    /**
     * A null view does nothing. The order of preference is the contact's photo, then a letter icon
     * if the contact has a name, then a digit icon if it has a non-empty number; a contact with
     * neither keeps whatever the view already shows. A null contact gets setNumberIcon with "",
     * which matches no digit and so gets the default drawable.
     */
    public static void setContactAvatar(LContact contact, ImageView iconView) {

        if (iconView == null) {
            return;
        }
        try {
            if (contact != null) {
                Bitmap avatar = contact.getPhoto();
                if (avatar != null) {
                    iconView.setImageBitmap(avatar);
                } else {
                    char letter = contact.getLastLetter();
                    if (contact.getName() != null) {
                        setLetterIcon(letter, iconView);
                    } else if (contact.getNumber() != null && !TextUtils.isEmpty(contact.getNumber())) {
                        setNumberIcon(contact.getNumber(), iconView);
                    }
                }
            } else {
                setNumberIcon("", iconView);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    /**
     * Only uppercase A to Z are grouped, six or eight letters per drawable; lowercase letters,
     * digits and other characters fall to the default. For example 'H' gives icon2, while 'h'
     * gives the default.
     */
    public static void setLetterIcon(char letter, ImageView iconView) {

        if (letter >= 'A' && letter <= 'F') {
            iconView.setImageResource(R.drawable.img_contact_icon1);
        } else if (letter >= 'G' && letter <= 'L') {
            iconView.setImageResource(R.drawable.img_contact_icon2);
        } else if (letter >= 'M' && letter <= 'R') {
            iconView.setImageResource(R.drawable.img_contact_icon3);
        } else if (letter >= 'S' && letter <= 'Z') {
            iconView.setImageResource(R.drawable.img_contact_icon4);
        } else {
            iconView.setImageResource(R.drawable.img_contact_icon_default);
        }
    }

    /**
     * Groups by the last character only. For example "13800138000" ends in 0 and gets icon1, while
     * an empty string or a trailing non-digit such as "+" gets the default. A null number throws
     * on endsWith.
     */
    public static void setNumberIcon(String number, ImageView iconView) {
        if (number.endsWith("0") || number.endsWith("1")) {
            iconView.setImageResource(R.drawable.img_contact_icon1);
        } else if (number.endsWith("2") || number.endsWith("3") || number.endsWith("4")) {
            iconView.setImageResource(R.drawable.img_contact_icon2);
        } else if (number.endsWith("5") || number.endsWith("6") || number.endsWith("7")) {
            iconView.setImageResource(R.drawable.img_contact_icon3);
        } else if (number.endsWith("8") || number.endsWith("9")) {
            iconView.setImageResource(R.drawable.img_contact_icon4);
        } else {
            iconView.setImageResource(R.drawable.img_contact_icon_default);
        }
    }

}
