// Stand-in for Icepick 3 (frankiesardo:icepick), published on Clojars only and not served by the registry here.
// Written from the calls in the tree: the generated $$Icepick classes and Icepick.save/restoreInstanceState.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores a target's @State fields by running the generated {@code <TargetClass>$$Icepick} class of the
 * target's class or, failing that, of its nearest superclass that has one.
 */
public final class Icepick {
    private Icepick() {
    }

    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

    public static <T> void saveInstanceState(T target, Bundle state) {
        Injector.Object<Object> injector = injectorFor(target.getClass());
        if (injector != null) {
            injector.save(target, state);
        }
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        Injector.Object<Object> injector = injectorFor(target.getClass());
        if (injector != null) {
            injector.restore(target, state);
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injectorFor(Class<?> cls) {
        if (INJECTORS.containsKey(cls)) {
            return INJECTORS.get(cls);
        }
        Injector.Object<Object> injector = null;
        String name = cls.getName();
        if (!name.startsWith("android.") && !name.startsWith("androidx.") && !name.startsWith("java.")) {
            try {
                Class<?> generated = Class.forName(name + "$$Icepick", true, cls.getClassLoader());
                injector = (Injector.Object<Object>) generated.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                if (cls.getSuperclass() != null) {
                    injector = injectorFor(cls.getSuperclass());
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create " + name + "$$Icepick", e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
