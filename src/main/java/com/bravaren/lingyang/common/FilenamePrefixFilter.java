/*
 * Filters directory listings to entries whose file name starts with a fixed, case-sensitive
 * prefix.
 */
package com.bravaren.lingyang.common;

import java.io.File;
import java.io.FilenameFilter;

final class FilenamePrefixFilter implements FilenameFilter {
    final String prefix;
    FilenamePrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith(prefix);
    }
}
