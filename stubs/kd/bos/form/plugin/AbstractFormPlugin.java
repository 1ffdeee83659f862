// Host stand-in.
package kd.bos.form.plugin;

import kd.bos.form.FormView;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;

public abstract class AbstractFormPlugin {

	private FormView view;

	public void setView(FormView view) {
		this.view = view;
	}

	public FormView getView() {
		return view;
	}

	/**
	 * Returns the view, not the platform's data model.
	 */
	public FormView getModel() {
		return view;
	}

	public void beforeDoOperation(BeforeDoOperationEventArgs args) {
	}

	public void afterDoOperation(AfterDoOperationEventArgs args) {
	}
}
