/*
 * Moves the workbench between perspectives and entity views, and saves entities through
 * CoreServiceFacade for the current session's user. The gotoEntityAdd, gotoEntityEdit and
 * gotoEntityDetail paths create or load an entity, switch perspective, and open or find the target
 * view. They then hand the view the object and rebuild its bindings, captions, focus and
 * validators. back, backOld and processSaveAction return to a parent view, clearing and disposing
 * an edit or detail part when that parent is an overview. persistEntity, merge and the reflective
 * setters stamp the update date and company before storing, and most failures are shown through
 * DefaultExceptionHandler or printed rather than thrown. State shared between calls is the static
 * navigation map, keyed by entity simple class name and read by gotoEntityEditOld,
 * gotoEntityAddOld and the id-based gotoEntityDetail, plus the per-instance persistFailed flag
 * that persistEntity writes and persistEntityAndBack reads.
 */
package com.fenrozo.core.rcp;

import com.fenrozo.api.CoreServiceFacade;
import com.fenrozo.core.rcp.exception.DefaultExceptionHandler;
import com.fenrozo.core.rcp.login.LoginView;
import com.fenrozo.core.rcp.validation.AbstractControlValidator;
import com.fenrozo.core.rcp.views.AbstractDetailView;
import com.fenrozo.core.rcp.views.AbstractEditView;
import com.fenrozo.core.rcp.views.AbstractOverviewView;
import com.fenrozo.core.rcp.views.IOverview;
import com.fenrozo.model.AppCompany;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.ICompanyDependent;
import com.fenrozo.model.IUpdateDependent;
import com.fenrozo.model.PersistenceObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public abstract class AbstractPluginController {

    /**
     * Static, so every controller instance sees the same entries. Keys are Class.getSimpleName(),
     * so two entity classes with the same simple name in different packages share one Navigation
     * entry.
     */
    private static TreeMap<String, Navigation> navigationMap = null;

    private Properties properties = null;

    /**
     * Reset to false at the start of each persistEntity call and set to true in its catch block.
     * It reflects only the latest persist on this instance, so persistEntityAndBack must read it
     * right after its own persistEntity call.
     */
    private boolean persistFailed = false;

    public AbstractPluginController() {
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * Creates the map on the first call and then returns the live field itself, so callers
     * register Navigation entries by putting them straight into the returned map.
     */
    public static TreeMap<String, Navigation> getNavigationMap() {
        if (navigationMap == null) {
            navigationMap = new TreeMap<String, Navigation>();
        }
        return navigationMap;
    }

    /**
     * @param perspectiveId
     */
    private IPerspectiveDescriptor findPerspectiveWithId(String perspectiveId) {
        // Returns null when the workbench registry has no perspective with this id;
        // switchPerspective turns that into a logged error and a null result.
        return PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(perspectiveId);
    }

    /**
     * Builds the entity through its declared no-argument constructor and lets every reflection
     * exception reach the caller. Company-dependent entities get the current user's selected
     * company, so an active session with a current user is needed before calling this.
     */
    public Object getNewEntityInstance(Class entityClass)
            throws IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {
        Object entityNewInstance = entityClass.getDeclaredConstructor().newInstance();
        if (entityNewInstance instanceof ICompanyDependent) {
            // set company for new entity
            ((ICompanyDependent) entityNewInstance).setAppCompany(
                    CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser().getSelectedCompany());
        }

        return entityNewInstance;
    }

    /**
     * Does nothing when the id is null. The entity is loaded by id before the navigation entry is
     * checked, so a class without a mapping still costs a lookup and then only logs a warning.
     */
    public void gotoEntityEditOld(Class<?> entityClass, String fromPerspectiveId, String fromViewId,
            Object persistenceObjectId, IOverview parentOverviewControl) {
        if (persistenceObjectId != null) {
            try {
                Navigation navigation = getNavigationMap().get(entityClass.getSimpleName());
                PersistenceObject persistenceObject =
                        CoreServiceFacade.findById(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
                                entityClass, persistenceObjectId);
                if (navigation != null) {
                    switchPerspective(navigation.getEditPerspectiveId());
                    IViewPart view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                            .showView(navigation.getEditViewId());
                    if (view instanceof AbstractEditView) {
                        ((AbstractEditView) view).setNewObject(false);
                        ((AbstractEditView) view).setFromPerspectiveId(fromPerspectiveId);
                        ((AbstractEditView) view).setFromViewId(fromViewId);
                        ((AbstractEditView) view).setPersistenceObject(persistenceObject);
                        ((AbstractEditView) view).setBindingContext(null);
                        // The binding context was just cleared, so this check passes whenever the
                        // setter stores null, and bindings are rebuilt for the newly assigned
                        // object instead of staying on the previous one.
                        if (((AbstractEditView) view).getBindingContext() == null) {
                            ((AbstractEditView) view).initDataBindings();
                        }
                        ((AbstractEditView) view).fireUpdateCaptions();
                        ((AbstractEditView) view).fireSetDefaultFocus();
                        // For an existing object each validator is reset and then switched to
                        // auto-validate, so edits are checked as they are typed. The add paths do
                        // the opposite: auto-validate goes off before the reset.
                        for (int i = 0; i < ((AbstractEditView) view).getValidators().size(); i++) {
                            ((AbstractControlValidator) (((AbstractEditView) view).getValidators().get(i))).reset();
                            ((AbstractControlValidator) ((AbstractEditView) view).getValidators().get(i))
                                    .setAutoValidate(true);
                        }
                    }
                } else {
                    CoreActivatorRCP.getDefault().logWarning(
                            "Navigation mapping not set for entity class: " + entityClass.getSimpleName());
                }
            } catch (Exception ex) {
                // Any failure, from the lookup, the perspective switch or showView, is shown in
                // the active window's shell, and the method returns normally.
                DefaultExceptionHandler.handleException(
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ex);
            }
        }
    }

    /**
     * The object in "persistenceObject" takes priority; "selectedObjectId" is only used to load
     * one when no object was passed. The call returns the shown view, or null when an error was
     * handled before showView returned.
     */
    public IViewPart gotoEntityEdit(Class<?> entityClass, String toPerspectiveId, String toViewId,
            AbstractPluginController controller, Properties properties) {

        Object persistenceObjectId = properties.get("selectedObjectId");
        PersistenceObject persistenceObject = (PersistenceObject) properties.get("persistenceObject");
        IViewPart view = null;

        // Thrown before the try block, so unlike the later failures this one reaches the caller
        // instead of DefaultExceptionHandler.
        if (persistenceObjectId == null && persistenceObject == null) {
            System.err.println("persistenceObjectId not set in properties");
            throw new IllegalArgumentException("persistenceObjectId not set in properties");
        }
        try {
            if (persistenceObject == null) {
                persistenceObject =
                        CoreServiceFacade.findById(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
                                entityClass, persistenceObjectId);
            }

            // Thrown inside the try, so a missing entity ends up in DefaultExceptionHandler and
            // the method returns null without switching perspective.
            if (persistenceObject == null) {
                throw new IllegalArgumentException("persistenceObject not found for id=" + persistenceObjectId);
            }

            // The perspective is switched before showView so the view opens in the target
            // perspective's layout of the active page.
            switchPerspective(toPerspectiveId);

            view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(toViewId);
            if (view instanceof AbstractEditView) {
                ((AbstractEditView) view).setNewObject(Boolean.FALSE);
                ((AbstractEditView) view).setPersistenceObject(persistenceObject);
                ((AbstractEditView) view).setBindingContext(null);
                if (((AbstractEditView) view).getBindingContext() == null) {
                    ((AbstractEditView) view).initDataBindings();
                }
                ((AbstractEditView) view).fireUpdateCaptions();
                ((AbstractEditView) view).fireSetDefaultFocus();
                for (int i = 0; i < ((AbstractEditView) view).getValidators().size(); i++) {
                    ((AbstractControlValidator) (((AbstractEditView) view).getValidators().get(i))).reset();
                    ((AbstractControlValidator) ((AbstractEditView) view).getValidators().get(i))
                            .setAutoValidate(true);
                }

                ((AbstractEditView) view).setPluginController(controller);
                ((AbstractEditView) view).getEditComposite().getMyScrolledForm().getShell()
                        .setDefaultButton(((AbstractEditView) view).getEditComposite().getSaveButton());
            }

        } catch (Exception ex) {
            DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ex);
        }
        // Runs after the try, so the Save button becomes the default button whenever an edit view
        // was shown, even if a later step in the try failed and was handled.
        if (view != null && view instanceof AbstractEditView) {
            ((AbstractEditView) view).getEditComposite().getShell()
                    .setDefaultButton(((AbstractEditView) view).getEditComposite().getSaveButton());
        }

        return view;

    }

    /**
     * Looks up a public setUpdated(Date), including inherited ones, and passes the current time.
     * An entity without that setter only gets a printed stack trace, and the entity is left
     * unchanged.
     */
    public void setUpdatedDate(PersistenceObject persistenceObject) {

        Method setMethod = null;

        try {
            setMethod = persistenceObject.getClass().getMethod("setUpdated", new Class[] { Date.class });
            if (setMethod != null) {
                setMethod.invoke(persistenceObject, new Date());
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    /**
     * Persist entity and switch to caller perspective and view.
     * 
     * @param persistenceObject
     * @param parentPerspectiveId
     * @param parentViewId
     */
    public void persistEntityAndBack(PersistenceObject persistenceObject, String parentPerspectiveId,
            String parentViewId) {
        // persistEntity and merge report errors through DefaultExceptionHandler instead of
        // throwing, so navigation back only happens when persisting succeeded.
        persistEntity(persistenceObject);
        // getId() is read after persisting, so backOld receives whatever id the object holds once
        // CoreServiceFacade has stored it.
        if (!persistFailed) {
            backOld(parentPerspectiveId, parentViewId, persistenceObject.getId());
        }
    }

    /**
     * @param persistenceObject
     */
    public void persistEntity(PersistenceObject persistenceObject) {
        // Cleared first so that a failure from an earlier call cannot block navigation after a
        // later successful persist.
        persistFailed = false;
        try {
            // Only entities marking themselves IUpdateDependent get their updated date stamped,
            // through the reflective setUpdatedDate.
            if (persistenceObject instanceof IUpdateDependent) {
                setUpdatedDate(persistenceObject);
            }
            // Uses the user's selected company, the same one assigned when the instance was
            // created.
            if (persistenceObject instanceof ICompanyDependent) {
                setAppCompany(persistenceObject,
                        CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser().getSelectedCompany());
            }

            CoreServiceFacade.persistObject(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
                    persistenceObject);

        } catch (Exception e) {
            DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
            // Set after the handler has shown the error; persistEntityAndBack reads it to decide
            // whether to navigate.
            persistFailed = true;
        }
    }

    /**
     * merge sets no failure flag, so backOld runs here whatever the outcome of the merge.
     */
    public void updateEntity(PersistenceObject persistenceObject, String parentPerspectiveId, String parentViewId) {
        merge(persistenceObject);
        backOld(parentPerspectiveId, parentViewId, persistenceObject.getId());
    }

    /**
     * @param persistenceObject
     */
    public void merge(PersistenceObject persistenceObject) {
        try {
            CoreServiceFacade.merge(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
                    persistenceObject);
        } catch (Exception e) {
            DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e);
        }
    }

    /**
     * Set bean properties of persistence object by reflection
     * 
     * @param persistenceObject
     * @param beanProperties
     */
    public void assignBeanProperties(Object persistenceObject, Properties beanProperties) {

        // An empty Properties makes this a no-op, which is what the four-argument gotoEntityAdd
        // relies on.
        if (!beanProperties.isEmpty()) {
            Iterator<Map.Entry<Object, Object>> iterator = beanProperties.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Object, Object> entry = iterator.next();

                Object value = entry.getValue();
                // Properties is a Hashtable and holds no null values, so getClass always has an
                // object here.
                Class clazz = value.getClass();
                // A key such as "customer$$2" becomes "setCustomer", so several entries can target
                // the same setter. The one applied last wins, in Hashtable iteration order.
                String setMethodName = getSetMethodName(entry.getKey().toString());

                try {

                    boolean status = false;
                    // getDeclaredMethods returns only methods declared on the concrete class, not
                    // inherited ones. Each same-named overload is tried in turn until one accepts
                    // the value; an overload whose parameter type rejects the value throws, is
                    // printed and is skipped.
                    Method[] methods = persistenceObject.getClass().getDeclaredMethods();
                    for (int i = 0; i < methods.length; i++) {
                        if (methods[i].getName().equals(setMethodName)) {

                            try {
                                methods[i].invoke(persistenceObject, value);
                                status = true;
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (!status) {
                        // The fallback finds public methods, inherited ones included, but only
                        // with a parameter of exactly the value's class. An Integer value matches
                        // setCount(Integer) but not setCount(int) or setCount(Number), and a miss
                        // ends in a printed NoSuchMethodException.
                        Method setMethod = persistenceObject.getClass().getMethod(setMethodName, new Class[] { clazz });
                        if (setMethod != null) {
                            setMethod.invoke(persistenceObject, new Object[] { value });
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Upper-cases the first character and prefixes "set": "name" gives "setName" and "a" gives
     * "setA". An empty key throws StringIndexOutOfBoundsException at substring(0, 1).
     */
    private String getSetMethodName(String name) {
        StringBuilder propName = new StringBuilder("set");
        propName.append(name.substring(0, 1).toUpperCase());
        if (name.length() > 1) {
            // anything from "$$" on is cut off the property name
            if (!name.contains("$$")) {
                propName.append(name.substring(1, name.length()));
            } else {
                propName.append(name.substring(1, name.indexOf("$$")));
            }
        }
        return propName.toString();
    }

    /**
     * @param parentPerspectiveId
     * @param parentViewId
     * @param properties
     */
    public void processSaveAction(String parentPerspectiveId, String parentViewId, Properties properties) {
        // Navigation happens first through back with reloadData true, and the save is applied to
        // the view that back returns. A null view skips saving, while a non-null view that is not
        // an AbstractEditView fails the cast below with ClassCastException.
        IViewPart view = back(parentPerspectiveId, parentViewId, properties);
        if (!(view instanceof AbstractEditView)) {
            IllegalArgumentException exception = new IllegalArgumentException("view have to be AbstractEditView");
        }
        AbstractEditView editForm = (AbstractEditView) view;
        if (editForm != null) {
            // The add paths set the new-object flag to true and the edit paths set it to false,
            // which picks an insert through persistEntity or an update through merge.
            if (editForm.isNewObject()) {
                persistEntity(editForm.getPersistenceObject());
            } else {
                merge(editForm.getPersistenceObject());
            }
        }
    }

    /**
     * @param entityClass
     * @param fromPerspectiveId
     * @param fromViewId
     * @param persistenceObjectId
     * @param parentOverviewControl
     */
    public void gotoEntityDetail(Class<?> entityClass, String fromPerspectiveId, String fromViewId,
            Object persistenceObjectId, IOverview parentOverviewControl) {
        // Returns silently for a null id. When no Navigation entry exists the entity is still
        // loaded, but nothing else happens and no warning is logged.
        if (persistenceObjectId != null) {
            try {
                Navigation navigation = getNavigationMap().get(entityClass.getSimpleName());
                PersistenceObject persistenceObject =
                        CoreServiceFacade.findById(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
                                entityClass, persistenceObjectId);
                if (navigation != null) {
                    switchPerspective(navigation.getDetailPerspectiveId());
                    IViewPart view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                            .showView(navigation.getDetailViewId());

                    // Unlike the edit paths, the binding context is not cleared first;
                    // initDataBindings is called directly on the detail view.
                    if (view instanceof AbstractDetailView) {
                        ((AbstractDetailView) view).setFromPerspectiveId(fromPerspectiveId);
                        ((AbstractDetailView) view).setFromViewId(fromViewId);
                        ((AbstractDetailView) view).setFromOverviewControl(parentOverviewControl);
                        ((AbstractDetailView) view).setPersistenceObject(persistenceObject);
                        ((AbstractDetailView) view).initDataBindings();
                        ((AbstractDetailView) view).fireUpdateCaptions();
                        ((AbstractDetailView) view).fireSetDefaultFocus();

                    }

                }
            } catch (Exception ex) {
                DefaultExceptionHandler.handleException(
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ex);
            }

        }
    }

    /**
     * @param entityClass
     * @param toPerspectiveId
     * @param toViewId
     * @param controller
     * @param properties
     */
    public IViewPart gotoEntityDetail(Class<?> entityClass, String toPerspectiveId, String toViewId,
            AbstractPluginController controller, Properties properties) {
        Object persistenceObjectId = null;
        IViewPart view = null;

        // The id must be in "selectedObjectId"; a missing id throws outside the try, so it reaches
        // the caller.
        persistenceObjectId = properties.get("selectedObjectId");
        if (persistenceObjectId == null) {
            throw new IllegalArgumentException("persistenceObjectId not set in properties");
        }
        try {
            PersistenceObject persistenceObject =
                    CoreServiceFacade.findById(CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser(),
                            entityClass, persistenceObjectId);

            switchPerspective(toPerspectiveId);

            // Any failure from the lookup or showView is shown by the handler, and view stays null
            // in that case.
            view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(toViewId);

            if (view instanceof AbstractDetailView) {
                ((AbstractDetailView) view).setPluginController(controller);
                ((AbstractDetailView) view).setPersistenceObject(persistenceObject);
                ((AbstractDetailView) view).initDataBindings();
                ((AbstractDetailView) view).fireUpdateCaptions();
                ((AbstractDetailView) view).fireSetDefaultFocus();
            }

        } catch (Exception ex) {
            DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ex);
        }

        if (view != null && view instanceof AbstractEditView) {
            ((AbstractEditView) view).getEditComposite().getShell()
                    .setDefaultButton(((AbstractEditView) view).getEditComposite().getSaveButton());
        }

        return view;
    }

    /**
     * @param entityClass
     * @param fromPerspectiveId
     * @param fromViewId
     */
    public void gotoEntityAddOld(Class entityClass, String fromPerspectiveId, String fromViewId) {
        // Reached only when a Navigation entry exists and the switch to its new-object perspective
        // returned a descriptor. findView does not open a view, so nothing is set up unless the
        // view is already present in the active page.
        IViewPart view = null;
        try {
            Navigation navigation = getNavigationMap().get(entityClass.getSimpleName());
            if (navigation != null && switchPerspective(navigation.getNewPerspectiveId()) != null) {
                try {
                    view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                            .findView(navigation.getNewViewId());
                } catch (Exception e) {
                    CoreActivatorRCP.getDefault()
                            .logError("Can not initiate view with id:" + navigation.getEditViewId());
                }
                if (view != null && view instanceof AbstractEditView) {
                    ((AbstractEditView) view).setNewObject(true);
                    ((AbstractEditView) view).setFromPerspectiveId(fromPerspectiveId);
                    ((AbstractEditView) view).setFromViewId(fromViewId);
                    // getNewEntityInstance already assigns the selected company to
                    // company-dependent entities; the block below assigns the same company again.
                    Object entityNewInstance = getNewEntityInstance(entityClass);
                    if (entityNewInstance instanceof ICompanyDependent) {
                        // set company for new entity
                        ((ICompanyDependent) entityNewInstance).setAppCompany(CoreActivatorRCP.getDefault()
                                .getCurrentSession().getCurrentUser().getSelectedCompany());
                    }
                    if (entityNewInstance instanceof PersistenceObject) {
                        ((AbstractEditView) view).setPersistenceObject((PersistenceObject) entityNewInstance);
                        ((AbstractEditView) view).setBindingContext(null);
                        if (((AbstractEditView) view).getBindingContext() == null) {
                            ((AbstractEditView) view).initDataBindings();
                        }
                    }
                    ((AbstractEditView) view).fireUpdateCaptions();
                    ((AbstractEditView) view).fireSetDefaultFocus();
                    // Auto-validation is switched off before each reset, so a blank new object is
                    // not validated while the user is still filling it in.
                    for (int i = 0; i < ((AbstractEditView) view).getValidators().size(); i++) {
                        ((AbstractControlValidator) ((AbstractEditView) view).getValidators().get(i))
                                .setAutoValidate(false);
                        ((AbstractControlValidator) (((AbstractEditView) view).getValidators().get(i))).reset();
                    }
                }
            }
        } catch (Exception ex) {
            DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ex);
        }
    }

    /**
     * Process action from action panel
     * 
     * @param actionId
     * @param properties
     */
    public void processAction(String actionId, Properties properties) {

    }

    /**
     * @param parentPerspectiveId
     * @param parentViewId
     */
    public IViewPart backOld(String parentPerspectiveId, String parentViewId, Object persistenceObjectId) {
        // Null ids are only reported on stderr; the perspective switch or view step that needs the
        // null id is then skipped.
        if (parentPerspectiveId == null) {
            System.err.println("parentPerspectiveId is null");
        } else if (parentViewId == null) {
            System.err.println("parentViewId is null");
        }
        // Captured before switching so that it still refers to the part being left, since the
        // perspective switch and showView change the active part.
        IWorkbenchPart fromPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();

        IViewPart view = null;

        if (parentPerspectiveId != null) {
            switchPerspective(parentPerspectiveId);
        }

        if (parentViewId != null) {
            try {
                view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(parentViewId);
                view.setFocus();

                // Going back to an overview clears the object held by the edit or detail part that
                // was left and disposes that part. Going back to a detail view only passes it the
                // saved entity's id.
                if (view instanceof AbstractOverviewView) {
                    if (fromPart instanceof AbstractEditView) {
                        ((AbstractEditView) fromPart).setPersistenceObject(null);
                        ((AbstractEditView) fromPart).dispose();
                    }
                    if (fromPart instanceof AbstractDetailView) {
                        ((AbstractDetailView) fromPart).setPersistenceObject(null);
                        ((AbstractDetailView) fromPart).dispose();
                    }
                } else if (view instanceof AbstractDetailView) {

                    ((AbstractDetailView) view).setBackPersistenceObjectId(persistenceObjectId);
                }

            } catch (PartInitException e) {
                // A view that cannot be created is only printed, and null is returned.
                e.printStackTrace();
            }
        }
        return view;
    }

    public IViewPart back(String parentPerspectiveId, String parentViewId, Properties properties, boolean reloadData) {
        // As in backOld, the active part is taken before navigating so it names the part being
        // left.
        IWorkbenchPart fromPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();

        IViewPart view = null;

        if (parentPerspectiveId != null) {
            switchPerspective(parentPerspectiveId);
        }

        if (parentViewId != null) {
            try {
                view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(parentViewId);
                view.setFocus();

                if (view instanceof AbstractOverviewView) {
                    if (fromPart instanceof AbstractEditView) {
                        ((AbstractEditView) fromPart).setPersistenceObject(null);
                        ((AbstractEditView) fromPart).dispose();
                    }
                    if (fromPart instanceof AbstractDetailView) {
                        ((AbstractDetailView) fromPart).setPersistenceObject(null);
                        ((AbstractDetailView) fromPart).dispose();
                    }
                    // With reloadData false the overview keeps its current rows; the
                    // three-argument overload always passes true.
                    if (reloadData) {
                        ((AbstractOverviewView) view).getOverviewController().reloadData();
                    }

                } else if (view instanceof AbstractDetailView) {
                    // A detail view gets the id of the object in "persistenceObject". Without that
                    // key its back id is left as it was.
                    if (properties != null && properties.containsKey("persistenceObject")) {
                        if ((PersistenceObject) properties.get("persistenceObject") != null) {
                            ((AbstractDetailView) view).setBackPersistenceObjectId(
                                    ((PersistenceObject) properties.get("persistenceObject")).getId());
                        } else {
                            ((AbstractDetailView) view).setBackPersistenceObjectId(null);
                        }
                    } else {
                        IllegalArgumentException exception =
                                new IllegalArgumentException("Property 'persistenceObjectId' not found");
                    }

                }

            } catch (PartInitException e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    public IViewPart back(String parentPerspectiveId, String parentViewId, Properties properties) {
        // Defaults to reloading the overview's data after returning.
        return back(parentPerspectiveId, parentViewId, properties, true);
    }

    /**
     * @param entityClass
     * @param toPerspectiveId
     * @param toViewId
     * @param controller
     */
    public IViewPart gotoEntityAdd(Class entityClass, String toPerspectiveId, String toViewId,
            AbstractPluginController controller) {
        // An empty Properties means assignBeanProperties sets nothing on the new entity.
        return gotoEntityAdd(entityClass, toPerspectiveId, toViewId, controller, new Properties());
    }

    public IViewPart gotoEntityAdd(Class entityClass, String toPerspectiveId, String toViewId,
            AbstractPluginController controller, Properties beanProperties) {

        IViewPart view = null;

        // A perspective id that is not found is logged inside switchPerspective, and the method
        // still goes on to look for the view in the current page.
        IPerspectiveDescriptor perspective = switchPerspective(toPerspectiveId);
        if (perspective == null) {
            IllegalArgumentException exception =
                    new IllegalArgumentException("Perspective [" + toPerspectiveId + "] not found");
        }

        try {
            try {
                // findView only returns a view already present in the active page; if none is
                // found, view stays null and null is returned with no error shown.
                view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(toViewId);
            } catch (Exception e) {
                CoreActivatorRCP.getDefault().logError("Can not initiate view with id:" + toViewId);
            }

            if (view != null && view instanceof AbstractEditView) {
                ((AbstractEditView) view).setNewObject(true);
                ((AbstractEditView) view).setPluginController(controller);
                Object entityNewInstance = getNewEntityInstance(entityClass);
                if (entityNewInstance instanceof ICompanyDependent) {
                    // set company for new entity
                    ((ICompanyDependent) entityNewInstance).setAppCompany(CoreActivatorRCP.getDefault()
                            .getCurrentSession().getCurrentUser().getSelectedCompany());
                }
                if (entityNewInstance instanceof PersistenceObject) {
                    // update bean properties by reflection
                    assignBeanProperties(entityNewInstance, beanProperties);

                    ((AbstractEditView) view).setPersistenceObject((PersistenceObject) entityNewInstance);
                    ((AbstractEditView) view).setBindingContext(null);
                    if (((AbstractEditView) view).getBindingContext() == null) {
                        ((AbstractEditView) view).initDataBindings();
                    }
                }
                ((AbstractEditView) view).fireUpdateCaptions();
                ((AbstractEditView) view).fireSetDefaultFocus();
                for (int i = 0; i < ((AbstractEditView) view).getValidators().size(); i++) {
                    ((AbstractControlValidator) ((AbstractEditView) view).getValidators().get(i))
                            .setAutoValidate(false);
                    ((AbstractControlValidator) (((AbstractEditView) view).getValidators().get(i))).reset();
                }

                ((AbstractEditView) view).getEditComposite().getShell()
                        .setDefaultButton(((AbstractEditView) view).getEditComposite().getSaveButton());

            }
        } catch (Exception ex) {
            // The error is printed on stderr and then also shown in the active window's shell, and
            // view keeps whatever it held when the failure happened.
            System.err.print(ex.getMessage());
            ex.printStackTrace();
            DefaultExceptionHandler.handleException(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ex);
        }
        return view;
    }

    /**
     * @param perspectiveId
     * @param toViewId
     */
    public IPerspectiveDescriptor switchPerspective(String perspectiveId, String toViewId) {
        // The returned descriptor comes from the switch alone, so it is returned even when showing
        // the view fails.
        IPerspectiveDescriptor result = switchPerspective(perspectiveId);
        IViewPart view;
        if (toViewId != null) {
            try {
                view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(toViewId);
                view.setFocus();
                // Opening an overview this way clears its plugin controller; a view of any other
                // type only logs an error and is left shown.
                if (view instanceof AbstractOverviewView) {
                    ((AbstractOverviewView) view).setPluginController(null);
                } else {
                    CoreActivatorRCP.getDefault().logError("view have to be instanceof AbstractOverviewView");
                }
            } catch (PartInitException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * @param perspectiveId
     */
    public IPerspectiveDescriptor switchPerspective(String perspectiveId) {
        IPerspectiveDescriptor perspective = findPerspectiveWithId(perspectiveId);
        if (perspective != null) {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // The method returns what the page reports as its perspective after the switch, not
            // the looked-up descriptor. A null result tells callers such as gotoEntityAddOld that
            // the id was not found.
            page.setPerspective(perspective);
            return page.getPerspective();
        }
        CoreActivatorRCP.getDefault().logError("Perspective not found for id: " + perspectiveId);
        return null;
    }

    /**
     * @param toPerspectiveId
     * @param toViewId
     * @param controller
     * @param properties
     */
    public IViewPart selectItem(String toPerspectiveId, String toViewId, AbstractPluginController controller,
            Properties properties) {
        IViewPart view = null;
        if (toPerspectiveId != null) {
            switchPerspective(toPerspectiveId);
        }

        if (toViewId != null) {
            try {
                view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(toViewId);
                view.setFocus();
                // The controller is given to both the overview view and its overview controller.
                // The properties are set before reloadData, so the reload sees them.
                if (view instanceof AbstractOverviewView) {
                    ((AbstractOverviewView) view).setPluginController(controller);
                    ((AbstractOverviewView) view).getOverviewController().setPluginController(controller);
                    ((AbstractOverviewView) view).getOverviewController().setProperties(properties);
                    ((AbstractOverviewView) view).getOverviewController().reloadData();
                } else {
                    CoreActivatorRCP.getDefault().logError("view have to be instanceof AbstractOverviewView");
                }
            } catch (PartInitException e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * @param persistenceObject
     * @param appCompany
     */
    public void setAppCompany(PersistenceObject persistenceObject, AppCompany appCompany) {
        Method setMethod = null;

        try {
            // Used by persistEntity for company-dependent entities. An entity without a public
            // setAppCompany(AppCompany) only gets a printed NoSuchMethodException and keeps its
            // current company.
            setMethod = persistenceObject.getClass().getMethod("setAppCompany", new Class[] { AppCompany.class });
            if (setMethod != null) {
                setMethod.invoke(persistenceObject, new Object[] { appCompany });
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    /**
     * Get confirmation message
     */
    public String getConfirmMessage() {
        return Messages.PluginController_Confirm;
    }

    public AppUser getCurrentUser() {
        // Needs an active session with a current user, the same chain the navigation and
        // persistence methods use to fetch the user.
        return CoreActivatorRCP.getDefault().getCurrentSession().getCurrentUser();
    }

    /**
     * Goto login view for specific perspective
     * 
     */
    public IViewPart gotoLoginView(String parentPerspectiveId) {
        IViewPart view = null;

        // The login perspective and view ids are fixed, whatever perspective the caller is in.
        switchPerspective("com.fenrozo.core.login.LoginPerspective");

        try {
            view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                    .showView("com.fenrozo.core.login.LoginView");
            view.setFocus();
            if (view instanceof LoginView) {

                // A null parent perspective leaves whatever target the login view already held.
                if (parentPerspectiveId != null) {
                    ((LoginView) view).setTargetPerspectiveId(parentPerspectiveId);
                }
            }
        } catch (PartInitException e) {
            // A login view that cannot be created is only printed, and null is returned.
            e.printStackTrace();
        }

        return view;
    }

}
