package com.velvenor.gxjobslearningsystem.utils;

import java.lang.reflect.Field;

/**
 * Reads a field of an object by name, looking through its superclasses too.
 */
public class LocalSearch {

    /**
     * The field's value as text; null when the object has no such field or its value is null.
     */
    public static String getFieldValue(Object obj, String fieldName) {
        for (Class<?> cls = obj.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(obj);
                return value == null ? null : value.toString();
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
