/*
 * Carries one ware card row for display: card id and number, ware type name and model, quantity,
 * price, amount and note. Values are stored as given, and the amount is never derived from
 * quantity and price. The PersistenceObject overrides use the card id as identity, a fixed version
 * of 0, and a link name built from the type name and model.
 */
package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;

public class WareCardDTO extends PersistenceObject {

	private static final long serialVersionUID = 1L;
	private String wareCardId;
	private String wareCardNo;
	private String wareTypeName;
	private String wareTypeModel;
	private BigDecimal quantity;
	private BigDecimal price;
	private BigDecimal amount;
	private String notice;

	/**
	 * Argument order is id, number, name, model, then quantity, price, amount. The last three are
	 * all BigDecimal, so swapping them still compiles.
	 */
	public WareCardDTO(String wareCardId, String wareCardNo, String wareTypeName, String wareTypeModel, BigDecimal quantity, BigDecimal price,
			BigDecimal amount, String notice) {
		this.wareCardId = wareCardId;
		this.wareCardNo = wareCardNo;
		this.wareTypeName = wareTypeName;
		this.wareTypeModel = wareTypeModel;
		this.quantity = quantity;
		this.price = price;
		this.amount = amount;
		this.notice = notice;
	}

	public String getWareCardId() {
		return wareCardId;
	}

	public void setWareCardId(String id) {
		this.wareCardId = id;
	}

	public String getWareCardNo() {
		return wareCardNo;
	}

	public void setWareCardNo(String wareCardNo) {
		this.wareCardNo = wareCardNo;
	}

	public String getWareTypeName() {
		return wareTypeName;
	}

	public void setWareTypeName(String wareTypeName) {
		this.wareTypeName = wareTypeName;
	}

	public String getWareTypeModel() {
		return wareTypeModel;
	}

	public void setWareTypeModel(String wareTypeModel) {
		this.wareTypeModel = wareTypeModel;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	@Override
	public Object getId() {
		// Reads the field directly, so it tracks setWareCardId.
		return wareCardId;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public String getLinkName() {
		// Joins the name and the model with one space and puts an empty piece in place of a null
		// one, so it never returns null. For example, name "Bolt" and model "M8" give "Bolt M8",
		// while a null model gives "Bolt " with a trailing space.
		return new StringBuilder(wareTypeName == null ? "" : wareTypeName).append(" ").append(wareTypeModel == null ? "" : wareTypeModel).toString();
	}

}
