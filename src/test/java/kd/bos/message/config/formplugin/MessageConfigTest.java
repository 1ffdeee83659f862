/*
 * Tests the scene form's save checks and log lines, and the type list's delete button and delete
 * handling, driving both plugins through MessageConfigHost. Every test shares the static tables,
 * the static cache and the growing id counter. So each test uses its own numbers and counts only
 * rows tied to its own ids. Results are read from the view's tips, the stored rows, the cache and
 * the formatted log lines.
 */
package kd.bos.message.config.formplugin;

import static kd.bos.message.channel.cache.MsgServiceCacheHelper.*;
import static kd.bos.message.config.formplugin.MessageConfigHost.*;
import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.*;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class MessageConfigTest {

	/**
	 * A cancelled save must leave exactly one tip and id 0, because an id is only assigned when
	 * the row is actually saved.
	 */
	private static void assertCancelled(DynamicObject scene, String tip) {
		assertEquals(List.of(tip), save(scene).getView().tips);
		assertEquals(0L, scene.get("id"));
	}

	/**
	 * Counts the menu config rows whose msgtypeid still points at this type's id.
	 */
	private static long menuConfigs(DynamicObject type) {
		return BusinessDataServiceHelper.table("msg_menuconfig").values().stream().filter(menu -> type.get("id").equals(menu.get("msgtypeid"))).count();
	}

	@Test
	public void saveChecksNameAndNumber() {
		assertCancelled(scene("s_2", ""), "请录入“名称”。");
		assertCancelled(scene(" ", "n"), "请录入“编码”。");
		// A hyphen breaks the letters, digits and underscore rule; the expected tip ends with a
		// space.
		assertCancelled(scene("s-3", "n"), "消息场景\"编码\"请使用字母、数字、下划线的组合方式。 ");
		// An operation other than Save must pass even when both the name and the number are
		// invalid.
		BeforeDoOperationEventArgs other = new BeforeDoOperationEventArgs(new Delete());
		open(new MessageTemplateScenePlugin(), scene("s-3", "")).beforeDoOperation(other);
		assertFalse(other.isCancel());
	}

	@Test
	public void saveResetsModifyDateAndLogs() {
		DynamicObject scene = scene("s_4", "n");
		// With modifydate cleared, the stored row is expected to carry createdate as its
		// modifydate after the first save.
		scene.set("modifydate", null);
		save(scene);
		assertEquals(scene.get("createdate"), BusinessDataServiceHelper.loadSingle(scene.get("id"), "msg_tplscene").getDate("modifydate"));
		save(scene);
		MessageTemplateScenePlugin form = open(new MessageTemplateScenePlugin(), scene);
		// The failed result keyed by 0 is expected to log 新增保存, and the one with an empty map is
		// expected to log 修改保存.
		after(form, new Save(), false, Map.of(0L, "s_4"), List.of());
		after(form, new Save(), false, Map.of(), List.of());
		assertTrue(logs().containsAll(List.of("新增保存 s_4保存成功", "修改保存 s_4修改成功", "新增保存 s_4保存失败", "修改保存 s_4修改失败")));
	}

	@Test
	public void rowClickDisablesDeleteOfPreinstalledType() {
		MessageTypeListPlugin list = open(new MessageTypeListPlugin(), null);
		Object preset = type("t_1", true).get("id");
		assertFalse(click(list, preset));
		// A click with no current row re-enables delete, and clicking the preset again disables
		// it.
		assertTrue(click(list, null));
		assertFalse(click(list, preset));
		assertTrue(click(list, type("t_2", false).get("id")));
	}

	@Test
	public void deleteRemovesMenuConfigsOfDeletedTypeAndLogs() {
		MessageTypeListPlugin list = open(new MessageTypeListPlugin(), null);
		DynamicObject kept = type("d_2", false);
		DynamicObject deleted = type("d_1", false);
		CACHE.put(MENU_CONFIG, "menus");
		// Neither a successful Delete with no ids nor a failed one naming d_1 may clear the cache
		// or remove d_1's menu config.
		after(list, new Delete(), true, Map.of(), List.of());
		after(list, new Delete(), false, Map.of(deleted.get("id"), "d_1"), List.of());
		assertTrue(logs().contains("删除消息类型 d_1删除失败"));
		assertEquals(List.of(true, 1L), List.of(CACHE.containsKey(MENU_CONFIG), menuConfigs(deleted)));
		// Only a successful delete of d_1 drops the cache entry and removes its menu config, while
		// d_2's config stays.
		delete(list, deleted);
		assertTrue(logs().contains("删除消息类型 d_1删除成功"));
		assertEquals(List.of(false, 0L, 1L), List.of(CACHE.containsKey(MENU_CONFIG), menuConfigs(deleted), menuConfigs(kept)));
	}
}
