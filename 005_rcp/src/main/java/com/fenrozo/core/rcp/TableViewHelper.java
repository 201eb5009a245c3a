package com.fenrozo.core.rcp;

import com.fenrozo.core.rcp.ui.ActionsComposite;
import com.fenrozo.core.rcp.ui.ActionsShortComposite;
import com.fenrozo.core.rcp.ui.EditActionComposite;
import com.fenrozo.core.rcp.views.AbstractOverviewController;
import com.fenrozo.core.rcp.views.HyperlinkColumnLabelProvider;
import com.fenrozo.model.PersistenceObject;

import java.util.Vector;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.TableItem;

/**
 * Singleton that adds action and select columns to an overview controller's table. Every factory
 * adds nothing and returns null when the controller's viewer is not a TableViewer.
 */
public class TableViewHelper {

    /**
     * Item data keys under which each TableItem keeps its current TableEditor and dispose
     * listener, so the next update of that item can find and release them. The two keys must
     * differ.
     */
    private static String EDITOR_DATA = "ED"; //$NON-NLS-1$
    private static String DISP_LSNR_DATA = "DS"; //$NON-NLS-1$

    private static TableViewHelper instance;

    /**
     * Creates the instance lazily; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized TableViewHelper getInstance() {
        if (instance == null) {
            instance = new TableViewHelper();
        }

        return instance;
    }

    /**
     * Creates in the config table view the actions column.
     * 
     * @param ID_IDX
     * @param overviewController
     * @return
     */
    public TableViewerColumn createActionsShortTableColumn(final int ID_IDX, final AbstractOverviewController overviewController) {
        // Shows both the delete and the edit link.
        return createActionsShortTableColumn(ID_IDX, overviewController, true, true);
    }
    
    /**
     * Creates in the config table view the actions column.
     * 
     * @param ID_IDX
     * @param overviewController
     * @return
     */
    public TableViewerColumn createActionsTableColumn(final int ID_IDX, final AbstractOverviewController overviewController) {
        // Shows the delete, edit and detail links.
        return createActionsTableColumn(ID_IDX, overviewController, true, true, true);
    }

    /**
     * Creates in the config table view the actions column.
     * 
     * @param idIndex
     * @param overviewController
     * @return
     */
    public TableViewerColumn createActionsTableColumn(final int idIndex, final AbstractOverviewController overviewController, final boolean useDelete, final boolean useEdit, final boolean useDetail) {

        if (overviewController.getColumnViewer() instanceof TableViewer) {
            TableViewer tableViewer = (TableViewer) overviewController.getColumnViewer();
            // Create a standard TableViewerColumn and add it to the table.
            // The constructor creates a new table column and associates it with the
            // table viewer.
            final TableViewerColumn actionsTableColumn = new TableViewerColumn(tableViewer, SWT.NONE);
            actionsTableColumn.getColumn().setWidth(70);
            actionsTableColumn.getColumn().setText(Messages.AbstractOverviewView_Actions);

            // create the label provider that provides the cell editors
            actionsTableColumn.setLabelProvider(new CellLabelProvider() {

                // Runs each time the viewer refreshes this cell, and the item may already carry an
                // editor from an earlier element. The old editor and its composite are disposed
                // first; otherwise every refresh would stack a new set of links over the old ones.
                public void update(ViewerCell cell) {
                    // get the table item from the cell
                    final TableItem item = (TableItem) cell.getItem();

                    // get id associated with the row
                    final Object objectId = getId(cell.getElement());

                    // create listener and cleanup item with the listener
                    DisposeListener disposeListener = new DisposeListener() {
                        // Reads EDITOR_DATA at dispose time, so it releases whichever editor is
                        // current then, not necessarily the one created in this call.
                        public void widgetDisposed(DisposeEvent e) {
                            if (item.getData(EDITOR_DATA) != null) {
                                TableEditor editor = (TableEditor) item.getData(EDITOR_DATA);
                                editor.getEditor().dispose();
                                editor.dispose();
                            }
                        }
                    };

                    // clenaup if item was reused
                    if (item.getData(EDITOR_DATA) != null) {
                        TableEditor editor = (TableEditor) item.getData(EDITOR_DATA);
                        editor.getEditor().dispose();
                        editor.dispose();
                    }
                    // remove disposer
                    if (item.getData(DISP_LSNR_DATA) != null) {
                        // Keeps only one dispose listener per item; without this removal every
                        // refresh would register another one.
                        item.removeDisposeListener((DisposeListener) item.getData(DISP_LSNR_DATA));
                    }


                    // create table editor and associate it with the item
                    TableEditor editor = new TableEditor(item.getParent());
                    // Stored so that the dispose listener and the next update of this item can
                    // dispose it.
                    item.setData(EDITOR_DATA, editor);

                    final ActionsComposite c = new ActionsComposite(item.getParent(), SWT.NONE, useDelete, useEdit, useDetail);
                    c.setBackground(item.getParent().getBackground());
                    // Each listener captures the id computed in this update. A later refresh
                    // replaces the composite, so clicks act on the row's current element. The
                    // action fires on mouse press.
                    c.getDeleteHyperlink().addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseDown(MouseEvent e) {
                            overviewController.deleteItemExecute(objectId);
                        }
                    });
                    c.getDeleteHyperlink().setToolTipText(overviewController.getDeleteToolTipText());
                    c.getEditHyperlink().addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseDown(MouseEvent e) {
                            overviewController.editItemExecute(objectId);
                        }
                    });
                    c.getEditHyperlink().setToolTipText(overviewController.getEditToolTipText());
                    c.getDetailHyperlink().addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseDown(MouseEvent e) {
                            overviewController.detailItemExecute(objectId);
                        }
                    });
                    c.getDetailHyperlink().setToolTipText(overviewController.getDetailToolTipText());
                    
                    // Stretches the composite to the full cell width.
                    editor.grabHorizontal = true;
                    // Column index 0 is fixed, so the composite is drawn over the table's first
                    // column, wherever this actions column was added.
                    editor.setEditor(c, item, 0);
                    // register disposer
                    item.addDisposeListener(disposeListener);
                    // Kept under DISP_LSNR_DATA so that the next update can remove this exact
                    // listener instance.
                    item.setData(DISP_LSNR_DATA, disposeListener);
                }

                // Normalizes the row element to its id. Object[] rows use idIndex, Vector rows
                // always use element 0 whatever idIndex is, and PersistenceObject uses getId(). A
                // null element yields a null id, which the links pass to the controller unchanged.
                public Object getId(Object element) {

                    Object id = null;
                    if (element != null) {

                        // element will be an obj array from search results, or it might be a vector, or it
                        // might be the entity. normalize here.
                        if (element instanceof Object[]) {
                            // idIndex must lie inside the row array, or the cell update fails with
                            // ArrayIndexOutOfBoundsException.
                            id = ((Object[]) element)[idIndex];
                        } else if (element instanceof Vector) {
                            id = ((Vector) element).get(0);
                        } else if (element instanceof PersistenceObject) {
                            id = ((PersistenceObject) element).getId();
                        } else {
                            // Any other row type makes the whole cell update fail.
                            throw new IllegalArgumentException(Messages.AbstractOverviewControl_InvalidIitemType); //$NON-NLS-1$
                        }

                    }
                    return id;
                }
            });

            return actionsTableColumn;
        }

        // Viewer is not a TableViewer, so no column was created.
        return null;
    }
    
    /**
     * Same cell handling as createActionsTableColumn, with only delete and edit links and a
     * narrower column.
     */
    public TableViewerColumn createActionsShortTableColumn(final int ID_IDX, final AbstractOverviewController overviewController, final boolean useDelete, final boolean useEdit) {

        if (overviewController.getColumnViewer() instanceof TableViewer) {
            TableViewer tableViewer = (TableViewer) overviewController.getColumnViewer();
            // Create a standard TableViewerColumn and add it to the table.
            // The constructor creates a new table column and associates it with the
            // table viewer.
            final TableViewerColumn actionsTableColumn = new TableViewerColumn(tableViewer, SWT.NONE);
            actionsTableColumn.getColumn().setWidth(50);
            actionsTableColumn.getColumn().setText(Messages.AbstractOverviewView_Actions);

            // create the label provider that provides the cell editors
            actionsTableColumn.setLabelProvider(new CellLabelProvider() {

                // Same dispose-then-recreate order as createActionsTableColumn; the three copies
                // have to stay in step.
                public void update(ViewerCell cell) {
                    // get the table item from the cell
                    final TableItem item = (TableItem) cell.getItem();

                    // get id associated with the row
                    final Object objectId = getId(cell.getElement());

                    // create listener and cleanup item with the listener
                    DisposeListener disposeListener = new DisposeListener() {
                        public void widgetDisposed(DisposeEvent e) {
                            if (item.getData(EDITOR_DATA) != null) {
                                TableEditor editor = (TableEditor) item.getData(EDITOR_DATA);
                                editor.getEditor().dispose();
                                editor.dispose();
                            }
                        }
                    };

                    // clenaup if item was reused
                    if (item.getData(EDITOR_DATA) != null) {
                        TableEditor editor = (TableEditor) item.getData(EDITOR_DATA);
                        editor.getEditor().dispose();
                        editor.dispose();
                    }
                    // remove disposer
                    if (item.getData(DISP_LSNR_DATA) != null) {
                        item.removeDisposeListener((DisposeListener) item.getData(DISP_LSNR_DATA));
                    }


                    // create table editor and associate it with the item
                    TableEditor editor = new TableEditor(item.getParent());
                    item.setData(EDITOR_DATA, editor);

                    final ActionsShortComposite c = new ActionsShortComposite(item.getParent(), SWT.NONE, useDelete, useEdit);
                    c.setBackground(item.getParent().getBackground());
                    c.getDeleteHyperlink().addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseDown(MouseEvent e) {
                            overviewController.deleteItemExecute(objectId);
                        }
                    });
                    c.getDeleteHyperlink().setToolTipText(overviewController.getDeleteToolTipText());
                    c.getEditHyperlink().addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseDown(MouseEvent e) {
                            overviewController.editItemExecute(objectId);
                        }
                    });
                    c.getEditHyperlink().setToolTipText(overviewController.getEditToolTipText());
                    
                    editor.grabHorizontal = true;
                    editor.setEditor(c, item, 0);
                    // register disposer
                    item.addDisposeListener(disposeListener);
                    item.setData(DISP_LSNR_DATA, disposeListener);
                }

                public Object getId(Object element) {

                    Object id = null;
                    if (element != null) {

                        // element will be an obj array from search results, or it might be a vector, or it
                        // might
                        // be the entity. normalize here.
                        if (element instanceof Object[]) {
                            // Vector rows ignore ID_IDX and use element 0, as in
                            // createActionsTableColumn.
                            id = ((Object[]) element)[ID_IDX];
                        } else if (element instanceof Vector) {
                            id = ((Vector) element).get(0);
                        } else if (element instanceof PersistenceObject) {
                            id = ((PersistenceObject) element).getId();
                        } else {
                            throw new IllegalArgumentException(Messages.AbstractOverviewControl_InvalidIitemType); //$NON-NLS-1$
                        }

                    }
                    return id;
                }
            });

            return actionsTableColumn;
        }

        return null;
    }

    /**
     * Creates in the config table view the edit action column.
     * 
     * @param ID_IDX
     * @param overviewController
     * @return
     */
    public TableViewerColumn createEditActionTableColumn(final int ID_IDX, final AbstractOverviewController overviewController) {

        // Single edit link per row, with the same cell handling as createActionsTableColumn.
        if (overviewController.getColumnViewer() instanceof TableViewer) {
            TableViewer tableViewer = (TableViewer) overviewController.getColumnViewer();
            // Create a standard TableViewerColumn and add it to the table.
            // The constructor creates a new table column and associates it with the
            // table viewer.
            final TableViewerColumn actionsTableColumn = new TableViewerColumn(tableViewer, SWT.NONE);
            actionsTableColumn.getColumn().setWidth(30);
            // Only a tooltip is set, so the column header shows no title.
            actionsTableColumn.getColumn().setToolTipText(Messages.AbstractOverviewView_Actions);

            // create the label provider that provides the cell editors
            actionsTableColumn.setLabelProvider(new CellLabelProvider() {

                // Same dispose-then-recreate order as createActionsTableColumn.
                public void update(ViewerCell cell) {
                    // get the table item from the cell
                    final TableItem item = (TableItem) cell.getItem();

                    // get id associated with the row
                    final Object objectId = getId(cell.getElement());

                    // create listener and cleanup item with the listener
                    DisposeListener disposeListener = new DisposeListener() {
                        public void widgetDisposed(DisposeEvent e) {
                            if (item.getData(EDITOR_DATA) != null) {
                                TableEditor editor = (TableEditor) item.getData(EDITOR_DATA);
                                editor.getEditor().dispose();
                                editor.dispose();
                            }
                        }
                    };

                    // clenaup if item was reused
                    if (item.getData(EDITOR_DATA) != null) {
                        TableEditor editor = (TableEditor) item.getData(EDITOR_DATA);
                        editor.getEditor().dispose();
                        editor.dispose();
                    }
                    // remove disposer
                    if (item.getData(DISP_LSNR_DATA) != null) {
                        item.removeDisposeListener((DisposeListener) item.getData(DISP_LSNR_DATA));
                    }


                    // create table editor and associate it with the item
                    TableEditor editor = new TableEditor(item.getParent());
                    item.setData(EDITOR_DATA, editor);

                    final EditActionComposite c = new EditActionComposite(item.getParent(), SWT.NONE);
                    c.setBackground(item.getParent().getBackground());
                    c.getEditHyperlink().addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseDown(MouseEvent e) {
                            overviewController.editItemExecute(objectId);
                        }
                    });
                    c.getEditHyperlink().setToolTipText(overviewController.getEditToolTipText());
                    
                    editor.grabHorizontal = true;
                    editor.setEditor(c, item, 0);
                    // register disposer
                    item.addDisposeListener(disposeListener);
                    item.setData(DISP_LSNR_DATA, disposeListener);
                }

                public Object getId(Object element) {

                    Object id = null;
                    if (element != null) {

                        // element will be an obj array from search results, or it might be a vector, or it
                        // might be the entity. normalize here.
                        if (element instanceof Object[]) {
                            id = ((Object[]) element)[ID_IDX];
                        } else if (element instanceof Vector) {
                            // Vector rows ignore ID_IDX and use element 0, as in
                            // createActionsTableColumn.
                            id = ((Vector) element).get(0);
                        } else if (element instanceof PersistenceObject) {
                            id = ((PersistenceObject) element).getId();
                        } else {
                            throw new IllegalArgumentException(Messages.AbstractOverviewControl_InvalidIitemType); //$NON-NLS-1$
                        }

                    }
                    return id;
                }
            });

            return actionsTableColumn;
        }

        return null;
    }

    public TableViewerColumn createSelectActionTableColumn(final int idIdx, final AbstractOverviewController overviewController) {
        return createSelectActionTableColumn(idIdx, overviewController, -1);
    }

    /**
     * index is the table position for the new column; -1 appends it after the existing columns.
     */
    public TableViewerColumn createSelectActionTableColumn(final int idIdx, final AbstractOverviewController overviewController, final int index) {

        if (overviewController.getColumnViewer() instanceof TableViewer) {
            TableViewer tableViewer = (TableViewer) overviewController.getColumnViewer();
            // Create a standard TableViewerColumn and add it at the given index.
            // The constructor creates a new table column and associates it with the
            // table viewer.
            final TableViewerColumn selectTableColumn = new TableViewerColumn(tableViewer, SWT.NONE, index);
            selectTableColumn.getColumn().setWidth(80);
            selectTableColumn.getColumn().setToolTipText(Messages.AbstractOverviewView_Select);

            // create the label provider that provides the select links
            selectTableColumn.setLabelProvider(new HyperlinkColumnLabelProvider() {

                // Builds no TableEditor here; drawing and activation go through the
                // HyperlinkColumnLabelProvider hooks.
                @Override
                protected String getLinkText(Object element) {
                    return Messages.AbstractOverviewView_Select;
                }

                // The id is resolved when the link is activated, not when the cell is drawn.
                @Override
                protected void linkActivated(Object element) {
                    // get id associated with the row
                    final Object objectId = getId(element);

                    overviewController.selectItemExecute(objectId);
                }

                @Override
                public Object getId(Object element) {

                    Object id = null;
                    if (element != null) {

                        // element will be an obj array from search results, or it might be a vector, or it
                        // might be the entity. normalize here.
                        if (element instanceof Object[]) {
                            id = ((Object[]) element)[idIdx];
                        } else if (element instanceof Vector) {
                            // Unlike the action columns, Vector rows here also use idIdx rather
                            // than element 0.
                            id = ((Vector) element).get(idIdx);
                        } else if (element instanceof PersistenceObject) {
                            id = ((PersistenceObject) element).getId();
                        } else {
                            throw new IllegalArgumentException(Messages.AbstractOverviewControl_InvalidIitemType);
                        }
                    }
                    return id;
                }
            });

            return selectTableColumn;
        }

        return null;
    }

}
