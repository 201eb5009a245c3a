/*
 * Extends Client with vehicle data: a setup time, links to a service station, a car model and an
 * equipment set, and three short text fields. It maps to the Client table under single-table
 * inheritance, and its rows carry discriminator value 2. Each setter stores the new value. When
 * the inherited change-support object exists, the setter also fires a property change event
 * carrying the old and new values, under the name held in the matching public constant. The two
 * size constants repeat the column lengths of the SIM card and body number fields.
 */
package com.fenrozo.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Inheritance(strategy=InheritanceType.SINGLE_TABLE)
@DiscriminatorValue(value="2")
public class ClientAuto extends Client {
	private static final long serialVersionUID = 2L;
	/**
	 * Stored as a full timestamp, so the time of day is kept as well as the date; null is allowed.
	 */
	@Column(name="SETUP_DATE",nullable=true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date setupDate;
	/**
	 * The join column names are generic and numbered 1 to 3, so the field type, not the column
	 * name, shows which entity each link points to; every link may be null.
	 */
	@ManyToOne
	@JoinColumn(name="GUIDE1_ID", nullable=true)
	private ServiceStation serviceStation; // станция обслуживания
	@ManyToOne
	@JoinColumn(name="GUIDE2_ID", nullable=true)
	private CarModel carModel; // модель автомобиля
	@ManyToOne
	@JoinColumn(name="GUIDE3_ID", nullable=true)
	private SetOfEquipment setOfEquipment; // комплект оборудования
	/**
	 * Each column name encodes its length: the PROP20 columns hold 20 characters and the PROP40
	 * column holds 40.
	 */
	@Column(name="PROP20_1",length=20,nullable=true)
	private String carNo; // номер автомобиля в парке
	@Column(name="PROP20_2",length=20,nullable=true)
	private String simCard; // номер SIM карты
	@Column(name="PROP40_1",length=40,nullable=true)
	private String carVin; // номер кузова
 	
	/**
	 * Property names passed to the change events, and equal to the field names; a listener that
	 * filters on these strings breaks if a field is renamed without its constant.
	 */
	public static String SETUP_DATE="setupDate";
	public static String SERVICE_STATION="serviceStation";
	public static String CAR_MODEL="carModel";
	public static String CAR_NO="carNo";
	public static String CAR_VIN="carVin";
	public static String SET_OF_EQUIPMENT="setOfEquipment";
	public static String SIM_CARD="simCard";
	/**
	 * Equal to the lengths of the simCard and carVin columns, for callers that limit input to what
	 * the database can store.
	 */
	public static int SIM_CARD_SIZE = 20;
	public static int CAR_VIN_SIZE = 40;

	public ClientAuto() {
		super();
	}

	/**
	 * @return the setupDate
	 */
	public Date getSetupDate() {
		return setupDate;
	}

	/**
	 * @param setupDate the setupDate to set
	 */
	public void setSetupDate(Date setupDate) {
		// The old value is read before the assignment so the event can carry both values. The null
		// check skips notification when no change-support object exists. PropertyChangeSupport
		// sends nothing when the old and new values are equal and non-null. Every setter below
		// follows the same pattern.
		Date oldValue = this.setupDate;
		this.setupDate = setupDate;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(SETUP_DATE, oldValue, setupDate);
		}
	}

	/**
	 * @return the serviceStation
	 */
	public ServiceStation getServiceStation() {
		return serviceStation;
	}

	/**
	 * @param serviceStation the serviceStation to set
	 */
	public void setServiceStation(ServiceStation serviceStation) {
		ServiceStation oldValue = this.serviceStation;
		this.serviceStation = serviceStation;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(SERVICE_STATION, oldValue, serviceStation);
		}
	}

	/**
	 * @return the carModel
	 */
	public CarModel getCarModel() {
		return carModel;
	}

	/**
	 * @param carModel the carModel to set
	 */
	public void setCarModel(CarModel carModel) {
		CarModel oldValue = this.carModel;
		this.carModel = carModel;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(CAR_MODEL, oldValue, carModel);
		}
	}

	/**
	 * @return the setOfEquipment
	 */
	public SetOfEquipment getSetOfEquipment() {
		return setOfEquipment;
	}

	/**
	 * @param setOfEquipment the setOfEquipment to set
	 */
	public void setSetOfEquipment(SetOfEquipment setOfEquipment) {
		SetOfEquipment oldValue = this.setOfEquipment;
		this.setOfEquipment = setOfEquipment;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(SET_OF_EQUIPMENT, oldValue, setOfEquipment);
		}
	}

	/**
	 * @return the carNo
	 */
	public String getCarNo() {
		return carNo;
	}

	/**
	 * @param carNo the carNo to set
	 */
	public void setCarNo(String carNo) {
		String oldValue = this.carNo;
		this.carNo = carNo;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(CAR_NO, oldValue, carNo);
		}
	}

	/**
	 * @return the carVin
	 */
	public String getCarVin() {
		return carVin;
	}

	/**
	 * @param carVin the carVin to set
	 */
	public void setCarVin(String carVin) {
		String oldValue = this.carVin;
		this.carVin = carVin;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(CAR_VIN, oldValue, carVin);
		}
	}

	/**
	 * @return the simCard
	 */
	public String getSimCard() {
		return simCard;
	}

	/**
	 * @param simCard the simCard to set
	 */
	public void setSimCard(String simCard) {
		String oldValue = this.simCard;
		this.simCard = simCard;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(SIM_CARD, oldValue, simCard);
		}
	}

}
