/*
 * Carries the old and new password for a password change. Each setter stores the value and, when
 * the inherited propertyChangeSupport is set, fires a change event named by OLD_PASSWORD or
 * NEW_PASSWORD. The old password doubles as id and link name, and equals and hashCode add both
 * passwords to the superclass result.
 */
package com.fenrozo.model.runtime;

import com.fenrozo.model.PersistenceObject;

public class ChangePasswordBean extends PersistenceObject {
	
	private static final long serialVersionUID = 1L;
	
	private String oldPassword;
	
	private String newPassword;
	

	public static String OLD_PASSWORD = "oldPassword";
	public static String NEW_PASSWORD = "newPassword";
	
	public static int PASSWORD_SIZE=30;


	public String getOldPassword() {
		return oldPassword;
	}


	public void setOldPassword(String oldPassword) {
		// The previous value is read before the assignment so the event can report both old and
		// new values; with no support object the setter only stores the value.
		final Object oldValue = this.oldPassword;
		this.oldPassword = oldPassword;
		if (this.propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(OLD_PASSWORD, oldValue, oldPassword);
	}


	public String getNewPassword() {
		return newPassword;
	}


	public void setNewPassword(String newPassword) {
		final Object oldValue = this.newPassword;
		this.newPassword = newPassword;
		if (this.propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(NEW_PASSWORD, oldValue, newPassword);
	}


	@Override
	public Object getId() {
		return oldPassword;
	}


	@Override
	public int getVersion() {
		return 0;
	}



	@Override
	public String getLinkName() {
		// Returns an empty string rather than null when no old password is set.
		return oldPassword == null ? "" : this.oldPassword;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((newPassword == null) ? 0 : newPassword.hashCode());
		result = prime * result + ((oldPassword == null) ? 0 : oldPassword.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		ChangePasswordBean other = (ChangePasswordBean) obj;
		// A null field here matches a null or empty field on the other bean; hashCode agrees,
		// since both null and "" contribute 0.
		if (newPassword == null) {
			if (other.newPassword != null && other.newPassword.length() != 0)
				return false;
		} else if (!newPassword.equals(other.newPassword))
			return false;
		if (oldPassword == null) {
			if (other.oldPassword != null && other.oldPassword.length() != 0)
				return false;
		} else if (!oldPassword.equals(other.oldPassword))
			return false;
		return true;
	}

}
