/*
 * Carries one store order header for display: id, number, date, supplier name, total amount and
 * note, plus a month date and sum left null by the constructor. Unlike ClientStoreOrderDTO, it has
 * no ware type, quantity or price, only the order amount. Identity and link name both come from
 * the store order id, and the version is fixed at 0.
 */
package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Transient;

public class StoreOrderDTO extends PersistenceObject {

	private static final long serialVersionUID = 1L;
	private String storeOrderId;
	private Date storeOrderDate;
	private String storeOrderNo;
	private String wareSupplierName;
	private BigDecimal amount;
	private String notice;
	// сумма или остаток
	private Date monthDate = null; 
	private BigDecimal monthSum = null;
	
	/**
	 * Argument order is id, number, date, the same as InvoiceDTO but not ClientStoreOrderDTO,
	 * which takes the date before the number.
	 */
	public StoreOrderDTO(String storeOrderId, String storeOrderNo, Date storeOrderDate, String wareSupplierName, BigDecimal amount, String notice) {
		this.storeOrderId = storeOrderId;
		this.storeOrderDate = storeOrderDate;
		this.storeOrderNo = storeOrderNo;
		this.wareSupplierName = wareSupplierName;
		this.amount = amount;
		this.notice = notice;
	}

	@Transient
	public String getStoreOrderId() {
		return storeOrderId;
	}

	public void setStoreOrderId(String id) {
		this.storeOrderId = id;
	}

	@Transient
	public Date getStoreOrderDate() {
		return storeOrderDate;
	}

	public void setStoreOrderDate(Date storeOrderDate) {
		this.storeOrderDate = storeOrderDate;
	}

	@Transient
	public String getStoreOrderNo() {
		return storeOrderNo;
	}

	public void setStoreOrderNo(String storeOrderNo) {
		this.storeOrderNo = storeOrderNo;
	}

	@Transient
	public String getWareSupplierName() {
		return wareSupplierName;
	}

	public void setWareSupplierName(String wareSupplierName) {
		this.wareSupplierName = wareSupplierName;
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
		// getId and getLinkName both read through getStoreOrderId, so changing the id through the
		// setter changes both.
		return getStoreOrderId();
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public String getLinkName() {
		return getStoreOrderId();
	}

	@Transient
	public Date getMonthDate() {
		return monthDate;
	}

	/**
	 * monthDate and monthSum are assigned only by these setters and are null until called.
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
