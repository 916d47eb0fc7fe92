/*
 * Serializes objects to JSON text and parses JSON into a given reflective Type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface JsonConverter {
	String toJson(Object src);

	<T> T fromJson(String json, Type type) throws Exception;
}
