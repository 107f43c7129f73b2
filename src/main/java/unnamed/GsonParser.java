/*
 * Gson wrappers that turn JSON text into objects and return null instead of throwing on bad input;
 * fromJson2 delegates to fromJsonType and then checks the result's class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import java.io.StringReader;
import java.lang.reflect.Type;

public class GsonParser {

	/**
	 * json转bean对象(解析失败返回空)
	 */
	public <T> T fromJson2(String json, Class<T> cls) {
		T t = null;
		try {
			Object object = fromJsonType(json, cls);
			// Primitives.wrap makes primitive classes work: for int.class, the cast checks against
			// Integer.
			t = (T) Primitives.wrap(cls).cast(object);
		} catch (Exception e) {
			LogUtils.logError("json exception", e.toString());
		}
		return t;
	}

	/**
	 * json转成集合(解析失败返回空)
	 */
	public <T> T fromJsonType(String json, Type type) {
		T t = null;
		// A null json skips parsing; the Type form also accepts generic types, such as list types.
		if (json != null) {
			try {
				StringReader reader = new StringReader(json);
				Gson gson = new Gson();
				t = (T) gson.fromJson(reader, type);
			} catch (Exception e) {
				LogUtils.logError("json exception", e.toString());
			}
		}
		return t;
	}
}
