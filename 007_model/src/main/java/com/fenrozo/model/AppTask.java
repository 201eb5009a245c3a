package com.fenrozo.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * Named task with an optional action id.
 */
@Entity
@Table(name = "APP_TASK")
public class AppTask extends PersistenceObject implements Serializable {

	private static final long serialVersionUID = 1L;

	static public String APP_TASK_ID = "appTaskId";
	static public String APP_TASK_NAME = "taskName";

	@Id
	@Column(name = "APP_TASK_ID", length = 36)
	private String appTaskId;

	@Column(name = "TASK_NAME", nullable = true, length = 120)
	private String taskName;
	
	@Column(name = "ACTION_ID", nullable = true, length = 120)
	private String actionId;

	@Version
	@Column(name = "OBJ_VERSION")
	private int version;
	
	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}
	
	/**
	 * Assigns a new id at construction so the object has identity before it is persisted.
	 */
	public AppTask() {
		this.appTaskId = getNewUID();
	}

	@Override
	public Object getId() {
		return getAppTaskId();
	}

	@Override
	public String getLinkName() {
		return getTaskName();
	}

	public String getAppTaskId() {
		return appTaskId;
	}

	public void setAppTaskId(String appTaskId) {
		this.appTaskId = appTaskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String name) {
		this.taskName = name;
	}

	@Override
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Equality is based on comparison of the task ID then version of two
	 * objects, or falls back to the superclass equals if either ID is null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AppTask)) {
			return false;
		}
		final AppTask other = (AppTask) obj;
		if ((getAppTaskId() == null) || (other.getAppTaskId() == null)) {
			return super.equals(other);
		} else {
			return getAppTaskId().equals(other.getAppTaskId())
					&& getVersion() == other.getVersion();
		}
	}

	/**
	 * Equal objects share id and version, so their hashes agree. Only the id is hashed, so the
	 * hash stays the same when a save changes the version.
	 */
	@Override
	public int hashCode() {
		return getAppTaskId() == null ? super.hashCode() :
				getAppTaskId().hashCode();
	}
}
