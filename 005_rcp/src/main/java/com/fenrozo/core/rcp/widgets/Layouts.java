/*
 * Static factories for GridLayout. Each shorter overload delegates to the six-argument form and
 * sets any omitted margin or spacing to 5 pixels, with unequal column widths.
 */
package com.fenrozo.core.rcp.widgets;

import org.eclipse.swt.layout.GridLayout;

public class Layouts {
	public static GridLayout getGridLayout(int cols,
			int  marginWidth, 
			int marginHeight, 
			int verticalSpacing, 
			int horizontalSpacing, 
			boolean makeColumnsEqualWidth) {
		GridLayout gridLayout = new GridLayout(cols, makeColumnsEqualWidth);
		gridLayout.marginHeight = marginHeight;
		gridLayout.marginWidth = marginWidth;
		gridLayout.verticalSpacing = verticalSpacing;
		gridLayout.horizontalSpacing = horizontalSpacing;
		return gridLayout;
	}
	
	public static GridLayout getGridLayout(int cols) {
		return getGridLayout(cols,5,5,5,5,false);
	}
	
	public static GridLayout getGridLayout(int cols,
			int  marginWidth) {
		return getGridLayout(cols,marginWidth,5,5,5,false);
	}
	
	public static GridLayout getGridLayout(int cols,
			int  marginWidth, 
			int marginHeight) {
		return getGridLayout(cols,marginWidth,marginHeight,5,5,false);
	}
	
	public static GridLayout getGridLayout(int cols,
			int  marginWidth, 
			int marginHeight,			
			boolean makeColumnsEqualWidth) {
		return getGridLayout(cols,marginWidth,marginHeight,5,5,makeColumnsEqualWidth);
	}
	
	/**
	 * Parameters run width before height, then vertical spacing. Example: getGridLayout(2, 0, 3,
	 * 10) gives two columns, marginWidth 0, marginHeight 3, verticalSpacing 10 and
	 * horizontalSpacing 5.
	 */
	public static GridLayout getGridLayout(int cols,
			int  marginWidth, 
			int marginHeight, 
			int verticalSpacing){
		return getGridLayout(cols,marginWidth,marginHeight,verticalSpacing,5,false);
	}
}
