/*
 * Maps one row of PAYMENT as a JPA entity: a payment of paySum on payDate by a client through a
 * PaySource, optionally linked to an invoice and a PayDoc, owned by an AppCompany and carrying
 * audit stamps. Field initializers set the id and the created time, so every new object has both
 * before any setter runs. Setters send change events through the inherited propertyChangeSupport
 * field when it is not null. The document number is written through lpad by setTrimmedDocNo and
 * read back without surrounding spaces by getTrimmedDocNo. equals compares every mapped field and
 * treats a null and an empty docNo or notice alike.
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
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name = "PAYMENT")
public class Payment extends PersistenceObject implements Serializable
            ,ICompanyDependent, IUpdateDependent {

    //------------------------------------------------------------------
    public static String PAYMENT_ID = "paymentId";
    /**
     * Event keys for firePropertyChange, each equal to its field name. TRIMMED_DOC_NO names the
     * trimmed view, whose setter fires under DOC_NO instead.
     */
    public static String DOC_NO = "docNo";
    public static String TRIMMED_DOC_NO = "trimmedDocNo";
    public static String PAY_DOC = "payDoc";
    public static String PAY_DATE = "payDate";
    public static String PAY_SOURCE = "paySource";
    public static String PAY_SUM = "paySum";
    public static String NOTICE = "notice";
    public static String CLIENT = "client";
    public static String INVOICE = "invoice";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String VERSION = "version";
    public static String APP_COMPANY = "appCompany";
    //------------------------------------------------------------------
    public static int DOC_NO_SIZE = 15;
    //------------------------------------------------------------------
	
	@Id 
	@Column(name="PAYMENT_ID", length = 36)
	private String paymentId = getNewUID();

    /**
     * Length 15 equals DOC_NO_SIZE, the width setTrimmedDocNo passes to lpad.
     */
    @Column(name="DOC_NO",length = 15, nullable=false)
	private String docNo;
	
	/**
	 * payDoc and invoice are optional joins. paySource, client and appCompany are required.
	 */
	@ManyToOne
	@JoinColumn(name="PAY_DOC_ID",nullable=true)
	private PayDoc payDoc;
	
    @ManyToOne
    @JoinColumn(name="PAY_SOURCE_ID",nullable=false)
	private PaySource paySource;

    @ManyToOne
    @JoinColumn(name="CLIENT_ID",nullable=false)
	private Client client;
    
    @ManyToOne
    @JoinColumn(name="INVOICE_ID",nullable=true)
    private Invoice invoice;
    
    @Column(name="PAY_DATE", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private  Date payDate;
    
    /**
     * Precision 16 with scale 2 leaves fourteen digits before the point.
     */
    @Column(name="PAY_SUM", nullable=false,precision=16, scale=2)
    private BigDecimal paySum;

    @Column(name="NOTICE",length = 255, nullable=true)
    private String notice;

    @ManyToOne
    @JoinColumn(name="APP_COMPANY_ID" ,nullable=false)
    private AppCompany appCompany;

    /**
     * The initializer stamps the construction time. updated has no initializer, and its not-null
     * column means it must be set before saving.
     */
    @Column(name="CREATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date created = new Date();

    @ManyToOne
    @JoinColumn(name="CREATED_BY_ID", nullable=true)
    private AppUser createdBy;

    @Column(name="UPDATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private  Date updated;
    
    @ManyToOne
    @JoinColumn(name="UPDATED_BY_ID", nullable=true)
    private AppUser updatedBy;

    /**
     * Optimistic-lock counter maintained by the provider. equals compares it last.
     */
    @Version
    @Column(name="OBJ_VERSION")
    private int version;

   
    private static final long serialVersionUID = 1L;

    //------------------------------------------------------------------
    
    public Payment() {
	    super();
	}   
     //------------------------------------------------------------------------
	public String getPaymentId() {
		return this.paymentId;
	}

	/**
	 * Replaces the key without a change event.
	 */
	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}   
   //------------------------------------------------------------------------
	@Transient
	public String getClientName() {
		// Returns null rather than throwing when no client is attached. Callers must handle a null
		// name.
		if (this.client != null) {
			return this.client.getClientName();
		}
		return null;
	}

    //------------------------------------------------------------------------
	public String getDocNo() {
		return this.docNo;
	}

	/**
	 * Stores the text exactly as given. setTrimmedDocNo is the path that runs it through lpad
	 * first.
	 */
	public void setDocNo(String docNo) {
		Object oldValue = this.docNo;
		this.docNo = docNo;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(DOC_NO, oldValue, docNo);
        }
	}   

   //------------------------------------------------------------------------
	public PayDoc getPayDoc() {
		return this.payDoc;
	}

	public void setPayDoc(PayDoc payDoc) {
        Object oldValue = this.payDoc;
		this.payDoc = payDoc;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(PAY_DOC, oldValue, payDoc);
        }
	}
	//------------------------------------------------------------------------
	public Invoice getInvoice() {
		return invoice;
	}

	public void setInvoice(Invoice invoice) {
        Object oldValue = this.invoice;
		this.invoice = invoice;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(INVOICE, oldValue, invoice);
        }
	}


   //------------------------------------------------------------------------
	public Date getPayDate() {
		return this.payDate;
	}

	public void setPayDate(Date payDate) {
		Object oldValue = this.payDate;
		this.payDate = payDate;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(PAY_DATE, oldValue, payDate);
        }
	}   
 	//------------------------------------------------------------------------
	public BigDecimal getPaySum() {
		return this.paySum;
	}

	/**
	 * The value is stored as passed, scale included, and that scale later matters in equals.
	 */
	public void setPaySum(BigDecimal paySum) {
		Object oldValue = this.paySum;
		this.paySum = paySum;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(PAY_SUM, oldValue, paySum);
        }
	}

 	//------------------------------------------------------------------------
	public PaySource getPaySource() {
		return this.paySource;
	}

	public void setPaySource(PaySource paySource) {
	 	Object oldValue = this.paySource;
		this.paySource = paySource;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(PAY_SOURCE, oldValue, paySource);
        }
	}

	//------------------------------------------------------------------------
	public String getNotice() {
		return this.notice;
	}

	public void setNotice(String notice) {
		Object oldValue = this.notice;
		this.notice = notice;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(NOTICE, oldValue, notice);
        }
	}  
     
    
 	//------------------------------------------------------------------------
	public Client getClient() {
		return this.client;
	}

	public void setClient(Client client) {
	 	Object oldValue = this.client;
		this.client = client;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CLIENT, oldValue, client);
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
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
	}

	//------------------------------------------------------------------------
    @Override
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
    	int oldValue = this.version;
        this.version = version;
        if (propertyChangeSupport != null) {
           propertyChangeSupport.firePropertyChange(VERSION, oldValue, version);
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

    @Override
    public Object getId() {
        return this.getPaymentId();
    }

    //------------------------------------------------------------------------
    @Transient
    public String getTrimmedDocNo() {
        // A null docNo reads as "". trim removes leading and trailing spaces, so a stored "   42"
        // reads back as "42".
        return (docNo==null ? "" : docNo.trim());
    }

    //------------------------------------------------------------------------
    public void setTrimmedDocNo(String docNo) {
        // Stores the result of lpad on the given text, with a space filler and width DOC_NO_SIZE
        // (15), through setDocNo. Listeners therefore get a DOC_NO event, not TRIMMED_DOC_NO.
        setDocNo(lpad(docNo, " ", DOC_NO_SIZE));
    }

    
    //------------------------------------------------------------------------

    @Override
    public String getLinkName()
    {
        // Uses the id text as the link name. A null paymentId throws NullPointerException here.
        return this.getPaymentId().toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Each check below returns false at the first mismatch. The same instance short-circuits
        // to true.
        if (this == obj)
            return true;
        // The superclass equals must accept obj before any field is read, so its rule narrows this
        // one.
        if (!super.equals(obj))
            return false;
        // Requires the exact class, so an instance of a subclass never equals a plain Payment.
        if (getClass() != obj.getClass())
            return false;
        Payment other = (Payment) obj;
        // Each reference field follows one pattern: null matches only null, and otherwise that
        // field's own equals decides.
        if (appCompany == null) {
            if (other.appCompany != null)
                return false;
        } else if (!appCompany.equals(other.appCompany))
            return false;
        if (client == null) {
            if (other.client != null)
                return false;
        } else if (!client.equals(other.client))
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
        // A null or empty docNo matches a null or empty docNo on the other side. Any other docNo
        // needs an exact match, including any padding.
        if (docNo == null) {
            // Traced cases: null against "" passes, null against "7" fails, "" against null
            // passes, and "7" against "7 " fails because padding counts.
            if (other.docNo != null && other.docNo.length() != 0)
                return false;
        } else if (!docNo.equals(other.docNo) && (docNo.length() != 0 || other.docNo != null))
            return false;
        if (invoice == null) {
            if (other.invoice != null)
                return false;
        } else if (!invoice.equals(other.invoice))
            return false;
        // Same rule as docNo: a null or empty notice matches a null or empty one.
        if (notice == null) {
            if (other.notice != null && other.notice.length() != 0)
                return false;
        } else if (!notice.equals(other.notice) && (notice.length() != 0 || other.notice != null))
            return false;
        if (payDate == null) {
            if (other.payDate != null)
                return false;
        } else if (!payDate.equals(other.payDate))
            return false;
        if (payDoc == null) {
            if (other.payDoc != null)
                return false;
        } else if (!payDoc.equals(other.payDoc))
            return false;
        // PaySource.equals also compares versions, so a payment holding a stale copy of its source
        // is unequal to one holding the reloaded copy.
        if (paySource == null) {
            if (other.paySource != null)
                return false;
        } else if (!paySource.equals(other.paySource))
            return false;
        // BigDecimal.equals also compares scale, so sums of 5.0 and 5.00 make two payments
        // unequal.
        if (paySum == null) {
            if (other.paySum != null)
                return false;
        } else if (!paySum.equals(other.paySum))
            return false;
        // The ids are compared after the other fields, and they still must match exactly.
        if (paymentId == null) {
            if (other.paymentId != null)
                return false;
        } else if (!paymentId.equals(other.paymentId))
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
        // A copy taken before a save and one taken after it differ here even when every other
        // field matches.
        if (version != other.version)
            return false;
        return true;
    }

}
