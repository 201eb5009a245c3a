/*
 * JPA entity for an application record in APPLICATION, holding an id, an optional name and an
 * optimistic-lock version. The id is generated when the object is built, and equality follows
 * AppUser's rule of id plus version with an id-only hash. Its setters assign directly and fire no
 * property change events.
 */
package com.fenrozo.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "APPLICATION")
public class Application extends PersistenceObject implements Serializable  {
    
	private static final long serialVersionUID = 1L;

	/**
	 * Property-name keys holding the names of the id and name fields.
	 */
	public static String CITY_ID = "applicationId";
	public static String CITY_NAME = "applicationName";

    /**
     * The id is assigned in the field initializer, so every instance has one before any setter
     * runs. setApplicationId can still replace it.
     */
    @Id
    @Column(name = "APPLICATION_ID", length=36)
    private String applicationId = this.getNewUID();

    @Column(name = "APPLICATION_NAME", nullable = true, length = 120)
    private String applicationName;

    @Version
    @Column(name="OBJ_VERSION")
    private int version;

    @Override
    public Object getId() {
        return getApplicationId();
    }
    
    public String getLinkName() {
        return this.getApplicationName();
    }

    /**
     * @return the applicationId
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * @param applicationId the applicationId to set
     */
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * @return the applicationName
     */
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * @param applicationName the applicationName to set
     */
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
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

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Application)) {
            return false;
        }
        Application other = (Application) obj;
        if ((this.getApplicationId() == null) || (other.getApplicationId() == null)) {
            return super.equals(other);
        }
        // The same id with different versions, for example 2 and 3, is unequal, while hashCode
        // below ignores the version, keeping hashes stable.
        if (this.getApplicationId().equals(other.getApplicationId()) && (this.getVersion() == other.getVersion())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (this.getApplicationId() == null) {
            return super.hashCode();
        }
        int hash = this.getApplicationId().hashCode();
        return hash;
    }
}
