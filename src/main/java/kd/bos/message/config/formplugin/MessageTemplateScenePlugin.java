/*
 * Validates and logs saves of the message scene form. Before a Save, beforeDoOperation cancels it
 * with a tip when the name or trimmed number is empty or when the number fails isValidNumber.
 * After a Save, afterDoOperation decides between add and modify from the operation's ids. On
 * success it reloads the first saved msg_tplscene record, copies its createdate into modifydate
 * and saves it again. In either outcome it writes one operate log entry carrying the form's
 * number.
 */
package kd.bos.message.config.formplugin;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.operate.Save;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.message.util.PluginUtil;
import kd.bos.message.utils.MessageUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 消息场景插件
 */
public class MessageTemplateScenePlugin extends AbstractFormPlugin {

	private static final String NUMBER = "number";
	private static final String NAME = "name";

	@Override
	public void afterDoOperation(AfterDoOperationEventArgs args) {
		if (args.getSource() instanceof Save) {
			Map<Object, String> map = args.getOperationResult().getBillNos();
			// Only the first entry's key is read, or the form's id when there is none. A key of "0"
			// is logged as an add, and any other key as a modify.
			Object id = map.isEmpty() ? this.getModel().getValue("id") : map.entrySet().iterator().next().getKey();
			boolean isAdd = true;
			if (!"0".equalsIgnoreCase(String.valueOf(id)))
			{
				isAdd= false;
			}
			// Both operation names take the zh_CN text whatever the user's language, so the logged
			// operation name is always the Chinese one.
			String addName = ResManager.getLocaleString("新增保存", "MessageTemplateScenePlugin_1", "bos-message-formplugin").getLocaleValue_zh_CN();
			String updateName = ResManager.getLocaleString("修改保存", "MessageTemplateScenePlugin_4", "bos-message-formplugin").getLocaleValue_zh_CN();
			if (args.getOperationResult().isSuccess()) {
				List<Object> ids = args.getOperationResult().getSuccessPkIds();
				// Only the first successful primary key is reloaded and updated.
				DynamicObject tplScene = BusinessDataServiceHelper.loadSingle(ids.get(0), "msg_tplscene");
				// Overwriting modifydate with createdate and saving a second time leaves both
				// dates equal after each successful save through this form, whether it was an add
				// or a modify.
				tplScene.set("modifydate", tplScene.getDate("createdate"));
				SaveServiceHelper.save(new DynamicObject[] { tplScene });
				if(isAdd){
					// The number read from the form model fills the %s of the log message.
					MessageUtils.addOperateLog("msg_tplscene", "new", addName, new MultiLangEnumBridge("%s保存成功", "MessageTemplateScenePlugin_2", "bos-message-formplugin"), new Object[] { this.getModel().getValue(NUMBER) });
				}
				else{
					MessageUtils.addOperateLog("msg_tplscene", "modify", updateName, new MultiLangEnumBridge("%s修改成功", "MessageTemplateScenePlugin_5", "bos-message-formplugin"), new Object[] { this.getModel().getValue(NUMBER) });
				}	
			} else {
				// A failed save uses the same add/modify split, with the failure messages.
				if(isAdd){
					MessageUtils.addOperateLog("msg_tplscene", "new", addName, new MultiLangEnumBridge("%s保存失败", "MessageTemplateScenePlugin_3", "bos-message-formplugin"), new Object[] { this.getModel().getValue(NUMBER) });
				}
				else{
					MessageUtils.addOperateLog("msg_tplscene", "modify", updateName, new MultiLangEnumBridge("%s修改失败", "MessageTemplateScenePlugin_6", "bos-message-formplugin"), new Object[] { this.getModel().getValue(NUMBER) });
				}
			}

		}
	}

	@Override
	public void beforeDoOperation(BeforeDoOperationEventArgs args) {
		super.beforeDoOperation(args);
		// Both fields are read before the operation type is checked, so this runs for every
		// operation on the form. Because of the trim, a number of only spaces, such as "  ",
		// counts as empty below.
		String number = ((String) this.getModel().getValue(NUMBER)).trim();
		String name = ((OrmLocaleValue) this.getModel().getValue(NAME)).getLocaleValue();
		if (args.getSource() instanceof Save) {
			// The name is checked before the number, so when both are missing only the name tip is
			// shown.
			if (StringUtils.isEmpty(name)) {
				this.getView().showTipNotification(ResManager.loadKDString("请录入“名称”。", "MessageTemplateScenePlugin_8", "bos-message-formplugin"));
				args.setCancel(true);
				return;
			}
			
			if (StringUtils.isEmpty(number)) {
				this.getView().showTipNotification(ResManager.loadKDString("请录入“编码”。", "MessageTemplateScenePlugin_9", "bos-message-formplugin"));
				args.setCancel(true);
				return;
			}
			// The tip is shown inside isValidNumber, so only the cancel happens here.
			if(!isValidNumber(number)){
				args.setCancel(true);
				return;
			}
		}
	}
	
    /**
     * Returns true when the number is acceptable. An empty number also passes.
     * Otherwise it shows a tip and returns false.
     */
    private boolean isValidNumber(String number){
    	StringBuilder sb = new StringBuilder();
    	//仅允许字母、数字、下划线
    	if (StringUtils.isNotEmpty(number) && !PluginUtil.matchPattern("^[\\w]+$", number)){
    		sb.append(ResManager.loadKDString("消息场景\"编码\"请使用字母、数字、下划线的组合方式。 ",
    				"MessageTemplateScenePlugin_7", "bos-message-formplugin"));
    	}
    	// Any collected message means the check failed.
    	if(sb.length()>0){
    		this.getView().showTipNotification(sb.toString());
    		return false;
    	}
    	return true;
    }

}
