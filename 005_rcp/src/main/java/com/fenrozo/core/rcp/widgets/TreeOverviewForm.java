/*
 * Builds a form-styled SWT container: a toolkit-made Form with a decorated heading, a body with a
 * grid layout, a zero-height header composite and a titled Section whose client is a
 * TreeOverviewComposite. The constructor runs initialize, which creates the form, sets the body
 * layout and then builds the section and its tree composite in that order. Most public methods
 * forward to that tree composite, so they work once construction has finished. The FormToolkit is
 * created lazily, shared by every build step and disposed together with this widget.
 */
package com.fenrozo.core.rcp.widgets;

import com.fenrozo.core.rcp.views.IOverviewForm;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * This class is a main container for {@link TreeOverviewComposite} implementation
 */
public class TreeOverviewForm extends Composite implements IOverviewForm {

    /**
     * Owned by this widget: created on first use by getFormToolkit and disposed by the dispose
     * listener added in the constructor.
     */
    private FormToolkit formToolkit;
    private Form form;
    private Composite body = null;
    private Composite headerComposite = null;

    private Section listSection = null;
    private TreeOverviewComposite overviewComposite = null;

    /**
     * Forwards to the tree composite, which initialize always creates, so it is non-null once the
     * constructor has returned.
     */
    public int getRowHeightHint() {
        return overviewComposite.getRowHeightHint();
    }

    @Override
    public void setRowHeightHint(int rowHeightHint) {
        this.overviewComposite.setRowHeightHint(rowHeightHint);
    }

    @Override
    public Section getListSection() {
        return listSection;
    }

    /**
     * Returns the list section, not headerComposite; the same section is also handed to the tree
     * composite as its header control.
     */
    @Override
    public Composite getHeaderParentComposite() {
        return listSection;
    }

    public TreeOverviewForm(Composite parent, int style) {
        super(parent, style);
        initialize();
        // FormToolkit holds colours that SWT does not free by itself, so the toolkit is released
        // when this widget is disposed; the null check covers a toolkit that was never created.
        addListener(SWT.Dispose, new Listener() {
            public void handleEvent(Event event) {
                if (formToolkit != null) {
                    formToolkit.dispose();
                }
            }
        });
    }

    @Override
    public Form getForm() {
        return form;
    }

    public TreeViewer getTreeViewer() {
        return overviewComposite.getTreeViewer();
    }

    @Override
    public FormToolkit getFormToolkit() {
        // Display.getCurrent is null off the UI thread, so the first call must come from the UI
        // thread; initialize makes that first call during construction.
        if (formToolkit == null) {
            formToolkit = new FormToolkit(Display.getCurrent());
        }

        return formToolkit;
    }

    private void initialize() {
        GridLayout formLayout = new GridLayout();
        formLayout.horizontalSpacing = 0;
        formLayout.marginWidth = 0;
        formLayout.marginHeight = 0;
        formLayout.verticalSpacing = 0;
        this.setLayout(formLayout);
        this.setSize(new Point(499, 288));
        form = getFormToolkit().createForm(this);
        GridData gd_searchPersonsForm = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd_searchPersonsForm.horizontalAlignment = SWT.FILL;
        gd_searchPersonsForm.grabExcessHorizontalSpace = true;
        gd_searchPersonsForm.grabExcessVerticalSpace = true;
        gd_searchPersonsForm.verticalSpan = 2;
        gd_searchPersonsForm.verticalAlignment = SWT.FILL;
        form.setLayoutData(gd_searchPersonsForm);
        form.setText("Objects");
        // Applies the toolkit's heading decoration to the form title set just above.
        getFormToolkit().decorateFormHeading(form);

        body = form.getBody();

        GridLayout bodyLayout = new GridLayout();
        bodyLayout.verticalSpacing = 5;
        bodyLayout.marginWidth = 5;
        bodyLayout.marginHeight = 5;
        bodyLayout.horizontalSpacing = 5;
        body.setLayout(bodyLayout);
        getFormToolkit().paintBordersFor(body);

        // The body must already have its GridLayout, because the children added next are given
        // GridData, which only a GridLayout parent reads.
        createListSection();

        // ---- footer
        createFooterComposite();
    }

    private void createListSection() {
        // First row of the body; a heightHint of 0 keeps it at no visible height.
        headerComposite = getFormToolkit().createComposite(form.getBody(), SWT.NONE);
        headerComposite.setLayout(new FillLayout(SWT.HORIZONTAL));
        GridData gd_headerComposite = new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1);
        gd_headerComposite.heightHint = 0;
        headerComposite.setLayoutData(gd_headerComposite);

        getFormToolkit().paintBordersFor(headerComposite);

        listSection = getFormToolkit().createSection(body, Section.TITLE_BAR | Section.EXPANDED);
        listSection.setText("Object List");
        listSection.setEnabled(true);

        // The tree composite is created with the section as its parent before setClient below,
        // since a Section client must be a child of that section.
        createTableOverviewComposite();

        listSection.setExpanded(true);
        listSection.setClient(overviewComposite);
        GridData ls_gridData = new GridData();
        ls_gridData.horizontalAlignment = SWT.FILL;
        ls_gridData.grabExcessHorizontalSpace = true;
        ls_gridData.grabExcessVerticalSpace = true;
        // Grabbing space in both directions lets the section take whatever room the body has left
        // below the header row.
        ls_gridData.verticalAlignment = GridData.FILL;
        listSection.setLayoutData(ls_gridData);
    }

    private void createTableOverviewComposite(){
        GridLayout gridLayout=new GridLayout();
        gridLayout.horizontalSpacing=0;
        gridLayout.marginWidth=0;
        gridLayout.marginHeight=0;
        gridLayout.verticalSpacing=0;

        overviewComposite = new TreeOverviewComposite(listSection, SWT.BORDER);
        overviewComposite.setHeaderControl(listSection);
        overviewComposite.setLayout(gridLayout);
        // adapt gives the tree composite the toolkit's colours so it blends with the form body.
        getFormToolkit().adapt(overviewComposite);
    }

    private void createFooterComposite() {

        GridLayout footerLayout = new GridLayout();
        footerLayout.horizontalSpacing = 0;
        footerLayout.marginWidth = 0;
        footerLayout.marginHeight = 0;
        footerLayout.verticalSpacing = 0;

        GridData gridData = new GridData();
        gridData.horizontalAlignment = SWT.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.heightHint = 0;
        gridData.verticalAlignment = GridData.CENTER;
    }

    /**
     * The footer composites belong to the tree composite; these three methods only forward to it.
     */
    public Composite getFooterComposite(){
        return overviewComposite.getFooterComposite();
    }

    public Composite getFooterChildComposite(){
        return overviewComposite.getFooterChildComposite();
    }

    public void setFooterChildComposite(Composite footerChildComposite){
        overviewComposite.setFooterChildComposite(footerChildComposite);
    }

    public TreeOverviewComposite getTreeOverviewComposite() {
        return overviewComposite;
    }

    public IOverviewComposite getOverviewComposite(){ return overviewComposite; }

    public Composite getHeaderComposite(){
        return headerComposite;
    }

    /**
     * Exposes the tree viewer through the generic ColumnViewer type that IOverviewForm asks for.
     */
    @Override
    public ColumnViewer getColumnViewer() {
        return getTreeViewer();
    }
}
