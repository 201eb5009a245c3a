/*
 * Contract for composites with a footer, a swappable child inside it, and a row-height hint.
 */
package com.fenrozo.core.rcp.widgets;

import org.eclipse.swt.widgets.Composite;

public interface IOverviewComposite {

	void setRowHeightHint(int rowHeightHint);
	
	Composite getFooterComposite();
	
	Composite getFooterChildComposite();

	void setFooterChildComposite(Composite footerChildComposite);

}
