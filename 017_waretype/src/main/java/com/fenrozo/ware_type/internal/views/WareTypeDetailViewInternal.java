package com.fenrozo.ware_type.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractDetailView;
import com.fenrozo.core.rcp.views.IDetailComposite;
import com.fenrozo.model.WareType;
import com.fenrozo.ware_type.Messages;
import com.fenrozo.ware_type.WareTypePluginController;
import com.fenrozo.ware_type.forms.WareTypeDetail;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.forms.widgets.Form;

/**
 * View containing WareType details
 */
public class WareTypeDetailViewInternal extends AbstractDetailView {

    private WareTypeDetailComposite wareTypeDetailComposite = null;

    public String getDetailPerspectiveId() {
        return WareTypeDetail.PERSPECTIVE_ID;
    }

    public String getDetailViewId() {
        return WareTypeDetail.VIEW_ID;
    }

    public Class<?> getEntityClass() {
        return WareType.class;
    }

    protected void updateActionsEnablement() {
        // The edit action is enabled whether or not a WareType is loaded.
        this.getEditItemAction().setEnabled(true);
    }

    /**
     * Returns the detail composite
     * 
     * @return the detail composite
     */
    public WareTypeDetailComposite getWareTypeDetailComposite() {
        return wareTypeDetailComposite;
    }

    /**
     * @param wareTypeDetailComposite
     *            the wareTypeDetailComposite to set
     */
    public void setUserDetailComposite(WareTypeDetailComposite wareTypeDetailComposite) {
        this.wareTypeDetailComposite = wareTypeDetailComposite;
    }

    /**
     * The composite must exist before createActions(), because the context menu is attached to its
     * section client. The actions must exist before the toolbar is built, because the toolbar adds
     * the edit action.
     */
    public void createPartControl(Composite parent) {
        // The detail
        wareTypeDetailComposite = new WareTypeDetailComposite(parent, SWT.NONE);
        this.createActions();
        this.assignButtonsListeners();
        // This adds a toolbar with the actions on the same line as the section title
        wareTypeDetailComposite.getSection().setTextClient(createActionsToolBar(wareTypeDetailComposite.getSection()));
        this.translateLabels();
        // pack() comes after translateLabels() so the size fits the translated texts.
        wareTypeDetailComposite.pack();
        createContextHelp();
    }

    /**
     * Creates actions : buttons and context menu items
     */
    protected void createActions() {
        this.createEditAction();
        this.createContextMenu();
        this.updateActionsEnablement();
    }

    /**
     * Creates context menu
     */
    protected void createContextMenu() {
        // Create menu manager
        MenuManager menuMgr = new MenuManager();
        // The menu is emptied before each showing and refilled by fillContextMenu. Without this,
        // the edit item would be added again every time the menu opens.
        menuMgr.setRemoveAllWhenShown(true);
        // Create menu
        menuMgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager mgr) {
                WareTypeDetailViewInternal.this.fillContextMenu(mgr);
            }
        });
        // Register menu for extension.
        Menu menu = menuMgr.createContextMenu(getWareTypeDetailComposite().getSection().getClient());
        // The menu is attached to the section client composite.
        getWareTypeDetailComposite().getSection().getClient().setMenu(menu);
    }

    /**
     * Creates items in context menu
     */

    public void fillContextMenu(IMenuManager mgr) {
        mgr.add(this.getEditItemAction());
    }

    public void fireUpdateCaptions() {
        getWareTypeDetailComposite().getForm().setText(Messages.WareTypeDetailViewInternal_WareTypeDetails);
    }

    public void fireSetDefaultFocus() {
        // Default focus goes to the Close button.
        getWareTypeDetailComposite().getCancelButton().setFocus();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
     */
    public void setFocus() {
    }

    /**
     * 
     * @return the WareType
     */
    public WareType getWareType() {
        // A persistence object that is not a WareType throws ClassCastException here, while null
        // passes through as null.
        return (WareType) this.getPersistenceObject();
    }

    /**
     * set association between model and view elements
     */
    public void initDataBindings() {
        // With no WareType loaded, both value labels are cleared to empty text.
        if (this.getWareType() != null) {
            getWareTypeDetailComposite().getWareTypeNameTextLabel().setText(getNotNullValue(getWareType().getWareTypeName()));
            // The description label shows the model.
            getWareTypeDetailComposite().getDescriptionTextLabel().setText(getNotNullValue(getWareType().getWareTypeModel()));
        } else {
            getWareTypeDetailComposite().getWareTypeNameTextLabel().setText(""); //$NON-NLS-1$
            getWareTypeDetailComposite().getDescriptionTextLabel().setText(""); //$NON-NLS-1$
        }
    }

    public Control createActionsToolBar(Composite parent) {
        // SWT.RIGHT shows each tool item's text to the right of its image.
        ToolBarManager toolbarManager = new ToolBarManager(SWT.RIGHT);
        toolbarManager.add(getEditItemAction());
        return toolbarManager.createControl(parent);
    };

    /**
     * Assign buttons listeners not managed by actions
     */
    @Override
	protected void assignButtonsListeners() {
        super.assignButtonsListeners();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenrozo.core.rcp.views.AbstractDetailView#getDetailComposite()
     */
    public IDetailComposite getDetailComposite() {
        return getWareTypeDetailComposite();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenrozo.core.rcp.views.AbstractDetailView#translateLabels()
     */
    @Override
    protected void translateLabels() {
        getWareTypeDetailComposite().getSection().setText(Messages.WareTypeDetailViewInternal_Properties);
        getWareTypeDetailComposite().getWareTypeNameLabel().setText(Messages.WareTypeDetailViewInternal_Name);
        getWareTypeDetailComposite().getDescriptionLabel().setText(Messages.WareTypeDetailViewInternal_Model);
        // The texts are set before the superclass call. The section is packed before the composite
        // so the outer size takes in the section's new size.
        super.translateLabels();
        getWareTypeDetailComposite().getSection().pack();
        getWareTypeDetailComposite().pack();
    }

    public Form getForm() {
        return this.getDetailComposite().getForm();
    }

    public AbstractPluginController getPluginControllerInstance() {
        // This falls back to the singleton controller when no controller has been set.
        return getPluginController() != null ? getPluginController() : WareTypePluginController.getInstance();
    }

    protected String getHelpResource() {
        return null;
    }

    public String getCloseActionId() {
        return "5009";
    }
}
