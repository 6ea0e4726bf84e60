package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Captures T through an anonymous subclass: new GenericTypeHolder<List<X>>() {}.getType(). */
public abstract class GenericTypeHolder<T> {
	public Type getType() {
		return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}
}
