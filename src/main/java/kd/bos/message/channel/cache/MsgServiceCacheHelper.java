/*
 * Holds one process-wide concurrent map; removeMenuConfigCache drops only the entry stored under
 * the menuconfig key.
 */
package kd.bos.message.channel.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 消息服务缓存
 */
public class MsgServiceCacheHelper {

	public static final String MENU_CONFIG = "menuconfig";

	public static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

	public static void removeMenuConfigCache() {
		CACHE.remove(MENU_CONFIG);
	}
}
