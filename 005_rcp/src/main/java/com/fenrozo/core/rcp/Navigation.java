/*
 * Holds, for one named entity, the perspective id and view id to use for each of four screens:
 * edit, detail, overview and creating a new entity. Apart from the entity name, the ids are kept
 * in perspective/view pairs set through the constructors or setters. The "new" pair is optional:
 * while either new field is null, its getter returns the matching edit id instead.
 */
package com.fenrozo.core.rcp;

public class Navigation {
	
	private String entityName;
	
	private String editPerspectiveId;
	private String editViewId;
	private String detailPerspectiveId;
	private String detailViewId;
	private String overviewPerspectiveId;
	private String overviewViewId;
	/**
	 * Null here means "use the edit id"; getNewPerspectiveId and getNewViewId check for it on
	 * every call rather than copying the edit id once.
	 */
	private String newPerspectiveId = null;
	private String newViewId = null;
	

	
	public String getOverviewPerspectiveId() {
		return overviewPerspectiveId;
	}

	public void setOverviewPerspectiveId(String overviewPerspectiveId) {
		this.overviewPerspectiveId = overviewPerspectiveId;
	}

	public String getOverviewViewId() {
		return overviewViewId;
	}

	public void setOverviewViewId(String overviewViewId) {
		this.overviewViewId = overviewViewId;
	}

	public String getEditViewId() {
		return editViewId;
	}

	public void setEditViewId(String editViewId) {
		this.editViewId = editViewId;
	}
	
	/**
	 * Passing null for newPerspectiveId or newViewId keeps the fallback to the edit ids rather
	 * than storing an empty target.
	 */
	public Navigation(String entityName,
			String editPerspectiveId, String editViewId,
			String detailPerspectiveId, String detailViewId,
			String overviewPerspectiveId, String overviewViewId,
			String newPerspectiveId, String newViewId) {
		super();
		this.detailPerspectiveId = detailPerspectiveId;
		this.detailViewId = detailViewId;
		this.editPerspectiveId = editPerspectiveId;
		this.editViewId = editViewId;
		this.entityName = entityName;
		this.overviewPerspectiveId = overviewPerspectiveId;
		this.overviewViewId = overviewViewId;
		this.newPerspectiveId = newPerspectiveId;
		this.newViewId = newViewId;
	}
	
	/**
	 * Leaves both new fields null, so the new screen reuses the edit perspective and view.
	 */
	public Navigation(String entityName,
			String editPerspectiveId, String editViewId,
			String detailPerspectiveId, String detailViewId,
			String overviewPerspectiveId, String overviewViewId) {
		super();
		this.detailPerspectiveId = detailPerspectiveId;
		this.detailViewId = detailViewId;
		this.editPerspectiveId = editPerspectiveId;
		this.editViewId = editViewId;
		this.entityName = entityName;
		this.overviewPerspectiveId = overviewPerspectiveId;
		this.overviewViewId = overviewViewId;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	
	/**
	 * Falls back at call time, so a later setEditPerspectiveId also changes this result. Example:
	 * built with the seven-argument constructor and edit perspective "pe", this returns "pe".
	 */
	public String getNewPerspectiveId() {
		if (newPerspectiveId == null) {
			return editPerspectiveId;
		} else {
			return newPerspectiveId;
		}
	}

	/**
	 * Setting null restores the fallback to the edit perspective id.
	 */
	public void setNewPerspectiveId(String newPerspectiveId) {
		this.newPerspectiveId = newPerspectiveId;
	}

	/**
	 * Same rule as getNewPerspectiveId, applied to the view id.
	 */
	public String getNewViewId() {
		if (newViewId == null) {
			return editViewId;
		} else {
			return newViewId;
		}
	}

	public void setNewViewId(String newViewId) {
		this.newViewId = newViewId;
	}

	public String getEditPerspectiveId() {
		return editPerspectiveId;
	}

	public void setEditPerspectiveId(String editPerspectiveId) {
		this.editPerspectiveId = editPerspectiveId;
	}

	public String getDetailPerspectiveId() {
		return detailPerspectiveId;
	}

	public void setDetailPerspectiveId(String detailPerspectiveId) {
		this.detailPerspectiveId = detailPerspectiveId;
	}

	public String getDetailViewId() {
		return detailViewId;
	}

	public void setDetailViewId(String detailViewId) {
		this.detailViewId = detailViewId;
	}

}
