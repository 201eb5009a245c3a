/*
 * JPA entity for a user group within a company, mapped to APP_USER_GROUP, with a name, a note,
 * system and default flags, audit stamps and an optimistic-lock version. Its members are the
 * AppUser rows linked through APP_USER_GROUP_LIST, the join table that AppUser maps from the user
 * side. Most setters follow the capture, assign and fire pattern on the inherited
 * propertyChangeSupport, while the id, member-set and systemGroup setters only assign. Unlike
 * AppUser, equals and hashCode here compare every field, including the member set, on top of the
 * superclass result.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 *
 * Application user group.
 */
@Entity
@Table(name = "APP_USER_GROUP")
public class AppUserGroup  extends PersistenceObject implements Serializable , ICompanyDependent , IUpdateDependent {
    
	/**
	 * Property-name keys passed to firePropertyChange by the setters. setVersion uses the literal
	 * "version" instead.
	 */
	public static String SEQ_NAME = "APP_USER_GROUP_SEQ";
    public static String TABLE_NAME = "APP_USER_GROUP";
    public static String ID_FIELD_NAME = "APP_USER_GROUP_ID";
    public static String APP_COMPANY = "appCompany";
    public static String GROUP_NAME = "groupName";
    public static String GROUP_NOTE = "groupNote";
    public static String SYSTEM_GROUP = "systemGroup";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

    @Id
    @Column(name="APP_USER_GROUP_ID",length=36)
    private String appUserGroupId;

    /**
     * Required owning company: optional=false and the non-null join column block saving a group
     * without one.
     */
    @ManyToOne(optional=false)
    @JoinColumn(name="APP_COMPANY_ID", nullable=false)
    private AppCompany appCompany;

    public String getGroupName() {
		return groupName;
	}

	@Override
    public AppCompany getAppCompany() {
		return appCompany;
	}

	@Override
    public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;
		if(this.getPropertyChangeSupport()!=null){
			this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY,oldValue,appCompany);
		}
	}

	public void setGroupName(String groupName) {
    	Object oldValue = this.groupName;
    	this.groupName = groupName;
		if(this.getPropertyChangeSupport()!=null){
			this.getPropertyChangeSupport().firePropertyChange(GROUP_NAME,oldValue,groupName);
		}
	}

	public String getGroupNote() {
		return groupNote;
	}

	public void setGroupNote(String groupNote) {
    	Object oldValue = this.groupNote;
    	this.groupNote = groupNote;
		if(this.getPropertyChangeSupport()!=null){
			this.getPropertyChangeSupport().firePropertyChange(GROUP_NOTE,oldValue,groupNote);
		}
	}

	@Column(name="GROUP_NAME",length=64,nullable=false)
    private String groupName;

    @Column(name="GROUP_NOTE",length=255,nullable=true)
    private String groupNote;    

    /**
     * 0/1 flag. getSystemGroupBool treats only 1 as true.
     */
    @Column(name="SYSTEM_GROUP_SIGN",nullable=false)
    private Short systemGroup = 0;

    @Column(name="DEFAULT_SIGN",nullable=false)
    private Short defaultSign = 0;

    @Column(name="CREATE_D",nullable=false)
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date created;

    @ManyToOne
    @JoinColumn(name="CREATED_BY_ID",nullable=true)
    private AppUser createdBy;

    @Column(name="UPDATE_D",nullable=false)
    @Temporal(value = TemporalType.TIMESTAMP)
    private Date updated;

    @ManyToOne
    @JoinColumn(name="UPDATED_BY_ID",nullable=true)
    private AppUser updatedBy;

    @Version
    @Column(name="OBJ_VERSION")
    private int version;

    /**
     * Members, read from the same join table that AppUser.appGroupCollection uses, with the
     * columns swapped so that this side's id goes in APP_USER_GROUP_ID.
     */
    @ManyToMany
    @JoinTable(name = "APP_USER_GROUP_LIST",
            joinColumns = {@JoinColumn(name = "APP_USER_GROUP_ID", referencedColumnName = "APP_USER_GROUP_ID")},
            inverseJoinColumns = {@JoinColumn(name = "APP_USER_ID", referencedColumnName = "APP_USER_ID")})
    private Set<AppUser> appUserCollection;

    private static final long serialVersionUID = 1L;
    
    /**
     * Sets the id and both timestamps, so a new group already has values for the non-null CREATE_D
     * and UPDATE_D columns.
     */
    public AppUserGroup() {
    	appUserGroupId = getNewUID();
        created = new Date();
        updated = new Date();
    }

    public Object getId() {
        return getAppUserGroupId();
    }

    public String getAppUserGroupId() {
        return appUserGroupId;
    }

    public void setAppUserGroupId(String userId) {
        this.appUserGroupId = userId;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(int version) {
        int oldValue = this.version;
    	this.version = version;
        if (this.getPropertyChangeSupport() != null) {
            this.getPropertyChangeSupport().firePropertyChange("version", oldValue, version);
        }
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
    	Object oldValue = this.created;
        this.created = created;
  	  	if (propertyChangeSupport != null) {
  		  	propertyChangeSupport.firePropertyChange(CREATED,oldValue,created);
  	  	}        
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
    	Object oldValue = this.updated;
        this.updated = updated;		
  	  	if (propertyChangeSupport != null) {
  		  	propertyChangeSupport.firePropertyChange(UPDATED,oldValue,updated);
  	  	}
    }

    public AppUser getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(AppUser updatedBy) {
    	Object oldValue = this.updatedBy;
        this.updatedBy = updatedBy;		
  	  	if (propertyChangeSupport != null) {
  		  	propertyChangeSupport.firePropertyChange(UPDATED_BY,oldValue,updatedBy);
  	  	}
    }

    public AppUser getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(AppUser createdBy) {
    	Object oldValue = this.createdBy;
        this.createdBy = createdBy;
  	  	if (propertyChangeSupport != null) {
  		  	propertyChangeSupport.firePropertyChange(CREATED_BY,oldValue,createdBy);
  	  	}				
    }

    public String getLinkName() {
        return this.getGroupName();
    }

    /**
     * @return the defaultSign
     */
    public Short getDefaultSign() {
        return defaultSign;
    }

    /**
     * @param defaultSign the defaultSign to set
     */
    public void setDefaultSign(Short defaultSign) {
        Short oldValue = this.defaultSign;
    	this.defaultSign = defaultSign;
        if (this.getPropertyChangeSupport() != null) {
            this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
        }
    }
    
    /**
     * Only 1 reads as true, and a null defaultSign throws NullPointerException.
     */
    public Boolean getDefaultSignBool() {
    	if(getDefaultSign().equals(Short.valueOf("1")))
    		return Boolean.TRUE;
    	else
    		return Boolean.FALSE;
    }

    public void setDefaultSignBool(Boolean defaultSignBool) {
    	// TRUE maps to 1 and FALSE to 0 through setDefaultSign, so a DEFAULT_SIGN event fires. A
    	// null argument throws NullPointerException.
    	if(defaultSignBool.equals(Boolean.TRUE))
    		this.setDefaultSign(Short.valueOf("1"));
    	else
    		this.setDefaultSign(Short.valueOf("0"));
    }
    
    public boolean getSystemGroupBool() {
    	// Boolean.TRUE and Boolean.FALSE are unboxed to the primitive result. A null systemGroup
    	// throws NullPointerException.
    	if(getSystemGroup().equals(Short.valueOf("1")))
    		return Boolean.TRUE;
    	else
    		return Boolean.FALSE;
    }

    public void setSystemGroupBool(Boolean systemGroup) {
    	// TRUE maps to 1 and FALSE to 0, and null throws NullPointerException.
    	if(systemGroup.equals(Boolean.TRUE))
    		this.setSystemGroup(Short.valueOf("1"));
    	else
    		this.setSystemGroup(Short.valueOf("0"));
    }

    /**
     * @return the systemGroup
     */
    public Short getSystemGroup() {
        return systemGroup;
    }

    /**
     * @param systemGroup the systemGroup to set
     */
    public void setSystemGroup(Short systemGroup) {
        // Plain assignment with no property change event, so bound listeners see neither this
        // change nor changes made through setSystemGroupBool.
        this.systemGroup = systemGroup;
    }

    public Set<AppUser> getAppUserCollection() {
		return appUserCollection;
	}

	public void setAppUserCollection(Set<AppUser> appUserCollection) {
		this.appUserCollection = appUserCollection;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from super.hashCode() and folds in each field as result = 31 * result +
		// fieldHash, using 0 for null. For example, a super hash of 1 and a null appCompany give
		// 31 * 1 + 0 = 31 before the next field.
		int result = super.hashCode();
		result = prime * result
				+ ((appCompany == null) ? 0 : appCompany.hashCode());
		// The member set's hash is the sum of its users' hashes, and AppUser.hashCode uses only
		// the user id, so this does not recurse back into groups.
		result = prime
				* result
				+ ((appUserCollection == null) ? 0 : appUserCollection
						.hashCode());
		result = prime * result
				+ ((appUserGroupId == null) ? 0 : appUserGroupId.hashCode());
		result = prime * result + ((created == null) ? 0 : created.hashCode());
		result = prime * result
				+ ((createdBy == null) ? 0 : createdBy.hashCode());
		result = prime * result
				+ ((defaultSign == null) ? 0 : defaultSign.hashCode());
		result = prime * result
				+ ((groupName == null) ? 0 : groupName.hashCode());
		result = prime * result
				+ ((groupNote == null) ? 0 : groupNote.hashCode());
		result = prime * result
				+ ((systemGroup == null) ? 0 : systemGroup.hashCode());
		result = prime * result + ((updated == null) ? 0 : updated.hashCode());
		result = prime * result
				+ ((updatedBy == null) ? 0 : updatedBy.hashCode());
		// Every mutable field, version included, feeds the hash, so changing any of them changes
		// it. A group must not be modified while it is held in a HashSet or used as a HashMap key.
		result = prime * result + version;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Identity short-cut. Otherwise the superclass test must pass and the runtime class must
		// be exactly AppUserGroup, so a subclass instance never equals one.
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		AppUserGroup other = (AppUserGroup) obj;
		if (appCompany == null) {
			if (other.appCompany != null)
				return false;
		} else if (!appCompany.equals(other.appCompany))
			return false;
		// Set equality compares members with AppUser.equals, so a member with the same id but a
		// different version makes the groups unequal.
		if (appUserCollection == null) {
			if (other.appUserCollection != null)
				return false;
		} else if (!appUserCollection.equals(other.appUserCollection))
			return false;
		if (appUserGroupId == null) {
			if (other.appUserGroupId != null)
				return false;
		} else if (!appUserGroupId.equals(other.appUserGroupId))
			return false;
		if (created == null) {
			if (other.created != null)
				return false;
		} else if (!created.equals(other.created))
			return false;
		if (createdBy == null) {
			if (other.createdBy != null)
				return false;
		} else if (!createdBy.equals(other.createdBy))
			return false;
		if (defaultSign == null) {
			if (other.defaultSign != null)
				return false;
		} else if (!defaultSign.equals(other.defaultSign))
			return false;
		if (groupName == null) {
			if (other.groupName != null)
				return false;
		} else if (!groupName.equals(other.groupName))
			return false;
		if (groupNote == null) {
			if (other.groupNote != null)
				return false;
		} else if (!groupNote.equals(other.groupNote))
			return false;
		if (systemGroup == null) {
			if (other.systemGroup != null)
				return false;
		} else if (!systemGroup.equals(other.systemGroup))
			return false;
		if (updated == null) {
			if (other.updated != null)
				return false;
		} else if (!updated.equals(other.updated))
			return false;
		if (updatedBy == null) {
			if (other.updatedBy != null)
				return false;
		} else if (!updatedBy.equals(other.updatedBy))
			return false;
		// version is compared too, so the same group before and after an update is not equal.
		if (version != other.version)
			return false;
		return true;
	}    
    
}
