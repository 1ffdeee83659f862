// Host stand-in: text by locale; the user works in zh_CN.
package kd.bos.dataentity.entity;

import java.util.HashMap;

public class OrmLocaleValue extends HashMap<String, String> {

	public String getLocaleValue() {
		return getLocaleValue_zh_CN();
	}

	public String getLocaleValue_zh_CN() {
		return get("zh_CN");
	}
}
