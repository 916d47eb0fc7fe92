/*
 * Parser base that records the target Type: the no-argument constructor reads its subclass's first
 * generic type argument, while the other rejects null and canonicalizes the given type.
 */
package unnamed;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.utils.TypeUtil;

public abstract class TypeParser<T> implements Parser<T> {

    public Type type;

    public TypeParser() {

        type = TypeUtil.getActualTypeParameter(getClass(), 0);
    }

    public TypeParser(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
    }

}
