package com.fenrozo.core.rcp;

/**
 * Interface marks the class to provide a view id and a perspective id.
 */
public interface ViewForm {
	
	/**
	 * Contains the name of an implementer view id.
	 */
	String VIEW_ID = null;
	
	/**
	 * Contains the name of an implementer perspective id.
	 */
	String PERSPECTIVE_ID = null;
	
	/**
	 * Returns the name of an implementer view id.
	 * @return The view id.
	 */
	String getViewId();
	
	/**
	 * Returns the name of an implementer perspective id.
	 * @return The perspective id.
	 */
	String getPerspectiveId();
	
}
