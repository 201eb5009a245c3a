/*
 * Holds a month's turnover summary. It keeps cumulative totals of store orders, payments and
 * invoices up to the month's start (Before) and up to its end (Till), the first and last day, and
 * the set of day states. Each month's movement is derived as Till minus Before for that kind. The
 * balance at either end is store orders plus payments minus invoices. All six amounts are assigned
 * through setters that pass them via getNotNullBigDecimal, and the derived getters read the fields
 * directly without null checks.
 */
package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Оборотка за месяц.
 */
public class TurnoverMonthStateDTO extends PersistenceObject {

	private static final long serialVersionUID = 1L;
	private Date firstDay; // первый день месяца
	private Date lastDay; // последний день месяца
	private BigDecimal storeOrderTotalBefore; // сумма накладных до начала
												// месяца
	private BigDecimal storeOrderTotalTill; // сумма накладных до конца месяца
	private BigDecimal paymentsTotalBefore; // сумма переводов и бартера до
											// начала месяца
	private BigDecimal paymentsTotalTill; // сумма переводов и бартера до конца
											// месяца
	private BigDecimal invoiceTotalBefore; // сумма возвратных накладных до
											// начала месяца
	private BigDecimal invoiceTotalTill; // сумма возвратных накладных до конца
											// месяца

	/**
	 * Оборотки по дням относительно начала месяца.
	 */
	private Set<TurnoverDayStateDTO> turnoverDayStates = new HashSet<TurnoverDayStateDTO>();

	/**
	 * Arguments come as a Before and Till pair per kind, in the order store orders, payments,
	 * invoices. All six are BigDecimal, so a swapped pair still compiles.
	 */
	public TurnoverMonthStateDTO(BigDecimal storeOrderTotalBefore, BigDecimal storeOrderTotalTill,
			BigDecimal paymentsTotalBefore, BigDecimal paymentsTotalTill, BigDecimal invoiceTotalBefore,
			BigDecimal invoiceTotalTill) {

		setStoreOrderTotalBefore(storeOrderTotalBefore);
		setStoreOrderTotalTill(storeOrderTotalTill);
		setPaymentsTotalBefore(paymentsTotalBefore);
		setPaymentsTotalTill(paymentsTotalTill);
		setInvoiceTotalBefore(invoiceTotalBefore);
		setInvoiceTotalTill(invoiceTotalTill);
	}

	@Override
	public Object getId() {
		// Identity is the first day, which stays null until setFirstDay is called.
		return firstDay;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public String getLinkName() {
		return "";
	}

	public Date getFirstDay() {
		return firstDay;
	}

	public void setFirstDay(Date firstDay) {
		this.firstDay = firstDay;
	}

	public Date getLastDay() {
		return lastDay;
	}

	public void setLastDay(Date lastDay) {
		this.lastDay = lastDay;
	}

	public BigDecimal getStoreOrderTotalBefore() {
		return storeOrderTotalBefore;
	}

	public void setStoreOrderTotalBefore(BigDecimal storeOrderTotelBefore) {
		this.storeOrderTotalBefore = getNotNullBigDecimal(storeOrderTotelBefore);
	}

	public BigDecimal getStoreOrderTotalTill() {
		return storeOrderTotalTill;
	}

	public void setStoreOrderTotalTill(BigDecimal storeOrderTotalTill) {
		this.storeOrderTotalTill = getNotNullBigDecimal(storeOrderTotalTill);
	}

	public BigDecimal getPaymentsTotalBefore() {
		return paymentsTotalBefore;
	}

	public void setPaymentsTotalBefore(BigDecimal paymentsTotalBefore) {
		this.paymentsTotalBefore = getNotNullBigDecimal(paymentsTotalBefore);
	}

	public BigDecimal getPaymentsTotalTill() {
		return paymentsTotalTill;
	}

	public void setPaymentsTotalTill(BigDecimal paymentsTotalTill) {
		this.paymentsTotalTill = getNotNullBigDecimal(paymentsTotalTill);
	}

	public BigDecimal getInvoiceTotalBefore() {
		return invoiceTotalBefore;
	}

	public void setInvoiceTotalBefore(BigDecimal invoiceTotalBefore) {
		this.invoiceTotalBefore = getNotNullBigDecimal(invoiceTotalBefore);
	}

	public BigDecimal getInvoiceTotalTill() {
		return invoiceTotalTill;
	}

	public void setInvoiceTotalTill(BigDecimal invoiceTotalTill) {
		this.invoiceTotalTill = getNotNullBigDecimal(invoiceTotalTill);
	}

	/**
	 * общая сумма оплат за месяц
	 */
	public BigDecimal getPaymentsBetweenTotal() {
		// Till minus Before: 80 paid up to the month's end and 30 before it give 80 - 30 = 50 for
		// the month.
		return paymentsTotalTill.add(paymentsTotalBefore.negate());
	}

	/**
	 * общая сумма приходных накладных за месяц
	 */
	public BigDecimal getStoreOrdersBetweenTotal() {
		// The same subtraction for store orders: 500 up to the end and 300 before give 200.
		return storeOrderTotalTill.add(storeOrderTotalBefore.negate());
	}

	/**
	 * общая сумма возвратных накладных за месяц
	 */
	public BigDecimal getInvoicesBetweenTotal() {
		// For invoices, 70 up to the end and 40 before give 30.
		return invoiceTotalTill.add(invoiceTotalBefore.negate());
	}

	public BigDecimal getFirstDayTotal() {
		// Balance at the month's start from the Before fields: 300 + 30 - 40 = 290 with the
		// figures above.
		return storeOrderTotalBefore.add(paymentsTotalBefore).add(invoiceTotalBefore.negate());
	}

	public BigDecimal getLastDayTotal() {
		// Computed from the Till fields directly rather than from getFirstDayTotal plus the
		// monthly movements. The two always agree because BigDecimal addition is exact: 500 + 80 -
		// 70 = 510, and 290 + 200 + 50 - 30 = 510.
		return storeOrderTotalTill.add(paymentsTotalTill).add(invoiceTotalTill.negate());
	}

	public Set<TurnoverDayStateDTO> getTurnoverDayStates() {
		return turnoverDayStates;
	}

	/**
	 * Replaces the whole set, while the getter returns the set itself, so day states can also be
	 * added to it in place.
	 */
	public void setTurnoverDayStates(Set<TurnoverDayStateDTO> turnoverDayStates) {
		this.turnoverDayStates = turnoverDayStates;
	}
}
