/*
 * Carries one client payment: its id, date, sum and notice. An optional month date and month sum
 * are left null by the constructor and filled only through their setters. It is not versioned, and
 * both the generic id and the link name are the payment id.
 */
package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Transient;

public class ClientPaymentDTO extends PersistenceObject {

	private static final long serialVersionUID = 1L;

	private String paymentId;
	private Date monthDate;
	private Date paymentDate;
	private BigDecimal paymentSum;
	private String notice;
	private BigDecimal monthSum;

	public ClientPaymentDTO(String paymentId, Date paymentDate,
			BigDecimal paymentSum, String notice) {
		super();
		this.paymentId = paymentId;
		this.paymentDate = paymentDate;
		this.paymentSum = paymentSum;
		this.notice = notice;
		// The month fields stay null until setMonthDate and setMonthSum are called, so readers
		// must handle null.
		this.monthDate = null;
		this.monthSum = null;
	}

	/**
	 * The payment id doubles as the generic identifier and, in getLinkName, as the display text.
	 */
	@Override
	public Object getId() {
		return this.getPaymentId();
	}

	@Override
	public String getLinkName() {
		return this.getPaymentId();
	}

	@Transient
	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	@Transient
	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

	@Transient
	public BigDecimal getPaymentSum() {
		return paymentSum;
	}

	public void setPaymentSum(BigDecimal paymentSum) {
		this.paymentSum = paymentSum;
	}

	@Transient
	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	@Override
	@Transient
	public int getVersion() {
		// Fixed at 0 because the object has no version field.
		return 0;
	}

	@Transient
	public Date getMonthDate() {
		return monthDate;
	}

	public void setMonthDate(Date monthDate) {
		this.monthDate = monthDate;
	}

	public BigDecimal getMonthSum() {
		return monthSum;
	}

	public void setMonthSum(BigDecimal monthSum) {
		this.monthSum = monthSum;
	}

}
