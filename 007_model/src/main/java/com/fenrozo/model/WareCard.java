/*
 * Defines the JPA entity for the WARE_CARD table: a numbered, dated card for one ware type, with
 * price, quantity, stored amount, notice, owning company and audit fields. Most setters store the
 * new value and then, if the inherited propertyChangeSupport exists, fire a change event named by
 * the matching public string constant, so bound listeners can follow edits. Transient getters
 * derive display values (link name, trimmed number) and quantity × price from the stored fields.
 * The Short flags are also exposed as Booleans, where 1 reads as true. Invoice and store-order
 * items refer back through their wareCard field, and every entity operation cascades to them.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.math.BigDecimal;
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

@Entity
@Table(name = "WARE_CARD")
public class WareCard 
extends PersistenceObject
implements Serializable, ICompanyDependent, IUpdateDependent{

    private static final long serialVersionUID = 1L;         
    
    public static String SEQ_NAME = "WARE_CARD_SEQ";	
    public static String TABLE_NAME = "WARE_CARD";	
    public static String ID_FIELD_NAME = "WARE_CARD_ID";	
    
    /**
     * Property names passed to firePropertyChange, so listeners can filter events by them; some
     * name derived accessors rather than stored fields.
     */
    public static String WARE_CARD_ID = "wareCardId";
    public static String WARE_TYPE = "wareType";
    public static String WARE_TYPE_NAME = "wareTypeName";
    public static String WARE_CARD_NO = "wareCardNo";
    public static String TRIMMED_WARE_CARD_NO = "trimmedWareCardNo";
    public static String WARE_CARD_NAME = "wareCardName"; 
    public static String WARE_CARD_DATE = "wareCardDate";
    public static String PRICE = "price";
    public static String QUANTITY = "quantity";  
    public static String AMOUNT = "amount";
    public static String COMPUTED_AMOUNT = "computedAmount";
    public static String NOTICE = "notice";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String APP_COMPANY = "appCompany";
    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
    public static String DIRTY_TOTALS = "dirtyTolals";  
    public static String DIRTY_TOTALS_BOOL = "dirtyTolalsBool";  
   
    /**
     * WARE_CARD_NO_SIZE equals the WARE_CARD_NO column length, and setTrimmedWareCardNo pads to
     * this width; NOTICE_SIZE equals the NOTICE column length.
     */
    public static int WARE_CARD_NO_SIZE = 10;
    public static int NOTICE_SIZE = 255;
   
    
    /**
     * Assigned in the constructor from getNewUID, so a new card has an id before it is persisted.
     */
    @Id
    @Column(name = "WARE_CARD_ID", length = 36)
    private String wareCardId;    
    
    /**
     * When set through setTrimmedWareCardNo, the value passes through lpad with a space filler and
     * width 10, so stored numbers can carry padding that getTrimmedWareCardNo strips.
     */
    @Column(name = "WARE_CARD_NO", nullable = false, length = 10)
    private String wareCardNo;
    
    @Column(name = "WARE_CARD_DATE", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date wareCardDate;
    
    @ManyToOne
    @JoinColumn(name = "WARE_TYPE_ID", nullable = false)
    private WareType wareType;
	
    @Column(name = "PRICE", nullable = false, precision=16, scale=2)
    private BigDecimal price;
    
    @Column(name = "QUANTITY", nullable = false, precision=16, scale=2)
    private BigDecimal quantity;    
    
    /**
     * Stored on its own: setPrice and setQuantity leave it unchanged, so it can differ from
     * getComputedAmount.
     */
    @Column(name = "AMOUNT", nullable = false, precision=16, scale=2)
    private BigDecimal amount;    
    
    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;
    
    @Column(name = "NOTICE", nullable=true, length=255)
    private String notice;   
    
    /**
     * JPA optimistic-locking counter: the provider raises it on each update and rejects a write
     * from a stale copy; its setter fires no event.
     */
    @Version 
    @Column(name="OBJ_VERSION")
    private int version;
	
    @Column(name = "CREATE_D", nullable=false)
    @Temporal( TemporalType.TIMESTAMP)
    private Date created;
    
    @ManyToOne
    @JoinColumn(name = "CREATED_BY_ID", nullable = true)
    private AppUser createdBy;    
    
    /**
     * Not set by the constructor although the column is not nullable, so it must be assigned
     * before the first persist.
     */
    @Column(name = "UPDATE_D", nullable=false)
    @Temporal( TemporalType.TIMESTAMP)
    private Date updated;
    
    @ManyToOne
    @JoinColumn(name = "UPDATED_BY_ID", nullable = true)
    private AppUser updatedBy; 
    
    /**
     * Only the value 1 reads as true in getDefaultSignBool; the constructor starts it at 0.
     */
    @Column(name="DEFAULT_SIGN", nullable = false)
    private Short defaultSign;    
    
    @Column(name="DIRTY_TOTALS", nullable = false)
    private Short dirtyTotals; 
    
    
    /**
     * mappedBy leaves the foreign key on the item side, and CascadeType.ALL carries persist, merge
     * and remove from the card to its items.
     */
    @OneToMany(mappedBy="wareCard", cascade=CascadeType.ALL)
    private Set<InvoiceItem> invoiceItemsCollection;
    
    @OneToMany(mappedBy="wareCard", cascade=CascadeType.ALL)
    private Set<StoreOrderItem> storeOrdersItemsCollection;      
    

    /**
     * Fills the id, both flags, the creation time and a zero quantity and amount; price, date,
     * update time, ware type and company stay null and must be set before persisting, because
     * their columns are not nullable.
     */
    public WareCard() {
    	this.wareCardId = this.getNewUID();
    	this.defaultSign = (short)0;
    	this.dirtyTotals = (short)0;
    	this.created = new Date();
    	
    	this.quantity = BigDecimal.ZERO;
    	this.amount = BigDecimal.ZERO;
    }
	
	
 	@Override  
 	public Object getId() {  
 		return getWareCardId(); 
 	}  	

 	@Override
 	public String getLinkName() {
 		// A missing name or model becomes empty, so name "Bolt" with a null model gives "Bolt "
 		// with a trailing space.
 		if (this.wareType == null)	return "";
 		
 		return new StringBuilder(this.wareType.getWareTypeName() == null ? "" : this.wareType.getWareTypeName())
 			.append(" ")
 			.append(this.wareType.getWareTypeModel() == null ? "" : this.wareType.getWareTypeModel()).toString();
 	}	
	
	public String getWareCardId() {
		return wareCardId;
	}
	public void setWareCardId(String wareCardId) {
		Object oldValue = this.wareCardId;
		this.wareCardId = wareCardId;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(WARE_CARD_ID, oldValue, wareCardId);
	}
	
    public String getWareCardNo() {
    	return wareCardNo;
    }

    public void setWareCardNo(String wareCardNo) {
		Object oldValue = this.wareCardNo;
		this.wareCardNo = wareCardNo;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(WARE_CARD_NO, oldValue, wareCardNo);
    }
    
    public Date getWareCardDate() {
    	return wareCardDate;
    }    

    public void setWareCardDate(Date wareCardDate) {
		Object oldValue = this.wareCardDate;
		this.wareCardDate = wareCardDate;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(WARE_CARD_DATE, oldValue, wareCardDate);
    }
    
    @Transient
    public String getWareCardName() {
		// Requires wareType to be set; unlike getWareTypeName there is no null check here.
		return this.wareType.getWareTypeName();
    }    

    public BigDecimal getPrice() {
            return price;
    }

    public void setPrice(BigDecimal price) {
		Object oldValue = this.price;
		this.price = price;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(PRICE, oldValue, price);
    }    
    
    public BigDecimal getQuantity() {
        return quantity;
    }
	
    public void setQuantity(BigDecimal quantity) {
		Object oldValue = this.quantity;
		this.quantity = quantity;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(QUANTITY, oldValue, quantity);
    }     
    
    public WareType getWareType() {
		return wareType;
	}
	
    public void setWareType(WareType wareType) {
		Object oldValue = this.wareType;
		this.wareType = wareType;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(WARE_TYPE, oldValue, wareType);
    }
   
    @Transient
    public String getWareTypeName() {
    	// Returns the type's link name rather than its raw name, so the result can differ from
    	// getWareCardName.
    	if (this.wareType != null)
    		return this.wareType.getLinkName();
    	else
    		return "";
    }   

     public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
		Object oldValue = this.notice;
		this.notice = notice;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(NOTICE, oldValue, notice);
    }    
    
    public BigDecimal getAmount() {
		return this.amount;
	}

    public void setAmount(BigDecimal amount) {
		Object oldValue = this.amount;
		this.amount = amount;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(AMOUNT, oldValue, amount);
	}    
    
    /**
     * Multiplies quantity by price. 3.00 × 2.50 gives 7.5000, because BigDecimal adds the scales
     * (2 + 2 = 4). Gives zero when either value is null.
     */
    @Transient
    public BigDecimal getComputedAmount() {
    	if (this.quantity != null && this.price != null)
    		return this.quantity.multiply(this.price);
    	else
    		return BigDecimal.ZERO;
    }

	/**
	 * Ignores its argument. The value is always derived from quantity and price.
	 */
	public void setComputedAmount(BigDecimal amount) {
		/* nothing to do */
	}      
    
    
	@Override
	public int getVersion() {
		return version;
	}
	
    public void setVersion(int version) {
		this.version = version;
	}
    
	@Override
	public Date getCreated() {
		return created;
	}
	
    @Override
    public void setCreated(Date created) {
		Object oldValue = this.created;
		this.created = created;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
	}
    
    @Override
    public Date getUpdated() {
		return updated;
	}
	
    @Override
    public void setUpdated(Date updated) {
		Object oldValue = this.updated;
		this.updated = updated;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
	}  
    
    @Override
    public AppUser getUpdatedBy() {
		return updatedBy;
	}

    @Override
    public void setUpdatedBy(AppUser updatedBy) {
		Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;

		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
	}
    
    @Override
    public AppUser getCreatedBy() {
		return createdBy;
	}

    @Override
    public void setCreatedBy(AppUser createdBy) {
		Object oldValue = this.createdBy;
		this.createdBy = createdBy;
	
		if (this.propertyChangeSupport != null)
			this.propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
	}
    
    public Short getDefaultSign() {
    	return this.defaultSign;
    }

    public void setDefaultSign(Short defaultSign) {   
    	Short oldValue = this.defaultSign;
        this.defaultSign = defaultSign;

        if (this.getPropertyChangeSupport() != null)
            this.getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
    }  
    
    public Boolean getDefaultSignBool() {
        // Requires defaultSign to be non-null; any value other than 1, such as 2, gives false.
        if (this.getDefaultSign().equals(Short.valueOf("1")))
            return true;
        else
            return false;
    }

	public void setDefaultSignBool(Boolean defaultSignBool) {
		// A null argument throws; the change event fires through setDefaultSign under
		// DEFAULT_SIGN, not DEFAULT_SIGN_BOOL.
		if (defaultSignBool.equals(Boolean.TRUE))
                    this.setDefaultSign(Short.valueOf("1"));
                else
                    this.setDefaultSign(Short.valueOf("0"));
	}    
	
    public Short getDirtyTotals() {
    	return this.dirtyTotals;
    }

    public void setDirtyTotals(Short dirtyTolals) {   
    	Short oldValue = this.dirtyTotals;
        this.dirtyTotals = dirtyTolals;

        if (this.getPropertyChangeSupport() != null)
            this.getPropertyChangeSupport().firePropertyChange(DIRTY_TOTALS, oldValue, dirtyTolals);
    }        

    /**
     * Same rule as getDefaultSignBool: only a dirtyTotals of 1 gives true, and null throws.
     */
    public Boolean getDirtyTolalsBool() {
        if (this.getDirtyTotals().equals(Short.valueOf("1")))
            return true;
        else
            return false;
    }

	/**
	 * Goes through setDirtyTotals, so listeners see the Short change under DIRTY_TOTALS.
	 */
	public void setDirtyTolalsBool(Boolean dirtyTolals) {
		if (dirtyTolals.equals(Boolean.TRUE))
			this.setDirtyTotals(Short.valueOf("1"));
		else
                    this.setDirtyTotals(Short.valueOf("0"));
	}	
    
    @Override
    public AppCompany getAppCompany() {
		return appCompany;
	}
    
	@Override
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;
	
		if (this.getPropertyChangeSupport() != null)
			this.getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);		
	}
    
    public Set<InvoiceItem> getInvoiceItemsCollection() {
    	return invoiceItemsCollection;
    }
	
    public void setInvoiceItemsCollection(Set<InvoiceItem> invoiceItemsCollection) {
    	this.invoiceItemsCollection = invoiceItemsCollection;
    }

	public Set<StoreOrderItem> getStoreOrdersItemsCollection() {
		return storeOrdersItemsCollection;
	}

	public void setStoreOrdersItemsCollection(
			Set<StoreOrderItem> storeOrdersItemsCollection) {
		this.storeOrdersItemsCollection = storeOrdersItemsCollection;
	}	

    @Transient
    public String getTrimmedWareCardNo() {
    	// A stored "   42" reads back as "42", and a null number gives an empty string.
    	return wareCardNo == null ? "" : wareCardNo.trim();
    }

    public void setTrimmedWareCardNo(String trimmedWareCardNo) {
    	// Round-trip counterpart of getTrimmedWareCardNo: the plain number is padded to the column
    	// width before storing, and setWareCardNo fires the event.
    	setWareCardNo(lpad(trimmedWareCardNo, " ", WARE_CARD_NO_SIZE));
    }
    
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Combines the ware type's name and the card id with the usual 31 multiplier; changing the
		// type or its name while the card sits in a hash set changes this value.
		result = prime * result + ((wareType == null || wareType.getWareTypeName() == null) ? 0 : wareType.getWareTypeName().hashCode());
		result = prime * result
				+ ((wareCardId == null) ? 0 : wareCardId.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The inherited equality must hold before any field is compared, and getClass rules out
		// subclasses.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		WareCard other = (WareCard) obj;
		// Each field must match, null matching only null except for notice and number;
		// BigDecimal.equals checks scale, so an amount of 7.5 differs from 7.50.
		if (amount == null) {
			if (other.amount != null)
				return false;
		} else if (!amount.equals(other.amount))
			return false;
		if (appCompany == null) {
			if (other.appCompany != null)
				return false;
		} else if (!appCompany.equals(other.appCompany))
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
		if (defaultSign == null) {
			if (other.defaultSign != null)
				return false;
		} else if (!defaultSign.equals(other.defaultSign))
			return false;
		if (dirtyTotals == null) {
			if (other.dirtyTotals != null)
				return false;
		} else if (!dirtyTotals.equals(other.dirtyTotals))
			return false;
		// A null notice on either card matches an empty notice on the other card.
		if (notice == null) {
			if (other.notice != null && other.notice.length() != 0)
				return false;
		} else if (!notice.equals(other.notice) && !(notice.length() == 0 && other.notice == null))
			return false;
		if (price == null) {
			if (other.price != null)
				return false;
		} else if (!price.equals(other.price))
			return false;
		if (quantity == null) {
			if (other.quantity != null)
				return false;
		} else if (!quantity.equals(other.quantity))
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
		// The version must match too, so a copy loaded before an update is not equal to the
		// updated card.
		if (version != other.version)
			return false;
		if (wareCardDate == null) {
			if (other.wareCardDate != null)
				return false;
		} else if (!wareCardDate.equals(other.wareCardDate))
			return false;
		if (wareCardId == null) {
			if (other.wareCardId != null)
				return false;
		} else if (!wareCardId.equals(other.wareCardId))
			return false;
		if (wareCardNo == null) {
			// A null number on either card matches an empty number on the other card.
			if (other.wareCardNo != null && other.wareCardNo.length() != 0)
				return false;
		} else if (!wareCardNo.equals(other.wareCardNo) && !(wareCardNo.length() == 0 && other.wareCardNo == null))
			return false;
		if (wareType == null) {
			if (other.wareType != null)
				return false;
		} else if (!wareType.equals(other.wareType))
			return false;
		return true;
	}
    
}
