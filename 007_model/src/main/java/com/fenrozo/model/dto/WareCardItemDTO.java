/*
 * Holds one row of a ware card as a plain mutable bean that is filled through its no-argument
 * constructor and setters. None of its setters fire change events. It keeps no id, so the
 * inherited equals and hashCode fall back to object identity. Its link name is the customer name.
 */
package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One movement on a ware card: a receipt (store order item) or an issue (invoice item).
 */
public class WareCardItemDTO extends PersistenceObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Set only by the caller; the class never derives it.
	 */
	private int npp;
	private String operation;
	private String customerName;
	private Date operationDate;
	private BigDecimal quantity;
	private BigDecimal price;
	/**
	 * The receipt and invoice amounts are separate fields that the caller sets. Nothing here
	 * computes either of them from quantity and price.
	 */
	private BigDecimal receiptAmount;
	private BigDecimal invoiceAmount;

	public WareCardItemDTO() {
		super();
	}

	public int getNpp() {
		return npp;
	}

	public void setNpp(int npp) {
		this.npp = npp;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Date getOperationDate() {
		return operationDate;
	}

	public void setOperationDate(Date operationDate) {
		this.operationDate = operationDate;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getReceiptAmount() {
		return receiptAmount;
	}

	public void setReceiptAmount(BigDecimal receiptAmount) {
		this.receiptAmount = receiptAmount;
	}

	public BigDecimal getInvoiceAmount() {
		return invoiceAmount;
	}

	public void setInvoiceAmount(BigDecimal invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}

	/**
	 * No id is kept, so equality is identity.
	 */
	@Override
	public Object getId() {
		return null;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public String getLinkName() {
		// Null until setCustomerName is called.
		return getCustomerName();
	}
}
