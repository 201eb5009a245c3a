/*
 * Persistent entry in SESSION_LOG recording one user action within a session: the session id, the
 * previous and current business process ids, the action id, the owning company, the user and an
 * optional short notice. The numeric id comes from a table-based generator when the entity is
 * persisted. Until then a new entry has a null id, and equals and hashCode fall back to the
 * superclass. Every setter except setCreated and setSessionLogId reports its change through the
 * inherited property change support, when that support exists.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "SESSION_LOG")
public class SessionLog extends PersistenceObject implements Serializable, ICompanyDependent {
    private static final long serialVersionUID = 1L;
    // Property names as strings
    public static String APP_COMPANY = "appCompany";
    public static String APP_USER = "appUser";
    public static String SESSION_ID = "sessionID";
    public static String BUSINESS_PROCESS_ID = "businessProcessId";
    public static String PREV_BUSINESS_PROCESS_ID = "prevBusinessProcessId";
    public static String ACTION_ID = "actionId";
    public static String NOTICE = "notice";

    /**
     * This equals the NOTICE column length. The constructor cuts longer notices to this many
     * characters.
     */
    public static int NOTICE_SIZE = 100;

    public static String VERSION = "version";
    public static String CREATED = "created";

    /**
     * Ids come from rows in APP_SEQUENCE. With allocationSize 5, the JPA provider reserves five
     * ids per table access, so ids can skip values, for example after a restart.
     */
    @Id
    @Column(name = "SESSION_LOG_ID")
    @TableGenerator(name = "SESSION_LOG_SEQ", table="APP_SEQUENCE", allocationSize=5)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "SESSION_LOG_SEQ")  
    private Long sessionLogId;
    /**
     * Column sizes are 20 characters for the session id and 8 for each of the three process and
     * action ids. Nothing in this class shortens longer values.
     */
    @Column(name = "SESSION_ID", nullable = false, length = 20)
    private String sessionId;
    @Column(name = "PREV_BUSINESS_PROCESS_ID", nullable = true, length = 8)
    private String prevBusinessProcessId;
    @Column(name = "BUSINESS_PROCESS_ID", nullable = true, length = 8)
    private String businessProcessId;
    @Column(name = "ACTION_ID", nullable = true, length = 8)
    private String actionId;

    /**
     * The constructor does not set the company, so setAppCompany must be called before persisting,
     * because the column is non-null.
     */
    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;
    @ManyToOne(optional = false)
    @JoinColumn(name = "APP_USER_ID", nullable = false)
    private AppUser appUser;
    @Column(name = "NOTICE", length = 100, nullable = true)
    private String notice;

    /**
     * The field initializer sets this to the construction time, so each instance starts with a
     * timestamp.
     */
    @Column(name = "CREATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date created = new Date();

    @Version
    @Column(name = "OBJ_VERSION")
    private int version;


    public SessionLog() {
        super();
    }

    public SessionLog(String sessionID, String prevBusinessProcessId, String businessProcessId, String actionId, AppUser appUser, Object notice) {
        this();
        this.sessionId = sessionID;
        this.prevBusinessProcessId = prevBusinessProcessId;
        this.businessProcessId = businessProcessId;
        this.actionId = actionId;
        this.appUser = appUser;
        // Any object is accepted and turned into text with toString. A 150-character message keeps
        // its first 100 characters, and a null notice stays null.
        if (notice != null) {
            this.notice = notice.toString();
            // truncate to fit the NOTICE column
            if (this.notice.length() > NOTICE_SIZE) this.notice = this.notice.substring(0, NOTICE_SIZE);
        } else this.notice = null;
    }

    /**
     * This returns the generated Long id, which stays null until the entity is persisted.
     */
    @Override
    public Long getId() {
        return this.getSessionLogId();
    }

    public Long getSessionLogId() {
        return sessionLogId;
    }

    public void setSessionLogId(Long sessionLogId) {
        this.sessionLogId = sessionLogId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        Object oldValue = this.sessionId;
        this.sessionId = sessionId;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(SESSION_ID, oldValue, sessionId);
        }
    }

    public String getBusinessProcessId() {
        return businessProcessId;
    }

    public void setBusinessProcessId(String businessProcessId) {
        Object oldValue = this.businessProcessId;
        this.businessProcessId = businessProcessId;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(BUSINESS_PROCESS_ID, oldValue, businessProcessId);
        }
    }


    public String getPrevBusinessProcessId() {
        return prevBusinessProcessId;
    }

    public void setPrevBusinessProcessId(String prevBusinessProcessId) {
        Object oldValue = this.prevBusinessProcessId;
        this.prevBusinessProcessId = prevBusinessProcessId;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(PREV_BUSINESS_PROCESS_ID, oldValue, prevBusinessProcessId);
        }
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        Object oldValue = this.actionId;
        this.actionId = actionId;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(ACTION_ID, oldValue, actionId);
        }
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    @Override
    public AppCompany getAppCompany() {
        return appCompany;
    }

    @Override
    public void setAppCompany(AppCompany appCompany) {
        Object oldValue = this.appCompany;
        this.appCompany = appCompany;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }

    public AppUser getAppUser() {
        return appUser;
    }

    public void setAppUser(AppUser appUser) {
        Object oldValue = this.appUser;
        this.appUser = appUser;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(APP_USER, oldValue, appUser);
        }
    }

    public String getNotice() {
        return notice;
    }

    /**
     * The value is stored unchanged; only the constructor applies the NOTICE_SIZE cut.
     */
    public void setNotice(String notice) {
        Object oldValue = this.notice;
        this.notice = notice;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(NOTICE, oldValue, notice);
        }
    }

    @Override
    public int getVersion() {
        return version;
    }
    /**
     * The literal "version" used here equals the VERSION constant.
     */
    public void setVersion(int version) {
        int oldValue = this.version;
        this.version = version;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange("version", oldValue, version);
        }
    }

    /**
     * When both ids are set, equality needs the same id and the same version. Before persist the
     * id is null, and the decision goes to the superclass.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SessionLog)) return false;
        SessionLog other = (SessionLog) obj;
        if ((this.getId() != null) && (other.getId() != null)) {
            if (this.getId().equals(other.getId()) && this.getVersion() == other.getVersion()) {
                return true;
            } else return false;
        } else return super.equals(other);
    }

    /**
     * The hash changes when the id is assigned at persist time, but not on a version change.
     */
    @Override
    public int hashCode() {
        if (this.getId() == null) return super.hashCode();
        int hashCode = this.getId().hashCode();
        return hashCode;
    }

    /**
     * This builds, for example, "SessionLog=abc bp:P1". A null session or process id appears as
     * the text null.
     */
    @Override
    public String getLinkName() {
        return new StringBuilder("SessionLog=").append(this.getSessionId())
                .append(" bp:").append(this.getBusinessProcessId()).toString();
    }
}
