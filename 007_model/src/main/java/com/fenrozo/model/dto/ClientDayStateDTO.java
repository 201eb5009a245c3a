/*
 * Holds one client's balance for a single day: store order, payment and invoice totals before the
 * day and within it, plus a set of per-ware-type details. All six totals pass through the
 * inherited getNotNullBigDecimal, including those given to the constructor, which calls the
 * setters. The derived balances add orders and payments and subtract invoices. Identity for equals
 * and hashCode is the client id plus the day; the totals do not count.
 */
package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class ClientDayStateDTO extends PersistenceObject {

	private static final long serialVersionUID = 1L;

	private String clientId;
	private Date day;
	/**
	 * These null initialisers never survive construction, because the only constructor sets all
	 * six totals.
	 */
	private BigDecimal paymentsTotalBefore = null;
	private BigDecimal storeOrderTotalBefore = null;
	private BigDecimal invoiceTotalBefore = null;
	private BigDecimal paymentsTotal = null;
	private BigDecimal storeOrderTotal = null;
	private BigDecimal invoiceTotal = null;
	/**
	 * Package-private and empty at construction. setClientWareTypes replaces the reference, and
	 * the getter hands out the live set.
	 */
	Set<ClientWareTypeDTO> clientWareTypes = new HashSet<ClientWareTypeDTO>();

	public ClientDayStateDTO(BigDecimal paymentsTotalBefore, BigDecimal storeOrderTotalBefore,
			BigDecimal invoiceTotalBefore, BigDecimal paymentsTotal,
			BigDecimal storeOrderTotal, BigDecimal invoiceTotal) {
		super();
		// Going through the setters rather than the fields applies the getNotNullBigDecimal step
		// to constructor arguments too.
		this.setPaymentsTotalBefore(paymentsTotalBefore);
		this.setStoreOrderTotalBefore(storeOrderTotalBefore);
		this.setInvoiceTotalBefore(invoiceTotalBefore);
		this.setPaymentsTotal(paymentsTotal);
		this.setStoreOrderTotal(storeOrderTotal);
		this.setInvoiceTotal(invoiceTotal);
	}

	// getter and setter *************************************************
	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public Date getDay() {
		return day;
	}

	public void setDay(Date day) {
		this.day = day;
	}

	public BigDecimal getStoreOrderTotal() {
		return storeOrderTotal;
	}

	public void setStoreOrderTotal(BigDecimal storeOrderTotalTill) {
		this.storeOrderTotal = getNotNullBigDecimal(storeOrderTotalTill);
	}

	public BigDecimal getPaymentsTotal() {
		return paymentsTotal;
	}

	public void setPaymentsTotal(BigDecimal paymentsTotalTill) {
		this.paymentsTotal = getNotNullBigDecimal(paymentsTotalTill);
	}

	public BigDecimal getInvoiceTotal() {
		return invoiceTotal;
	}

	public void setInvoiceTotal(BigDecimal invoiceTotalTill) {
		this.invoiceTotal = getNotNullBigDecimal(invoiceTotalTill);
	}

	public Set<ClientWareTypeDTO> getClientWareTypes() {
		return clientWareTypes;
	}

	public void setClientWareTypes(Set<ClientWareTypeDTO> clientWareTypes) {
		this.clientWareTypes = clientWareTypes;
	}

	public BigDecimal getPaymentsTotalBefore() {
		return paymentsTotalBefore;
	}

	public void setPaymentsTotalBefore(BigDecimal paymentsTotalBefore) {
		this.paymentsTotalBefore = getNotNullBigDecimal(paymentsTotalBefore);
	}

	public BigDecimal getStoreOrderTotalBefore() {
		return storeOrderTotalBefore;
	}

	public void setStoreOrderTotalBefore(BigDecimal storeOrderTotalBefore) {
		this.storeOrderTotalBefore = getNotNullBigDecimal(storeOrderTotalBefore);
	}

	public BigDecimal getInvoiceTotalBefore() {
		return invoiceTotalBefore;
	}

	public void setInvoiceTotalBefore(BigDecimal invoiceTotalBefore) {
		this.invoiceTotalBefore = getNotNullBigDecimal(invoiceTotalBefore);
	}

	public BigDecimal getFirstDayTotal() {
		// Balance at the start of the day is orders plus payments minus invoices before it. For
		// example, 100 + 30 - 50 = 80.
		return getStoreOrderTotalBefore().add(getPaymentsTotalBefore()).add(getInvoiceTotalBefore().negate());
	}
	
	public BigDecimal getLastDayTotal() {
		// The start balance is moved by the day's own figures. With 80 from getFirstDayTotal,
		// orders 20, payments 10 and invoices 40 give 80 + 20 + 10 - 40 = 70.
		return getFirstDayTotal().add(getStoreOrderTotal()).add(getPaymentsTotal()).add(getInvoiceTotal().negate());
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, so equal objects share a hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((clientId == null) ? 0 : clientId.hashCode());
		result = prime * result + ((day == null) ? 0 : day.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ClientDayStateDTO other = (ClientDayStateDTO) obj;
		// The comparison is null-safe: two null client ids match, while a null and a non-null id
		// do not. A HashSet therefore keeps one entry per client and day, whatever the totals.
		if (clientId == null) {
			if (other.clientId != null)
				return false;
		} else if (!clientId.equals(other.clientId))
			return false;
		if (day == null) {
			if (other.day != null)
				return false;
		} else if (!day.equals(other.day))
			return false;
		return true;
	}

	@Override
	public Object getId() {
		// Returns the client id alone, so states of one client on different days share an id even
		// though equals tells them apart.
		return this.getClientId();
	}

	@Override
	public int getVersion() {
		// Not versioned; always returns 0.
		return 0;
	}

	@Override
	public String getLinkName() {
		return this.getClientId();
	}

}
