package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One ware-type row of a client's day: either the order values or the invoice values are set.
 */
public class ClientWareTypeDTO extends PersistenceObject {

	private static final long serialVersionUID = 1L;
	private String clientId;
	private Date day;
	private String wareTypeName;
	private BigDecimal orderQuantity;
	private BigDecimal orderPrice;
	private BigDecimal orderAmount;
	private BigDecimal invoiceQuantity;
	private BigDecimal invoicePrice;
	private BigDecimal invoiceAmount;

	public ClientWareTypeDTO(String clientId, Date day, String wareTypeName) {
		this.clientId = clientId;
		this.day = day;
		this.wareTypeName = wareTypeName;
	}

	public String getClientId() {
		return clientId;
	}

	public Date getDay() {
		return day;
	}

	public String getWareTypeName() {
		return wareTypeName;
	}

	public BigDecimal getOrderQuantity() {
		return orderQuantity;
	}

	public void setOrderQuantity(BigDecimal orderQuantity) {
		this.orderQuantity = orderQuantity;
	}

	public BigDecimal getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(BigDecimal orderPrice) {
		this.orderPrice = orderPrice;
	}

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public BigDecimal getInvoiceQuantity() {
		return invoiceQuantity;
	}

	public void setInvoiceQuantity(BigDecimal invoiceQuantity) {
		this.invoiceQuantity = invoiceQuantity;
	}

	public BigDecimal getInvoicePrice() {
		return invoicePrice;
	}

	public void setInvoicePrice(BigDecimal invoicePrice) {
		this.invoicePrice = invoicePrice;
	}

	public BigDecimal getInvoiceAmount() {
		return invoiceAmount;
	}

	public void setInvoiceAmount(BigDecimal invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}

	/**
	 * Identity: callers add one object per order line and one per invoice line of the same client,
	 * day and ware type to a HashSet, and each must stay a row of its own.
	 */
	@Override
	public boolean equals(Object obj) {
		return this == obj;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(this);
	}

	@Override
	public Object getId() {
		return getClientId();
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public String getLinkName() {
		return getWareTypeName();
	}
}
