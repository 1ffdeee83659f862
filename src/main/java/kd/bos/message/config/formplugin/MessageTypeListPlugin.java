/*
 * Drives the message type list. Clicking a row loads that type's ispreinsdata flag and enables or
 * disables the delete button from it. After a Delete operation, the plugin clears the menu
 * configuration cache, deletes the msg_menuconfig rows tied to the deleted type ids and writes a
 * success or failure operate log.
 */
package kd.bos.message.config.formplugin;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.operate.Delete;
import kd.bos.form.IConfirmCallBack;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.list.events.ListRowClickEvent;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.message.channel.cache.MsgServiceCacheHelper;
import kd.bos.message.utils.MessageUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;

/**
 * 消息类型列表插件
 */
public class MessageTypeListPlugin extends AbstractListPlugin implements IConfirmCallBack {

	private static final String DELETEBTN = "baritedelete";

	@Override
	public void listRowClick(ListRowClickEvent evt) {
		// 选中预置类型时禁用删除按钮
		ListSelectedRow row = evt.getCurrentListSelectedRow();
		// With no current row, the delete button is re-enabled and the base handler is not called.
		if (row == null) {
			this.getView().setEnable(true, DELETEBTN);
			return;
		}
		Long id = (Long) row.getPrimaryKeyValue();
		// An in-filter on the single clicked id, so only that type's data is loaded.
		QFilter[] filters = { new QFilter("id", "in", id) };
		DynamicObject[] typeObjects = BusinessDataServiceHelper.load("msg_type", "id, ispreinsdata", filters);
		boolean isPreinsdata = false;
		for (int i = 0; i < typeObjects.length; i++) {
			DynamicObject typeObject = typeObjects[i];
			if (typeObject.getBoolean("ispreinsdata")) {
				isPreinsdata = true;
				break;
			}
		}
		// A preinstalled type disables delete; any other type, or an id that loads nothing, leaves
		// it enabled.
		if (isPreinsdata) {
			this.getView().setEnable(false, DELETEBTN);
		} else {
			this.getView().setEnable(true, DELETEBTN);
		}
		super.listRowClick(evt);
	}
	
	
	/**
	 * 删除成功后清理菜单配置缓存及关联的菜单配置，并记录操作日志
	 */
	@Override
	public void afterDoOperation(AfterDoOperationEventArgs args) {
		super.afterDoOperation(args);
		if (args.getSource() instanceof Delete) {
			Map<Object, String> map = args.getOperationResult().getBillNos();
			// Without bill numbers, nothing is logged and no cleanup runs, even if the delete
			// succeeded.
			if (map.isEmpty()) {
				return;
			}
			// Only the first bill number is logged, even when several types were deleted at once.
			String number = map.entrySet().iterator().next().getValue();
			String operateName = ResManager.getLocaleString("删除消息类型","MessageTypeListPlugin_0", "bos-message-formplugin").getLocaleValue_zh_CN();
			if (args.getOperationResult().isSuccess()) {
				List<Object> typeIds = args.getOperationResult().getSuccessPkIds();
				MsgServiceCacheHelper.removeMenuConfigCache();
				// Menu configs are removed by msgtypeid for just the ids deleted successfully,
				// after the cache has already been cleared.
				DeleteServiceHelper.delete("msg_menuconfig", new QFilter[] { new QFilter("msgtypeid", "in", typeIds) });
				MessageUtils.addOperateLog("msg_type", "delete", operateName, new MultiLangEnumBridge("%s删除成功", "MessageTypeListPlugin_1", "bos-message-formplugin"), new Object[] { number });
			} else {
				MessageUtils.addOperateLog("msg_type", "delete", operateName, new MultiLangEnumBridge("%s删除失败", "MessageTypeListPlugin_2", "bos-message-formplugin"), new Object[] { number });
			}
		}
	}
}
