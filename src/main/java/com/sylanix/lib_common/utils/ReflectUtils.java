package com.sylanix.lib_common.utils;

import java.lang.reflect.Field;

public class ReflectUtils {

    /**
     * Value of the named field of obj, looked up through its class and superclasses; null if it
     * isn't there.
     */
    public static Object getField(Object obj, String fieldName) {
        if (obj == null) return null;
        Class<?> cls = obj.getClass();
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
