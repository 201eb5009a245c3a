package com.fenrozo.admin.appuser;

import com.fenrozo.admin.AppUserImageHelper;
import com.fenrozo.admin.Messages;
import com.fenrozo.model.AppUserGroup;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * Label provider which renders an image hyperlink that can be used to assign
 * the group.
 */
final class AssignGroupLabelProvider extends CellLabelProvider {

  /** The edit view owning this label provider. */
  final UserEditView controller;

	/**
	 * @param controller is the controller of the edit view
	 */
	AssignGroupLabelProvider(final UserEditView controller) {
		this.controller = controller;
	}

	/**
	 * Updates the cell by placing an assign hyperlink editor in the first
	 * column of the table item.
	 * 
	 * @param cell the current cell to be updated and rerendered
	 */
	public final void update(final ViewerCell cell) {
		final TableItem item = (TableItem) cell.getItem();
    // A null element gives a null group id, passed on unchanged. Any non-null element must be an
    // AppUserGroup, or the cast fails.
    final Object groupId = cell.getElement() == null ? null : ((AppUserGroup) cell.getElement()).getId();
    //  Dispose old editor and listener
		final TableEditorDisposeListener2 disposeListener = new TableEditorDisposeListener2(this, item);
		// The viewer may update the same item repeatedly. The previous editor and hyperlink are
		// disposed first so each item holds only one.
		if (item.getData("EDITOR") != null) {
			final TableEditor oldEditor = (TableEditor) item.getData("EDITOR");
			oldEditor.getEditor().dispose();
			oldEditor.dispose();
		}
		// Removing the stored listener keeps a single dispose listener registered per item.
		if (item.getData("DISP_LSNR") != null) {
		  item.removeDisposeListener((DisposeListener) item.getData("DISP_LSNR"));
		}
		//	create an editor with the hyperlink as a child, passing the current table item as constructor arg
		final TableEditor editor = new TableEditor(item.getParent());
		item.setData("EDITOR", editor);
		final ImageHyperlink editbox = new ImageHyperlink(item.getParent(), SWT.NONE);
		editbox.setBackground(item.getParent().getBackground());
		editbox.addMouseListener(new AssignGroupMouseListener(this, groupId));
		editbox.setToolTipText(Messages.AppUserEditView_AssignGroup);
		editbox.setImage(AppUserImageHelper.getInstance().getImage(AppUserImageHelper.IMG_ASSIGN));
		editbox.setHoverImage(AppUserImageHelper.getInstance().getImage(AppUserImageHelper.IMG_ASSIGN_HOVER));
		// assign all of the space to be consumed by the new text
		editor.grabHorizontal = true;
		// Places the hyperlink in column 0, stretched across the full cell width.
		editor.setEditor(editbox, item, 0);
		// add the dispose listener to remove our editor when the table item
		// disappears
    item.addDisposeListener(disposeListener);
    item.setData("DISP_LSNR", disposeListener);
	}
}
