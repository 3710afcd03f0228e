// Stand-in for the Xamarin.Android runtime's registration: it keeps, by managed type name, the
// Java class and the method table that each peer registers when it is loaded. The managed side
// that would bind the table's n_ methods is not rebuilt.
package mono.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime {
    public static final Map<String, Class<?>> registeredTypes = new ConcurrentHashMap<>();
    public static final Map<String, String> registeredMethods = new ConcurrentHashMap<>();

    private Runtime() {
    }

    public static void register(String managedType, Class<?> javaType, String methods) {
        registeredTypes.put(managedType, javaType);
        registeredMethods.put(managedType, methods);
    }
}
