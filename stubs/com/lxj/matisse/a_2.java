// Stands in for Matisse's CaptureMode (com.lxj:matisse, JCenter only), under its obfuscated name.
package com.lxj.matisse;

public enum a_2 {
    Image, Video
}
