/*
 * Provides the shared base for workbench views that show a controller's overview table. Subclasses
 * supply the overview controller, the plugin controller and the form. This class wires the
 * controller's add, delete, edit, refresh and paging actions into a context menu and into header
 * toolbars. The header builders call createFilterSelector, an empty hook that a subclass can
 * override, for example by calling createPeriodsFilterSelector, which keeps a period code plus
 * fromDate and tillDate in the data model's filter map. Choosing a period from that drop-down
 * rewrites those entries and asks the controller to reload. A back button, shown when a subclass
 * returns an action id, logs the session and forwards that id with any fromForm property to the
 * plugin controller.
 */
package com.fenrozo.core.rcp.views;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.AbstractPluginController;
import com.fenrozo.core.rcp.CoreActivatorRCP;
import com.fenrozo.core.rcp.ImageHelper;
import com.fenrozo.core.rcp.Messages;
import com.fenrozo.core.rcp.dialog.SelectPeriodDlg;
import com.fenrozo.model.Period;
import com.fenrozo.util.DateUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Properties;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.part.ViewPart;

/**
 * Abstract View class for displaying OverviewModel data.
 */
public abstract class AbstractOverviewView extends ViewPart {
    //	Selection mode. true - the select item column is shown.
    private boolean selectItemMode = false;
    //	Number of records displayed on the page (pagination)
    public static int PAGE_SIZE = 100;
    //	Default table column width
    public static int DEFAULT_ACTIONS_COLUMN_WIDTH = 70;
    /**
     * The instance field selectItemTableViewerColumnWidth copies this value when each view is
     * created, so changing this static later affects only views built afterwards.
     */
    public static int DEFAULT_SELECT_COLUMN_WIDTH = 70;
    public static int DEFAULT_NAME_COLUMN_WIDTH = 320;
    public static int DEFAULT_CREATED_COLUMN_WIDTH = 130;
    public static int DEFAULT_UPDATED_COLUMN_WIDTH = 130;

    //	Perspective and view this view was opened from.
    private String fromPerspectiveId = null;
    private String fromViewId = null;

    //	Select table column allowing to select items
    private TableViewerColumn selectItemTableViewerColumn = null;
    /**
     * There is no setter, so showSelectItemColumn always restores the width this field held when
     * the view was created.
     */
    private int selectItemTableViewerColumnWidth = DEFAULT_SELECT_COLUMN_WIDTH;

    //	Height of displayed rows.
    protected static int TABLE_ROW_HEIGHT = 20;

    //	MONEY and NUMBERS attributes
    private int roundScale = 2;
    private String decimalFormatPattern = "0.00";

    /**
     * Column sorting listener, created lazily.
     */
    private SorterSelectionListener sorterSelectionListener;

    /**
     * This is called on every use rather than cached here, so each menu, toolbar and listener
     * built below works with whatever controller the subclass returns at that moment. The
     * controller must already have a column viewer and a data model before createContextMenu or
     * either header builder runs.
     */
    public abstract AbstractOverviewController getOverviewController();

    /**
     * Used by backExecute to dispatch the back action id, and kept apart from the pluginController
     * field, which this class only stores and returns through its own accessors.
     */
    public abstract AbstractPluginController getPluginControllerInstance();

    private DecimalFormat decimalFormatter = new DecimalFormat("0.00");
    private AbstractPluginController pluginController;

    public AbstractPluginController getPluginController() {
        return pluginController;
    }

    public void setPluginController(AbstractPluginController pluginController) {
        this.pluginController = pluginController;
    }

    /**
     * Get column sorting listener.
     *
     * @return sorter selection listener
     */
    public SorterSelectionListener getSorterSelectionListener() {
        // Built on the first call and reused afterwards, so it keeps the controller returned by
        // that first call even if getOverviewController later returns another one.
        if (sorterSelectionListener == null)
            sorterSelectionListener = new SorterSelectionListener(getOverviewController());
        return sorterSelectionListener;
    }

    /**
     * Medium date-only format in the default locale, fixed when the view is created; pass a new
     * DateFormat to the setter to change how dates are shown.
     */
    private DateFormat dateWithoutTimeFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);

    public DateFormat getDateWithoutTimeFormat() {
        return dateWithoutTimeFormat;
    }

    public void setDateWithoutTimeFormat(DateFormat dateWithoutTimeFormat) {
        this.dateWithoutTimeFormat = dateWithoutTimeFormat;
    }

    /**
     * Medium date and time format in the default locale; DateFormat keeps mutable state, so this
     * per-view instance suits use on the single UI thread.
     */
    private DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Must return the created form whose header toolbar createContextHelp and createBackButton add
     * their actions to.
     */
    public abstract Form getForm();

    public DecimalFormat getDecimalFormatter() {
        return decimalFormatter;
    }

    public void setDecimalFormatter(DecimalFormat decimalFormatter) {
        this.decimalFormatter = decimalFormatter;
    }

    /**
     * Get the perspective id from where we can going back from this view.
     *
     * @return perspective id
     */
    public String getFromPerspectiveId() {
        return fromPerspectiveId;
    }

    /**
     * Set the perspective id from where we can going back from this view.
     *
     * @param fromPerspectiveId perspective id
     */
    public void setFromPerspectiveId(String fromPerspectiveId) {
        this.fromPerspectiveId = fromPerspectiveId;
    }

    /**
     * Get the view id from where we can going back from this view.
     *
     * @return view id
     */
    public String getFromViewId() {
        return fromViewId;
    }

    /**
     * Set the view id from where we can going back from this view.
     *
     * @param fromViewId view id
     */
    public void setFromViewId(String fromViewId) {
        this.fromViewId = fromViewId;
    }

    /**
     * Create new context menu and set in associated overviewController columnViewer.
     */
    protected void createContextMenu() {
        // setRemoveAllWhenShown empties the menu each time it opens, so fillContextMenu rebuilds
        // it on every show; without it, each opening would append the same actions again.
        MenuManager menuMgr = new MenuManager();
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager mgr) {
                fillContextMenu(mgr);
            }
        });
        // The menu is created for the viewer's control and attached to it, so the column viewer
        // must exist before this runs.
        Menu menu = menuMgr.createContextMenu(getOverviewController().getColumnViewer().getControl());
        getOverviewController().getColumnViewer().getControl().setMenu(menu);
    }

    /**
     * Fill the context menu with controller actions (add, delete, edit, refresh and page navigation)
     *
     * @param mgr Actions menu manager
     */
    public void fillContextMenu(IMenuManager mgr) {
        mgr.add(getOverviewController().getAddItemAction());
        mgr.add(getOverviewController().getDeleteItemAction());
        mgr.add(getOverviewController().getEditItemAction());
        mgr.add(getOverviewController().getRefreshAction());
        // The paging flag is checked each time the menu opens, so the paging actions follow the
        // current state of the data model. The page number and records info actions are only on
        // the header toolbar, not in this menu.
        if (getOverviewController().getDataModel().isPagingSupport()) {
            mgr.add(new Separator());

            //Page navigation
            mgr.add(getOverviewController().getFirstPageAction());
            mgr.add(getOverviewController().getPreviousPageAction());
            mgr.add(getOverviewController().getNextPageAction());
            mgr.add(getOverviewController().getLastPageAction());
        }
    }

    //Attributes for MONEY and NUMBERS
    public int getRoundScale() {
        return roundScale;
    }

    public void setRoundScale(int roundScale) {
        this.roundScale = roundScale;
    }

    public String getDecimalFormatPattern() {
        return decimalFormatPattern;
    }

    public void setDecimalFormatPattern(String decimalFormatPattern) {
        this.decimalFormatPattern = decimalFormatPattern;

    }

    //Attributes for common table columns
    public String getUpdatedMessage() {
        return Messages.AbstractOverviewView_Updated;
    }

    public String getCreatedMessage() {
        return Messages.AbstractOverviewView_Created;
    }

    public String getNameMessage() {
        return Messages.AbstractOverviewView_Name;
    }

    public String getIsDefaultMessage() {
        return Messages.AbstractOverviewView_IsDefault;
    }

    public String getActionsMessage() {
        return Messages.AbstractOverviewView_Actions;
    }

    // Help resource href; null means no help action is added
    protected String getHelpResource() {
        return null;
    }

    public TableViewerColumn getSelectItemTableViewerColumn() {
        return selectItemTableViewerColumn;
    }

    public void setSelectItemTableViewerColumn(TableViewerColumn selectTableViewerColumn) {
        this.selectItemTableViewerColumn = selectTableViewerColumn;
    }

    public void hideSelectItemColumn() {
        // A width of zero hides the column but keeps it in the table. A null column is ignored, so
        // this can run before the column is created.
        if (getSelectItemTableViewerColumn() != null)
            getSelectItemTableViewerColumn().getColumn().setWidth(0);
    }

    public void showSelectItemColumn() {
        if (getSelectItemTableViewerColumn() != null)
            getSelectItemTableViewerColumn().getColumn().setWidth(getSelectItemTableViewerColumnWidth());
    }

    public boolean isSelectItemMode() {
        return selectItemMode;
    }

    public void setSelectItemMode(boolean selectItemMode) {
        this.selectItemMode = selectItemMode;
    }

    /**
     * Applies selectItemMode to the column: true shows it at the stored width, false sets it to
     * width zero, and with no column set nothing happens. Call this after setSelectItemMode, which
     * changes only the flag.
     */
    public void checkSelectItemColumn() {
        if (getSelectItemTableViewerColumn() == null)
            return;
        else if (isSelectItemMode())
            showSelectItemColumn();
        else
            hideSelectItemColumn();
    }

    public int getSelectItemTableViewerColumnWidth() {
        return selectItemTableViewerColumnWidth;
    }

    // Create context help for form.
    protected void createContextHelp() {
        // getForm must already return a created form, since its toolbar manager is used at once.
        IToolBarManager manager = getForm().getToolBarManager();
        // Help
        final String href = getHelpResource();
        // With the default getHelpResource returning null, no help action is added, but the
        // toolbar is still refreshed below.
        if (href != null) {
            Action helpAction = new Action(Messages.AbstractOverviewView_Help) {
                public void run() {
                    // The help system is looked up when the action runs, and it opens the href
                    // captured when the action was built.
                    PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(href);
                }
            };
            helpAction.setToolTipText(Messages.AbstractOverviewView_HelpToolTip);
            helpAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
                    .getImageDescriptor("IMG_LCL_LINKTO_HELP"));
            manager.add(helpAction);
        }
        // Runs in both branches so the form header reflects the manager's current items.
        getForm().updateToolBar();
    }

    /**
     * Package-private and null until createBackButton finds a back action id.
     */
    Action backAction = null;

    // Back action; added only when getBackItemActionId() returns an id
    protected void createBackButton() {
        IToolBarManager manager = getForm().getToolBarManager();
        // Back
        if (getBackItemActionId() != null) {
            backAction = new Action(Messages.AbstractOverviewView_Back) {
                public void run() {
                    backExecute();
                }
            };
            backAction.setToolTipText(Messages.AbstractOverviewView_BackToolTip);
            ImageHelper ih = ImageHelper.getInstance();
            backAction.setImageDescriptor(ih.getImageDescriptor("back16.png"));
            backAction.setHoverImageDescriptor(ih.getImageDescriptor("back16_h.png"));
            // The button starts disabled and this class never enables it, so callers must enable
            // it through getBackAction before it can be clicked.
            backAction.setEnabled(false);
            manager.add(backAction);
        }
        getForm().updateToolBar();
    }

    public Action getBackAction() {
        return backAction;
    }

    /**
     * The default null makes createBackButton skip the button. Subclasses return the action id
     * that backExecute logs and passes to the plugin controller.
     */
    public String getBackItemActionId() {
        return null;
    }

    /** 
     * Action processed when back button pressed
     */
    private void backExecute() {
        // The back action exists only when this id was non-null at creation, so this branch is
        // reached only if an override later returns null; it prints to standard error without a
        // newline.
        if (getBackItemActionId() == null)
            System.err.print(this.getClass().getName() + " getBackItemActionId() not implemented");
        else {

            //Pass the originating form on to the back action
            Properties properties = new Properties();
            // Only fromForm is copied into the new Properties. A null properties object or a
            // missing key leaves the Properties empty.
            if (getOverviewController().getProperties() != null
                    && getOverviewController().getProperties().containsKey("fromForm")) {
                properties.put("fromForm", getOverviewController().getProperties().get("fromForm"));
            }
            // Logging failures are printed and swallowed, so navigation still happens when the
            // session log fails.
            try {
                CoreServiceFacade.logSession(CoreActivatorRCP.getDefault().getCurrentSession(), getBackItemActionId(),
                        null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getBackItemActionId is called again here, so an override should return the same
            // value on each call.
            getPluginControllerInstance().processAction(getBackItemActionId(), properties);
        }
    }

    // Presentation utilities

    /**
     * Method build actions toolbar for form header with add and refresh actions and page navigation.
     *
     * @param parent parent composite
     * @return updated available actions toolbar.
     */
    public Control getUpdatedHeaderControl(Composite parent) {
        // SWT.RIGHT is the toolbar style, which places an item's text to the right of its image.
        ToolBarManager toolBarManager = new ToolBarManager(SWT.RIGHT);

        // Add item button.
        toolBarManager.add(getOverviewController().getAddItemAction());
        toolBarManager.add(getOverviewController().getRefreshAction());

        // Paging controls appear only when the data model supports paging. This adds first,
        // previous, three page-number actions, next, last and a records info action after a
        // separator.
        if (getOverviewController().getDataModel().isPagingSupport()) {
            toolBarManager.add(new Separator());
            toolBarManager.add(getOverviewController().getFirstPageAction());
            toolBarManager.add(getOverviewController().getPreviousPageAction());
            toolBarManager.add(getOverviewController().getPage1Action());
            toolBarManager.add(getOverviewController().getPage2Action());
            toolBarManager.add(getOverviewController().getPage3Action());
            toolBarManager.add(getOverviewController().getNextPageAction());
            toolBarManager.add(getOverviewController().getLastPageAction());
            toolBarManager.add(new Separator());
            toolBarManager.add(getOverviewController().getRecordsInfoAction());
        }

        // createControl builds SWT tool items in the order the actions were added, so item 0 is
        // the add action.
        ToolBar toolBar = toolBarManager.createControl(parent);
        // Only the first item gets the add action's text next to its icon; this relies on the add
        // action being added first.
        toolBar.getItems()[0].setText(getOverviewController().getAddItemAction().getText());

        // Filter selector
        createFilterSelector(toolBar, getOverviewController());

        // Any tool items the filter selector hook creates come after the actions, at the end of
        // the toolbar.
        return toolBar;
    }

    /**
     * Method build actions toolbar for form header with add, delete, edit and refresh actions and page navigation.
     *
     * @param parent parent composite
     * @return updated available actions toolbar.
     */
    public Control getFullUpdatedHeaderControl(Composite parent) {
        // Same as getUpdatedHeaderControl except that delete and edit actions sit between add and
        // refresh. Add must stay first so that item 0 still receives its text.
        ToolBarManager toolBarManager = new ToolBarManager(SWT.RIGHT);

        // Add item button.
        toolBarManager.add(getOverviewController().getAddItemAction());
        toolBarManager.add(getOverviewController().getDeleteItemAction());
        toolBarManager.add(getOverviewController().getEditItemAction());
        toolBarManager.add(getOverviewController().getRefreshAction());

        if (getOverviewController().getDataModel().isPagingSupport()) {
            toolBarManager.add(new Separator());
            toolBarManager.add(getOverviewController().getFirstPageAction());
            toolBarManager.add(getOverviewController().getPreviousPageAction());
            toolBarManager.add(getOverviewController().getPage1Action());
            toolBarManager.add(getOverviewController().getPage2Action());
            toolBarManager.add(getOverviewController().getPage3Action());
            toolBarManager.add(getOverviewController().getNextPageAction());
            toolBarManager.add(getOverviewController().getLastPageAction());
            toolBarManager.add(new Separator());
            toolBarManager.add(getOverviewController().getRecordsInfoAction());
        }

        ToolBar toolBar = toolBarManager.createControl(parent);
        toolBar.getItems()[0].setText(getOverviewController().getAddItemAction().getText());

        // Filter selector
        createFilterSelector(toolBar, getOverviewController());

        return toolBar;
    }

    /**
     * Turns a DROP_DOWN tool item into a period chooser. Clicking the arrow pops up the menu. Each
     * item built by addMenuItem stores its code under periodFilter, updates the dates and the
     * caption, and reloads the controller. It is a non-static inner class, so fillPeriodsFilter
     * resolves on the enclosing view.
     */
    class DropdownSelectionListener extends SelectionAdapter {

        private ToolItem dropdown;
        private AbstractOverviewController controller;

        private Menu menu;

        public DropdownSelectionListener(ToolItem dropdown, AbstractOverviewController controller) {
            this.dropdown = dropdown;
            this.controller = controller;
            menu = new Menu(dropdown.getParent().getShell());
            // The menu lives on the shell, so it is released together with its drop-down.
            dropdown.addDisposeListener(new DisposeListener() {
                public void widgetDisposed(DisposeEvent e) {
                    menu.dispose();
                }
            });
        }

        /**
         * item is the visible caption, also copied onto the drop-down when chosen. data is the
         * period code that fillPeriodsFilter and createPeriodsFilterSelector compare against.
         */
        public void addMenuItem(String item, String data) {
            MenuItem menuItem = new MenuItem(menu, SWT.NONE);
            menuItem.setText(item);
            // Item cargo will keep filter code
            menuItem.setData(data);
            menuItem.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent event) {
                    // Event cargo - filter code ("periodFilter" of filters map)
                    MenuItem selectedMenuItem = (MenuItem) event.widget;
                    // Set period filter
                    controller.getDataModel().getFilters().put("periodFilter", selectedMenuItem.getData());

                    // Reading the entry back yields the code just stored from the chosen item's
                    // data.
                    Object val = controller.getDataModel().getFilters().get("periodFilter");
                    if (val.equals("selectedPeriod")) {
                        Date fromDate = (Date) controller.getDataModel().getFilters().get("fromDate");
                        Date tillDate = (Date) controller.getDataModel().getFilters().get("tillDate");
                        // The dialog starts from the dates currently in the filter map, and the
                        // new dates are read back from this same Period object after it closes.
                        Period period = new Period(fromDate, tillDate);
                        SelectPeriodDlg dialog = new SelectPeriodDlg(selectedMenuItem.getParent().getShell(), SWT.APPLICATION_MODAL, period);
                        // The dialog is placed left of the cursor. For a cursor at x 500 and a
                        // dialog 300 wide, it opens at x 220, with its top edge at the cursor's y.
                        dialog.setLocation(selectedMenuItem.getParent().getDisplay().getCursorLocation().x - dialog.getBounds().width + 20, selectedMenuItem.getParent().getDisplay().getCursorLocation().y);
                        dialog.open();
                        // 0 - dialog confirmed
                        if (dialog.getReturnCode() == 0) {
                            // Stores the start of the from day and the end of the till day, so a
                            // single-date period covers that whole day. On any other return code,
                            // periodFilter stays selectedPeriod with the old dates, the caption is
                            // unchanged and no reload runs.
                            controller.getDataModel().getFilters().put("fromDate", DateUtils.beginOfDate(period.getFromDate()));
                            controller.getDataModel().getFilters().put("tillDate", DateUtils.endOfDate(period.getTillDate()));
                            // Dropdown set caption period
                            dropdown.setText(selectedMenuItem.getText());
                            // And reload data only if OK
                            controller.reloadData();
                        }
                    } else {
                        // Fill along filters dates
                        fillPeriodsFilter(controller);
                        // Dropdown set caption period
                        dropdown.setText(selectedMenuItem.getText());
                        // Reload data
                        controller.reloadData();
                    }
                }
            });
        }

        /**
         * Only the arrow part opens the menu; a click on the item body, whose detail is not ARROW,
         * does nothing here. The menu is placed just under the item by converting its top-left
         * corner to display coordinates and adding its height.
         */
        public void widgetSelected(SelectionEvent event) {
            if (event.detail == SWT.ARROW) {
                ToolItem item = (ToolItem) event.widget;
                Rectangle rect = item.getBounds();
                Point pt = item.getParent().toDisplay(new Point(rect.x, rect.y));
                menu.setLocation(pt.x, pt.y + rect.height);
                menu.setVisible(true);
            }
        }
    }

    /**
     * Binds the view's controls; the overview views call it themselves after building them.
     */
    protected DataBindingContext initDataBindings() {
        // Returns null by default; views that bind controls override it.
        return null;
    }

    /**
     * Use in subclasses with redefinition method for every component, which has features filters.
     */
    public void createFilterSelector(ToolBar parentToolBar, AbstractOverviewController controller) {
    }

    /**
     * Add a period filter drop-down to the toolbar; defaults to today when no period filter is set.
     */
    public void createPeriodsFilterSelector(ToolBar parentToolBar, AbstractOverviewController controller) {
        // The cast expects the periodFilter entry to be a String.
        String val = (String) controller.getDataModel().getFilters().get("periodFilter");
        // When no period is stored yet, this defaults to today and sets fromDate and tillDate at
        // once, so the first load is already filtered.
        if (val == null) {
            val = "today";
            controller.getDataModel().getFilters().put("periodFilter", val);
            controller.getDataModel().getFilters().put("fromDate", DateUtils.beginOfToday());
            controller.getDataModel().getFilters().put("tillDate", DateUtils.endOfToday());
        }
        // The tool item is created before the listener, because DropdownSelectionListener parents
        // its menu to the item's shell. It goes after any items already on the toolbar.
        ToolItem toolItem = new ToolItem(parentToolBar, SWT.DROP_DOWN);
        // Writes the same value again, so a period that was already set is left as it was.
        controller.getDataModel().getFilters().put("periodFilter", val);
        DropdownSelectionListener listener = new DropdownSelectionListener(toolItem, controller);
        listener.addMenuItem(Messages.AbstractOverviewView_Today, "today");
        listener.addMenuItem(Messages.AbstractOverviewView_CurrentMonth, "currentMonth");
        listener.addMenuItem(Messages.AbstractOverviewView_PreviousMonth, "previousMonth");
        listener.addMenuItem(Messages.AbstractOverviewView_CurrentYear, "currentYear");
        listener.addMenuItem(Messages.AbstractOverviewView_PreviousYear, "previousYear");
        listener.addMenuItem(Messages.AbstractOverviewView_AllPerionds, "all");
        listener.addMenuItem(Messages.AbstractOverviewView_SelectedPeriond, "selectedPeriod");
        // This listener handles arrow clicks; menu item choices use the listeners that addMenuItem
        // attached.
        toolItem.addSelectionListener(listener);
        // Caption follows the stored period filter
        String caption = Messages.AbstractOverviewView_Today;
        // Matches the stored code against each item's data. For currentYear the caption becomes
        // the current-year message, and a code with no match keeps the today caption.
        for (MenuItem item : listener.menu.getItems())
            if (val.equals(item.getData()))
                caption = item.getText();
        // Leading spaces widen the drop-down item
        toolItem.setText("                              " + caption);
    }

    /**
     * Recomputes fromDate and tillDate from the stored code when called, so today resolves to the
     * date of this call, not of the earlier choice.
     */
    protected void fillPeriodsFilter(AbstractOverviewController controller) {
        Object val = controller.getDataModel().getFilters().get("periodFilter");
        // Throws rather than defaulting, so createPeriodsFilterSelector or a menu choice must set
        // periodFilter first.
        if (val == null)
            throw new IllegalArgumentException("Filter not set");
        // Codes are compared with equals to the menu data strings. The codes all and
        // selectedPeriod, and any unknown code, match no branch and leave fromDate and tillDate as
        // they were.
        if (val.equals("today")) {
            // If  today specified, get current date's limits
            controller.getDataModel().getFilters().put("fromDate", DateUtils.beginOfToday());
            controller.getDataModel().getFilters().put("tillDate", DateUtils.endOfToday());
        } else if (val.equals("currentMonth")) {
            // If  currentMonth specified, get current month's limits
            controller.getDataModel().getFilters().put("fromDate", DateUtils.getFirstDayOfCurrentMonth());
            controller.getDataModel().getFilters().put("tillDate", DateUtils.getLastDayOfCurrentMonth());
        } else if (val.equals("previousMonth")) {
            // If  previousMonth specified, get previous month's limits
            controller.getDataModel().getFilters().put("fromDate", DateUtils.getFirstDayOfPreviusMonth());
            controller.getDataModel().getFilters().put("tillDate", DateUtils.getLastDayOfPreviousMonth());
        } else if (val.equals("currentYear")) {
            // If  currentYear specified, get current year's limits
            controller.getDataModel().getFilters().put("fromDate", DateUtils.getFirstDayOfCurrentYear());
            controller.getDataModel().getFilters().put("tillDate", DateUtils.getLastDayOfCurrentYear());
        } else if (val.equals("previousYear")) {
            // If  previousYear specified, get previous year's limits
            controller.getDataModel().getFilters().put("fromDate", DateUtils.getFirstDayOfPreviousYear());
            controller.getDataModel().getFilters().put("tillDate", DateUtils.getLastDayOfPreviousYear());
        }
    }
}
