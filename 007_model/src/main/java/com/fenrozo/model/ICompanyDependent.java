package com.fenrozo.model;

/**
 * Objects implementing Company Dependent must have an Application Company.
 */
public interface ICompanyDependent {
	/**
	 * Returns the Application Company object.
	 * 
	 * @return the Application Company object.
	 */
    public AppCompany getAppCompany();
    /**
     * Adds the Application Company to the object.
     * 
     * @param appCompany to be set to the object.
     */
    public void setAppCompany(AppCompany appCompany);    
}
