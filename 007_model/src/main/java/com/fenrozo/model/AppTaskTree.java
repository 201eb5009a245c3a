package com.fenrozo.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * Persistent entity that holds only its own id and version.
 */
@Entity
@Table(name = "APP_TASK_TREE")
public class AppTaskTree extends PersistenceObject implements Serializable {

	private static final long serialVersionUID = 1L;

	public String getAppTaskTreeId() {
		return appTaskTreeId;
	}

	public void setAppTaskTreeId(String appTaskTreeId) {
		this.appTaskTreeId = appTaskTreeId;
	}

	@Override
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	@Id
	@Column(name = "APP_TASK_TREE_ID", length = 36)
	private String appTaskTreeId = getNewUID();

	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	/**
	 * Equality is based on comparison of the tree ID then version of two
	 * objects, or falls back to the superclass equals if either ID is null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AppTaskTree)) {
			return false;
		}
		final AppTaskTree other = (AppTaskTree) obj;
		// Both ids are needed for the id-and-version comparison; if either is null, superclass
		// equality decides.
		if ((getAppTaskTreeId() == null) || (other.getAppTaskTreeId() == null)) {
			return super.equals(other);
		} else {
			return getAppTaskTreeId().equals(other.getAppTaskTreeId())
					&& getVersion() == other.getVersion();
		}
	}

	/**
	 * Hashes the id alone, so the hash stays the same when a save changes the version.
	 */
	@Override
	public int hashCode() {
		return getAppTaskTreeId() == null ? super.hashCode() :
				getAppTaskTreeId().hashCode();
	}

	@Override
	public Object getId() {
		return null;
	}

	@Override
	public String getLinkName() {
		return null;
	}

}
