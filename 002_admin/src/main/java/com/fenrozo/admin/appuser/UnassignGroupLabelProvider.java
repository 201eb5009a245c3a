/*
 * Renders an unassign link in each group row instead of text. On every cell update it replaces the
 * row's previous TableEditor with a new one holding an ImageHyperlink, whose mouse listener
 * carries the group's id. The editor and the dispose listener are stored on the TableItem under
 * "EDITOR" and "DISP_LSNR", so the next update, or the item's disposal through
 * TableEditorDisposeListener, can find and release them.
 */
package com.fenrozo.admin.appuser;

import com.fenrozo.admin.AppUserImageHelper;
import com.fenrozo.admin.Messages;
import com.fenrozo.model.AppUserGroup;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

final class UnassignGroupLabelProvider extends CellLabelProvider
{

    final UserEditView view;

    UnassignGroupLabelProvider( UserEditView viewer )
    {
        super();
        view = viewer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.CellLabelProvider#update(org.eclipse.jface.
     * viewers .ViewerCell)
     */
    @Override
    public void update( ViewerCell cell )
    {
        final TableItem item = (TableItem) cell.getItem();
        // A null row element gives a null id, which is still handed to the mouse listener.
        final Object userGroupId = (( AppUserGroup ) cell.getElement()) != null ? (( AppUserGroup ) (( AppUserGroup ) cell
                .getElement())).getId() : null;

        final org.eclipse.swt.events.DisposeListener disposeListener = new TableEditorDisposeListener(this,
                item);
        // Without this step, every refresh of the row would leave an earlier hyperlink lying on
        // the table.
        if (item.getData( "EDITOR" ) != null)
        { //$NON-NLS-1$
            final TableEditor oldEditor = ( TableEditor ) item.getData( "EDITOR" ); //$NON-NLS-1$
            oldEditor.getEditor().dispose();
            oldEditor.dispose();
        }
        // The previous listener is removed, so that disposing the item runs only the listener from
        // the latest update.
        if (item.getData( "DISP_LSNR" ) != null)
        { //$NON-NLS-1$
            item.removeDisposeListener( ( org.eclipse.swt.events.DisposeListener ) item.getData( "DISP_LSNR" ) ); //$NON-NLS-1$
        }
        final TableEditor editor = new TableEditor( item.getParent() );
        item.setData( "EDITOR", editor ); //$NON-NLS-1$

        // editor is an image hyperlink
        final ImageHyperlink dataClient = new ImageHyperlink( item.getParent(), 0 );
        dataClient.setBackground( item.getParent().getBackground() );
        dataClient.addMouseListener( new UnassignGroupMouseListener(this, userGroupId));
        dataClient.setImage( AppUserImageHelper.getInstance().getImage( AppUserImageHelper.IMG_UNASSIGN ) );
        dataClient.setHoverImage( AppUserImageHelper.getInstance().getImage( AppUserImageHelper.IMG_UNASSIGN_HOVER ) );
        dataClient.setToolTipText( Messages.AppUserEditView_UnassignGroup );

        editor.grabHorizontal = true;
        // Column 0 holds the link, and grabHorizontal stretches it across that column's width.
        editor.setEditor( dataClient, item, 0 );
        item.addDisposeListener( disposeListener );
        item.setData( "DISP_LSNR", disposeListener ); //$NON-NLS-1$

    }

}
