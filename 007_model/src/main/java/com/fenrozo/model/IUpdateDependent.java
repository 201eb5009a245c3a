package com.fenrozo.model;

import java.util.Date;

/**
 * Audit contract: entities record when and by whom they were created and last updated. House and
 * Invoice map the times to non-null columns and the users to nullable references.
 */
public interface IUpdateDependent {
	/**
	 * Returns the created time.
	 * 
	 * @return the created time.
	 */
	public Date getCreated();
	/**
	 * Adds the created time to the object.
	 * 
	 * @param created time to be set to the object.
	 */
	public void setCreated(Date created);
	/**
	 * Returns the user who created the object.
	 * 
	 * @return the user who created the object.
	 */
	public AppUser getCreatedBy();
	/**
	 * Adds the created by user to the object.
	 * 
	 * @param createdBy to be set to the object.
	 */
	public void setCreatedBy(AppUser createdBy);
	/**
	 * Returns the updated time.
	 * 
	 * @return the updated time.
	 */
	public Date getUpdated();
	/**
	 * Adds the updated time to the object.
	 * 
	 * @param updated time to be set to the object.
	 */
	public void setUpdated(Date updated);
	/**
	 * Returns the user who updated the object.
	 * 
	 * @return the user who updated the object.
	 */
	public AppUser getUpdatedBy();
	/**
	 * Adds the updated by user to the object.
	 * 
	 * @param updatedBy to be set to the object.
	 */
	public void setUpdatedBy(AppUser updatedBy);
}
