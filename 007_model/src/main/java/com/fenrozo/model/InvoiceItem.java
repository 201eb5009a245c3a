/*
 * JPA entity for one invoice line, mapped field by field to INVOICE_ITEM columns, with the ware
 * card, invoice, company and users as many-to-one links. Each setter except setVersion and
 * setInvoiceItemId fires a property change named by the matching constant, but only when the
 * inherited propertyChangeSupport is present. The constructor gives every new instance an id, a
 * zero amount and a creation time. Equality compares all mapped fields plus the version, while the
 * hash depends on the id alone.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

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
 * One line of an invoice: a ware card with quantity, price and amount.
 */
@Entity
@Table(name = "INVOICE_ITEM")
public class InvoiceItem extends PersistenceObject implements
		Serializable, ICompanyDependent, IUpdateDependent {

	private static final long serialVersionUID = 1L;

	/**
	 * The property-name constants must match the field names, since they serve as event names.
	 */
	public static String INVOICE_ITEM_ID = "invoiceItemId";
	public static String INVOICE = "invoice";
	public static String INVOICE_ITEM_NO = "invoiceItemNo";
	public static String WARE_CARD = "wareCard";
	public static String PRICE = "price";
	public static String QUANTITY = "quantity";
	public static String AMOUNT = "amount";
	public static String NOTICE = "notice";
	public static String APP_COMPANY = "appCompany";
	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";
	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";

	/**
	 * Kept equal to the length of the INVOICE_ITEM_NO column.
	 */
	public static int INVOICE_ITEM_NO_SIZE = 15;
	/**
	 * Kept equal to the length of the NOTICE column.
	 */
	public static int NOTICE_SIZE = 255;

	/**
	 * Filled by getNewUID in the constructor, so an item has its key before it is persisted.
	 */
	@Id
	@Column(name = "INVOICE_ITEM_ID", length = 36)
	private String invoiceItemId;

	/**
	 * Required only by the column definition; the setter accepts null.
	 */
	@ManyToOne
	@JoinColumn(name = "INVOICE_ID", nullable = false)
	private Invoice invoice;

	/**
	 * The setter does not enforce the 15-character limit, so callers check against
	 * INVOICE_ITEM_NO_SIZE.
	 */
	@Column(name = "INVOICE_ITEM_NO", length = 15, nullable = false)
	private String invoiceItemNo;

	@ManyToOne
	@JoinColumn(name = "WARE_CARD_ID", nullable = false)
	private WareCard wareCard;

	/**
	 * Precision 16 with scale 2 allows up to 14 digits before the point and 2 after, for example
	 * 12345678901234.56.
	 */
	@Column(name = "PRICE", nullable = false, precision = 16, scale = 2)
	private BigDecimal price;

	@Column(name = "QUANTITY", nullable = false, precision = 16, scale = 2)
	private BigDecimal quantity;

	/**
	 * Not derived from price and quantity here; it starts at zero and must be set by the caller.
	 */
	@Column(name = "AMOUNT", nullable = false, precision = 16, scale = 2)
	private BigDecimal amount;

	@Column(name = "NOTICE", length = 255, nullable = true)
	private String notice;

	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	private AppCompany appCompany;

	/**
	 * Managed by JPA for optimistic locking and also compared in equals.
	 */
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	/**
	 * Set in the constructor, whereas updated starts null and must be set before the row is
	 * written because its column is not nullable.
	 */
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
	 * The creation time is the moment of construction, not of persisting.
	 */
	public InvoiceItem() {
		this.invoiceItemId = getNewUID();
		amount = BigDecimal.ZERO;
		created = new Date();
	}

	@Override
	public Object getId() {
		return getInvoiceItemId();
	}

	public String getInvoiceItemId() {
		return invoiceItemId;
	}

	public void setInvoiceItemId(String invoiceItemId) {
		this.invoiceItemId = invoiceItemId;
	}

	public Invoice getInvoice() {
		return invoice;
	}

	public void setInvoice(Invoice invoice) {
		// The old value is taken before assignment so listeners get both values;
		// PropertyChangeSupport sends no event when old and new are equal and non-null.
		Object oldValue = this.invoice;
		this.invoice = invoice;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(INVOICE, oldValue, invoice);
		}
	}

	@Transient
	public String getInvoiceNo() {
		if (invoice != null) {
			return invoice.getInvoiceNo();
		} else {
			return null;
		}
	}

	@Transient
	public Date getInvoiceDate() {
		if (invoice != null) {
			return invoice.getInvoiceDate();
		} else {
			return null;
		}
	}

	public String getInvoiceItemNo() {
		return invoiceItemNo;
	}

	public void setInvoiceItemNo(String invoiceItemNo) {
		Object oldValue = this.invoiceItemNo;
		this.invoiceItemNo = invoiceItemNo;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(INVOICE_ITEM_NO, oldValue,
					invoiceItemNo);
		}
	}

	public WareCard getWareCard() {
		return wareCard;
	}

	public void setWareCard(WareCard wareCard) {
		Object oldValue = this.wareCard;
		this.wareCard = wareCard;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(WARE_CARD, oldValue, wareCard);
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		Object oldValue = this.quantity;
		this.quantity = quantity;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(QUANTITY, oldValue, quantity);
		}
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		Object oldValue = this.amount;
		this.amount = amount;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(AMOUNT, oldValue, amount);
		}
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		Object oldValue = this.notice;
		this.notice = notice;
		if (propertyChangeSupport != null) {
			this.propertyChangeSupport.firePropertyChange(NOTICE, oldValue, notice);
		}
	}

	@Override
	public int getVersion() {
		return version;
	}

	/**
	 * No event is fired, unlike the other setters.
	 */
	public void setVersion(int version) {
		this.version = version;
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
			this.propertyChangeSupport.firePropertyChange(APP_COMPANY, oldValue, appCompany);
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
			this.propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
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
			this.propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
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
			this.propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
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
			this.propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
		}
	}

	@Override
	public String getLinkName() {
		return getInvoiceItemNo();
	}

	/**
	 * Compares every mapped field and the version, so an edited copy is not equal to its original.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The cast below runs only after super.equals has accepted obj. Two loads of the same row
		// with versions 3 and 4 compare unequal.
		if (!super.equals(obj)) {
			return false;
		}
		InvoiceItem other = (InvoiceItem) obj;
		return version == other.version
				&& Objects.equals(invoiceItemId, other.invoiceItemId)
				&& Objects.equals(invoice, other.invoice)
				&& Objects.equals(invoiceItemNo, other.invoiceItemNo)
				&& Objects.equals(wareCard, other.wareCard)
				&& Objects.equals(price, other.price)
				&& Objects.equals(quantity, other.quantity)
				&& Objects.equals(amount, other.amount)
				&& Objects.equals(notice, other.notice)
				&& Objects.equals(appCompany, other.appCompany)
				&& Objects.equals(created, other.created)
				&& Objects.equals(createdBy, other.createdBy)
				&& Objects.equals(updated, other.updated)
				&& Objects.equals(updatedBy, other.updatedBy);
	}

	@Override
	public int hashCode() {
		// Uses only the id, which equals also compares, so equal items with an id share a hash.
		// Editing other fields leaves the hash unchanged, and a null id falls back to
		// super.hashCode.
		if (getInvoiceItemId() == null) {
			return super.hashCode();
		}
		return getInvoiceItemId().hashCode();
	}
}
