/*
 * Holds one client's turnover for one day. It keeps totals of store orders, payments and invoices
 * before the day and within it, the client's ware types and the day itself. All six amounts pass
 * through setters that route them via the parent's getNotNullBigDecimal, and the balance getters
 * add the stored values without null checks, so amounts should only be assigned through those
 * setters. The opening balance is store orders plus payments minus invoices before the day, and
 * the closing balance adds the day's own movements to it. Identity is the day and the link name is
 * the client name.
 */
package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Оборотка клиента в день.
 */
public class TurnoverClientDayStateDTO extends PersistenceObject {
	private String clientId;
	private String clientName;
	private BigDecimal storeOrderTotalBefore = null;
	private BigDecimal invoiceTotalBefore = null;
	private BigDecimal paymentsTotalBefore = null;
	private BigDecimal storeOrderTotal = null;
	private BigDecimal invoiceTotal = null;
	private BigDecimal paymentsTotal = null;
	private Date day;
	/**
	 * Все виды товаров клиента.
	 */
	Set<ClientWareTypeDTO> clientWareTypes = new HashSet<ClientWareTypeDTO>();

	
	public Date getDay() {
		return day;
	}

	/**
	 * The "Till" arguments fill the current-day fields. Arguments come as a before and current
	 * pair per kind, in the order store orders, payments, invoices, unlike TurnoverDayStateDTO's
	 * constructor.
	 */
	public TurnoverClientDayStateDTO(BigDecimal storeOrderTotalBefore, BigDecimal storeOrderTotalTill, BigDecimal paymentsTotalBefore,
			BigDecimal paymentsTotalTill, BigDecimal invoiceTotalBefore, BigDecimal invoiceTotalTill) {

		setStoreOrderTotalBefore(storeOrderTotalBefore);
		setStoreOrderTotal(storeOrderTotalTill);
		setPaymentsTotalBefore(paymentsTotalBefore);
		setPaymentsTotal(paymentsTotalTill);
		setInvoiceTotalBefore(invoiceTotalBefore);
		setInvoiceTotal(invoiceTotalTill);
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public void setDay(Date day) {
		this.day = day;
	}

	public BigDecimal getStoreOrderTotal() {
		return storeOrderTotal;
	}

	public void setStoreOrderTotal(BigDecimal storeOrderTotal) {
		this.storeOrderTotal = getNotNullBigDecimal(storeOrderTotal);
	}

	public BigDecimal getPaymentsTotal() {
		return paymentsTotal;
	}

	public void setPaymentsTotal(BigDecimal paymentsTotal) {
		this.paymentsTotal = getNotNullBigDecimal(paymentsTotal);
	}

	public BigDecimal getInvoiceTotal() {
		return invoiceTotal;
	}

	public void setInvoiceTotal(BigDecimal invoiceTotal) {
		this.invoiceTotal = getNotNullBigDecimal(invoiceTotal);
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

	public BigDecimal getPaymentsTotalBefore() {
		return paymentsTotalBefore;
	}

	public void setPaymentsTotalBefore(BigDecimal paymentsTotalBefore) {
		this.paymentsTotalBefore = getNotNullBigDecimal(paymentsTotalBefore);
	}

	public Set<ClientWareTypeDTO> getClientWareTypes() {
		return clientWareTypes;
	}

	public void setClientWareTypes(Set<ClientWareTypeDTO> clientWareTypes) {
		this.clientWareTypes = clientWareTypes;
	}

	public BigDecimal getFirstDayTotal() {
		// Example: before totals of 100 for store orders, 30 for payments and 20 for invoices give
		// 100 + 30 - 20 = 110.
		return getStoreOrderTotalBefore().add(getPaymentsTotalBefore()).add(getInvoiceTotalBefore().negate());
	}

	public BigDecimal getLastDayTotal() {
		// Builds on getFirstDayTotal rather than on cumulative values. With an opening balance of
		// 110 and day totals of 50, 10 and 5 it gives 110 + 50 + 10 - 5 = 165.
		return getFirstDayTotal().add(getStoreOrderTotal()).add(getPaymentsTotal()).add(getInvoiceTotal().negate());
	}

	@Override
	public Object getId() {
		// Identity is the day, not the client, so two clients' states for the same day report the
		// same id.
		return day;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public String getLinkName() {
		return getClientName();
	}
}
