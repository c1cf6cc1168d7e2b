package to.hc.common.core.util;

import java.lang.reflect.Field;

public class ShinyUtil {

    /**
     * Reads a field declared by the object's class, private ones too.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object object, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(object);
    }

}
