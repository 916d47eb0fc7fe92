// Stand-in for RxHttp's rxhttp.wrapper.utils.TypeUtil: the type argument a subclass gives its
// generic superclass.
package rxhttp.wrapper.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Types;

public final class TypeUtil {

    private TypeUtil() {
    }

    public static Type getActualTypeParameter(Class<?> clazz, int index) {
        Type superclass = clazz.getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[index]);
    }
}
