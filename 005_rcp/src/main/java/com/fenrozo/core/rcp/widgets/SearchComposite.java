/*
 * Wraps a single search text field, styled by a FormToolkit, that fills this composite through a
 * FillLayout. A toolkit can be passed in to share styling with the surrounding form; otherwise one
 * is created on first use for the current display.
 */
package com.fenrozo.core.rcp.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SearchComposite extends Composite {

	private FormToolkit formToolkit = null;
	private Text searchText = null;

	public SearchComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}
	
	public SearchComposite(Composite parent, int style, FormToolkit formToolkit) {
		super(parent, style);
		this.formToolkit = formToolkit;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// The style requests a platform search field with search and cancel icons; the "search"
		// message shows as a hint while the field is empty.
		this.searchText = getFormToolkit().createText(this, null,
	    		SWT.SEARCH | SWT.ICON_CANCEL | SWT.ICON_SEARCH);
	    searchText.setMessage("search");
		
	    this.setSize(new Point(155, 22));
	    this.setLayout(new FillLayout());
	}

	private FormToolkit getFormToolkit() {
		if (formToolkit == null) {
			formToolkit = new FormToolkit(Display.getCurrent());
		}
		return formToolkit;
	}

	public Text getSearchText() {
		return searchText;
	}


}
