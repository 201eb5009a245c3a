/*
 * Maps the CLIENT table as an abstract JPA entity whose concrete subclasses share that table and
 * are told apart by an integer discriminator column. Each persistent column has a getter and a
 * setter, and most setters store the new value and then, only when the inherited property-change
 * support exists, fire an event named by one of the string constants declared at the top. The
 * short flag columns (company, contract, default, dirty totals) hold 0 or 1 and are also exposed
 * as Boolean views that write through those same setters, so events fire whichever form a caller
 * uses. Construction assigns a fresh UID, placeholder codes, the current time and zero debt before
 * any setter runs. equals compares almost every column and single-reference field one by one,
 * treating null and empty strings as equal for most text columns.
 */
package com.fenrozo.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * The persistent class for the CLIENT database table.
 *
 */
@Entity
@Table(name = "CLIENT")
@DiscriminatorColumn(discriminatorType = DiscriminatorType.INTEGER, length = 10)
@SuppressWarnings("serial")
public abstract class Client extends PersistenceObject {

	/**
	 * Property names passed to firePropertyChange by the setters below; a listener must register
	 * under exactly the same string to hear a change, and APP_COMPANY is the one setAppCompany
	 * fires.
	 */
	public static String APP_COMPANY = "appCompany";

	public static String VERSION = "version";

	/**
	 * setDefaultSign fires under DEFAULT_SIGN, the raw column name, whereas the company and
	 * contract flag setters fire under their _BOOL names.
	 */
	public static String DEFAULT_SIGN = "defaultSign";
	public static String DEFAULT_SIGN_BOOL = "defaultSignBool";

	public static String CLIENT_ID = "clientId";

	public static String CUST_CODE = "custCode";

	/**
	 * setCompanySign fires under COMPANY_SIGN_BOOL rather than COMPANY_SIGN, so a listener on the
	 * Boolean view hears changes made through either setCompanySign or setCompanySignBool.
	 */
	public static String COMPANY_SIGN_BOOL = "companySignBool";
	public static String COMPANY_SIGN = "companySign";

	/**
	 * As with the company flag, setContractSign fires under CONTRACT_SIGN_BOOL, so changes through
	 * either contract setter reach listeners of the Boolean view.
	 */
	public static String CONTRACT_SIGN_BOOL = "contractSignBool";
	public static String CONTRACT_SIGN = "contractSign";

	public static String CONTRACT_NO = "contractNo";
	public static String CONTRACT_DATE = "contractDate";

	public static String ACCOUNT_NO = "accountNo";
	public static String TRIMMED_ACCOUNT_NO = "trimmedAccountNo";

	public static String CLIENT_NAME = "clientName";
	public static String SHORT_NAME = "shortName";

	public static String FIRSTNAME = "firstName";
	public static String LASTNAME = "lastName";
	public static String MIDDLENAME = "middleName";

	public static String PHONE_NO = "phoneNo";
	public static String FAX_NO = "faxNo";

	public static String EMAIL = "email";

	public static String PASSPORT_NO = "passportNo";
	public static String PASSPORT_ORG = "passportOrg";
	public static String PASSPORT_DATE = "passportDate";

	public static String DEBT_SUM = "debtSum";

	public static String BANK_ACC = "bankAcc";
	public static String BANK_CODE = "bankCode";
	public static String BANK_NAME = "bankName";

	public static String KPP = "kpp";
	public static String TAX_NO = "taxNo";

	public static String CUST_STATE_DESCRIBE = "custStateDescribe";

	public static String EMPLOYEE = "employee";

	public static String NOTICE = "notice";

	public static String CREATED = "created";
	public static String CREATED_BY = "createdBy";

	public static String UPDATED = "updated";
	public static String UPDATED_BY = "updatedBy";

	public static String ADDRESS = "address";

	/**
	 * Event name fired by setDirtyTotals; listeners must use this exact string value, which also
	 * matches the stem of getDirtyTolalsBool and setDirtyTolalsBool.
	 */
	public static String DIRTY_TOTALS = "dirtyTolals";
	public static String DIRTY_TOTALS_BOOL = "dirtyTolalsBool";

	public static String CUSTOMER_SEQ = "CUSTOMER_SEQ";

	// константы
	final public static int DEBT_SUM_SCALE = 4;

	public static int ACCOUNT_NO_SIZE = 15;
	public static int CUSTOMER_NAME_SIZE = 120;
	public static int SHORT_NAME_SIZE = 80;
	public static int LAST_NAME_SIZE = 30;
	public static int FIRST_NAME_SIZE = 40;
	public static int MIDDLE_NAME_SIZE = 30;
	public static int PASSPORT_NO_SIZE = 30;
	public static int PASSPORT_ORG_SIZE = 120;
	public static int PHONE_NO_SIZE = 30;
	public static int CONTRACT_NO_SIZE = 20;

	/**
	 * Matches the 255-character length of the NOTICE column.
	 */
	public static int NOTICE_SIZE = 255;

	/* fields */

	@Id
	@Column(name = "CLIENT_ID", length = 36)
	private String clientId;

	/**
	 * Non-null column of width 15; both constructors give it a value ("*" or the caller's code),
	 * setTrimmedAccountNo feeds user input through lpad with ACCOUNT_NO_SIZE before storing it
	 * here, and getTrimmedAccountNo trims it again for display.
	 */
	@Column(name = "ACCOUNT_NO", length = 15, nullable = false)
	private String accountNo;

	/**
	 * 0/1 flag read by getCompanySignBool, where any value other than 1 reads as false; it is set
	 * to 0 both here and in the no-arg constructor, so a freshly built object never holds null.
	 */
	@Column(name = "COMPANY_SIGN", nullable = false)
	private Short companySign = Short.valueOf("0");

	/**
	 * Code from another system, per its getter's doc; it starts as "*" so the non-null column has
	 * a value before a real code is assigned.
	 */
	@Column(name = "CUST_CODE", length = 20, nullable = false)
	private String custCode;

	/**
	 * Full name; the three-argument constructor copies shortName into it, and getLinkName returns
	 * it as the display name.
	 */
	@Column(name = "CLIENT_NAME", length = 120, nullable = false)
	private String clientName;

	/**
	 * Non-null like clientName; the no-arg constructor leaves it unset, so it must be given a
	 * value through a setter or the three-argument constructor before the row is written.
	 */
	@Column(name = "SHORT_NAME", length = 80, nullable = false)
	private String shortName;

	@Column(name = "FIRSTNAME", length = 40, nullable = true)
	private String firstName;

	@Column(name = "MIDDLENAME", length = 30, nullable = true)
	private String middleName;

	@Column(name = "LASTNAME", length = 30, nullable = true)
	private String lastName;

	@Column(name = "PHONE_NO", length = 30, nullable = true)
	private String phoneNo;

	@Column(name = "FAX_NO", length = 30, nullable = true)
	private String faxNo;

	@Column(name = "EMAIL", length = 120, nullable = true)
	private String email;

	@Column(name = "PASSP_NO", length = 30, nullable = true)
	private String passportNo;

	@Column(name = "PASSP_ORG", length = 120, nullable = true)
	private String passportOrg;

	@Column(name = "PASSP_DATE", nullable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date passportDate;

	@Column(name = "CONTRACT_NO", length = 20, nullable = true)
	private String contractNo;

	@Column(name = "CONTRACT_DATE", nullable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date contractDate;

	@Column(name = "CONTRACT_SIGN", nullable = false)
	private Short contractSign = Short.valueOf("0");

	@Column(name = "TAX_NO", length = 20, nullable = true)
	private String taxNo;

	@Column(name = "KPP", length = 20, nullable = true)
	private String kpp;

	@Column(name = "BANK_ACC", length = 20, nullable = true)
	private String bankAcc;

	@Column(name = "BANK_CODE", length = 10, nullable = true)
	private String bankCode;

	@Column(name = "BANK_NAME", length = 120, nullable = true)
	private String bankName;

	@Column(name = "CUST_STATE_DESCR", length = 500, nullable = true)
	private String custStateDescribe;

	/**
	 * Stored with precision 16 and scale 4 (DEBT_SUM_SCALE); the constructor starts it at new
	 * BigDecimal(0), whose scale is 0, so under BigDecimal.equals in equals below that zero and a
	 * zero with scale 4 such as 0.0000 count as different.
	 */
	@Column(name = "DEBT_SUM", nullable = false, precision = 16, scale = 4)
	private BigDecimal debtSum;

	/**
	 * 0/1 flag with the Boolean view getDirtyTolalsBool; it is initialised to 0 here, and neither
	 * constructor changes it.
	 */
	@Column(name = "DIRTY_TOTALS", nullable = false)
	private Short dirtyTotals = Short.valueOf("0");

	/**
	 * Billing address (join column BIL_ADDRESS_ID); the zip-code and country helpers further down
	 * reach through it to its house.
	 */
	@ManyToOne
	@JoinColumn(name = "BIL_ADDRESS_ID", nullable = true)
	private Address address;

	/**
	 * Separate shipping address held in SHIP_ADDRESS_ID; unlike setAddress, its setter assigns
	 * without firing a property event.
	 */
	@ManyToOne
	@JoinColumn(name = "SHIP_ADDRESS_ID", nullable = true)
	private Address shipAddress;

	@ManyToOne
	@JoinColumn(name = "EMPLOYEE_ID", nullable = true)
	private Employee employee;

	@Column(name = "NOTICE", length = 255, nullable = true)
	private String notice;

	/**
	 * Non-null Long; the no-arg constructor sets -1, and the three-argument constructor replaces
	 * that with its argument as given.
	 */
	@Column(name = "OLD_CLIENT_CODE", nullable = false)
	private Long oldClientCode;

	// bi-directional one-to-many association to Person
	@OneToMany(mappedBy = "client", cascade = CascadeType.ALL)
	private Set<Person> personsCollection;

	// bi-directional one-to-many association to SubscrService
	@OneToMany(mappedBy = "client", cascade = CascadeType.ALL)
	private Set<SubscrService> subscrServiceCollection;

	// bi-directional one-to-many association to Payment
	@OneToMany(mappedBy = "client", cascade = CascadeType.ALL)
	private Set<Payment> paymentsCollection;

	// bi-directional one-to-many association to WareRecipient
	@OneToMany(mappedBy = "client", cascade = CascadeType.ALL)
	private Set<WareRecipient> wareRecipientsCollection;

	// bi-directional one-to-many association to WareSupplier
	@OneToMany(mappedBy = "client", cascade = CascadeType.ALL)
	private Set<WareSupplier> wareSuppliersCollection;

	/**
	 * Owning company, tied to the non-null APP_COMPANY_ID column; the field is protected so
	 * subclasses can read it directly, and setAppCompany fires APP_COMPANY.
	 */
	@ManyToOne
	@JoinColumn(name = "APP_COMPANY_ID", nullable = false)
	protected AppCompany appCompany;

	/**
	 * 0/1 "default" flag, protected like appCompany; it is set to 0 only at declaration, and
	 * getDefaultSignBool maps it to a Boolean.
	 */
	@Column(name = "DEFAULT_SIGN", nullable = false)
	protected Short defaultSign = Short.valueOf("0");

	// операции

	@Column(name = "CREATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date created;

	/**
	 * Nullable audit link to the creating user; its setter fires CREATED_BY through the inherited
	 * propertyChangeSupport field.
	 */
	@ManyToOne
	@JoinColumn(name = "CREATED_BY_ID", nullable = true)
	private AppUser createdBy;

	/**
	 * The UPDATE_D column is non-null, but neither constructor sets updated, so callers must
	 * assign it through setUpdated before the row is written.
	 */
	@Column(name = "UPDATE_D", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updated;

	@ManyToOne
	@JoinColumn(name = "UPDATED_BY_ID", nullable = true)
	private AppUser updatedBy;

	private static final long serialVersionUID = 1L;

	/**
	 * JPA optimistic-lock counter: the provider increments it on each update and refuses a write
	 * whose version no longer matches the stored row.
	 */
	@Version
	@Column(name = "OBJ_VERSION")
	private int version;

	/**
	 * Fields are assigned directly rather than through setters, so no property events fire here.
	 * Non-null columns given a value: clientId from getNewUID, "*" for accountNo and custCode, 0
	 * for both sign flags, the current time for created, zero for debtSum and -1 for
	 * oldClientCode; the names, updated and appCompany stay unset.
	 */
	public Client() {
		super();
		this.clientId = getNewUID();
		this.accountNo = "*";
		this.custCode = "*";
		this.companySign = Short.valueOf("0");
		this.contractSign = Short.valueOf("0");
		this.created = new Date();
		this.debtSum = new BigDecimal(0);
		this.oldClientCode = new Long(-1);
	}

	/**
	 * Calls this() first to get every default, then draws a second UID that replaces the first,
	 * and overrides oldClientCode and accountNo. shortName is copied into clientName so both
	 * non-null name columns are filled. Example: a subclass built with (5L, "A1", "Acme") ends
	 * with oldClientCode 5, accountNo "A1" exactly as passed with no padding, and both names
	 * "Acme".
	 */
	public Client(Long oldClientCode, String accountNo, String shortName) {
		this();
		this.clientId = getNewUID();
		this.oldClientCode = oldClientCode;
		this.accountNo = accountNo;
		this.shortName = shortName;
		this.clientName = shortName;
	}

	/**
	 * The entity's identity for PersistenceObject callers is the string clientId.
	 */
	@Override
	public Object getId() {
		return getClientId();
	}

	// property clientId
	public String getClientId() {
		return this.clientId;
	}

	/**
	 * Установить идентификатор.
	 */
	public void setClientId(String clientId) {
		// Assigns the @Id field directly and fires no property event, unlike the neighbouring
		// setters.
		this.clientId = clientId;
	}

	// property accountNo
	public String getAccountNo() {
		return this.accountNo;
	}

	/**
	 * Установить код клиента.
	 */
	public void setAccountNo(String accountNo) {
		// Pattern shared by the event-firing setters: keep the old value, store the new one, then
		// fire only when getPropertyChangeSupport() is non-null, so an object with no support set
		// up changes silently.
		Object oldValue = this.accountNo;
		this.accountNo = accountNo;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.ACCOUNT_NO,
					oldValue, accountNo);
		}
	}

	/**
	 * Получить код клиента без лидирующих пробелов.
	 */
	@Transient
	public String getTrimmedAccountNo() {
		// Null reads as an empty string; String.trim removes trailing as well as leading spaces,
		// so "   A1 " becomes "A1".
		return accountNo == null ? "" : accountNo.trim();
	}

	public void setTrimmedAccountNo(String accountNo) {
		// Goes through setAccountNo so the ACCOUNT_NO event fires; lpad receives the raw argument,
		// a single space and ACCOUNT_NO_SIZE (15), making this the counterpart of the trim in
		// getTrimmedAccountNo.
		setAccountNo(lpad(accountNo, " ", ACCOUNT_NO_SIZE));
	}

	/**
	 * Код клиента в другой системе.
	 */
	public String getCustCode() {
		return custCode;
	}

	/**
	 * Установить код клиента (кода из другой системы).
	 */
	public void setCustCode(String custCode) {
		// Fires CUST_CODE with the old and new codes; no placeholder is restored when null is
		// passed.
		Object oldValue = this.custCode;
		this.custCode = custCode;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.CUST_CODE,
					oldValue, custCode);
		}
	}

	// property clientName
	public String getClientName() {
		return this.clientName;
	}

	/**
	 * Установить полное наименование клиента
	 * 
	 * @param clientName
	 *            полное наименование клиента
	 */
	public void setClientName(String clientName) {
		// Fires CLIENT_NAME; getLinkName reads this same field, so listeners of this event see
		// every change to the link name.
		Object oldValue = this.clientName;
		this.clientName = clientName;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.CLIENT_NAME,
					oldValue, clientName);
		}
	}

	// property shortName
	public String getShortName() {
		return this.shortName;
	}

	/**
	 * Установить краткое наименование клиента
	 * 
	 * @param shortName
	 *            краткое наименование клиента
	 */
	public void setShortName(String shortName) {
		Object oldValue = this.shortName;
		this.shortName = shortName;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.SHORT_NAME,
					oldValue, shortName);
		}
	}

	/**
	 * Имя клиента
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * Имя клиента
	 */
	public void setFirstName(String firstName) {
		// Like the other name setters, fires under its matching constant (FIRSTNAME here) and only
		// when property-change support exists.
		Object oldValue = this.firstName;
		this.firstName = firstName;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.FIRSTNAME,
					oldValue, firstName);
		}
	}

	/**
	 * Отчество клиента
	 */
	public String getMiddleName() {
		return middleName;
	}

	/**
	 * Отчество клиента
	 */
	public void setMiddleName(String middleName) {
		Object oldValue = this.middleName;
		this.middleName = middleName;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.MIDDLENAME,
					oldValue, middleName);
		}
	}

	/**
	 * Фамилия клиента
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * Фамилия клиента
	 */
	public void setLastName(String lastName) {
		Object oldValue = this.lastName;
		this.lastName = lastName;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.LASTNAME,
					oldValue, lastName);
		}
	}

	public Short getCompanySign() {
		return this.companySign;
	}

	/**
	 * Установить статус компании (юрлицо, физик и т.д.).
	 */
	public void setCompanySign(Short companySign) {
		// The event carries the raw Short values, for example 0 then 1, not Booleans, even though
		// it is named after the Boolean view.
		Object oldValue = this.companySign;
		this.companySign = companySign;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(
					Client.COMPANY_SIGN_BOOL, oldValue, companySign);
		}
	}

	/***************************************************
	 * @return статус компании (юрлицо, физик и т.д.)
	 */
	public Boolean getCompanySignBool() {
		// Only the value 1 maps to TRUE; 0, 2 or any other short gives FALSE, and a null
		// companySign throws NullPointerException because equals is called on it.
		if (getCompanySign().equals(Short.valueOf("1")))
			return Boolean.TRUE;
		else
			return Boolean.FALSE;
	}

	/**
	 * @param companySignBool
	 *            статус компании (юрлицо, физик и т.д.)
	 */
	public void setCompanySignBool(Boolean companySignBool) {
		// TRUE stores 1 and FALSE stores 0 through setCompanySign, so the COMPANY_SIGN_BOOL event
		// still fires; a null argument throws NullPointerException.
		if (companySignBool.equals(Boolean.TRUE))
			setCompanySign(Short.valueOf("1"));
		else
			setCompanySign(Short.valueOf("0"));
	}

	public Short getContractSign() {
		return this.contractSign;
	}

	/**
	 * Установить галочку наличия договора.
	 */
	public void setContractSign(Short contractSign) {
		Object oldValue = this.contractSign;
		// Fires CONTRACT_SIGN_BOOL with the raw Short old and new values.
		this.contractSign = contractSign;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(
					Client.CONTRACT_SIGN_BOOL, oldValue, contractSign);
		}
	}

	/***************************************************
	 * @return истина - есть контракт, ложь - нет контракта
	 */
	public Boolean getContractSignBool() {
		// Same rule as the company flag: only 1 is TRUE, any other value is FALSE, and null throws
		// NullPointerException.
		if (getContractSign().equals(Short.valueOf("1")))
			return Boolean.TRUE;
		else
			return Boolean.FALSE;
	}

	/**
	 * @param contractSignBool
	 *            истина - есть контракт, ложь - нет контракта
	 */
	public void setContractSignBool(Boolean contractSignBool) {
		// Writes 1 or 0 through setContractSign so the event fires; a null argument throws
		// NullPointerException.
		if (contractSignBool.equals(Boolean.TRUE))
			setContractSign(Short.valueOf("1"));
		else
			setContractSign(Short.valueOf("0"));
	}

	/**
	 * Получить номер контракта
	 */
	public String getContractNo() {
		return this.contractNo;
	}

	/**
	 * Установить номер контракта
	 */
	public void setContractNo(String contractNo) {
		Object oldValue = this.contractNo;
		this.contractNo = contractNo;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.CONTRACT_NO,
					oldValue, contractNo);
		}
	}

	/**
	 * Получить дату контракта
	 */
	public Date getContractDate() {
		return this.contractDate;
	}

	/**
	 * Установить дату контракта
	 */
	public void setContractDate(Date contractDate) {
		Object oldValue = this.contractDate;
		this.contractDate = contractDate;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.CONTRACT_DATE,
					oldValue, contractDate);
		}
	}

	public String getPhoneNo() {
		return this.phoneNo;
	}

	/**
	 * Установить телефон клиента
	 * 
	 * @param phoneNo
	 */
	public void setPhoneNo(String phoneNo) {
		Object oldValue = this.phoneNo;
		this.phoneNo = phoneNo;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.PHONE_NO,
					oldValue, phoneNo);
		}
	}

	public String getFaxNo() {
		return this.faxNo;
	}

	/**
	 * Установить факс клиента
	 * 
	 * @param faxNo
	 */
	public void setFaxNo(String faxNo) {
		Object oldValue = this.faxNo;
		this.faxNo = faxNo;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.FAX_NO,
					oldValue, faxNo);
		}
	}

	/**
	 * Адрес электронной почты
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Адрес электронной почты
	 */
	public void setEmail(String email) {
		Object oldValue = this.email;
		this.email = email;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.EMAIL,
					oldValue, email);
		}
	}

	/**
	 * Номер паспорта
	 */
	public String getPassportNo() {
		return passportNo;
	}

	/**
	 * Номер паспорта
	 */
	public void setPassportNo(String passportNo) {
		Object oldValue = this.passportNo;
		this.passportNo = passportNo;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.PASSPORT_NO,
					oldValue, passportNo);
		}
	}

	/**
	 * Дата выдачи паспорта
	 */
	public Date getPassportDate() {
		return passportDate;
	}

	/**
	 * Дата выдачи паспорта
	 */
	public void setPassportDate(Date passportDate) {
		Object oldValue = this.passportDate;
		this.passportDate = passportDate;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.PASSPORT_DATE,
					oldValue, passportDate);
		}
	}

	/**
	 * Кем выдан паспорт
	 */
	public String getPassportOrg() {
		return passportOrg;
	}

	/**
	 * Кем выдан паспорт
	 */
	public void setPassportOrg(String passportOrg) {
		Object oldValue = this.passportOrg;
		this.passportOrg = passportOrg;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.PASSPORT_ORG,
					oldValue, passportOrg);
		}
	}

	public String getBankCode() {
		return this.bankCode;
	}

	/**
	 * Установить бик банка
	 */
	public void setBankCode(String bankCode) {
		Object oldValue = this.bankCode;
		this.bankCode = bankCode;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.BANK_CODE,
					oldValue, bankCode);
		}
	}

	public String getBankName() {
		return bankName;
	}

	/**
	 * Установить название банка
	 */
	public void setBankName(String bankName) {
		Object oldValue = this.bankName;
		this.bankName = bankName;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.BANK_NAME,
					oldValue, bankName);
		}
	}

	public BigDecimal getDebtSum() {
		return this.debtSum;
	}

	/**
	 * Установить сумму задолженности (руб.).
	 */
	public void setDebtSum(BigDecimal debtSum) {
		// Fires DEBT_SUM; the value is stored as given, with no rescaling to DEBT_SUM_SCALE, so
		// its scale is whatever the caller used.
		Object oldValue = this.debtSum;
		this.debtSum = debtSum;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.DEBT_SUM,
					oldValue, debtSum);
		}
	}

	/**
	 * Получить расчетный счет
	 */
	public String getBankAcc() {
		return bankAcc;
	}

	/**
	 * Установить расчетный счет организации
	 * 
	 * @param bankAcc
	 */
	public void setBankAcc(String bankAcc) {
		Object oldValue = this.bankAcc;
		this.bankAcc = bankAcc;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.BANK_ACC,
					oldValue, bankAcc);
		}
	}

	/**
	 * Получить КПП организации.
	 */
	public String getKpp() {
		return kpp;
	}

	/**
	 * Установить КПП организации
	 * 
	 * @param kpp
	 */
	public void setKpp(String kpp) {
		Object oldValue = this.kpp;
		this.kpp = kpp;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.KPP, oldValue,
					kpp);
		}
	}

	public String getTaxNo() {
		return this.taxNo;
	}

	/**
	 * Установить ИНН (налоговый номер) клиента
	 * 
	 * @param taxNo
	 */
	public void setTaxNo(String taxNo) {
		Object oldValue = this.taxNo;
		this.taxNo = taxNo;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.TAX_NO,
					oldValue, taxNo);
		}
	}

	public String getCustStateDescribe() {
		return this.custStateDescribe;
	}

	/**
	 * Установить описание состояния клиента
	 * 
	 * @param custStateDescribe
	 */
	public void setCustStateDescribe(String custStateDescribe) {
		Object oldValue = this.custStateDescribe;
		this.custStateDescribe = custStateDescribe;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(
					Client.CUST_STATE_DESCRIBE, oldValue, custStateDescribe);
		}
	}

	public Employee getEmployee() {
		return this.employee;
	}

	/**
	 * Установить менеджера клиента
	 * 
	 * @param employee
	 *            - менеджер
	 */
	public void setEmployee(Employee employee) {
		// Fires EMPLOYEE with the previous and new Employee references.
		Object oldValue = this.employee;
		this.employee = employee;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.EMPLOYEE,
					oldValue, employee);
		}
	}

	// property oldClientCode

	public Long getOldClientCode() {
		return this.oldClientCode;
	}

	/**
	 * Plain assignment with no property event, unlike most setters in this class.
	 */
	public void setOldClientCode(Long oldClientCode) {
		this.oldClientCode = oldClientCode;
	}

	@Override
	public String getLinkName() {
		// Display name for links is clientName, which stays null on an object from the no-arg
		// constructor until setClientName runs.
		return getClientName();
	}

	/**
	 * Получить коллекцию контактных лиц клиента
	 */
	public Set<Person> getPersonsCollection() {
		// Returns the live set, not a copy; the owning side of this association is Person's client
		// field (mappedBy "client"), so adding a Person here without setting that field does not
		// store the link.
		return personsCollection;
	}

	/**
	 * Установить коллекцию контактных лиц клиента
	 */
	public void setPersonsCollection(Set<Person> personsCollection) {
		// Replaces the whole set; with cascade ALL, persisting or removing the client cascades to
		// the persons it holds at that time.
		this.personsCollection = personsCollection;
	}

	// property SubscrServiceCollection
	public Set<SubscrService> getSubscrServiceCollection() {
		return this.subscrServiceCollection;
	}

	public void setSubscrServiceCollection(
			Set<SubscrService> subscrServiceCollection) {
		// Replaces the subscription set wholesale and fires no event; cascade ALL applies to
		// whatever set is held when the client is persisted or removed.
		this.subscrServiceCollection = subscrServiceCollection;
	}

	/**
	 * @return платежи, закрепленные за клиентом
	 */
	public Set<Payment> getPaymentsCollection() {
		return paymentsCollection;
	}

	/**
	 * @param paymentsCollection
	 *            платежи, закрепленные за клиентом
	 */
	public void setPaymentsCollection(Set<Payment> paymentsCollection) {
		// Replaces the payment set; because of cascade ALL, removing the client also removes the
		// payments in this set.
		this.paymentsCollection = paymentsCollection;
	}

	public AppCompany getAppCompany() {
		return appCompany;
	}

	/**
	 * Установить собственую компанию, с которой связана сущность
	 * 
	 * @param appCompany
	 *            - собственная компания
	 */
	public void setAppCompany(AppCompany appCompany) {
		Object oldValue = this.appCompany;
		this.appCompany = appCompany;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.APP_COMPANY,
					oldValue, appCompany);
		}
	}

	@Override
	public int getVersion() {
		// Overrides the PersistenceObject version accessor with the @Version field value.
		return version;
	}

	public void setVersion(int version) {
		// Normally only the JPA provider changes this value; setting it by hand makes the next
		// versioned update compare against the value set here and fires VERSION.
		int oldValue = this.version;
		this.version = version;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.VERSION,
					oldValue, version);
		}
	}

	public Date getCreated() {
		return this.created;
	}

	/**
	 * @param created
	 *            дата создания
	 */
	public void setCreated(Date created) {
		Object oldValue = this.created;
		this.created = created;
		// The audit setters read the inherited propertyChangeSupport field directly instead of
		// calling getPropertyChangeSupport(), with the same null check before firing.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
		}
	}

	public Date getUpdated() {
		return this.updated;
	}

	public void setUpdated(Date updated) {
		Object oldValue = this.updated;
		this.updated = updated;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
		}
	}

	/**
	 * @return последний пользователь, редактировавший сущность
	 */
	public AppUser getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * Установить последнего пользователя, редактировавшего сущность
	 * 
	 * @param updatedBy
	 *            - последний пользователь, редактировавший сущность
	 */
	public void setUpdatedBy(AppUser updatedBy) {
		Object oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue,
					updatedBy);
		}
	}

	/**
	 * @return пользователь, создавший сущность
	 */
	public AppUser getCreatedBy() {
		return createdBy;
	}

	/**
	 * @param createdBy
	 *            - установить пользователя, создавшего сущность
	 */
	public void setCreatedBy(AppUser createdBy) {
		Object oldValue = this.createdBy;
		this.createdBy = createdBy;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue,
					createdBy);
		}
	}

	public Short getDefaultSign() {
		return this.defaultSign;
	}

	/**
	 * @param defaultSign
	 *            Установить признак "по умолчанию".
	 */
	public void setDefaultSign(Short defaultSign) {
		// Fires DEFAULT_SIGN carrying the raw Short values.
		Short oldValue = this.defaultSign;
		this.defaultSign = defaultSign;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.DEFAULT_SIGN,
					oldValue, defaultSign);
		}
	}

	/***************************************************
	 * @return признак "по умолчанию"
	 */
	public Boolean getDefaultSignBool() {
		// Only 1 gives TRUE; any other value gives FALSE, and a null defaultSign throws
		// NullPointerException.
		if (getDefaultSign().equals(Short.valueOf("1")))
			return Boolean.TRUE;
		else
			return Boolean.FALSE;
	}

	/**
	 * @param defaultSignBool
	 *            - установить признак "по умолчанию"
	 */
	public void setDefaultSignBool(Boolean defaultSignBool) {
		// Stores 1 for TRUE and 0 otherwise through setDefaultSign; a null argument throws
		// NullPointerException.
		if (defaultSignBool.equals(Boolean.TRUE))
			setDefaultSign(Short.valueOf("1"));
		else
			setDefaultSign(Short.valueOf("0"));
	}

	/**
	 * @return примечание
	 */
	public String getNotice() {
		return notice;
	}

	/**
	 * @param notice
	 *            установить примечание
	 */
	public void setNotice(String notice) {
		Object oldValue = this.notice;
		this.notice = notice;
		// Fires NOTICE through the inherited field; no check against NOTICE_SIZE is made here.
		if (propertyChangeSupport != null) {
			propertyChangeSupport
					.firePropertyChange(Client.NOTICE, oldValue, notice);
		}
	}

	/**
	 * Получить адрес клиента
	 */
	public Address getAddress() {
		return address;
	}

	/**
	 * Установить адрес клиента
	 */
	public void setAddress(Address address) {
		// Fires ADDRESS; the zip-code and country helpers follow whatever address is set here.
		Object oldValue = this.address;
		this.address = address;
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(Client.ADDRESS, oldValue,
					address);
		}
	}

	/**
	 * Получить индекс из адреса клиента
	 */
	public String getAddressZipCode() {
		// Walks address, then its house, and returns null when either link is missing instead of
		// throwing. Example: a client with an address but no house gives null.
		if (this.getAddress() != null && this.getAddress().getHouse() != null)
			return this.getAddress().getHouse().getZipCode();
		else
			return null;
	}

	/**
	 * Установить индекс адреса клиента
	 */
	public void setAddressZipCode(String zipCode) {
		// Changes the House object, not a Client field, so Client fires no event; with no address
		// or no house the value is silently dropped.
		if (this.getAddress() != null && this.getAddress().getHouse() != null)
			this.getAddress().getHouse().setZipCode(zipCode);
	}

	/**
	 * Получить страну из адреса клиента
	 */
	public Country getAddressCountry() {
		// Same two-step null-guarded walk as getAddressZipCode, returning the house's country or
		// null.
		if (this.getAddress() != null && this.getAddress().getHouse() != null)
			return this.getAddress().getHouse().getCountry();
		else
			return null;
	}

	/**
	 * Установить страну адреса клиента
	 */
	public void setAddressCountry(Country country) {
		// Sets the country on the house itself and does nothing when the address or house is
		// absent.
		if (this.getAddress() != null && this.getAddress().getHouse() != null)
			this.getAddress().getHouse().setCountry(country);
	}

	// флаг грязные итоги
	public Short getDirtyTotals() {
		return dirtyTotals;
	}

	public void setDirtyTotals(Short dirtyTolals) {
		// Fires DIRTY_TOTALS carrying the raw Short values.
		Object oldValue = this.dirtyTotals;
		this.dirtyTotals = dirtyTolals;
		if (getPropertyChangeSupport() != null) {
			getPropertyChangeSupport().firePropertyChange(Client.DIRTY_TOTALS,
					oldValue, dirtyTolals);
		}
	}

	/***************************************************
	 * @return признак "грязные итоги"
	 */
	public Boolean getDirtyTolalsBool() {
		// Only 1 is TRUE; any other value is FALSE, and a null dirtyTotals throws
		// NullPointerException.
		if (getDirtyTotals().equals(Short.valueOf("1")))
			return Boolean.TRUE;
		else
			return Boolean.FALSE;
	}

	/**
	 * @param dirtyTolals
	 *            - установить признак "грязные итоги"
	 */
	public void setDirtyTolalsBool(Boolean dirtyTolals) {
		// Stores 1 for TRUE and 0 otherwise through setDirtyTotals, so the event fires; a null
		// argument throws NullPointerException.
		if (dirtyTolals.equals(Boolean.TRUE))
			setDirtyTotals(Short.valueOf("1"));
		else
			setDirtyTotals(Short.valueOf("0"));
	}

	public Address getShipAddress() {
		return shipAddress;
	}

	public void setShipAddress(Address shipAddress) {
		// Assigns with no property event, so nothing notifies listeners of a shipping-address
		// change.
		this.shipAddress = shipAddress;
	}

	public Set<WareRecipient> getWareRecipientsCollection() {
		return wareRecipientsCollection;
	}

	public void setWareRecipientsCollection(
			Set<WareRecipient> wareRecipientsCollection) {
		// Replaces the set without firing an event; cascade ALL covers the recipients held at
		// persist or remove time.
		this.wareRecipientsCollection = wareRecipientsCollection;
	}

	public Set<WareSupplier> getWareSuppliersCollection() {
		return wareSuppliersCollection;
	}

	public void setWareSuppliersCollection(
			Set<WareSupplier> wareSuppliersCollection) {
		// Same as the recipients setter: replaces the set, fires nothing, and cascade ALL follows
		// the set held at that time.
		this.wareSuppliersCollection = wareSuppliersCollection;
	}

	/**
	 * Value comparison over the column and single-reference fields; none of the five collections
	 * are compared, and referenced entities are compared with their own equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match rather than instanceof, so instances of two different Client
		// subclasses are never equal, even when every field matches.
		if (getClass() != obj.getClass())
			return false;
		Client other = (Client) obj;
		// For this and most other string fields, a null and an empty string match each other, on
		// either side. bankAcc and contractNo need an exact match, including both null.
		if (accountNo == null) {
			// Example: null here and "" there passes; null and "A1" fails; "" here and null there
			// passes through the second clause, which keeps the null/empty match symmetric.
			if (other.accountNo != null && other.accountNo.length() != 0)
				return false;
		} else if (!accountNo.equals(other.accountNo) && !(accountNo.length() == 0 && other.accountNo == null))
			return false;
		if (address == null) {
			if (other.address != null)
				return false;
		} else if (!address.equals(other.address))
			return false;
		if (appCompany == null) {
			if (other.appCompany != null)
				return false;
		} else if (!appCompany.equals(other.appCompany))
			return false;
		if (bankAcc == null) {
			if (other.bankAcc != null)
				return false;
		} else if (!bankAcc.equals(other.bankAcc))
			return false;
		if (bankCode == null) {
			if (other.bankCode != null && other.bankCode.length() != 0)
				return false;
		} else if (!bankCode.equals(other.bankCode) && !(bankCode.length() == 0 && other.bankCode == null))
			return false;
		if (bankName == null) {
			if (other.bankName != null && other.bankName.length() != 0)
				return false;
		} else if (!bankName.equals(other.bankName) && !(bankName.length() == 0 && other.bankName == null))
			return false;
		// Separately built objects get different UIDs from getNewUID, so two new clients match
		// here only after one has copied the other's clientId.
		if (clientId == null) {
			if (other.clientId != null && other.clientId.length() != 0)
				return false;
		} else if (!clientId.equals(other.clientId) && !(clientId.length() == 0 && other.clientId == null))
			return false;
		if (clientName == null) {
			if (other.clientName != null && other.clientName.length() != 0)
				return false;
		} else if (!clientName.equals(other.clientName) && !(clientName.length() == 0 && other.clientName == null))
			return false;
		if (companySign == null) {
			if (other.companySign != null)
				return false;
		} else if (!companySign.equals(other.companySign))
			return false;
		if (contractDate == null) {
			if (other.contractDate != null)
				return false;
		} else if (!contractDate.equals(other.contractDate))
			return false;
		if (contractNo == null) {
			if (other.contractNo != null)
				return false;
		} else if (!contractNo.equals(other.contractNo))
			return false;
		if (contractSign == null) {
			if (other.contractSign != null)
				return false;
		} else if (!contractSign.equals(other.contractSign))
			return false;
		// created comes from the clock at construction and is compared with Date.equals, so it
		// must also match exactly, down to the millisecond.
		if (created == null) {
			if (other.created != null)
				return false;
		} else if (!created.equals(other.created))
			return false;
		if (createdBy == null) {
			if (other.createdBy != null)
				return false;
		} else if (!createdBy.equals(other.createdBy))
			return false;
		if (custCode == null) {
			if (other.custCode != null && other.custCode.length() != 0)
				return false;
		} else if (!custCode.equals(other.custCode) && !(custCode.length() == 0 && other.custCode == null))
			return false;
		if (custStateDescribe == null) {
			if (other.custStateDescribe != null
					&& other.custStateDescribe.length() != 0)
				return false;
		} else if (!custStateDescribe.equals(other.custStateDescribe) && !(custStateDescribe.length() == 0 && other.custStateDescribe == null))
			return false;
		// BigDecimal.equals also compares scale, so 5.0 and 5.0000 are unequal here even though
		// compareTo treats them as equal.
		if (debtSum == null) {
			if (other.debtSum != null)
				return false;
		} else if (!debtSum.equals(other.debtSum))
			return false;
		if (defaultSign == null) {
			if (other.defaultSign != null)
				return false;
		} else if (!defaultSign.equals(other.defaultSign))
			return false;
		if (email == null) {
			if (other.email != null && other.email.length() != 0)
				return false;
		} else if (!email.equals(other.email) && !(email.length() == 0 && other.email == null))
			return false;
		if (employee == null) {
			if (other.employee != null)
				return false;
		} else if (!employee.equals(other.employee))
			return false;
		if (faxNo == null) {
			if (other.faxNo != null && other.faxNo.length() != 0)
				return false;
		} else if (!faxNo.equals(other.faxNo) && !(faxNo.length() == 0 && other.faxNo == null))
			return false;
		if (firstName == null) {
			if (other.firstName != null && other.firstName.length() != 0)
				return false;
		} else if (!firstName.equals(other.firstName) && !(firstName.length() == 0 && other.firstName == null))
			return false;
		if (kpp == null) {
			if (other.kpp != null && other.kpp.length() != 0)
				return false;
		} else if (!kpp.equals(other.kpp) && !(kpp.length() == 0 && other.kpp == null))
			return false;
		if (lastName == null) {
			if (other.lastName != null && other.lastName.length() != 0)
				return false;
		} else if (!lastName.equals(other.lastName) && !(lastName.length() == 0 && other.lastName == null))
			return false;
		if (middleName == null) {
			if (other.middleName != null && other.middleName.length() != 0)
				return false;
		} else if (!middleName.equals(other.middleName) && !(middleName.length() == 0 && other.middleName == null))
			return false;
		if (notice == null) {
			if (other.notice != null && other.notice.length() != 0)
				return false;
		} else if (!notice.equals(other.notice) && !(notice.length() == 0 && other.notice == null))
			return false;
		if (oldClientCode == null) {
			if (other.oldClientCode != null)
				return false;
		} else if (!oldClientCode.equals(other.oldClientCode))
			return false;
		if (passportDate == null) {
			if (other.passportDate != null)
				return false;
		} else if (!passportDate.equals(other.passportDate))
			return false;
		if (passportNo == null) {
			if (other.passportNo != null && other.passportNo.length() != 0)
				return false;
		} else if (!passportNo.equals(other.passportNo) && !(passportNo.length() == 0 && other.passportNo == null))
			return false;
		if (passportOrg == null) {
			if (other.passportOrg != null && other.passportOrg.length() != 0)
				return false;
		} else if (!passportOrg.equals(other.passportOrg) && !(passportOrg.length() == 0 && other.passportOrg == null))
			return false;
		if (phoneNo == null) {
			if (other.phoneNo != null && other.phoneNo.length() != 0)
				return false;
		} else if (!phoneNo.equals(other.phoneNo) && !(phoneNo.length() == 0 && other.phoneNo == null))
			return false;
		if (shipAddress == null) {
			if (other.shipAddress != null)
				return false;
		} else if (!shipAddress.equals(other.shipAddress))
			return false;
		if (shortName == null) {
			if (other.shortName != null && other.shortName.length() != 0)
				return false;
		} else if (!shortName.equals(other.shortName) && !(shortName.length() == 0 && other.shortName == null))
			return false;
		if (taxNo == null) {
			if (other.taxNo != null && other.taxNo.length() != 0)
				return false;
		} else if (!taxNo.equals(other.taxNo) && !(taxNo.length() == 0 && other.taxNo == null))
			return false;
		if (updated == null) {
			if (other.updated != null)
				return false;
		} else if (!updated.equals(other.updated))
			return false;
		if (updatedBy == null) {
			if (other.updatedBy != null)
				return false;
		} else if (!updatedBy.equals(other.updatedBy))
			return false;
		// Version is compared too, so the same row read before and after an update does not count
		// as equal.
		if (version != other.version)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Lists the scalar and single-reference fields in declaration order; collections are left
		// out, null fields print as "null", and address, employee, appCompany and the audit users
		// contribute their own toString output.
		StringBuilder sb = new StringBuilder();
		sb.append("Client [");
		sb.append("clientId=");
		sb.append(clientId);
		sb.append(", accountNo=");
		sb.append(accountNo);
		sb.append(", companySign=");
		sb.append(companySign);
		sb.append(", custCode=");
		sb.append(custCode);
		sb.append(", clientName=");
		sb.append(clientName);
		sb.append(", shortName=");
		sb.append(shortName);
		sb.append(", firstName=");
		sb.append(firstName);
		sb.append(", middleName=");
		sb.append(middleName);
		sb.append(", lastName=");
		sb.append(lastName);
		sb.append(", phoneNo=");
		sb.append(phoneNo);
		sb.append(", faxNo=");
		sb.append(faxNo);
		sb.append(", email=");
		sb.append(email);
		sb.append(", passportNo=");
		sb.append(passportNo);
		sb.append(", passportOrg=");
		sb.append(passportOrg);
		sb.append(", passportDate=");
		sb.append(passportDate);
		sb.append(", contractNo=");
		sb.append(contractNo);
		sb.append(", contractDate=");
		sb.append(contractDate);
		sb.append(", contractSign=");
		sb.append(contractSign);
		sb.append(", taxNo=");
		sb.append(taxNo);
		sb.append(", kpp=");
		sb.append(kpp);
		sb.append(", bankAcc=");
		sb.append(bankAcc);
		sb.append(", bankCode=");
		sb.append(bankCode);
		sb.append(", bankName=");
		sb.append(bankName);
		sb.append(", custStateDescribe=");
		sb.append(custStateDescribe);
		sb.append(", debtSum=");
		sb.append(debtSum);
		sb.append(", address=");
		sb.append(address);
		sb.append(", shipAddress=");
		sb.append(shipAddress);
		sb.append(", employee=");
		sb.append(employee);
		sb.append(", notice=");
		sb.append(notice);
		sb.append(", oldClientCode=");
		sb.append(oldClientCode);
		sb.append(", appCompany=");
		sb.append(appCompany);
		sb.append(", defaultSign=");
		sb.append(defaultSign);
		sb.append(", created=");
		sb.append(created);
		sb.append(", createdBy=");
		sb.append(createdBy);
		sb.append(", updated=");
		sb.append(updated);
		sb.append(", updatedBy=");
		sb.append(updatedBy);
		sb.append(", version=");
		sb.append(version);
		sb.append("]");
		return sb.toString();
	}

}
