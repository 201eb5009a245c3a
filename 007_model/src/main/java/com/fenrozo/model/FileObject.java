/*
 * Maps one FILE_OBJECT row, holding a file path and its last-modified time, to a JPA entity whose
 * Long id the persistence provider draws from the APP_SEQUENCE table. The path, time and version
 * setters fire property change events when a PropertyChangeSupport is present, while the id setter
 * does not. Once both objects have ids, equality uses id and version; before that, the superclass
 * rules apply.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * The persistent class for the FILE_OBJECT database table.
 * 
 */
@Entity
@Table(name = "FILE_OBJECT")
public class FileObject extends PersistenceObject implements Serializable {

	// public static fields
	public static String DUMMY_ID = "fileObjectId";

	/**
	 * These are property names for change events; DUMMY_ID holds the id property name,
	 * fileObjectId.
	 */
	public static String FILE_PATH = "filePath";

	public static String VERSION = "version";

	public static String LAST_MODIFIED = "lastModified";

	private static final long serialVersionUID = 1L;

	// BEGIN Class fields
	@Id
	@Column(name = "FILE_OBJECT_ID")
	@TableGenerator(name = "FILE_OBJECT_SEQ", table = "APP_SEQUENCE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "FILE_OBJECT_SEQ")
	private Long fileObjectId;

	/**
	 * Non-nullable with a 255-character limit, and left null by the constructor, so it must be set
	 * before persisting.
	 */
	@Column(name = "FILE_PATH", length = 255, nullable = false)
	private String filePath;

	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	/**
	 * Non-nullable and never initialized here, so callers must set it before persisting.
	 */
	@Column(name = "LAST_MODIFIED", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastModified;

	// END Class fields

	public FileObject() {
		// fileObjectId stays null until persist, when the table generator assigns it. With
		// allocationSize 1, each new row takes one value from APP_SEQUENCE.
		super();
	}

	public Long getFileObjectId() {
		return this.fileObjectId;
	}

	public void setFileObjectId(Long fileObjectId) {
		this.fileObjectId = fileObjectId;
	}

	public String getFilePath() {
		return this.filePath;
	}

	public void setFilePath(String filePath) {
		Object oldValue = this.filePath;
		this.filePath = filePath;
		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(FILE_PATH, oldValue, filePath);
	}

	public Date getLastModified() {
		return this.lastModified;
	}

	public void setLastModified(Date lastModified) {
		Object oldValue = this.lastModified;
		this.lastModified = lastModified;
		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(LAST_MODIFIED, oldValue, lastModified);
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#getVersion()
	 */
	@Override
	public int getVersion() {
		return this.version;
	}

	public void setVersion(int version) {
		// The int values are boxed for the event, and equal old and new values fire nothing.
		int oldValue = this.version;
		this.version = version;
		if (getPropertyChangeSupport() != null)
			getPropertyChangeSupport().firePropertyChange(VERSION, oldValue, version);
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#getId()
	 */
	@Override
	public Object getId() {
		return this.getFileObjectId();
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#getLinkName()
	 */
	@Override
	public String getLinkName() {
		return this.getFilePath();
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof FileObject))
			return false;

		FileObject other = (FileObject) obj;
		// An unpersisted FileObject has a null id, so it goes to super.equals, and its hash comes
		// from super.hashCode until the id is assigned.
		if (this.getFileObjectId() != null && other.getFileObjectId() != null) {
			if (this.getFileObjectId().equals(other.getFileObjectId()) && (this.getVersion() == other.getVersion()))
				return true;
			else
				return false;
		} else {
			return super.equals(other);
		}
	}

	/**
	 * @see com.fenrozo.model.PersistenceObject#hashCode()
	 */
	@Override
	public int hashCode() {
		if (this.getFileObjectId() == null)
			return super.hashCode();
		// For example, id 10 gives 10 at any version, because a Long's hash equals its value when
		// it fits in 32 bits.
		int sum = this.getFileObjectId().hashCode();
		return sum;
	}
}
