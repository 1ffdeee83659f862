/*
 * Saves one msg_operatelog row per call, holding the entity, operation key, operation name and a
 * description formatted from the bridge's loaded text.
 */
package kd.bos.message.utils;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 消息工具类
 */
public class MessageUtils {

	public static void addOperateLog(String entity, String operateKey, String operateName, MultiLangEnumBridge description, Object[] args) {
		DynamicObject log = new DynamicObject("msg_operatelog");
		log.set("entity", entity);
		log.set("operatekey", operateKey);
		log.set("operatename", operateName);
		// String.format ignores surplus args, but throws when a placeholder has no arg left.
		log.set("description", String.format(description.loadKDString(), args));
		SaveServiceHelper.save(new DynamicObject[] { log });
	}
}
