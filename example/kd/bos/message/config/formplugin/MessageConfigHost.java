// Stand-in for the host: opens the forms and fires their operations.
package kd.bos.message.config.formplugin;

import java.util.*;

import kd.bos.dataentity.entity.*;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.operate.*;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.FormView;
import kd.bos.form.events.*;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.events.ListRowClickEvent;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * Drives the two form plugins as the host would. It binds a view over a data row, raises the
 * before and after operation events, and seeds rows into the shared tables behind the save and
 * load helpers.
 */
public class MessageConfigHost {

	/**
	 * Binds a fresh FormView over data, so tips and enabled start empty; data may be null, as for
	 * the list, and then any getValue call throws NullPointerException.
	 */
	public static <T extends AbstractFormPlugin> T open(T plugin, DynamicObject data) {
		plugin.setView(new FormView(data));
		return plugin;
	}

	/**
	 * Packs success, the id-to-number map and the succeeded ids into an OperationResult; the
	 * operation object, a Save or a Delete, becomes the event source.
	 */
	public static void after(AbstractFormPlugin plugin, Object operation, boolean success, Map<Object, String> billNos, List<Object> ids) {
		plugin.afterDoOperation(new AfterDoOperationEventArgs(operation, new OperationResult(success, billNos, ids)));
	}

	/**
	 * Builds an unsaved scene with id 0 and its name in zh_CN only; modifydate is the same Date
	 * instance as createdate.
	 */
	public static DynamicObject scene(String number, String name) {
		DynamicObject scene = new DynamicObject("msg_tplscene");
		OrmLocaleValue localeName = new OrmLocaleValue();
		localeName.put("zh_CN", name);
		scene.set("number", number);
		scene.set("name", localeName);
		scene.set("createdate", new Date());
		scene.set("modifydate", scene.get("createdate"));
		return scene;
	}

	/**
	 * The cancel flag set in beforeDoOperation decides whether the row is stored and
	 * afterDoOperation fires; on cancel nothing is saved and the row keeps id 0.
	 */
	public static MessageTemplateScenePlugin save(DynamicObject scene) {
		MessageTemplateScenePlugin form = open(new MessageTemplateScenePlugin(), scene);
		BeforeDoOperationEventArgs before = new BeforeDoOperationEventArgs(new Save());
		form.beforeDoOperation(before);
		if (!before.isCancel()) {
			// The id is read before saving, so a first save reports key 0 in the number map while
			// the id list holds the new id; a repeat save reports the same id in both.
			Object id = scene.get("id");
			SaveServiceHelper.save(new DynamicObject[] { scene });
			after(form, new Save(), true, Map.of(id, (String) scene.get("number")), List.of(scene.get("id")));
		}
		return form;
	}

	/**
	 * The type is saved first so that its new id exists before the menu config row copies it; in
	 * the other order msgtypeid would be 0.
	 */
	public static DynamicObject type(String number, boolean preinstalled) {
		DynamicObject type = new DynamicObject("msg_type");
		DynamicObject menu = new DynamicObject("msg_menuconfig");
		type.set("number", number);
		type.set("ispreinsdata", preinstalled);
		SaveServiceHelper.save(new DynamicObject[] { type });
		menu.set("msgtypeid", type.get("id"));
		SaveServiceHelper.save(new DynamicObject[] { menu });
		return type;
	}

	/**
	 * A null typeId means no current row. The result is the flag the plugin stored for
	 * baritedelete; if it was never set, unboxing the null throws NullPointerException.
	 */
	public static boolean click(MessageTypeListPlugin list, Object typeId) {
		list.listRowClick(new ListRowClickEvent(typeId == null ? null : new ListSelectedRow(typeId)));
		return list.getView().enabled.get("baritedelete");
	}

	/**
	 * Removes the row straight from the table, with no before-operation event, then reports a
	 * successful Delete; the menu config rows are not touched here.
	 */
	public static void delete(MessageTypeListPlugin list, DynamicObject type) {
		Object id = type.get("id");
		BusinessDataServiceHelper.table("msg_type").remove(id);
		after(list, new Delete(), true, Map.of(id, (String) type.get("number")), List.of(id));
	}

	/**
	 * Formats each log row as operatename and description, in save order, since the table is a
	 * LinkedHashMap.
	 */
	public static List<String> logs() {
		return BusinessDataServiceHelper.table("msg_operatelog").values().stream().map(log -> log.get("operatename") + " " + log.get("description")).toList();
	}

	public static void main(String[] args) {
		DynamicObject first = scene("scene_1", "one");
		for (DynamicObject scene : new DynamicObject[] { first, scene("scene_2", "two"), scene("scene-3", "three") }) {
			System.out.println("save " + scene.get("number") + ", tips " + save(scene).getView().tips);
		}
		((OrmLocaleValue) first.get("name")).put("zh_CN", "first");
		System.out.println("save scene_1 again, tips " + save(first).getView().tips);
		DynamicObject custom = type("custom", false);
		MessageTypeListPlugin list = open(new MessageTypeListPlugin(), null);
		// The preset type is created inside this expression, after custom, so it gets the later
		// id.
		System.out.println("delete enabled: preset " + click(list, type("preset", true).get("id")) + ", custom " + click(list, custom.get("id")));
		delete(list, custom);
		System.out.println("menu configs " + BusinessDataServiceHelper.table("msg_menuconfig").values() + "\nlogs " + logs());
	}
}
