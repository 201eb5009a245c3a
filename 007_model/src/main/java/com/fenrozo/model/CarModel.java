/*
 * Presents a GUIDE2 row whose discriminator is 2 as a car model. It maps the car-model id and name
 * onto the guide id and name held by Guide2. toString reports the id, name and default sign.
 */
package com.fenrozo.model;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorValue("2")
public class CarModel extends Guide2 {
	private static final long serialVersionUID = 2L;
	public static String SEQ_NAME = "GUIDE2_SEQ";
	public static String TABLE_NAME = "GUIDE2";
	public static String ID_FIELD_NAME = "GUIDE2_ID";
	public static String CAR_MODEL_NAME = "carModelName";

	public String getCarModelId() {
		return super.getGuideId();
	}

	public void setCarModelId(String carModelId) {
		super.setGuideId(carModelId);
	}

	public CarModel() {
		super();
	}

	/**
	 * Sets the name through setGuideName, so whatever that setter does applies here too.
	 */
	public CarModel(String carModelName) {
		this();
		this.setCarModelName(carModelName);
	}

	public String getCarModelName() {
		return getGuideName();
	}

	public void setCarModelName(String carModelName) {
		setGuideName(carModelName);
	}

	public String toString() {
		return "CarModel id=" + this.getGuideId() + ", name="
				+ this.getGuideName() + ", default=" + this.getDefaultSign();
	}

}
