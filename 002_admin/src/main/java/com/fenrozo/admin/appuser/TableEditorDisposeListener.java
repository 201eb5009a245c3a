/*
 * Cleans up the per-row TableEditor that UnassignGroupLabelProvider stores under the "EDITOR" key
 * of a TableItem. When the item is disposed, the editor's control is disposed first, and then the
 * editor itself.
 */
package com.fenrozo.admin.appuser;

import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.TableItem;

final class TableEditorDisposeListener implements DisposeListener
{

    private final TableItem item;

    TableEditorDisposeListener( final UnassignGroupLabelProvider unassignGroupLabelProvider, final TableItem item )
    {
        this.item = item;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events
     * .DisposeEvent)
     */
    @Override
    public void widgetDisposed( final DisposeEvent e )
    {
        if (item.getData( "EDITOR" ) != null)
        { //$NON-NLS-1$
            final TableEditor oldEditor = ( TableEditor ) item.getData( "EDITOR" ); //$NON-NLS-1$
            // The control must be disposed explicitly, because disposing a TableEditor does not
            // dispose the widget it positions.
            oldEditor.getEditor().dispose();
            oldEditor.dispose();
        }
    }
}
