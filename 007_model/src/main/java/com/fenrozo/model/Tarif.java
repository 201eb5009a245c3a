/*
 * Maps a priced period for one service onto the TARIF table: a start and end timestamp, a sum with
 * four decimal places, the owning company, audit stamps and a version counter. The company,
 * version and audit setters record the old value, assign the new one and fire a change event
 * through the propertyChangeSupport field when it is non-null. The id, service, date and sum
 * setters assign without an event. toString and getLinkName build short text descriptions from the
 * id, the dates and the sum.
 */
package com.fenrozo.model;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.math.BigDecimal;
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

/**
 * Entity implementation class for Entity: Tarif
 * 
 */
@Entity
@Table(name = "TARIF")
public class Tarif extends PersistenceObject implements
		Serializable, ICompanyDependent, IUpdateDependent {

    /**
     * Property-name strings; APP_COMPANY, VERSION, CREATED, CREATED_BY, UPDATED and UPDATED_BY
     * name the events fired by the setters below.
     */
    public static String SERVICE = "service";
	public static String DATE_FROM = "dateFrom";
	public static String DATE_TO = "dateTo";
    public static String TARIF_SUM = "tarifSum";
    
    // these fields are for IUpdateDependent
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    
    public static String VERSION = "version";
    public static String APP_COMPANY = "appCompany";
    
    transient private PropertyChangeSupport propertySupport;

	/**
	 * Ids come from the TARIF_SEQ row of APP_SEQUENCE with allocationSize 1, so none are reserved
	 * ahead. The field is null until the provider assigns a value.
	 */
	@Id
	@Column(name = "TARIF_ID")
	@TableGenerator(name = "TARIF_SEQ", table = "APP_SEQUENCE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TARIF_SEQ")
	private Integer tarifId;
    
    /**
     * Required by the non-null join column, so a tariff cannot be saved without its service.
     */
    @ManyToOne
    @JoinColumn(name = "SERV_ID", nullable = false)
	private Service service;

	/**
	 * Start of the period; both dates are required columns stored as full timestamps, time of day
	 * included.
	 */
	@Column(name = "DATE_FROM", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateFrom;

	@Column(name = "DATE_TO", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateTo;

	/**
	 * Precision 16 with scale 4 allows up to 12 digits before the point and 4 after, e.g.
	 * 123456789012.3456. The zero initializer keeps the non-null column filled when the no-arg
	 * constructor is used.
	 */
	@Column(name = "TARIF_SUM", nullable = false, precision = 16, scale = 4)
    private BigDecimal tarifSum = new BigDecimal(0);

    @ManyToOne
    @JoinColumn(name="APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;
	
    // these fields are for IUpdateDependent
    @Column(name="CREATE_D", nullable=false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date created = new Date();
    
    @ManyToOne
    @JoinColumn(name="CREATED_BY_ID", nullable=true)
    private AppUser createdBy;

    /**
     * Both timestamps default to construction time through their initializers, so the non-null
     * CREATE_D and UPDATE_D columns are filled without any setter call.
     */
    @Column(name="UPDATE_D", nullable=false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date updated = new Date();

    @ManyToOne
    @JoinColumn(name="UPDATED_BY_ID", nullable=true)
    private AppUser updatedBy;

    @Version
    @Column(name="OBJ_VERSION")
    private int version;

    private static final long serialVersionUID = 1L;

	public Tarif() {
		super();
	}

	/**
	 * Sets the key fields in one call. The created and updated values stay at construction time,
	 * version stays 0 and no events fire. A null tarifSum passed here replaces the zero default.
	 */
	public Tarif(Integer tarifId, Service service, Date dateFrom,
			Date dateTo, BigDecimal tarifSum, AppCompany appCompany) {
		this();
		this.tarifId = tarifId;
		this.service = service;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.tarifSum = tarifSum;
		this.appCompany = appCompany;
	}

	public Integer getTarifId() {
		return this.tarifId;
	}

	public void setTarifId(Integer tarifId) {
		this.tarifId = tarifId;
	}

	public Date getDateFrom() {
		return this.dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Date getDateTo() {
		return this.dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	public BigDecimal getTarifSum() {
		return this.tarifSum;
	}

	public void setTarifSum(BigDecimal tarifSum) {
		this.tarifSum = tarifSum;
	}


	public Service getService() {
		return this.service;
	}

	public void setService(Service service) {
		this.service = service;
	}

    @Override
    public AppCompany getAppCompany() {
        return appCompany;
    }

    @Override
    public void setAppCompany(AppCompany appCompany) {
        // The old value is kept before the assignment so the event can carry both the previous and
        // the new company.
        Object oldValue = this.appCompany;
        this.appCompany = appCompany;
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }

    @Override
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        int oldValue = this.version;
        this.version = version;
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(VERSION, oldValue, version);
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
        if(propertyChangeSupport != null) {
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
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
        }
    }

    @Override
    public AppUser getUpdatedBy() {
        return updatedBy;
    }

    @Override
    public void setUpdatedBy(AppUser updatedBy) {
        Object oldValue = this.updatedBy;
        this.updatedBy = updatedBy;
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
        }
    }

    @Override
    public AppUser getCreatedBy() {
        return createdBy;
    }

    @Override
    public void setCreatedBy(AppUser createdBy) {
        Object oldValue = this.createdBy;
        this.createdBy = createdBy;
        if(propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
        }
    }

	@Override
	public String toString() {
        // Id 7 with the default sum gives "Tarif id=7, sum=0"; an unsaved tariff shows "id=null",
        // since a null id is appended as the text null.
        StringBuilder result = new StringBuilder("Tarif id=")
        		.append(getTarifId())
        		.append(", sum=").append(getTarifSum());
        return result.toString();
	}

    @Override
    public Object getId() {
        return getTarifId();
    }

    @Override
    public String getLinkName() {
        // Each part that is present is appended with a leading ", ". A tariff holding only the
        // default sum gives ", sum=0", and dates appear in their Date.toString form. With all
        // three values null the result is the empty string.
        StringBuilder result = new StringBuilder();
        if(getDateFrom() != null)
            result.append(", from=").append(getDateFrom());

        if(getDateTo() != null)
            result.append(", to=").append(getDateTo());
        
        if(getTarifSum() != null)
        	result.append(", sum=").append(getTarifSum());
        return result.toString();
    }
}
