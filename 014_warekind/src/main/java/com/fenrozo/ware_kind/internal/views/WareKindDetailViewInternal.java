/*
 * Workbench view that displays one ware kind read-only, built on AbstractDetailView.
 * createPartControl creates the WareKindDetailComposite, then the edit action, context menu and
 * section toolbar. It then translates the captions, packs the composite and calls
 * createContextHelp. initDataBindings copies the loaded persistence object's name and weight into
 * the composite's value labels, and clears them when nothing is loaded. The plugin controller
 * comes from the base class, falling back to the WareKindPluginController singleton.
 */
package com.fenrozo.ware_kind.internal.views;

import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.views.AbstractDetailView;
import com.fenrozo.core.rcp.views.IDetailComposite;
import com.fenrozo.model.WareKind;
import com.fenrozo.ware_kind.Messages;
import com.fenrozo.ware_kind.WareKindPluginController;
import com.fenrozo.ware_kind.forms.WareKindDetail;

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
 * View containing WareKind details
 */
public class WareKindDetailViewInternal extends AbstractDetailView {

    /**
     * Set by createPartControl or setUserDetailComposite; methods that touch widgets reach them
     * through it, so they must run after it is set.
     */
    private WareKindDetailComposite wareKindDetailComposite = null;

    public String getDetailPerspectiveId() {
        return WareKindDetail.PERSPECTIVE_ID;
    }

    public String getDetailViewId() {
        return WareKindDetail.VIEW_ID;
    }

    public Class<?> getEntityClass() {
        return WareKind.class;
    }

    protected void updateActionsEnablement() {
        // The edit action is enabled unconditionally, whether or not a ware kind is loaded.
        this.getEditItemAction().setEnabled(true);
    }

    /**
     * Returns the detail composite
     * 
     * @return the detail composite
     */
    public WareKindDetailComposite getWareKindDetailComposite() {
        return wareKindDetailComposite;
    }

    /**
     * @param wareKindDetailComposite
     *            the wareKindDetailComposite to set
     */
    public void setUserDetailComposite(WareKindDetailComposite wareKindDetailComposite) {
        this.wareKindDetailComposite = wareKindDetailComposite;
    }

    public void createPartControl(Composite parent) {
        // The detail
        wareKindDetailComposite = new WareKindDetailComposite(parent, SWT.NONE);
        // Actions come after the composite because the context menu attaches to the section's
        // client control.
        this.createActions();
        this.assignButtonsListeners();
        // This adds a toolbar with the actions on the same line as the section title
        wareKindDetailComposite.getSection().setTextClient(createActionsToolBar(wareKindDetailComposite.getSection()));
        // Captions are set before pack, so the composite is sized to the translated text.
        this.translateLabels();
        wareKindDetailComposite.pack();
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
        // The menu is emptied before each showing and refilled by the listener, so its items are
        // rebuilt every time it opens.
        menuMgr.setRemoveAllWhenShown(true);
        // Create menu
        menuMgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager mgr) {
                WareKindDetailViewInternal.this.fillContextMenu(mgr);
            }
        });
        // Register menu for extension.
        Menu menu = menuMgr.createContextMenu(getWareKindDetailComposite().getSection().getClient());
        getWareKindDetailComposite().getSection().getClient().setMenu(menu);
    }

    /**
     * Creates items in context menu
     */

    public void fillContextMenu(IMenuManager mgr) {
        // Only the edit action appears, the same instance that sits on the section toolbar.
        mgr.add(this.getEditItemAction());
    }

    public void fireUpdateCaptions() {
        getWareKindDetailComposite().getForm().setText(Messages.WareKindDetailViewInternal_WareKindDetails);
    }

    public void fireSetDefaultFocus() {
        // Focus goes to the Close button, which getCancelButton returns.
        getWareKindDetailComposite().getCancelButton().setFocus();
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
     * @return the WareKind
     */
    public WareKind getWareKind() {
        // The cast throws ClassCastException if the base class holds an object of another type.
        return (WareKind) this.getPersistenceObject();
    }

    /**
     * set association between model and view elements
     */
    public void initDataBindings() {
        // With no ware kind loaded, both value labels are cleared rather than left showing the
        // previous entity.
        if (this.getWareKind() != null) {
            getWareKindDetailComposite().getWareKindNameTextLabel().setText(getNotNullValue(getWareKind().getWareKindName()));
            // The description value label shows the weight, passed through getNotNullValue like
            // the name.
            getWareKindDetailComposite().getDescriptionTextLabel().setText(getNotNullValue(getWareKind().getWareKindWeight()));
        } else {
            getWareKindDetailComposite().getWareKindNameTextLabel().setText(""); //$NON-NLS-1$
            getWareKindDetailComposite().getDescriptionTextLabel().setText(""); //$NON-NLS-1$
        }
    }

    public Control createActionsToolBar(Composite parent) {
        // SWT.RIGHT puts toolbar item text to the right of the image; the control is returned for
        // use as the section's text client.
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
        return getWareKindDetailComposite();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenrozo.core.rcp.views.AbstractDetailView#translateLabels()
     */
    @Override
    protected void translateLabels() {
        getWareKindDetailComposite().getSection().setText(Messages.WareKindDetailViewInternal_Properties);
        getWareKindDetailComposite().getWareKindNameLabel().setText(Messages.WareKindDetailViewInternal_Name);
        getWareKindDetailComposite().getDescriptionLabel().setText(Messages.WareKindDetailViewInternal_Weight);
        // Base captions are applied after the ware-kind ones, then the section and composite are
        // packed so their sizes fit the new text.
        super.translateLabels();
        getWareKindDetailComposite().getSection().pack();
        getWareKindDetailComposite().pack();
    }

    public Form getForm() {
        return this.getDetailComposite().getForm();
    }

    public AbstractPluginController getPluginControllerInstance() {
        // Uses the controller set on the base view if there is one, otherwise the plugin-wide
        // singleton.
        return getPluginController() != null ? getPluginController() : WareKindPluginController.getInstance();
    }

    protected String getHelpResource() {
        return null;
    }

    public String getCloseActionId() {
        return "4909";
    }
}
