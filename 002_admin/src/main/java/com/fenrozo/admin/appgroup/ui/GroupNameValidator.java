package com.fenrozo.admin.appgroup.ui;

import com.fenrozo.core.rcp.ui.IMyManagedForm;
import com.fenrozo.core.rcp.validation.TextValidator;

import org.eclipse.swt.widgets.Text;

/**
 * TextValidator Implementation for validating that the group name is filled correctly
 *
 */
final class GroupNameValidator extends TextValidator {
	/**
	 * Constructor
	 * 
	 * @param editView The edit view holding the group name text
	 * @param form The managed form, used for message management.
	 * @param text The control that this validator should bind to
	 * @param isRequired Is it a required field or not?
	 */
	GroupNameValidator(AppGroupEditView2 editView, IMyManagedForm form, Text text, boolean isRequired) {
		super(form, text, isRequired);

		// editView is null until this line, so validateControl must not be reached from the
		// TextValidator constructor.
		this.editView = editView;
	}

	/** Hold reference to the edit view */
	private AppGroupEditView2 editView;

	@Override
	protected final boolean validateControl() {
		// Delegates to the edit view, which checks the text widget's current content.
		return editView.validateGroupName();
	
	}
}
