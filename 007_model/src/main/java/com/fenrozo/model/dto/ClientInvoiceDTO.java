/*
 * Carries one invoice line of a client as constructor values, plus two month fields that only the
 * setters fill and that stay null until then. Its id and link name are both the invoice id.
 * Through the inherited equals and hashCode, two lines with the same non-null invoice id therefore
 * compare equal and hash alike.
 */
package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One invoice line of a client, filled by a JPQL constructor expression.
 */
public class ClientInvoiceDTO extends PersistenceObject {

	private static final long serialVersionUID = 1L;
	private String invoiceId;
	private Date invoiceDate;
	private String invoiceNo;
	private String wareTypeName;
	private BigDecimal quantity;
	private BigDecimal price;
	private BigDecimal amount;
	private String notice;
	/**
	 * The constructor leaves these null, so readers must allow null until setMonthDate or
	 * setMonthSum is called.
	 */
	private Date monthDate = null;
	private BigDecimal monthSum = null;

	public ClientInvoiceDTO(String invoiceId, Date invoiceDate, String invoiceNo, String wareTypeName, BigDecimal quantity,
			BigDecimal price, BigDecimal amount, String notice) {
		this.invoiceId = invoiceId;
		this.invoiceDate = invoiceDate;
		this.invoiceNo = invoiceNo;
		this.wareTypeName = wareTypeName;
		this.quantity = quantity;
		this.price = price;
		this.amount = amount;
		this.notice = notice;
	}

	public String getInvoiceId() {
		return invoiceId;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public String getWareTypeName() {
		return wareTypeName;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public String getNotice() {
		return notice;
	}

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

	@Override
	public Object getId() {
		// Several lines of one invoice share this id, so a HashSet of these objects keeps only one
		// line per invoice. A null invoice id falls back to identity.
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
}
