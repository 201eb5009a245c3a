package com.fenrozo.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * The persistence object that keeps an invoice.  
 */
@Entity
@Table(name = "INVOICE")
public class Invoice extends PersistenceObject implements Serializable, 
ICompanyDependent, IUpdateDependent {
	    
	/**
	 * Every new instance gets a 36-character id at construction, so even an unsaved invoice has an
	 * id for equals and hashCode.
	 */
	@Id
	@Column(name = "INVOICE_ID", length=36)
	private String invoiceId = getNewUID();
	
	@ManyToOne
	@JoinColumn(name = "WARE_RECIPIENT_ID", nullable = false)
	private WareRecipient wareRecipient;

	/**
	 * Up to 15 characters, the same as INVOICE_NO_SIZE used for padding.
	 */
	@Column(name="INVOICE_NO", length=15, nullable=false)
	private String invoiceNo;
	
	@Column(name="INVOICE_DATE", nullable=false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date invoiceDate;
	
	@Column(name="DATE_DUE", nullable=true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateDue;
	
	/**
	 * The zero default has scale 0, while the column keeps scale 2.
	 */
	@Column(name="AMOUNT", nullable=false, precision=16, scale=2)
	private BigDecimal amount = new BigDecimal(0);
	
	@Column(name="AMOUNT_OUTSTANDING", nullable=false, precision=16, scale=2)
	private BigDecimal amountOutstanding = new BigDecimal(0);
	
	@Column(name="NOTICE", length=255, nullable=true)
	private String notice;
	
	/**
	 * Flag stored as 0 or 1; it starts at 0, and its setter fires no change event.
	 */
	@Column(name="PAYED_SIGN", nullable=false)
	private Short payedSign = Short.valueOf("0");
	
	@Column(name="CANCEL_SIGN", nullable=false)
	private Short cancelSign = Short.valueOf("0");
	
	@Column(name="OLD_INVOICE_ID", nullable=false)
	private Long oldInvoiceId;
	
	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;
	
	/**
	 * Items hold the foreign key through their invoice field, so each one must point back to this
	 * invoice. Every persistence operation on the invoice cascades to them. The set is null until
	 * assigned.
	 */
	@OneToMany(mappedBy="invoice", cascade=CascadeType.ALL)
	private Set<InvoiceItem> invoiceItems;
	
	/** created. */
	@Column(name="CREATE_D", nullable=false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date created;
	
	/** createdBy. */
	@ManyToOne
	@JoinColumn(name="CREATED_BY_ID", nullable=true)
	private AppUser createdBy;

	/** updated. */
	@Column(name="UPDATE_D", nullable=false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updated;

	/** updatedBy. */
	@ManyToOne
	@JoinColumn(name="UPDATED_BY_ID", nullable=true)
	private AppUser updatedBy;

	/** obtains the version of the object. */
	@Version
	@Column(name="OBJ_VERSION", nullable=false)
	private int version;

	private static final long serialVersionUID = 1L;

	/** the name of the invoice id field. */
	public static String INVOICE_ID = "invoiceId";

	/** the name of the invoice no field. */
	public static String INVOICE_NO = "invoiceNo";

	/** the name of the trimmed invoice no field. */
	public static String TRIMMED_INVOICE_NO = "trimmedInvoiceNo";

	/** the name of the invoice date field. */
	public static String INVOICE_DATE = "invoiceDate";

	/** the name of the amount field. */
	public static String AMOUNT = "amount";

	/** the name of the amount outstanding field. */
	public static String AMOUNT_OUTSTANDING = "amountOutstanding";

	/** the name of the ware recipient field. */
	public static String WARE_RECIPIENT = "wareRecipient";

	/** the name of the notice field. */
	public static String NOTICE = "notice";

	/** the name of the created field. */
	public static String CREATED = "created";

	/** the name of the createdBy field. */
	public static String CREATED_BY = "createdBy";

	/** the name of updated field. */
	public static String UPDATED = "updated";

	/** the name of the updatedBy field. */
	public static String UPDATED_BY = "updatedBy";

	/** the name of the version field. */
	public static String VERSION = "version";

	/** the name of the application company field. */
	public static String APP_COMPANY = "appCompany";	

	/** maximum character quantity of the invoice no field. */
	public static int INVOICE_NO_SIZE = 15;

	/** maximum character quantity of the notice field. */
	public static int INVOICE_NOTICE_SIZE = 255;	

	
	/**
	 * Constructor.
	 */
	public Invoice() {
		super();
		// Goes through the setter, so the default invoice date is today at midnight.
		this.setInvoiceDate(new Date());
		// created is stamped here but updated is not. UPDATE_D is non-null, so updated must be set
		// before persisting.
		created = new Date();
		
		// -1 fills the non-null OLD_INVOICE_ID when there is no old id.
		oldInvoiceId = new Long(-1L);
	}

	/**
	 * Fields are assigned directly, so the given invoiceDate keeps its time of day and may be
	 * null, and no change events fire.
	 */
	public Invoice(Long oldInvoiceId, 
			String invoiceNo, 
			Date invoiceDate,
			BigDecimal amount, 
			String notice,
			PaySource paySource,
			AppCompany appCompany) {
		// The no-argument defaults are set first and partly overwritten; created keeps the
		// construction time.
		this();

		this.oldInvoiceId = oldInvoiceId;
		this.invoiceNo = invoiceNo;
		this.invoiceDate = invoiceDate;
		this.amount = amount;
		this.notice = notice;
		this.appCompany = appCompany;	
	}
	
	/**
	 * Getter method for invoice id.
	 * 
	 * @return the invoice id.
	 */
	public String getInvoiceId() {
		return invoiceId;
	}

	/**
	 * Setter method for invoice id.
	 * 
	 * @param invoiceId the invoice id to set.
	 */
	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}

	/**
	 * Returns the invoice number by eliminating empty space.
	 * 
	 * @return the trimmed invoice number.
	 */
	@Transient
	public String getTrimmedInvoiceNo() {
		// Never returns null: a missing number reads as an empty string.
		return invoiceNo == null ? "" : invoiceNo.trim();
	}

	/**
	 * Sets the trimmed invoice no.
	 * 
	 * @param invoiceNo to be set.
	 */
	public void setTrimmedInvoiceNo(String invoiceNo) {
	    // The value goes through lpad with a space to INVOICE_NO_SIZE, the column length.
	    // getTrimmedInvoiceNo strips the surrounding blanks again, so the pair forms the property
	    // named by TRIMMED_INVOICE_NO. The change event comes from setInvoiceNo.
	    this.setInvoiceNo(lpad(invoiceNo, " ", INVOICE_NO_SIZE));
	}
	
	/**
	 * Getter method for invoice number.
	 * 
	 * @return the invoice number.
	 */
	public String getInvoiceNo() {
		return invoiceNo;
	}

	/**
	 * Setter method for invoice number.
	 * 
	 * @param invoiceNo to be set.
	 */
	public void setInvoiceNo(String invoiceNo) {
		Object oldValue = this.invoiceNo;
		this.invoiceNo = invoiceNo;
		
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(INVOICE_NO, oldValue, invoiceNo);
	}

	/**
	 * Getter method for ware recipient.
	 * 
	 * @return the ware recipient.
	 */
	public WareRecipient getWareRecipient() {
        return wareRecipient;
    }

	/**
	 * Setter method for ware recipient.
	 * 
	 * @param wareRecipient to be set.
	 */
	public void setWareRecipient(WareRecipient wareRecipient) {
	    Object oldValue = this.wareRecipient;
	    this.wareRecipient = wareRecipient;
	    
        if (propertyChangeSupport != null)
            propertyChangeSupport.firePropertyChange(WARE_RECIPIENT, oldValue, wareRecipient);
    }

	/**
	 * Getter method for invoice date.
	 * 
	 * @return the invoice date.
	 */
	public Date getInvoiceDate() {
		return invoiceDate;
	}

	/**
	 * Setter method for invoice date; the time of day is reset to midnight.
	 * 
	 * @param invoiceDate to be set.
	 */
	public void setInvoiceDate(Date invoiceDate) {
		Object oldValue = this.invoiceDate;
		Calendar cal = Calendar.getInstance();
		// A null argument throws here, before any field has changed.
		cal.setTime(invoiceDate);
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// Calendar.HOUR is the 12-hour field, so AM_PM must be forced too. For 15:30, setting only
		// HOUR to 0 gives 12:00 noon; with AM it gives 00:00, in the default time zone.
		cal.set(Calendar.AM_PM, Calendar.AM);
		this.invoiceDate = cal.getTime();
		
		// Listeners receive the truncated value now stored.
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(INVOICE_DATE, oldValue, this.invoiceDate);
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		Object oldValue = this.amount;
		this.amount = amount;
		
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(AMOUNT, oldValue, amount);
	}
	
	/**
	 * Getter method for outstanding amount.
	 * 
	 * @return the outstanding amount.
	 */
	public BigDecimal getAmountOutstanding() {
        return amountOutstanding;
    }

	/**
	 * Setter method for the outstanding amount.
	 * 
	 * @param amountOutstanding to be set.
	 */
	public void setAmountOutstanding(BigDecimal amountOutstanding) {
	    Object oldValue = this.amountOutstanding;
	    this.amountOutstanding = amountOutstanding;
	    
        if (propertyChangeSupport != null)
            propertyChangeSupport.firePropertyChange(AMOUNT_OUTSTANDING, oldValue, amountOutstanding);                
    }

	/**
	 * Getter method for notice.
	 * 
	 * @return the notice.
	 */
	public String getNotice() {
		return notice;
	}

	/**
	 * Setter method for notice.
	 * 
	 * @param notice to be set.
	 */
	public void setNotice(String notice) {
		Object oldValue = this.notice;
		this.notice = notice;
		
		if (propertyChangeSupport != null)
			propertyChangeSupport.firePropertyChange(NOTICE, oldValue, notice);
	}		

	/**
	 * Getter method for payed sign if it's false (0) or true (1). 
	 * 
	 * @return the payed sign.
	 */
	public Short getPayedSign() {
		return payedSign;
	}

	/**
	 * Setter method for the payed sign if it's true or false.
	 * 
	 * @param payedSign
	 */
	public void setPayedSign(Short payedSign) {
		this.payedSign = payedSign;
	}

	/**
	 * Getter method for cancel sign if it's false(0) or true(1). 
	 * 
	 * @return the cancel sign.
	 */
	public Short getCancelSign() {
		return cancelSign;
	}
	
	/**
	 * Setter method for cancel sign to be represented as false(0) 
	 * or true (1).
	 * 
	 * @param cancelSign
	 */
	public void setCancelSign(Short cancelSign) {
		this.cancelSign = cancelSign;
	}

	public Date getDateDue() {
		return dateDue;
	}

	/**
	 * The due date is optional, and changes to it fire no event.
	 */
	public void setDateDue(Date date_due) {
		this.dateDue = date_due;
	}
   
    /* (non-Javadoc)
     * @see com.fenrozo.model.ICompanyDependent#getAppCompany()
     */
    @Override
	public AppCompany getAppCompany() {
        return  appCompany;
    }

    /* (non-Javadoc)
     * @see com.fenrozo.model.ICompanyDependent#setAppCompany(com.fenrozo.model.AppCompany)
     */
    @Override
	public void setAppCompany(AppCompany appCompany) {
        Object oldValue = this.appCompany;
        this.appCompany = appCompany;

        if (propertyChangeSupport != null)
            propertyChangeSupport.firePropertyChange(APP_COMPANY, oldValue, appCompany);
    }

    /* (non-Javadoc)
     * @see com.fenrozo.model.PersistenceObject#getVersion()
     */
    @Override
	public int getVersion() {
        return version;
    }

	/**
	 * Version is a bound property here, unlike in House.
	 */
	public void setVersion(int version) {
        int oldValue = this.version;
        this.version = version;

        if (propertyChangeSupport != null)
            propertyChangeSupport.firePropertyChange(VERSION, oldValue, version);
    }

    /* (non-Javadoc)
     * @see com.fenrozo.model.IUpdateDependent#getCreated()
     */
    @Override
	public Date getCreated() {
        return created;
    }

    /* (non-Javadoc)
     * @see com.fenrozo.model.IUpdateDependent#setCreated(java.util.Date)
     */
    @Override
	public void setCreated(Date created) {
        Object oldValue = this.created;
        this.created = created;

        if (propertyChangeSupport != null)
            propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
    }

    /* (non-Javadoc)
     * @see com.fenrozo.model.IUpdateDependent#getUpdated()
     */
    @Override
	public Date getUpdated() {
        return updated;
    }

    /* (non-Javadoc)
     * @see com.fenrozo.model.IUpdateDependent#setUpdated(java.util.Date)
     */
    @Override
	public void setUpdated(Date updated) {
        Object oldValue = this.updated;
        this.updated = updated;

        if (propertyChangeSupport != null)
            propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
    }

    /* (non-Javadoc)
     * @see com.fenrozo.model.IUpdateDependent#getUpdatedBy()
     */
    @Override
	public AppUser getUpdatedBy() {
        return updatedBy;
    }

    /* (non-Javadoc)
     * @see com.fenrozo.model.IUpdateDependent#setUpdatedBy(com.fenrozo.model.AppUser)
     */
    @Override
	public void setUpdatedBy(AppUser updatedBy) {
        Object oldValue = this.updatedBy;
        this.updatedBy = updatedBy;

        if (propertyChangeSupport != null)
            propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
    }

    /* (non-Javadoc)
     * @see com.fenrozo.model.IUpdateDependent#getCreatedBy()
     */
    @Override
	public AppUser getCreatedBy() {
        return createdBy;
    }

    /* (non-Javadoc)
     * @see com.fenrozo.model.IUpdateDependent#setCreatedBy(com.fenrozo.model.AppUser)
     */
    @Override
	public void setCreatedBy(AppUser createdBy) {
        Object oldValue = this.createdBy;
        this.createdBy = createdBy;

        if (propertyChangeSupport != null)
            propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
    }	
    
    public Long getOldInvoiceId() {
		return oldInvoiceId;
	}

	public void setOldInvoiceId(Long oldInvoiceId) {
		this.oldInvoiceId = oldInvoiceId;
	}

	/**
	 * Returns the name of the client (if any).
	 * 
	 * @return the client name.
	 */
	@Transient
	public String getClientName() {
	    // Null when no ware recipient is set.
	    if (wareRecipient != null)
		    return wareRecipient.getClientName();
		
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.model.PersistenceObject#getId()
	 */
	@Override
	public Object getId() {
		return getInvoiceId();
	}

	/* (non-Javadoc)
	 * @see com.fenrozo.model.PersistenceObject#getLinkName()
	 */
	@Override
	public String getLinkName() {
		return getInvoiceNo();
	}	
	
	public Set<InvoiceItem> getInvoiceItems() {
		return invoiceItems;
	}

	public void setInvoiceItems(Set<InvoiceItem> invoiceItemsCollection) {
		this.invoiceItems = invoiceItemsCollection;
	}		

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
	    if (this.getInvoiceId() == null)
	        return super.hashCode();
	    
	    int hash = this.getInvoiceId().hashCode();
	    // Only the id is hashed, a subset of what equals compares, so equal invoices hash alike and
	    // the hash stays the same when the version changes.
	    
	    return hash;
	} 

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Equality needs the superclass check, the exact same class, and matching values in every
        // persisted field except invoiceItems, down to version and millisecond timestamps.
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        final Invoice other = (Invoice) obj;
        // BigDecimal.equals is scale-sensitive. The default amount 0 differs from 0.00 read back
        // from the scale-2 column, so two otherwise identical invoices compare unequal.
        if (amount == null) {
            if (other.amount != null)
                return false;
        } else if (!amount.equals(other.amount))
            return false;
        if (amountOutstanding == null) {
            if (other.amountOutstanding != null)
                return false;
        } else if (!amountOutstanding.equals(other.amountOutstanding))
            return false;
        if (appCompany == null) {
            if (other.appCompany != null)
                return false;
        } else if (!appCompany.equals(other.appCompany))
            return false;
        if (cancelSign == null) {
            if (other.cancelSign != null)
                return false;
        } else if (!cancelSign.equals(other.cancelSign))
            return false;
        if (created == null) {
            if (other.created != null)
                return false;
        } else if (!created.equals(other.created))
            return false;
        if (createdBy == null) {
            if (other.createdBy != null)
                return false;
        } else if (!createdBy.equals(other.createdBy))
            return false;
        if (dateDue == null) {
            if (other.dateDue != null)
                return false;
        } else if (!dateDue.equals(other.dateDue))
            return false;
        if (invoiceDate == null) {
            if (other.invoiceDate != null)
                return false;
        } else if (!invoiceDate.equals(other.invoiceDate))
            return false;
        if (invoiceId == null) {
            if (other.invoiceId != null)
                return false;
        } else if (!invoiceId.equals(other.invoiceId))
            return false;
        // A null number and an empty one match each other, on either side.
        if (invoiceNo == null) {
            if ((other.invoiceNo != null) && (other.invoiceNo.length() != 0))
                return false;
        } else if (!invoiceNo.equals(other.invoiceNo)
                && !(invoiceNo.length() == 0 && other.invoiceNo == null))
            return false;
        // The same null-or-empty rule as the invoice number.
        if (notice == null) {
            if ((other.notice != null) && (other.notice.length() != 0))
                return false;
        } else if (!notice.equals(other.notice)
                && !(notice.length() == 0 && other.notice == null))
            return false;
        if (oldInvoiceId == null) {
            if (other.oldInvoiceId != null)
                return false;
        } else if (!oldInvoiceId.equals(other.oldInvoiceId))
            return false;
        if (payedSign == null) {
            if (other.payedSign != null)
                return false;
        } else if (!payedSign.equals(other.payedSign))
            return false;
        if (updated == null) {
            if (other.updated != null)
                return false;
        } else if (!updated.equals(other.updated))
            return false;
        if (updatedBy == null) {
            if (other.updatedBy != null)
                return false;
        } else if (!updatedBy.equals(other.updatedBy))
            return false;
        if (version != other.version)
            return false;
        if (wareRecipient == null) {
            if (other.wareRecipient != null)
                return false;
        } else if (!wareRecipient.equals(other.wareRecipient))
            return false;
        return true;
    }
}
