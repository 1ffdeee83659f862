// Host stand-in: a data row; a new row has id 0.
package kd.bos.dataentity.entity;

import java.util.Date;
import java.util.HashMap;

public class DynamicObject extends HashMap<String, Object> {

	private final String entityName;

	public DynamicObject(String entityName) {
		this.entityName = entityName;
		put("id", 0L);
	}

	public String getEntityName() {
		return entityName;
	}

	public void set(String property, Object value) {
		put(property, value);
	}

	public Date getDate(String property) {
		return (Date) get(property);
	}

	public boolean getBoolean(String property) {
		return Boolean.TRUE.equals(get(property));
	}
}
