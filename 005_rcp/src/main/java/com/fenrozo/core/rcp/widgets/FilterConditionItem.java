/*
 * Builds one removable row of a filter condition list. A bordered container on the left fills
 * spare space and receives its input controls from outside, and a delete image hyperlink sits
 * top-right. The row is adapted to a form toolkit, either the one passed in or one created on
 * first use. An optional id and a version number identify the row. equals and hashCode use the id
 * when it is set and fall back to the inherited behaviour otherwise.
 */
package com.fenrozo.core.rcp.widgets;

import com.fenrozo.core.rcp.ImageHelper;
import com.fenrozo.core.rcp.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

public class FilterConditionItem extends Composite {

	/**
	 * Null until set; while null, equality and hashing use the inherited implementations.
	 */
	private Long filterConditionItemId;
	private FormToolkit formToolkit = null;
	private Composite containerComposite = null;
	private ImageHyperlink deleteHyperlink = null;
	/**
	 * Starts at 1; hashCode mixes it in, but equals ignores it.
	 */
	private int version = 1;

	public FilterConditionItem(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	public FilterConditionItem(Composite parent, int style, FormToolkit formToolkit) {
		super(parent, style);
		this.formToolkit = formToolkit;
		initialize();
	}
	
	public void initialize() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		gridData.verticalAlignment = GridData.BEGINNING;
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		this.setLayout(gridLayout);
		this.setSize(new Point(503, 56));

		// Gives the row the toolkit's colours so it matches the surrounding form.
		getFormToolkit().adapt(this);
		createContainerComposite();
		// Created after the container so it lands in the second grid column, to the right of the
		// inputs.
		deleteHyperlink = getFormToolkit().createImageHyperlink(this,SWT.CENTER);
		deleteHyperlink.setBackgroundMode(SWT.INHERIT_DEFAULT);
		deleteHyperlink.setImage(ImageHelper.getInstance().getImage("delete16.png"));
		// The hover image replaces the normal one while the pointer is over the link; no selection
		// listener is attached here, so callers add one through getDeleteHyperlink.
		deleteHyperlink.setHoverImage(ImageHelper.getInstance().getImage("delete16_h.png"));

		deleteHyperlink.setToolTipText(Messages.FilterConditionItem_DeleteFilterCondition);
		deleteHyperlink.setLayoutData(gridData);
	}

	/**
	 * @return A common toolkit to use to help create SWT controls in this
	 *         composite.
	 */
	public FormToolkit getFormToolkit() {
		if (formToolkit == null)
			formToolkit = new FormToolkit(Display.getCurrent());
		return formToolkit;
	}

	/**
	 * This method initializes containerComposite
	 * 
	 */
	private void createContainerComposite() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		GridLayout containerLayout = new GridLayout();
		// The container keeps GridLayout's default single column, so added input controls stack
		// vertically; this spacing matters only if a caller raises numColumns.
		containerLayout.horizontalSpacing = 5;

		containerComposite = getFormToolkit().createComposite(this, SWT.BORDER);
		containerComposite.setLayout(containerLayout);
		containerComposite.setLayoutData(gridData);
	}

	/**
	 * Focuses on the first control of the container composite
	 */
	void focusInput() {
		// Does nothing when no input control has been added; otherwise focuses the first child in
		// creation order. FilterConditionList.focusInput(int) reaches rows through this method.
		if (containerComposite.getChildren().length > 0) {
			containerComposite.getChildren()[0].setFocus();
		}
	}

	/**
	 * @return the deleteHyperlink
	 */
	public ImageHyperlink getDeleteHyperlink() {
		return deleteHyperlink;
	}

	/**
	 * @return the containerComposite
	 */
	public Composite getContainerComposite() {
		return containerComposite;
	}

	/**
	 * @param containerComposite the containerComposite to set
	 */
	public void setContainerComposite(Composite containerComposite) {
		// Replaces the reference only: the composite built in initialize stays in the row, and
		// focusInput then looks at the new one.
		this.containerComposite = containerComposite;
	}

	/**
	 * @param deleteHyperlink the deleteHyperlink to set
	 */
	public void setDeleteHyperlink(ImageHyperlink deleteHyperlink) {
		this.deleteHyperlink = deleteHyperlink;
	}

	/**
	 * @param formToolkit the formToolkit to set
	 */
	public void setFormToolkit(FormToolkit formToolkit) {
		this.formToolkit = formToolkit;
	}

	/**
	 * @return the filterConditionItemId
	 */
	public Long getFilterConditionItemId() {
		return filterConditionItemId;
	}

	/**
	 * @param filterConditionItemId the filterConditionItemId to set
	 */
	public void setFilterConditionItemId(Long filterConditionItemId) {
		this.filterConditionItemId = filterConditionItemId;
	}

	/**
	 * @return the version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof FilterConditionItem))
			return false;
		
		FilterConditionItem other = (FilterConditionItem) obj;
		// If either id is missing, the rows can only match under the inherited check, so an
		// unsaved row never equals another row by id.
		if (this.getFilterConditionItemId() == null 
				|| other.getFilterConditionItemId() == null)
			return super.equals(other);
		return this.getFilterConditionItemId().equals(other.getFilterConditionItemId());
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		if (this.getFilterConditionItemId() == null)
			return super.hashCode();
		
		// Example: id 7 hashes to 7, and version 1 adds 3, giving 10; version 2 would give 13.
		int code = getFilterConditionItemId().hashCode();
		
		code += this.getVersion() * 3;
		
		return code;
	}
}
