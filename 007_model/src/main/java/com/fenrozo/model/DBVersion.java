package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * DbVersion is the entity as a table to store Db version
 * 
 */
@Entity
@Table(name = "DB_VERSION")
public class DBVersion extends PersistenceObject implements Serializable,
		IUpdateDependent {

	private static final long serialVersionUID = 1L;

	/** Internal counter for this entity table */
	public static String SEQ_NAME = "DB_VERSION_SEQ";

	/** Table name in the DB */
	public static String TABLE_NAME = "DB_VERSION";

	/** Name of Primary key field */
	public static String ID_FIELD_NAME = "DB_VERSION_ID";

	/** Property names */
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String DB_VERSION_ID = "dbVersionId";
	public static String DB_VERSION_NO = "dbVersionNo";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

	/**
	 * The id is assigned in the constructor rather than generated on insert.
	 */
	@Id
	@Column(name = "DB_VERSION_ID", length = 36)
	private String dbVersionId;

	/**
	 * Twelve characters, which fits the 12-digit default set in the constructor.
	 */
	@Column(name = "DB_VERSION_NO", nullable = true, length = 12)
	private String dbVersionNo;

	/**
	 * This optimistic-locking counter, not dbVersionNo, is what equals combines with the id.
	 */
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	@Column(name = "CREATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date created;

	@ManyToOne
	@JoinColumn(name = "CREATED_BY_ID", nullable = true)
	private AppUser createdBy;

	@Column(name = "UPDATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updated;

	@ManyToOne
	@JoinColumn(name = "UPDATED_BY_ID", nullable = true)
	private AppUser updatedBy;

	@Column(name = "DEFAULT_SIGN", nullable = false)
	private Short defaultSign = (short) 0; /*
											 * true = (short)1, false =
											 * (short)0;
											 */

	/**
	 * An entity constructor. Assigns a new id, the initial version number and
	 * the creation date.
	 */
	public DBVersion() {
		this.dbVersionId = this.getNewUID();
		// Every new row starts at this number until it is set. compareDbVersions parses it as a
		// long, so it must stay digits only.
		this.dbVersionNo = "200901010000";
		this.created = new Date();
	}

	@Override
	public Object getId() {
		return this.getDbVersionId();
	}

	/**
	 * The link name is the attribute of this entity that is used to find it in
	 * the list and as the link to the entity.
	 */
	@Override
	public String getLinkName() {
		// May return null, because the version number column is nullable.
		return this.getDbVersionNo();
	}

	public String getDbVersionNo() {
		return dbVersionNo;
	}

	public void setDbVersionNo(String dbVersionNo) {
		this.dbVersionNo = dbVersionNo;
	}

	public String getDbVersionId() {
		return dbVersionId;
	}

	public void setDbVersionId(String dbVersionId) {
		this.dbVersionId = dbVersionId;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public Date getCreated() {
		return this.created;
	}

	public void setCreated(Date created) {
		Object oldValue = this.created;
		this.created = created;
		if (this.propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(CREATED, oldValue,
					created);
		}
	}

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		Object oldValue = this.updated;
		this.updated = updated;
		if (this.propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(UPDATED, oldValue,
					updated);
		}
	}

	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(AppUser updatedBy) {
		Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		if (this.propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue,
					updatedBy);
		}
	}

	public AppUser getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(AppUser createdBy) {
		Object oldValue = this.createdBy;
		this.createdBy = createdBy;
		if (this.propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(CREATED_BY,
					oldValue, createdBy);
		}
	}

	public Short getDefaultSign() {
		return defaultSign;
	}

	/**
	 * Listeners see both the old and the new value, including a change to or from null.
	 */
	public void setDefaultSign(Short defaultSign) {
		Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
		if (this.getPropertyChangeSupport() != null) {
			this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN,
					oldValue, defaultSign);
		}
	}

	/**
	 * Only the value 1 maps to true, and a null sign throws here.
	 */
	public Boolean getDefaultSignBool() {
		if (this.getDefaultSign().equals(Short.valueOf("1"))) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}

	/**
	 * The argument must not be null. Any value other than TRUE stores 0.
	 */
	public void setDefaultSignBool(Boolean defaultSignBool) {
		if (defaultSignBool.equals(Boolean.TRUE)) {
			this.setDefaultSign(Short.valueOf("1"));
		} else {
			this.setDefaultSign(Short.valueOf("0"));
		}
	}

	/**
	 * Two objects are equal when both ids and versions are the same. If one of
	 * the ids is missing, the inherited comparison is used.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DBVersion)) {
			return false;
		}
		DBVersion other = (DBVersion) obj;
		if ((this.getDbVersionId() == null)
				|| (other.getDbVersionId() == null)) {
			return super.equals(other);
		}
		if (this.getDbVersionId().equals(other.getDbVersionId())
				&& (this.getVersion() == other.getVersion())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The hash code is built from the id alone, so it stays the same when a save changes the
	 * version.
	 */
	@Override
	public int hashCode() {
		if (this.getDbVersionId() == null) {
			return super.hashCode();
		}
		int hashCode = this.getDbVersionId().hashCode();
		return hashCode;
	}

	@Override
	public String toString() {
		return new StringBuilder("DbVersion id=").append(getId())
				.append(", dbVersion=").append(this.getDbVersionNo())
				.toString();
	}

	/**
	 * Compares numerically, not as text: "99" is lower than "100" here, though it sorts higher as
	 * a string. The result is negative when this row's number is the smaller one. Returns 0, as if
	 * equal, when either side is null. Text that is not a whole number throws
	 * NumberFormatException.
	 */
	public int compareDbVersions(String dbVersion) {
		if (dbVersionNo != null && dbVersion != null) {
			return Long.valueOf(dbVersionNo).compareTo(Long.valueOf(dbVersion));
		} else {
			return 0;
		}
	}

}
