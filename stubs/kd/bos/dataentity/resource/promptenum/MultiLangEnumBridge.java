// Host stand-in.
package kd.bos.dataentity.resource.promptenum;

import kd.bos.dataentity.resource.ResManager;

public record MultiLangEnumBridge(String text, String resourceId, String project) {

	public String loadKDString() {
		return ResManager.loadKDString(text, resourceId, project);
	}
}
