/*
 * Holds one ware type's id, name, model, price and notice as a plain value object, filled through
 * the five-argument constructor or the setters. It meets the PersistenceObject contract by using
 * the ware type id as both its id and its link name, with a version fixed at 0.
 */
package com.fenrozo.model.dto;

import com.fenrozo.model.PersistenceObject;

import java.math.BigDecimal;

import javax.persistence.Transient;

public class WareTypeDTO extends PersistenceObject{

	private static final long serialVersionUID = 1L;
	
	private String wareTypeId;
	
	private String wareTypeName;
	
	private String wareTypeModel;
	
	private BigDecimal price;
	
	private String notice;
	
	public WareTypeDTO(String wareTypeId, String wareTypeName, String wareTypeModel, BigDecimal price, String notice){
		this.wareTypeId= wareTypeId;
		this.wareTypeName=wareTypeName;
		this.wareTypeModel=wareTypeModel;
		this.price =price;
		this.notice=notice;
	}

	@Transient
	public String getWareTypeId() {
		return wareTypeId;
	}

	public void setWareTypeId(String wareTypeId) {
		this.wareTypeId = wareTypeId;
	}
	@Transient
	public String getWareTypeName() {
		return wareTypeName;
	}

	public void setWareTypeName(String wareTypeName) {
		this.wareTypeName = wareTypeName;
	}
	@Transient
	public String getWareTypeModel() {
		return wareTypeModel;
	}

	public void setWareTypeModel(String wareTypeModel) {
		this.wareTypeModel = wareTypeModel;
	}
	@Transient
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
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
		return getWareTypeId();
	}

	@Override
	public int getVersion() {
		// Always 0, since this object keeps no version of its own.
		return 0;
	}
	@Override
	public String getLinkName() {
		return getWareTypeId();
	}
}
