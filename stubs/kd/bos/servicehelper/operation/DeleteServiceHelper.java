// Host stand-in.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class DeleteServiceHelper {

	public static void delete(String entity, QFilter[] filters) {
		for (DynamicObject row : BusinessDataServiceHelper.load(entity, "id", filters)) {
			BusinessDataServiceHelper.table(entity).remove(row.get("id"));
		}
	}
}
