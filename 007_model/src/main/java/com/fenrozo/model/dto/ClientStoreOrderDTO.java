/*
 * Carries one line of a client's store order for display: order id, date and number, ware type,
 * quantity, price, amount and a note. It also carries a month date and a month sum, which the
 * constructor leaves null. Values are only stored and returned, and the amount is never computed
 * from quantity and price, so callers must keep the three consistent. The PersistenceObject
 * overrides use the store order id as both identity and link name, and report version 0.
 */
package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Transient;

public class ClientStoreOrderDTO extends PersistenceObject {

	private static final long serialVersionUID = 1L;
	private String storeOrderId;
	private Date storeOrderDate;
	private String storeOrderNo;
	private String wareTypeName;
	private BigDecimal quantity;
	private BigDecimal price;
	private BigDecimal amount;
	private String notice;
	// сумма или остаток
	private Date monthDate = null; 
	private BigDecimal monthSum = null;
	
	/**
	 * Argument order is id, date, number, whereas InvoiceDTO and StoreOrderDTO take the number
	 * before the date.
	 */
	public ClientStoreOrderDTO(String storeOrderId, Date storeOrderDate, String storeOrderNo, String wareTypeName, BigDecimal quantity,
			BigDecimal price, BigDecimal amount, String notice) {
		this.storeOrderId = storeOrderId;
		this.storeOrderDate = storeOrderDate;
		this.storeOrderNo = storeOrderNo;
		this.wareTypeName = wareTypeName;
		this.quantity = quantity;
		this.price = price;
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
	public String getWareTypeName() {
		return wareTypeName;
	}

	public void setWareTypeName(String wareTypeName) {
		this.wareTypeName = wareTypeName;
	}

	@Transient
	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	@Transient
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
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
		return getStoreOrderId();
	}

	@Override
	public int getVersion() {
		// The version is fixed at 0, so this object carries no change counter.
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
	 * monthDate and monthSum can only be set here after construction and stay null until then, so
	 * readers must allow for null.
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
