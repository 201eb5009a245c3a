/*
 * Carries one invoice row for display: id, number, date, a counterparty name, amount and note. It
 * also carries a month date and a month sum, which the constructor leaves null. It only holds
 * values; the PersistenceObject overrides use the invoice id as both identity and link name and
 * report version 0.
 */
package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Transient;

public class InvoiceDTO extends PersistenceObject {

	private static final long serialVersionUID = 1L;
	private String invoiceId;
	private Date invoiceDate;
	private String invoiceNo;
	private String receiptName;
	private BigDecimal amount;
	private String notice;
	// сумма или остаток
	private Date monthDate = null; 
	private BigDecimal monthSum = null;
	
	/**
	 * Argument order is id, number, date. The fourth argument, named wareSupplierName, is stored
	 * in receiptName, and getReceiptName returns it.
	 */
	public InvoiceDTO(String invoiceId, String invoiceNo, Date invoiceDate, String wareSupplierName, BigDecimal amount, String notice) {
		this.invoiceId = invoiceId;
		this.invoiceDate = invoiceDate;
		this.invoiceNo = invoiceNo;
		this.receiptName = wareSupplierName;
		this.amount = amount;
		this.notice = notice;
	}

	@Transient
	public String getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(String id) {
		this.invoiceId = id;
	}

	@Transient
	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	@Transient
	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	@Transient
	public String getReceiptName() {
		return receiptName;
	}

	/**
	 * Same mapping as the constructor: the argument named for a supplier becomes receiptName.
	 */
	public void setReceiptName(String wareSupplierName) {
		this.receiptName = wareSupplierName;
	}

	@Transient
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Transient
	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	@Override
	public Object getId() {
		// getId and getLinkName both delegate to getInvoiceId, so setInvoiceId changes both.
		return getInvoiceId();
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public String getLinkName() {
		return getInvoiceId();
	}

	@Transient
	public Date getMonthDate() {
		return monthDate;
	}

	/**
	 * The month fields are set only through these setters and stay null until then.
	 */
	public void setMonthDate(Date monthDate) {
		this.monthDate = monthDate;
	}

	@Transient
	public BigDecimal getMonthSum() {
		return monthSum;
	}

	public void setMonthSum(BigDecimal monthSum) {
		this.monthSum = monthSum;
	}

}
