// Host stand-in: no translations, a text is its zh_CN default.
package kd.bos.dataentity.resource;

import kd.bos.dataentity.entity.OrmLocaleValue;

public class ResManager {

	public static String loadKDString(String text, String resourceId, String project) {
		return text;
	}

	public static OrmLocaleValue getLocaleString(String text, String resourceId, String project) {
		OrmLocaleValue value = new OrmLocaleValue();
		value.put("zh_CN", text);
		return value;
	}
}
