/*
 * Summarises a client's balance over the period from firstDay to lastDay. It uses cumulative store
 * order, payment and invoice totals taken before the period and up to its end, and holds the day
 * states inside it. Totals are stored through setters that apply the inherited
 * getNotNullBigDecimal, and the constructor uses those same setters. Between totals subtract the
 * before figure from the till figure, and the balances add orders and payments and subtract
 * invoices.
 */
package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class ClientMonthStateDTO extends PersistenceObject {

	private static final long serialVersionUID = 1L;
	
	private String clientId;
	private Date firstDay;
	private Date lastDay;
	private BigDecimal storeOrderTotalBefore;
	private BigDecimal storeOrderTotalTill;
	private BigDecimal paymentsTotalBefore;
	private BigDecimal paymentsTotalTill;
	private BigDecimal invoiceTotalBefore;
	private BigDecimal invoiceTotalTill;
	/**
	 * Package-private set of ClientDayStateDTO entries. Because their equals uses client id and
	 * day, the set holds one entry per client and day.
	 */
	Set<ClientDayStateDTO> clientDayStates = new HashSet<ClientDayStateDTO>();
	
	public ClientMonthStateDTO(BigDecimal storeOrderTotalBefore,
			BigDecimal storeOrderTotalTill, BigDecimal paymentsTotalBefore,
			BigDecimal paymentsTotalTill, BigDecimal invoiceTotalBefore,
			BigDecimal invoiceTotalTill) {
		super();
		// The constructor goes through the setters, so each argument gets the same
		// getNotNullBigDecimal step as later updates.
		this.setStoreOrderTotalBefore(storeOrderTotalBefore);
		this.setStoreOrderTotalTill(storeOrderTotalTill);
		this.setPaymentsTotalBefore(paymentsTotalBefore);
		this.setPaymentsTotalTill(paymentsTotalTill);
		this.setInvoiceTotalBefore(invoiceTotalBefore);
		this.setInvoiceTotalTill(invoiceTotalTill);
	}
	
	// getter and setter *************************************************
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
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
		storeOrderTotalBefore = getNotNullBigDecimal(storeOrderTotelBefore);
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

	public BigDecimal getPaymentsBetweenTotal(){
		// Movement inside the period is till minus before; with payments of 500 till and 320
		// before, this returns 180. It reads the fields directly, so the constructor must have set
		// them.
		return paymentsTotalTill.add(paymentsTotalBefore.negate());
	}
	
	public BigDecimal getStoreOrdersBetweenTotal(){
		return storeOrderTotalTill.add(storeOrderTotalBefore.negate());
	}

	public BigDecimal getInvoicesBetweenTotal(){
		return invoiceTotalTill.add(invoiceTotalBefore.negate());
	}
	
	public BigDecimal getFirstDayTotal(){
		// Opening balance, using the same formula as ClientDayStateDTO: orders 1000 plus payments
		// 200 minus invoices 900 gives 300.
		return storeOrderTotalBefore.add(paymentsTotalBefore).add(invoiceTotalBefore.negate());
	}
	
	public BigDecimal getLastDayTotal(){
		// Closing balance from the till figures alone. Because they are cumulative, it equals
		// getFirstDayTotal plus the store order and payment between totals minus the invoice
		// between total. With till values 1200, 500 and 1300: 1200 + 500 - 1300 = 400, which
		// equals 300 + 200 + 300 - 400.
		return storeOrderTotalTill.add(paymentsTotalTill).add(invoiceTotalTill.negate());
	}
	
	public Set<ClientDayStateDTO> getClientDayStates() {
		return clientDayStates;
	}

	public void setClientDayStates(	Set<ClientDayStateDTO> clientDayStates) {
		this.clientDayStates = clientDayStates;
	}

	@Override
	public Object getId() {
		// Identified by client id only, and getVersion is always 0.
		return this.getClientId();
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public String getLinkName() {
		return this.getClientId();
	}

}
