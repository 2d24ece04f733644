package com.bravaren.lingyang.calllog;

/**
 * Process-wide contact cache holder. sortEnabled, when set, makes WApplication's contact observer
 * skip the next change notification (and clear the flag).
 */
public class ContactCache {
    public static boolean sortEnabled;
    private static ContactCache instance;

    private ContactCache() {}

    public static synchronized ContactCache getInstance() {
        if (instance == null)
            instance = new ContactCache();
        return instance;
    }
}
