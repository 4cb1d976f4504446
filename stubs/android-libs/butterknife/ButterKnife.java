// Stand-in for Butter Knife's runtime entry point (com.jakewharton:butterknife). The tree holds the generated classes
// of four Butter Knife eras ($$ViewInjector, $$ViewBinder, _ViewBinder with _ViewBinding(T, Finder, Object), and
// _ViewBinding(T, View)); every release defines butterknife.ButterKnife, and no single one serves all four, so this
// one runtime finds and runs whichever generated class a target has. Written from the generated classes' calls.
package butterknife;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds a target's views by running the class generated for it (looked up by class-name suffix, walking up the
 * target's superclasses until one has a generated class).
 */
public final class ButterKnife {
    private ButterKnife() {
    }

    /** Looks up views in a source object; the generated classes of the 4.x-7.x eras call these. */
    public enum Finder {
        VIEW;

        public View findById(Object source, int id) {
            return ((View) source).findViewById(id);
        }

        public View findRequiredView(Object source, int id, String who) {
            return butterknife.internal.Utils.findRequiredView((View) source, id, who);
        }

        public View findOptionalView(Object source, int id) {
            return findById(source, id);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    /** The 7.x generated $$ViewBinder classes implement this. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** 4.x-6.0 style: binds target's views from the views under source. */
    public static void inject(Object target, View source) {
        bind(target, source);
    }

    /** 4.x-6.0 style: clears the fields that inject set. */
    public static void reset(Object target) {
        Binding binding = bindingFor(target.getClass());
        if (binding != null && binding.reset != null) {
            invoke(binding.reset, null, target);
        }
    }

    /** Binds a view's own fields from its children. */
    public static Unbinder bind(View target) {
        return bind(target, target);
    }

    public static Unbinder bind(final Object target, View source) {
        Binding binding = bindingFor(target.getClass());
        if (binding == null) {
            return EMPTY;
        }
        try {
            if (binding.injector != null) {
                invoke(binding.injector, null, Finder.VIEW, target, source);
                final Method reset = binding.reset;
                return reset == null ? EMPTY : () -> invoke(reset, null, target);
            }
            if (binding.viewBinding != null) {
                return (Unbinder) binding.viewBinding.newInstance(target, source);
            }
            if (binding.finderViewBinding != null) {
                return (Unbinder) binding.finderViewBinding.newInstance(target, butterknife.internal.Finder.VIEW, source);
            }
            Object binder = binding.binder.newInstance();
            if (binder instanceof butterknife.internal.ViewBinder) {
                @SuppressWarnings("unchecked")
                butterknife.internal.ViewBinder<Object> viewBinder = (butterknife.internal.ViewBinder<Object>) binder;
                Unbinder unbinder = viewBinder.bind(butterknife.internal.Finder.VIEW, target, source);
                return unbinder == null ? EMPTY : unbinder;
            }
            @SuppressWarnings("unchecked")
            final ViewBinder<Object> viewBinder = (ViewBinder<Object>) binder;
            viewBinder.bind(Finder.VIEW, target, source);
            return () -> viewBinder.unbind(target);
        } catch (ReflectiveOperationException e) {
            throw rethrow(target, e);
        }
    }

    private static final Unbinder EMPTY = () -> { };

    /** What was generated for one class: one of the four eras. */
    private static final class Binding {
        Method injector;                          // X$$ViewInjector.inject(Finder, X, Object)
        Method reset;                             // X$$ViewInjector.reset(X)
        Constructor<?> binder;                    // X$$ViewBinder (7.x) or X_ViewBinder (8.0-8.2)
        Constructor<?> finderViewBinding;         // X_ViewBinding(X, internal.Finder, Object) with no _ViewBinder
        Constructor<?> viewBinding;               // X_ViewBinding(X, View) (8.4+)
    }

    private static final Map<Class<?>, Binding> BINDINGS = new LinkedHashMap<>();

    private static synchronized Binding bindingFor(Class<?> cls) {
        if (BINDINGS.containsKey(cls)) {
            return BINDINGS.get(cls);
        }
        Binding binding = null;
        String name = cls.getName();
        if (!name.startsWith("android.") && !name.startsWith("androidx.") && !name.startsWith("java.")) {
            binding = generatedFor(cls);
            if (binding == null && cls.getSuperclass() != null) {
                binding = bindingFor(cls.getSuperclass());
            }
        }
        BINDINGS.put(cls, binding);
        return binding;
    }

    private static Binding generatedFor(Class<?> cls) {
        ClassLoader loader = cls.getClassLoader();
        Binding binding = new Binding();
        Class<?> injector = load(loader, cls.getName() + "$$ViewInjector");
        if (injector != null) {
            for (Method m : injector.getMethods()) {
                if (m.getName().equals("inject") && m.getParameterTypes().length == 3) {
                    binding.injector = m;
                } else if (m.getName().equals("reset") && m.getParameterTypes().length == 1) {
                    binding.reset = m;
                }
            }
            return binding;
        }
        Class<?> binder = load(loader, cls.getName() + "_ViewBinder");
        if (binder == null) {
            binder = load(loader, cls.getName() + "$$ViewBinder");
        }
        if (binder != null) {
            try {
                binding.binder = binder.getDeclaredConstructor();
                binding.binder.setAccessible(true);
                return binding;
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException("No constructor in " + binder.getName(), e);
            }
        }
        Class<?> viewBinding = load(loader, cls.getName() + "_ViewBinding");
        if (viewBinding != null) {
            for (Constructor<?> c : viewBinding.getConstructors()) {
                Class<?>[] p = c.getParameterTypes();
                if (p.length == 2 && p[1] == View.class) {
                    binding.viewBinding = c;
                } else if (p.length == 3 && p[1] == butterknife.internal.Finder.class) {
                    binding.finderViewBinding = c;
                }
            }
            if (binding.viewBinding != null || binding.finderViewBinding != null) {
                return binding;
            }
        }
        return null;
    }

    private static Class<?> load(ClassLoader loader, String name) {
        try {
            return Class.forName(name, true, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void invoke(Method method, Object on, Object... args) {
        try {
            method.invoke(on, args);
        } catch (ReflectiveOperationException e) {
            throw rethrow(args.length > 1 ? args[1] : args[0], e);
        }
    }

    private static RuntimeException rethrow(Object target, ReflectiveOperationException e) {
        Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException("Unable to bind views for " + target.getClass().getName(), cause);
    }
}
