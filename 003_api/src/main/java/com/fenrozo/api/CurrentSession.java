package com.fenrozo.api;

import com.fenrozo.core.service.ConnectionDetails;
import com.fenrozo.model.AppLic;
import com.fenrozo.model.AppUser;

import java.util.UUID;

/**
 * State of one login: the connection details typed, the authenticated user and licence, the
 * session's own id and the current and previous business process ids.
 */
public class CurrentSession {

	/**
	 * The application whose licence (AppLic.appCode) is looked up at login; the registration
	 * action stores its licence under the same id.
	 */
	private static final String APPLICATION_ID = "sewing_crm";

	/**
	 * SESSION_LOG.SESSION_ID holds at most 20 characters.
	 */
	private final String sessionId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);

	private ConnectionDetails connectionDetails;
	private AppUser currentUser;
	private AppLic license;
	private String previousBusinessProcessId;
	private String currentBusinessProcessId;

	public CurrentSession() {
	}

	public AppUser getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(AppUser currentUser) {
		this.currentUser = currentUser;
	}

	public boolean isAuthenticated() {
		return currentUser != null;
	}

	public ConnectionDetails getConnectionDetails() {
		return connectionDetails;
	}

	public void setConnectionDetails(ConnectionDetails connectionDetails) {
		this.connectionDetails = connectionDetails;
	}

	public String getApplicationId() {
		return APPLICATION_ID;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getPreviousBusinessProcessId() {
		return previousBusinessProcessId;
	}

	public String getCurrentBusinessProcessId() {
		return currentBusinessProcessId;
	}

	/**
	 * The process id that was current until now becomes the previous one.
	 */
	public void setCurrentBusinessProcessId(String currentBusinessProcessId) {
		this.previousBusinessProcessId = this.currentBusinessProcessId;
		this.currentBusinessProcessId = currentBusinessProcessId;
	}

	public void setLicense(AppLic license) {
		this.license = license;
	}
}
