// Stands in for Matisse's MimeType (com.lxj:matisse, JCenter only), under its obfuscated name: the kinds
// of media the picker offers, as the MIME patterns handed to the system picker.
package com.lxj.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum c_2 {
    IMAGE("image/*"), VIDEO("video/*");

    final String type;

    c_2(String type) {
        this.type = type;
    }

    public static Set<c_2> ofAll() {
        return EnumSet.allOf(c_2.class);
    }
}
