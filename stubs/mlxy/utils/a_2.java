// Stands in for mlxy.utils.Lists (chihane AndroidUtils, obfuscated mlxy.utils.a_2): a = isEmpty, b = isNotEmpty.
package mlxy.utils;

import java.util.Collection;

public class a_2 {
    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean b(Collection<?> collection) {
        return !a(collection);
    }
}
