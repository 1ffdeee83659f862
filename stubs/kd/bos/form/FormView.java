// Host stand-in: an opened form.
package kd.bos.form;

import java.util.ArrayList;
import java.util.HashMap;

import kd.bos.dataentity.entity.DynamicObject;

public class FormView {

	public final ArrayList<String> tips = new ArrayList<>();
	public final HashMap<String, Boolean> enabled = new HashMap<>();
	private final DynamicObject data;

	public FormView(DynamicObject data) {
		this.data = data;
	}

	public Object getValue(String property) {
		return data.get(property);
	}

	public void showTipNotification(String tip) {
		tips.add(tip);
	}

	public void setEnable(Boolean enable, String... keys) {
		for (String key : keys) {
			enabled.put(key, enable);
		}
	}
}
