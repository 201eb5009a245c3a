package com.fenrozo.core.rcp.databinding;

/**
 * Told by an overview controller that its data changed.
 */
public interface DirtyListener {

	public void setDirty(boolean dirty);

}
