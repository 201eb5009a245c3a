/*
 * Abstract persisted base for saved list filters. Each filter has a name, belongs to one company
 * and one user, carries a short default flag and audit data, and owns a set of item rows. Concrete
 * subclasses are told apart by an integer discriminator column. The constructor assigns the id.
 * Items are linked from their own side and follow the filter through persistence operations by
 * cascade. The setters for name, company, user, version, audit fields and default sign fire
 * property changes under the public name constants. Equality combines id and version, while the
 * hash uses the id alone.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * Declares search criteria applied to a matched list.  
 */
@Entity
@Table(name = "LIST_FILTER")
@DiscriminatorColumn(discriminatorType = DiscriminatorType.INTEGER, length = 10)
public abstract class ListFilter extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;

	/**
	 * Bean property names used as event names by the setters. LIST_FILTER_ID holds id, not the
	 * field name listFilterId.
	 */
	public static String LIST_FILTER_ID = "id";
	public static String LIST_FILTER_NAME = "listFilterName";
	
	public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
	public static String VERSION = "version";
    public static String APP_COMPANY = "appCompany";
    public static String APP_USER = "appUser";

	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

	public static String NOTICE = "notice";
	
	/**
	 * Table, sequence and id column names as strings, matching the annotations below. NAME_SIZE
	 * equals the 120-character length of the name column.
	 */
	public static String SEQ_NAME = "LIST_FILTER_SEQ";
	public static String TABLE_NAME = "LIST_FILTER";
	public static String ID_FIELD_NAME = "LIST_FILTER_ID";
	
	public static int NAME_SIZE = 120;

	/**
	 * The primary key is a string of up to 36 characters assigned in the constructor rather than
	 * generated on insert.
	 */
	@Id
	@Column(name = "LIST_FILTER_ID", length = 36)
	private String listFilterId;
	@Column(name = "LIST_FILTER_NAME", length = 120, nullable = false)
	private String listFilterName;

	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;
	/**
	 * Every filter needs an owning user as well as a company, because both join columns are
	 * non-nullable.
	 */
	@ManyToOne
	@JoinColumn(name = "APP_USER_ID", nullable = false)
	private AppUser appUser;

	/**
	 * Starts at 0, and the Boolean accessors treat only 1 as set.
	 */
	@Column(name = "DEFAULT_SIGN", nullable = false)
	private Short defaultSign = 0;
	
	@Column(name = "CREATE_D", nullable = false)
	@Temporal (TemporalType.TIMESTAMP)
	private Date created;
	@ManyToOne
    @JoinColumn(name = "CREATED_BY_ID", nullable = true)
	private AppUser createdBy;
	@Column(name = "UPDATE_D", nullable = false)
	@Temporal (TemporalType.TIMESTAMP)
	private Date updated;
	@ManyToOne
    @JoinColumn(name = "UPDATED_BY_ID", nullable = true)
	private AppUser updatedBy;

	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	/**
	 * ListFilterItem owns the foreign key through its listFilter field. Adding an item to this set
	 * alone does not link it in the database; the item's listFilter must also point here.
	 * CascadeType.ALL carries persist, merge, remove, refresh and detach from the filter to its
	 * items.
	 */
	@OneToMany(mappedBy = "listFilter", cascade = CascadeType.ALL)
	private Set<ListFilterItem> listFilterItemsCollection;


	/**
	 * Sets the id and creation time and leaves updated null. Because UPDATE_D is not nullable,
	 * updated must be set before the filter is saved.
	 */
	public ListFilter() {
		listFilterId = getNewUID();
		created = new Date();
		defaultSign = Short.valueOf("0");
	}

	public String getListFilterId() {
		return listFilterId;
	}

	public void setListFilterId(String listFilterId) {
		this.listFilterId = listFilterId;
	}

	public String getListFilterName() {
		return listFilterName;
	}

	public void setListFilterName(String listFilterName) {
        Object oldValue = this.listFilterName;
        this.listFilterName = listFilterName;
        if( getPropertyChangeSupport() != null )
            getPropertyChangeSupport().firePropertyChange(LIST_FILTER_NAME, oldValue, listFilterName);
	}

	@Override
	public AppCompany getAppCompany() {
		return appCompany;
	}

    @Override
	public void setAppCompany(AppCompany appCompany) {
        Object oldValue = this.appCompany;
        this.appCompany = appCompany;
        if( getPropertyChangeSupport() != null )
            getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
	}

	public AppUser getAppUser() {
		return appUser;
	}

	public void setAppUser(AppUser appUser) {
        Object oldValue = this.appUser;
        this.appUser = appUser;
        if( getPropertyChangeSupport() != null )
            getPropertyChangeSupport().firePropertyChange(APP_USER, oldValue, appUser);
	}

	public Set<ListFilterItem> getListFilterItemsCollection() {
		return listFilterItemsCollection;
	}

	public void setListFilterItemsCollection(
			Set<ListFilterItem> listFilterItemsCollection) {
		this.listFilterItemsCollection = listFilterItemsCollection;
	}

	@Override
	public int getVersion() {
		return version;
	}

	/**
	 * The persistence provider also writes this field on each update; equals depends
	 * on it.
	 */
	public void setVersion(int version) {
        // PropertyChangeSupport fires the int overload only when the old and new versions differ,
        // so setting the same version sends no event.
        int oldValue = this.version;
		this.version = version;
        if( getPropertyChangeSupport() != null )
            getPropertyChangeSupport().firePropertyChange(VERSION, oldValue, version);
	}

	@Override
	public Date getCreated() {
		return created;
	}

    @Override
	public void setCreated(Date created) {
        Object oldValue = this.created;
		this.created = created;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
        }
	}

	@Override
	public Date getUpdated() {
		return updated;
	}

    @Override
	public void setUpdated(Date updated) {
        Object oldValue = this.updated;
		this.updated = updated;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
        }
	}
	
    @Override
	public AppUser getUpdatedBy() {
		return updatedBy;
	}

    @Override
	public void setUpdatedBy(AppUser updatedBy) {
        Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
        }
	}

    @Override
	public AppUser getCreatedBy() {
		return createdBy;
	}

    @Override
	public void setCreatedBy(AppUser createdBy) {
        Object oldValue = this.createdBy;
		this.createdBy = createdBy;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
        }
	}

	public Short getDefaultSign() {
		return defaultSign;
	}

    public void setDefaultSign(Short defaultSign) {
        Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
        if( getPropertyChangeSupport() != null )
        	getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
	}

    /**
     * Compares by value, so only a stored 1 gives true. defaultSign must be non-null; the
     * constructor ensures this unless setDefaultSign(null) is called later.
     */
    public Boolean getDefaultSignBool() {
    	if( getDefaultSign().equals(Short.valueOf("1")) )
    		return true;
    	else
    		return false;
    }

    /**
     * Maps TRUE to 1 and FALSE to 0 through setDefaultSign, so one DEFAULT_SIGN event fires. A
     * null argument is not accepted because equals is called on it.
     */
    public void setDefaultSignBool(Boolean defaultSignBool) {
    	if( defaultSignBool.equals(Boolean.TRUE) )
    		setDefaultSign(Short.valueOf("1"));
    	else
    		setDefaultSign(Short.valueOf("0"));
    }

    @Override
	public Object getId() {
		return getListFilterId();
	}

	@Override
	public String getLinkName() {
		// The link text is the name alone, and it is null while no name is set.
		return getListFilterName();
	}

	@Override
	public boolean equals(Object obj) {
		// The check is against the abstract base, so an instance of one subclass can equal an
		// instance of another subclass with the same id and version.
		if (!(obj instanceof ListFilter))
			return false;

		ListFilter other = (ListFilter) obj;
		// For example, two instances with id X at version 1 are equal. Once one is saved and moves
		// to version 2 they are no longer equal, though their hash codes match.
		if( getListFilterId() != null && other.getListFilterId() != null )
			if (getListFilterId().equals(other.getListFilterId())
					&& getVersion() == other.getVersion())
				return true;
			else
				return false;
		else
			//using identity equality
			return super.equals(other);
	}

	@Override
	public int hashCode() {
	    if( getListFilterId() == null) 
	    	//using identity hash code
	    	return super.hashCode();
	    // Hashing the id alone keeps hashCode consistent with equals, and a version change leaves
	    // the filter in the same bucket, so it need not be re-added to hash sets after saving.
	    int hashCode = getListFilterId().hashCode();
	    return hashCode;
	}
	
}
