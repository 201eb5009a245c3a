/*
 * Maps a lookup row of SUBSCR_SERV_STATE: a generated Short id, a required short name of up to 6
 * characters and a required long name of up to 20, plus a version column. Setters assign directly
 * and fire no change events, and getLinkName shows the long name.
 */
package com.fenrozo.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Version;

/**
 * Entity implementation class for Entity: SubscrServiceState
 * 
 */
@Entity
@Table(name = "SUBSCR_SERV_STATE")
public class SubscrServiceState extends PersistenceObject implements Serializable {

	private static final long serialVersionUID = 1L;
	public static int GUIDE_NAME_SIZE = 64;
	
	/**
	 * Ids come from the SUBSCR_SERV_STATE_SEQ row of APP_SEQUENCE, one value at a time because
	 * allocationSize is 1. Being a Short, the id cannot go above 32767.
	 */
	@Id
	@Column(name = "SUBSCR_SERV_STATE_ID")
	@TableGenerator(name = "SUBSCR_SERV_STATE_SEQ", table = "APP_SEQUENCE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "SUBSCR_SERV_STATE_SEQ")
	private Short subscrServiceStateId;

	@Column(name = "SHORT_NAME", length = 6, nullable = false)
	private String shortName;

	@Column(name = "LONG_NAME", length = 20, nullable = false)
	private String longName;

	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	public SubscrServiceState() {
		super();
	}

	/**
	 * Sets the id directly alongside both names; version keeps its default of 0 until the provider
	 * manages it.
	 */
	public SubscrServiceState(Short subscrServiceStateId, String shortName,
			String longName) {
		this();
		this.subscrServiceStateId = subscrServiceStateId;
		this.shortName = shortName;
		this.longName = longName;
	}

	public Short getSubscrServiceStateId() {
		return this.subscrServiceStateId;
	}

	public void setSubscrServiceStateId(Short subscrServiceStateId) {
		this.subscrServiceStateId = subscrServiceStateId;
	}

	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getLongName() {
		return this.longName;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	@Override
	public int getVersion() {
		return this.version;
	}

	/**
	 * Assigns without an event. Because equals compares the version, changing it by hand changes
	 * which instances count as equal.
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public Object getId() {
		return getSubscrServiceStateId();
	}

	@Override
	public String getLinkName() {
		// Returns the long name as is, so a no-arg instance whose name was never set links as
		// null.
		return getLongName();
	}

    /**
     * Equal only when id and version both match; without ids on both sides, the superclass
     * decides. Hashing uses the id alone: id 5 gives 5 at any version, since a Short hashes to
     * its value.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SubscrServiceState)) {
            return false;
        }
        SubscrServiceState other = (SubscrServiceState) obj;
        if(getSubscrServiceStateId() != null && other.getSubscrServiceStateId() != null) {
            return (getSubscrServiceStateId().equals(other.getSubscrServiceStateId()) && (getVersion() == other.getVersion())); 
        }
        else {
            return super.equals(other);
        }
    }
    
    @Override
    public int hashCode() {
        if(getSubscrServiceStateId() == null)
            return super.hashCode();
        
        int hash;
        hash = getSubscrServiceStateId().hashCode();
        return hash;
    }
    
}
