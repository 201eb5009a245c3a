/*
 * Maps one line of a store order to the STORE_ORDER_ITEM table through JPA. Each item links to its
 * order, a ware card, the owning company and the creating and updating users. Most setters keep
 * the old value, assign the new one, and then fire a change event through the inherited
 * propertyChangeSupport, using the public property-name strings as event keys. The order number
 * and order date are read through the parent order and are not stored on the item. Equality
 * compares every mapped field plus the version and the transient ware type, while the hash uses
 * only the id.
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

/**
 * Modelo de datos de ítem de pedido de almacén.
 */
@Entity
@Table(name = "STORE_ORDER_ITEM")
public class StoreOrderItem extends PersistenceObject implements
		Serializable, ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;

	/**
	 * The lower-case strings are property names, and the setters below pass them as event keys, so
	 * a listener must match on exactly these strings. The upper-case values name the table, its
	 * sequence and its id column.
	 */
	public static String SEQ_NAME = "STORE_ORDER_ITEM_SEQ";
	public static String TABLE_NAME = "STORE_ORDER_ITEM";
	public static String ID_FIELD_NAME = "STORE_ORDER_ITEM_ID";
	public static String STORE_ORDER_ITEM_ID = "storeOrderItemId";
	public static String STORE_ORDER = "storeOrder";
	public static String STORE_ORDER_ITEM_NAME = "storeOrderItemName";
	public static String STORE_ORDER_ITEM_DESCR = "description";
	public static String STORE_ORDER_ITEM_NO = "storeOrderItemNo";
	public static String WARE_CARD = "wareCard";
	public static String PRICE = "price";
	public static String IMPORTER_PRICE = "importerPrice";
	public static String QUANTITY = "quantity";
	public static String TAX_PERCENT = "taxPercent";
	public static String AMOUNT = "amount";
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";
	public static String NOTICE = "notice";
	public static String APP_COMPANY = "appCompany";
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";
	public static String WARE_TYPE = "wareType";

	/**
	 * These mirror the lengths declared on the item number and notice columns below, so change
	 * both together.
	 */
	public static int STORE_ORDER_ITEM_NO_SIZE = 15;
	public static int NOTICE_SIZE = 255;

	/**
	 * The primary key is a 36-character string that the constructor assigns, so a new item carries
	 * its id before it is ever stored.
	 */
	@Id
	@Column(name = "STORE_ORDER_ITEM_ID", length = 36)
	private String storeOrderItemId;

	@ManyToOne
	@JoinColumn(name = "STORE_ORDER_ID", nullable = false)
	private StoreOrder storeOrder;

	@Column(name = "STORE_ORDER_ITEM_NO", length = 15, nullable = false)
	private String storeOrderItemNo;

	@ManyToOne
	@JoinColumn(name = "WARE_CARD_ID", nullable = false)
	private WareCard wareCard;

	/**
	 * The money and quantity columns hold up to 16 digits, 2 of them after the point, so the
	 * widest value is 14 integer digits plus 2 decimals, such as 12345678901234.56.
	 */
	@Column(name = "PRICE", nullable = false, precision = 16, scale = 2)
	private BigDecimal price;

	@Column(name = "IMPORTER_PRICE", nullable = false, precision = 16, scale = 2)
	private BigDecimal importerPrice;

	@Column(name = "QUANTITY", nullable = false, precision = 16, scale = 2)
	private BigDecimal quantity;

	@Column(name = "TAX_PERCENT", nullable = false, precision = 16, scale = 2)
	private BigDecimal taxPercent;

	@Column(name = "NOTICE", length = 255, nullable = true)
	private String notice;

	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;

	@Column(name = "AMOUNT", nullable = false, precision = 16, scale = 2)
	private BigDecimal amount;

	/**
	 * JPA maintains this optimistic-lock counter. It also takes part in equals, so the same row
	 * read at two different versions compares unequal.
	 */
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	@Column(name = "CREATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date created;

	@ManyToOne
	@JoinColumn(name = "CREATED_BY_ID", nullable = true)
	private AppUser createdBy;

	@Column(name = "UPDATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updated;

	@ManyToOne
	@JoinColumn(name = "UPDATED_BY_ID", nullable = true)
	private AppUser updatedBy;

	/**
	 * The flag is stored as a Short and starts at 0. The Bool accessors translate 1 to true and
	 * any other value to false.
	 */
	@Column(name = "DEFAULT_SIGN", nullable = false)
	private Short defaultSign = (short) 0;

	/**
	 * This field is not persisted. A fresh WareType is created for each item, so getWareType
	 * returns null only after a caller sets null.
	 */
	@Transient
	private WareType wareType = new com.fenrozo.model.WareType();

	/**
	 * The id is assigned first. Price and quantity stay null although their columns are declared
	 * not null, while importer price, tax percent and amount start at zero, and created takes the
	 * current time.
	 */
	public StoreOrderItem() {
		this.storeOrderItemId = getNewUID();
		price = null;
		importerPrice = BigDecimal.ZERO;
		quantity = null;
		taxPercent = BigDecimal.ZERO;
		amount = BigDecimal.ZERO;
		created = new Date();
	}

	@Override
	public Object getId() {
		return getStoreOrderItemId();
	}

	public String getStoreOrderItemId() {
		return storeOrderItemId;
	}

	public void setStoreOrderItemId(String storeOrderItemId) {
		this.storeOrderItemId = storeOrderItemId;
	}

	public StoreOrder getStoreOrder() {
		return storeOrder;
	}

	/**
	 * Every firing setter here follows this pattern: keep the old value, assign the new one, then
	 * notify only when propertyChangeSupport exists. PropertyChangeSupport itself sends no event
	 * when the old and new values are equal and not null.
	 */
	public void setStoreOrder(StoreOrder storeOrder) {
		Object oldValue = this.storeOrder;
		this.storeOrder = storeOrder;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(STORE_ORDER,
					oldValue, storeOrder);
		}
	}

	public WareCard getWareCard() {
		return wareCard;
	}

	public void setWareCard(WareCard wareCard) {
		Object oldValue = this.wareCard;
		this.wareCard = wareCard;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(WARE_CARD, oldValue,
					wareCard);
		}
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		Object oldValue = this.price;
		this.price = price;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(PRICE, oldValue, price);
		}
	}

	public BigDecimal getImporterPrice() {
		return importerPrice;
	}

	public void setImporterPrice(BigDecimal importerPrice) {
		Object oldValue = this.importerPrice;
		this.importerPrice = importerPrice;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(IMPORTER_PRICE,
					oldValue, importerPrice);
		}
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		Object oldValue = this.quantity;
		this.quantity = quantity;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(QUANTITY, oldValue,
					quantity);
		}
	}

	public BigDecimal getTaxPercent() {
		return taxPercent;
	}

	public void setTaxPercent(BigDecimal taxPercent) {
		Object oldValue = this.taxPercent;
		this.taxPercent = taxPercent;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(TAX_PERCENT,
					oldValue, taxPercent);
		}
	}

	/**
	 * This reads through to the parent order and returns null while no order is attached.
	 */
	@Transient
	public String getStoreOrderNo() {
		if (storeOrder != null) {
			return storeOrder.getStoreOrderNo();
		} else {
			return null;
		}
	}

	@Transient
	public Date getStoreOrderDate() {
		if (storeOrder != null) {
			return storeOrder.getStoreOrderDate();
		} else {
			return null;
		}
	}

	public String getStoreOrderItemNo() {
		return storeOrderItemNo;
	}

	public void setStoreOrderItemNo(String storeOrderItemNo) {
		Object oldValue = this.storeOrderItemNo;
		this.storeOrderItemNo = storeOrderItemNo;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(STORE_ORDER_ITEM_NO,
					oldValue, storeOrderItemNo);
		}
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		Object oldValue = this.amount;
		this.amount = amount;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(AMOUNT, oldValue,
					amount);
		}
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		Object oldValue = this.notice;
		this.notice = notice;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(NOTICE, oldValue,
					notice);
		}
	}

	@Override
	public int getVersion() {
		return version;
	}

	/**
	 * This is a plain assignment that fires no event, unlike the other setters.
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	public Short getDefaultSign() {
		return defaultSign;
	}

	public void setDefaultSign(Short defaultSign) {
		Short oldVal = this.defaultSign;
		this.defaultSign = defaultSign;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN,
					oldVal, defaultSign);
		}
	}

	/**
	 * Only a sign equal to 1 gives true, and 0 or any other number gives false. A null sign makes
	 * the equals call throw NullPointerException.
	 */
	public Boolean getDefaultSignBool() {
		if (getDefaultSign().equals(Short.valueOf("1"))) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}
	/**
	 * A null argument throws NullPointerException. TRUE stores 1 and anything else stores 0, both
	 * through setDefaultSign, so the DEFAULT_SIGN event still fires.
	 */
	public void setDefaultSignBool(Boolean defaultSignBool) {
		if (defaultSignBool.equals(Boolean.TRUE)) {
			setDefaultSign(Short.valueOf("1"));
		} else {
			setDefaultSign(Short.valueOf("0"));
		}
	}

	@Override
	public AppCompany getAppCompany() {
		return appCompany;
	}

	@Override
	public void setAppCompany(AppCompany appCompany) {
		Object oldVal = this.appCompany;
		this.appCompany = appCompany;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldVal,
					appCompany);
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
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(CREATED, oldValue,
					created);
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
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(UPDATED, oldValue,
					updated);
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
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue,
					updatedBy);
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
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue,
					createdBy);
		}
	}

	@Transient
	public WareType getWareType() {
		return wareType;
	}

	public void setWareType(WareType wareType) {
		Object oldValue = this.wareType;
		this.wareType = wareType;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(WARE_TYPE, oldValue,
					wareType);
		}
	}

	/**
	 * The item number is the display label, so this returns null until setStoreOrderItemNo has
	 * been called.
	 */
	@Override
	public String getLinkName() {
		return getStoreOrderItemNo();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// The checks run in order: identity, then the inherited equality, then the exact class.
		// Because of the class check, a subclass instance never equals a plain StoreOrderItem.
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (!(getClass() == obj.getClass())) {
			return false;
		}
		StoreOrderItem other = (StoreOrderItem) obj;
		// BigDecimal.equals also compares scale, so amounts of 1.0 and 1.00 make two items
		// unequal. The same holds for every BigDecimal field below.
		if (amount == null) {
			if (other.amount != null) {
				return false;
			}
		} else if (!amount.equals(other.amount)) {
			return false;
		}
		if (appCompany == null) {
			if (other.appCompany != null) {
				return false;
			}
		} else if (!appCompany.equals(other.appCompany)) {
			return false;
		}
		if (created == null) {
			if (other.created != null) {
				return false;
			}
		} else if (!created.equals(other.created)) {
			return false;
		}
		if (createdBy == null) {
			if (other.createdBy != null) {
				return false;
			}
		} else if (!createdBy.equals(other.createdBy)) {
			return false;
		}
		if (defaultSign == null) {
			if (other.defaultSign != null) {
				return false;
			}
		} else if (!defaultSign.equals(other.defaultSign)) {
			return false;
		}
		if (importerPrice == null) {
			if (other.importerPrice != null) {
				return false;
			}
		} else if (!importerPrice.equals(other.importerPrice)) {
			return false;
		}
		// A null notice and an empty notice match each other, whichever side each is on.
		if (notice == null) {
			if (other.notice != null && !(other.notice.length() == 0)) {
				return false;
			}
		} else if (!notice.equals(other.notice)
				&& !(notice.length() == 0 && other.notice == null)) {
			return false;
		}
		if (price == null) {
			if (other.price != null) {
				return false;
			}
		} else if (!price.equals(other.price)) {
			return false;
		}
		if (quantity == null) {
			if (other.quantity != null) {
				return false;
			}
		} else if (!quantity.equals(other.quantity)) {
			return false;
		}
		if (storeOrder == null) {
			if (other.storeOrder != null) {
				return false;
			}
		} else if (!storeOrder.equals(other.storeOrder)) {
			return false;
		}
		if (storeOrderItemId == null) {
			if (other.storeOrderItemId != null) {
				return false;
			}
		} else if (!storeOrderItemId.equals(other.storeOrderItemId)) {
			return false;
		}
		// Only a null number on this side accepts an empty number on the other side. An empty
		// number on this side still needs an exactly equal string on the other side.
		if (storeOrderItemNo == null) {
			if (other.storeOrderItemNo != null
					&& !(other.storeOrderItemNo.length() == 0)) {
				return false;
			}
		} else if (!storeOrderItemNo.equals(other.storeOrderItemNo)) {
			return false;
		}
		if (taxPercent == null) {
			if (other.taxPercent != null) {
				return false;
			}
		} else if (!taxPercent.equals(other.taxPercent)) {
			return false;
		}
		if (updated == null) {
			if (other.updated != null) {
				return false;
			}
		} else if (!updated.equals(other.updated)) {
			return false;
		}
		if (updatedBy == null) {
			if (other.updatedBy != null) {
				return false;
			}
		} else if (!updatedBy.equals(other.updatedBy)) {
			return false;
		}
		// The versions must match too, so a copy loaded before an update no longer equals the row
		// after that update.
		if (version != other.version) {
			return false;
		}
		if (wareCard == null) {
			if (other.wareCard != null) {
				return false;
			}
		} else if (!wareCard.equals(other.wareCard)) {
			return false;
		}
		// The transient ware type counts toward equality even though it is never stored, so two
		// loads of the same row can differ here if callers set different types.
		if (wareType == null) {
			if (other.wareType != null) {
				return false;
			}
		} else if (!wareType.equals(other.wareType)) {
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Without an id this falls back to the inherited hash. Otherwise only the id is used, so
		// the hash stays stable when the version changes. For example, an id hash of 100 gives 100.
		if (getStoreOrderItemId() == null) {
			return super.hashCode();
		}
		return getStoreOrderItemId().hashCode();
	}
}
