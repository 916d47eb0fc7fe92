package unnamed;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public abstract class TypeToken<T> implements TypeReference<T> {

    public Type type;

    public TypeToken() {

        type = TypeUtil.getActualTypeParameter(getClass(), 0);
    }

    public TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize(TypeHelper.checkNotNull(type));
    }

}
