/*
 * Tests whether the whole value matches the regex; a null value throws NullPointerException.
 */
package kd.bos.message.util;

/**
 * 插件工具类
 */
public class PluginUtil {

	public static boolean matchPattern(String regex, String value) {
		return value.matches(regex);
	}
}
