// Host stand-in: a row of id 0 gets a new id.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SaveServiceHelper {

	private static long lastId;

	public static void save(DynamicObject[] rows) {
		for (DynamicObject row : rows) {
			if ((Long) row.get("id") == 0) {
				row.set("id", ++lastId);
			}
			BusinessDataServiceHelper.table(row.getEntityName()).put(row.get("id"), (DynamicObject) row.clone());
		}
	}
}
