// Host stand-in: callers compare "in" one value or a collection.
package kd.bos.orm.query;

import java.util.Collection;

import kd.bos.dataentity.entity.DynamicObject;

public record QFilter(String property, String compare, Object value) {

	public boolean test(DynamicObject row) {
		Object actual = row.get(property);
		return value instanceof Collection ? ((Collection<?>) value).contains(actual) : value.equals(actual);
	}
}
