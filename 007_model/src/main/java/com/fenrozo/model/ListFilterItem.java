/*
 * Maps one row of the LIST_FILTER_ITEM table as an abstract JPA entity whose concrete subclasses
 * are told apart by an integer discriminator column. Each item belongs to a company, a user and a
 * list filter, may point to a parent item in the same table, keeps its filter settings as text of
 * up to 2000 characters, and carries audit fields plus an optimistic-lock version. Most setters
 * store the value and then fire a property change event named by one of the static constants, but
 * only when the inherited change support exists. Identity rests on the string id together with the
 * version.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * The persistent class for the LIST_FILTER_ITEM database table.
 */
@Entity
@Table(name = "LIST_FILTER_ITEM")
@DiscriminatorColumn(discriminatorType = DiscriminatorType.INTEGER, length = 10)
public abstract class ListFilterItem extends PersistenceObject implements Serializable,
		ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;

	/**
	 * Property names used by the change events the setters fire; SEQ_NAME, TABLE_NAME and
	 * ID_FIELD_NAME instead name database objects. LIST_FILTER_ITEM_ID holds "id", which matches
	 * getId rather than the id field's own name.
	 */
	public static String LIST_FILTER_ITEM_ID = "id";
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String VERSION = "version";
	public static String APP_COMPANY = "appCompany";
	public static String APP_USER = "appUser";
	public static String ORDER_NO = "orderNo";
	public static String PARENT_LIST_FILTER_ITEM = "parentListFilterItem";
	public static String LIST_FILTER = "listFilter";
	public static String SEQ_NAME = "LIST_FILTER_ITEM_SEQ";
	public static String TABLE_NAME = "LIST_FILTER_ITEM";
	public static String ID_FIELD_NAME = "LIST_FILTER_ITEM_ID";

	// LIST FILTER ITEM ID ----------------------------------------
	@Id
	@Column(name = "LIST_FILTER_ITEM_ID", length = 36)
	private String listFilterItemId;

	// FILTER DATA -----------------------------------------------
	@Column(name = "FILTER_DATA", length = 2000, nullable = false)
	private String filterData;

	// APP COMPANY -----------------------------------------------
	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;

	// APP USER -----------------------------------------------
	@ManyToOne
	@JoinColumn(name = "APP_USER_ID", nullable = false)
	private AppUser appUser;

	// LIST FILTER -----------------------------------------------
	@ManyToOne
	@JoinColumn(name = "LIST_FILTER_ID", nullable = false)
	private ListFilter listFilter;

	// PARENT LIST FILTER ITEM -----------------------------------------------
	@ManyToOne
	@JoinColumn(name = "PARENT_LIST_FILTER_ITEM_ID", nullable = true)
	private ListFilterItem parentListFilterItem;

	// ORDER NO -----------------------------------------------
	@Column(name = "ORDER_NO", nullable = false)
	private Integer orderNo = 0;

	// Created ------------------------------------------------
	@Column(name = "CREATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date created = new Date();

	// Created By-----------------------------------------------
	@ManyToOne
	@JoinColumn(name = "CREATED_BY_ID", nullable = true)
	private AppUser createdBy;

	// UPDATE ------------------------------------------------
	@Column(name = "UPDATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updated = new Date();

	// Updated By-----------------------------------------------
	@ManyToOne
	@JoinColumn(name = "UPDATED_BY_ID", nullable = true)
	private AppUser updatedBy;

	// Ver ------------------------------------------------
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	/**
	 * Assigns no id, so getListFilterItemId returns null until setListFilterItemId is called, and
	 * until then equals and hashCode defer to the superclass. The created and updated stamps
	 * already hold the construction time from their field initialisers.
	 */
	public ListFilterItem(){
		
	}

	/**
	 * @return the listFilterItemId
	 */
	public String getListFilterItemId() {
		return listFilterItemId;
	}

	/**
	 * @param listFilterId
	 *            the listFilterItemId to set
	 */
	public void setListFilterItemId(String listFilterId) {
		// Fires no change event, and changing the id changes hashCode, so an instance already held
		// in a hash-based collection stays under its old hash.
		this.listFilterItemId = listFilterId;
	}

	/**
	 * @return the parentListFilterItem
	 */
	public ListFilterItem getParentListFilterItem() {
		return parentListFilterItem;
	}

	/**
	 * @param parentListFilterItem
	 *            the parentListFilterItem to set
	 */
	public void setParentListFilterItem(ListFilterItem parentListFilterItem) {
		// Keeps the previous reference so listeners get both old and new values; the null check
		// lets the setter work before any change support is attached.
		Object oldValue = this.parentListFilterItem;
		this.parentListFilterItem = parentListFilterItem;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(
					PARENT_LIST_FILTER_ITEM, oldValue, parentListFilterItem);
		}
	}

	/**
	 * @return the appCompany
	 */
	@Override
	public AppCompany getAppCompany() {
		return appCompany;
	}

	/**
	 * @param appCompany
	 *            the appCompany to set
	 */
	@Override
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(APP_COMPANY,
					oldValue, appCompany);
		}
	}

	/**
	 * @return the listFilter
	 */
	public ListFilter getListFilter() {
		return listFilter;
	}

	/**
	 * @param listFilter
	 *            the listFilter to set
	 */
	public void setListFilter(ListFilter listFilter) {
		Object oldValue = this.listFilter;
		this.listFilter = listFilter;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(LIST_FILTER,
					oldValue, listFilter);
		}
	}

	/**
	 * @return the appUser
	 */
	public AppUser getAppUser() {
		return appUser;
	}

	/**
	 * @param appUser
	 *            the appUser to set
	 */
	public void setAppUser(AppUser appUser) {
		Object oldValue = this.appUser;
		this.appUser = appUser;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(APP_USER, oldValue,
					appUser);
		}
	}

	/**
	 * @return the filterData
	 */
	public String getFilterData() {
		return filterData;
	}

	/**
	 * @return the orderNo
	 */
	public Integer getOrderNo() {
		return orderNo;
	}

	/**
	 * @param orderNo
	 *            the orderNo to set
	 */
	public void setOrderNo(Integer orderNo) {
		// Replaces the default of 0 set by the field initialiser and announces the change under
		// ORDER_NO.
		Object oldValue = this.orderNo;
		this.orderNo = orderNo;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(ORDER_NO, oldValue,
					orderNo);
		}
	}

	/**
	 * @param filterData
	 *            the filterData to set
	 */
	public void setFilterData(String filterData) {
		// Unlike the other setters, fires no change event, so listeners are not told when the
		// filter text changes.
		this.filterData = filterData;
	}

	@Override
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		// Reports the old and new version as boxed ints under VERSION; since equals compares
		// versions, a new value also changes which instances count as equal.
		int oldValue = this.version;
		this.version = version;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(VERSION, oldValue,
					version);
		}
	}

	@Override
	public Date getCreated() {
		return created;
	}

	@Override
	public void setCreated(Date created) {
		Object oldValue = this.created;
		this.created = created;
		// Reads the inherited field directly rather than through getPropertyChangeSupport; the
		// null check serves the same purpose.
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

	/**
	 * @return the updatedBy
	 */
	@Override
	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @param updatedBy
	 *            the updatedBy to set
	 */
	@Override
	public void setUpdatedBy(AppUser updatedBy) {
		Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue,
					updatedBy);
		}
	}

	/**
	 * @return the createdBy
	 */
	@Override
	public AppUser getCreatedBy() {
		return createdBy;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 */
	@Override
	public void setCreatedBy(AppUser createdBy) {
		Object oldValue = this.createdBy;
		this.createdBy = createdBy;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue,
					createdBy);
		}
	}

	@Override
	public Object getId() {
		return getListFilterItemId();
	}

	@Override
	public String getLinkName() {
		// Never returns null: an item without an id shows "--", one with id "abc" shows "abc".
		if (getListFilterItemId() != null)
			return getListFilterItemId().toString();
		else
			return "--";
	}

	@Override
	public boolean equals(Object obj) {
		// The instanceof test rejects null and unrelated types but accepts any ListFilterItem
		// subclass, so items of two different subclasses with the same id and version compare
		// equal.
		if (!(obj instanceof ListFilterItem)) {
			return false;
		}
		ListFilterItem other = (ListFilterItem) obj;

		// With both ids set, equality needs the same id and the same version: ids "x" and "x" at
		// versions 3 and 3 are equal, at 3 and 4 they are not. If either id is null the superclass
		// decides.
		if ((this.getListFilterItemId() != null)
				&& (other.getListFilterItemId() != null)) {
			if (this.getListFilterItemId().equals(other.getListFilterItemId())
					&& (this.getVersion() == other.getVersion())) {
				return true;
			} else {
				return false;
			}
		} else {
			return super.equals(other);
		}
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, so the hash stays the same when the version changes; equals still
		// compares the version.
		if (getListFilterItemId() == null) {
			// Without an id the superclass hash is used, matching the fallback in equals.
			return super.hashCode();
		} else {
			int hashCode = getListFilterItemId().hashCode();
			return hashCode;
		}
	}

}
