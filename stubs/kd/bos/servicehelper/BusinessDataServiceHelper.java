// Host stand-in: rows in memory, a table per entity, keyed by id.
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

	private static final Map<String, Map<Object, DynamicObject>> TABLES = new LinkedHashMap<>();

	public static Map<Object, DynamicObject> table(String entity) {
		return TABLES.computeIfAbsent(entity, name -> new LinkedHashMap<>());
	}

	/**
	 * Ignores selectProperties and returns whole rows; the platform loads only the listed fields.
	 */
	public static DynamicObject[] load(String entity, String selectProperties, QFilter[] filters) {
		return table(entity).values().stream().filter(row -> Arrays.stream(filters).allMatch(filter -> filter.test(row)))
				.toArray(DynamicObject[]::new);
	}

	public static DynamicObject loadSingle(Object pk, String entity) {
		return (DynamicObject) table(entity).get(pk).clone();
	}
}
