/*
 * Holds the turnover of all clients for one day. It keeps store order, invoice and payment totals
 * before the day and within it, the day, and the set of per-client day states. Each amount is
 * assigned through a setter that passes it via getNotNullBigDecimal, and the balance getters add
 * the stored values without null checks. The opening balance is store orders plus payments minus
 * invoices before the day, and the closing balance adds the day's own figures, the same formula as
 * TurnoverClientDayStateDTO.
 */
package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Оборотка дня.
 */
public class TurnoverDayStateDTO extends PersistenceObject {

	private BigDecimal storeOrderTotalBefore = null;
	private BigDecimal invoiceTotalBefore = null;
	private BigDecimal paymentsTotalBefore = null;
	private BigDecimal storeOrderTotal = null;
	private BigDecimal invoiceTotal = null;
	private BigDecimal paymentsTotal = null;
	private Date day;
	/**
	 * Package-private and returned as is by the getter, so per-client states are added to this set
	 * directly, and the setter swaps in a new set. Nothing here checks that the per-client totals
	 * sum to this day's totals.
	 */
	Set<TurnoverClientDayStateDTO> turnoverClientDayStates = new HashSet<TurnoverClientDayStateDTO>();

	/**
	 * Takes the three before values first and then the three current values, each group in the
	 * order store orders, invoices, payments. The per-client and month classes order their
	 * arguments differently, and since all are BigDecimal a mixed-up call still compiles.
	 */
	public TurnoverDayStateDTO(BigDecimal storeOrderTotalBefore, BigDecimal invoiceTotalBefore, BigDecimal paymentsTotalBefore,
			BigDecimal storeOrderTotal, BigDecimal invoiceTotal, BigDecimal paymentsTotal) {
		setStoreOrderTotalBefore(storeOrderTotalBefore);
		setInvoiceTotalBefore(invoiceTotalBefore);
		setPaymentsTotalBefore(paymentsTotalBefore);

		setStoreOrderTotal(storeOrderTotal);
		setInvoiceTotal(invoiceTotal);
		setPaymentsTotal(paymentsTotal);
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

	public BigDecimal getFirstDayTotal() {
		// Example: before totals of 200 for store orders, 40 for payments and 60 for invoices give
		// 200 + 40 - 60 = 180.
		return getStoreOrderTotalBefore().add(getPaymentsTotalBefore()).add(getInvoiceTotalBefore().negate());
	}

	public BigDecimal getLastDayTotal() {
		// With day totals of 25 for store orders, 15 for payments and 10 for invoices, this gives
		// 180 + 25 + 15 - 10 = 210.
		return getFirstDayTotal().add(getStoreOrderTotal()).add(getPaymentsTotal()).add(getInvoiceTotal().negate());
	}

	public Set<TurnoverClientDayStateDTO> getTurnoverClientDayStates() {
		return turnoverClientDayStates;
	}

	public void setTurnoverClientDayStates(Set<TurnoverClientDayStateDTO> turnoverClientDayStates) {
		this.turnoverClientDayStates = turnoverClientDayStates;
	}

	@Override
	public Object getId() {
		// Identity is the day, which stays null until setDay is called.
		return day;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public String getLinkName() {
		// There is no link name: null is returned, so callers that display it must handle null.
		return null;
	}
}
