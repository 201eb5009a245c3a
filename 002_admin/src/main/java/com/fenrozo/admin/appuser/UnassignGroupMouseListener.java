package com.fenrozo.admin.appuser;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

/**
 * Mouse listener for the hyperlink used to unassign a group.
 */
final class UnassignGroupMouseListener extends MouseAdapter {

  /** The owning label provider, giving access to the edit view. */
  private UnassignGroupLabelProvider owner;  
  
	/** Id of the group we want to unassign. */
	private final Object groupId;

	/**
	 * We finally create the listener.
   * @param owner the owner of the listener
	 * @param groupId the id of the group we want to unassign
	 */
	UnassignGroupMouseListener(final UnassignGroupLabelProvider owner, final Object groupId) {
		super();
		this.owner = owner;
		this.groupId = groupId;
	}

	/**
	 * Acts on mouse down rather than on a full click. The groupId may be null when the row had no
	 * element.
	 */
	public final void mouseDown(final MouseEvent event) { 
		// Delegate to the edit view via the owning label provider.
		owner.view.updateAssignedGroupList(groupId);
	}
}
