/*
 * Maps one row of PAY_SOURCE as a JPA entity: a named payment source with a loss percentage, a tax
 * percentage and a default-sign flag, owned by an AppCompany and stamped with creator, updater and
 * timestamps. The no-argument constructor, which the other constructor also runs, gives each new
 * instance an id from getNewUID, zero percentages, the current time and -1 as the old id. Setters
 * that report changes send them through the inherited property change support, keyed by the
 * matching name constant, and only when that support is not null. equals identifies an object by
 * its id together with its optimistic-lock version, while hashCode uses the id alone.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.math.BigDecimal;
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

@Entity
@Table(name = "PAY_SOURCE")
public class PaySource extends PersistenceObject implements Serializable
            ,ICompanyDependent, IUpdateDependent {
	
    //------------------------------------------------------------------
    public static String PAY_SOURCE_ID = "paySourceId";
    /**
     * Like PAY_SOURCE_ID above, these strings equal the Java field names and are the event keys
     * handed to firePropertyChange. DEFAULT_SIGN_BOOL names the boolean view, but setting that
     * view fires under DEFAULT_SIGN because it goes through setDefaultSign.
     */
    public static String PAY_SOURCE_NAME = "paySourceName";
    public static String LOSS_PERCENT = "lossPercent";
    public static String TAX_PERCENT = "taxPercent";
    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String VERSION = "version";
    public static String APP_COMPANY = "appCompany";
    //------------------------------------------------------------------
    public static int NAME_SIZE = 60;
    //------------------------------------------------------------------
    public static String SEQ_NAME = "PAY_SOURCE_SEQ";
    public static String TABLE_NAME = "PAY_SOURCE";
    public static String ID_FIELD_NAME = "PAY_SOURCE_ID";
    //------------------------------------------------------------------
    
    
	@Id
	@Column(name="PAY_SOURCE_ID", length = 36)
	private String paySourceId;

	/**
	 * Length 60 matches NAME_SIZE. Nothing in the setter checks the length, so an over-long name
	 * is first refused by the column.
	 */
	@Column(name="PAY_SOURCE_NAME", length = 60, nullable=false)
	private String paySourceName;
	
	/**
	 * Precision 4 with scale 2 leaves two digits before the point, so the column holds -99.99 to
	 * 99.99. The constructor starts both percentages at zero so the not-null columns are filled.
	 */
	@Column(name="LOSS_PERCENT", nullable=false,precision=4, scale=2)
	private BigDecimal lossPercent;
	
	@Column(name="TAX_PERCENT", nullable=false,precision=4, scale=2)
	private BigDecimal taxPercent;
	
	/**
	 * Stored as a number: 1 reads as true through getDefaultSignBool and any other value as false.
	 * It starts at 0.
	 */
	@Column(name="DEFAULT_SIGN", nullable=false)
	private Short defaultSign=0;
	
    @ManyToOne
    @JoinColumn(name="APP_COMPANY_ID" ,nullable=false)
    private AppCompany appCompany;

    /**
     * The no-argument constructor sets this to the construction time, so a new object already
     * meets the not-null column.
     */
    @Column(name="CREATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date created;

    @ManyToOne
    @JoinColumn(name="CREATED_BY_ID", nullable=true)
    private AppUser createdBy;

    /**
     * Unlike created, nothing in this class assigns updated. Because the column is not nullable,
     * it must be set before the row is written.
     */
    @Column(name="UPDATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private  Date updated;
    
    @ManyToOne
    @JoinColumn(name="UPDATED_BY_ID", nullable=true)
    private AppUser updatedBy;

    /**
     * The provider maintains this for optimistic locking. equals also reads it.
     */
    @Version
    @Column(name="OBJ_VERSION",nullable = false)
    private int version;

    /**
     * Integer key kept beside the string id. It is -1 unless a caller passes one through the
     * second constructor or the setter.
     */
    @Column(name="OLD_PAY_SOURCE_ID",nullable = false)
    private Integer oldPaySourceId;

	private static final long serialVersionUID = 1L;

	/**
	 * Both constructors pass through here, so every instance has a fresh id and defaults before
	 * any caller sets a field.
	 */
	public PaySource() {
		super();
		paySourceId = getNewUID();
		lossPercent = new BigDecimal(0);
		taxPercent = new BigDecimal(0);
		created = new Date();
		oldPaySourceId = new Integer(-1);
	}   	
	
	/**
	 * Runs this() first for the id and created time, then overwrites the defaults. Passing null
	 * percentages replaces the zeros with null, which the not-null columns do not accept.
	 */
	public PaySource(Integer oldPaySourceId, String paySourceName,
			BigDecimal lossPercent, BigDecimal taxPercent, AppCompany appCompany ) {
		this();
		this.oldPaySourceId = oldPaySourceId;
		this.paySourceName = paySourceName;
		this.lossPercent = lossPercent;
		this.taxPercent = taxPercent;
		this.appCompany = appCompany;
	}

	//------------------------------------------------------------------------
	public String getPaySourceId() {
		return this.paySourceId;
	}

	/**
	 * Replaces the key without a change event, unlike the property setters below.
	 */
	public void setPaySourceId(String paySourceId) {
		this.paySourceId = paySourceId;
	}   
	//------------------------------------------------------------------------
	public String getPaySourceName() {
		return this.paySourceName;
	}

	/**
	 * The old value is saved before the assignment so listeners receive both the old and the new
	 * name. No event goes out while getPropertyChangeSupport returns null.
	 */
	public void setPaySourceName(String paySourceName) {
    	Object oldValue = this.paySourceName;
		this.paySourceName = paySourceName;
        if (this.getPropertyChangeSupport() != null) {
        	this.getPropertyChangeSupport().firePropertyChange(PAY_SOURCE_NAME, oldValue, paySourceName);
        }
	}   
	//------------------------------------------------------------------------
	public BigDecimal getLossPercent() {
		return this.lossPercent;
	}

	public void setLossPercent(BigDecimal lossPercent) {
		Object oldValue = this.lossPercent;
		this.lossPercent = lossPercent;
        if (this.getPropertyChangeSupport() != null) {
        	this.getPropertyChangeSupport().firePropertyChange(LOSS_PERCENT, oldValue, lossPercent);
        }
	}   
	//------------------------------------------------------------------------
	public BigDecimal getTaxPercent() {
		return this.taxPercent;
	}

	public void setTaxPercent(BigDecimal taxPercent) {
		Object oldValue = this.taxPercent;
		this.taxPercent = taxPercent;
        if (this.getPropertyChangeSupport() != null) {
        	this.getPropertyChangeSupport().firePropertyChange(TAX_PERCENT, oldValue, taxPercent);
        }
	}   

	//------------------------------------------------------------------------
    public Short getDefaultSign() {
        return this.defaultSign;
    }

    public void setDefaultSign(Short defaultSign) {
    	Object oldValue = this.defaultSign;
        this.defaultSign = defaultSign;
        if (this.getPropertyChangeSupport() != null) {
        	this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
        }
    }

    //------------------------------------------------------------------------
    public Boolean getDefaultSignBool() {
        // Compares against a boxed 1: the value 1 gives true, and 0 or any other value gives
        // false. A null defaultSign throws NullPointerException here.
        if (this.getDefaultSign().equals(Short.valueOf("1"))) {
            return true;
        } else {
            return false;
        }
    }
    public void setDefaultSignBool(Boolean defaultSignBool) {
        // Goes through setDefaultSign so listeners get a DEFAULT_SIGN event. true stores 1 and
        // false stores 0. A null argument throws NullPointerException.
        if (defaultSignBool.equals(true)) {
            this.setDefaultSign(Short.valueOf("1"));
        } else {
            this.setDefaultSign(Short.valueOf("0"));
        }
    }	
	
	//------------------------------------------------------------------------
    @Override
    public AppCompany getAppCompany() {
        return appCompany;
    }

    @Override
	public void setAppCompany(AppCompany appCompany) {
    	Object oldValue = this.appCompany;
        this.appCompany = appCompany;
        if (this.getPropertyChangeSupport() != null) {
        	this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
	}

	//------------------------------------------------------------------------
    @Override
    public int getVersion() {
        return version;
    }

    /**
     * The provider advances this on each save. Setting it by hand changes what equals compares.
     */
    public void setVersion(int version) {
    	int oldValue = this.version;
        this.version = version;
        if (this.getPropertyChangeSupport() != null) {
           this.getPropertyChangeSupport().firePropertyChange(VERSION, oldValue, version);
        }
    }
	
    //------------------------------------------------------------------------
    @Override
    public Date getCreated() {
        return created;
    }

    @Override
    public void setCreated(Date created) {
    	Object oldValue = this.created;
        this.created = created;
        // Reads the inherited propertyChangeSupport field directly, where the setters above call
        // getPropertyChangeSupport. Both forms skip the event when it is null.
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
        }
    }
    //------------------------------------------------------------------------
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
    //------------------------------------------------------------------------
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
    //------------------------------------------------------------------------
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
    //------------------------------------------------------------------------
    public Integer getOldPaySourceId() {
        return oldPaySourceId;
    }

    /**
     * Changes the old id without firing an event.
     */
    public void setOldPaySourceId(Integer oldPaySourceId) {
            this.oldPaySourceId = oldPaySourceId;
    }

    //------------------------------------------------------------------------
    @Override
    public Object getId() {
            // The generic id of this entity is the same string that getPaySourceId returns.
            return this.getPaySourceId();
    }
    //------------------------------------------------------------------------
    
    @Override
    public String getLinkName()
    {
        return this.getPaySourceName();
    }

    @Override
    public boolean equals(Object obj) {
    if (!(obj instanceof PaySource)) return false;
        PaySource other = (PaySource) obj;
        // If either side has no id, the decision passes to the superclass equals.
        if ((this.getPaySourceId() == null) || (other.getPaySourceId() == null)) return super.equals(other);
        // Same id alone is not enough. For example, id "a" at version 3 and id "a" at version 4
        // are unequal, so a stale copy never equals the reloaded row.
        if (this.getPaySourceId().equals(other.getPaySourceId()) &&
              (this.getVersion() == other.getVersion()))
        {
            return true;
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Hashes the id alone, so the hash stays the same when a save changes the version.
        if (this.getPaySourceId() == null) return super.hashCode();

        int hashCode = this.getPaySourceId().hashCode();
        return hashCode;

    }//hashCode	
	
}
