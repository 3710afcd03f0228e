// Stand-in for the Xamarin.Android runtime's TypeManager: it keeps each activated Java peer with
// the managed type name that it was activated as. No managed object is created.
package mono.android;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public final class TypeManager {
    public static final Map<Object, String> activated =
            Collections.synchronizedMap(new IdentityHashMap<>());

    private TypeManager() {
    }

    public static void Activate(String typeName, String signature, Object instance, Object[] args) {
        activated.put(instance, typeName);
    }
}
