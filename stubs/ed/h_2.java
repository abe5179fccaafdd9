// Stand-in for Kotlin's CollectionsKt.last.
package ed;

import java.util.*;

public class h_2 {
    public static Object q(List<?> list) {
        if (list.isEmpty()) throw new NoSuchElementException("List is empty.");
        return list.get(list.size() - 1);
    }
}
