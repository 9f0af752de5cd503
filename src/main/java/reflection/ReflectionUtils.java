package reflection;

import java.lang.reflect.Method;

import logging.Logger2;

/**
 * Calls methods of a class that is loaded at run time (the BLE device API). Both calls give null
 * when the target or method is missing, since the target is dropped on disconnect.
 */
public class ReflectionUtils {

    /**
     * A null target gives null rather than throwing, so a call after a disconnect falls through to
     * invoke's null.
     */
    public static Method findMethod(Object target, String name, Class<?>... types) {
        if (target == null) return null;
        try {
            // getMethod finds only public methods, inherited ones included; other methods count as
            // missing.
            return target.getClass().getMethod(name, types);
        } catch (NoSuchMethodException e) {
            Logger2.logWarning("No method " + name + " in " + target.getClass().getName());
            return null;
        }
    }

    /** A method of a class, for static calls; null when the class lacks it. */
    public static Method getMethod(Class<?> type, String name, Class<?>... types) {
        try {
            return type.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            Logger2.logWarning("No method " + name + " in " + type.getName());
            return null;
        }
    }

    /**
     * Null means a missing target or method, a failed call, or a method that returned null or
     * void.
     */
    public static Object invoke(Object target, Method method, Object... args) {
        if (target == null || method == null) return null;
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            Logger2.error(e);
            return null;
        }
    }
}
