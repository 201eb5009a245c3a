/*
 * Exposes the back-end services as one set of static calls and holds the shared number and date
 * formats. Nearly every method fetches ServiceManagerInternal.getDefault() again on each call,
 * picks its core, location, company, auto or person service, and passes its arguments through
 * unchanged. The formats and converter live in static fields, so a setter changes them for every
 * caller in the process. Call startup before using the services. A login runs through
 * authenticate, which fills a CurrentSession with the user and license that later calls pass back
 * in as currentUser.
 */
package com.fenrozo.api;

import com.fenrozo.core.ProgressMonitor;
import com.fenrozo.core.data.DataModel;
import com.fenrozo.core.data.init.InitialDataGenerator;
import com.fenrozo.core.db.IDatabase;
import com.fenrozo.core.service.ServiceManagerInternal;
import com.fenrozo.model.AppCompany;
import com.fenrozo.model.AppCompanyGroup;
import com.fenrozo.model.AppLic;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.AppUserGroup;
import com.fenrozo.model.Area;
import com.fenrozo.model.BillingCycle;
import com.fenrozo.model.CarModel;
import com.fenrozo.model.City;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientAuto;
import com.fenrozo.model.ContactKind;
import com.fenrozo.model.Country;
import com.fenrozo.model.DBVersion;
import com.fenrozo.model.Employee;
import com.fenrozo.model.FaxType;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.Measure;
import com.fenrozo.model.PaySource;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.PhoneType;
import com.fenrozo.model.Preregistration;
import com.fenrozo.model.Region;
import com.fenrozo.model.Service;
import com.fenrozo.model.ServicePackage;
import com.fenrozo.model.ServiceStation;
import com.fenrozo.model.ServiceType;
import com.fenrozo.model.SetOfEquipment;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.Street;
import com.fenrozo.model.StreetType;
import com.fenrozo.model.Warehouse;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.eclipse.core.databinding.conversion.StringToNumberConverter;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.set.WritableSet;

/**
 * Every member is static except setDateWithoutTimeFormat, so callers use the class name rather
 * than an instance. Which back-end service answers a call is decided by the chain inside each
 * method, not by the section banner above it.
 */
public class CoreServiceFacade {
	/**
	 * These three ids are passed as primary keys to the core service's findById by
	 * findPhoneContactKind, findFaxContactKind and findEmailContactKind. Changing one points that
	 * lookup at a different ContactKind row.
	 */
	private static String PHONE_CONTACT_KIND_ID = "1";
	private static String FAX_CONTACT_KIND_ID = "2";
	private static String EMAIL_CONTACT_KIND_ID = "3";
	/**
	 * The pattern "0.##" always prints at least one integer digit and at most two fraction digits,
	 * with no trailing zeros. For example, 2 prints as "2", 3.5 as "3.5", 0.1 as "0.1" and 1.256
	 * as "1.26".
	 */
	private static DecimalFormat decimalFormatter = new DecimalFormat("0.##");
	/**
	 * A date-only format in the JVM's default locale at MEDIUM length, built once when the class
	 * loads. It is only replaced through setDateWithoutTimeFormat.
	 */
	private static DateFormat dateWithoutTimeFormat = DateFormat
			.getDateInstance(DateFormat.MEDIUM);
	/**
	 * Four or more M letters make SimpleDateFormat print the month as its full name, so this
	 * yields the month name, a space and a four-digit year, in the default locale.
	 */
	private static SimpleDateFormat monthDateFormat = new SimpleDateFormat(
			"MMMMM yyyy");

	/**
	 * A data-binding converter from String to BigDecimal, created once and handed to every caller
	 * through getBigDecimalConverter.
	 */
	private static StringToNumberConverter bigDecimalConverter = StringToNumberConverter
			.toBigDecimal();

	/**
	 * Returns the shared instance itself, so a caller that changes its pattern changes it for all
	 * other users.
	 */
	public static SimpleDateFormat getMonthDateFormat() {
		return monthDateFormat;
	}

	/**
	 * Replaces the shared month format for every later caller. A null argument would be returned
	 * as-is by getMonthDateFormat.
	 */
	public static void setMonthDateFormat(SimpleDateFormat monthDateFormat) {
		CoreServiceFacade.monthDateFormat = monthDateFormat;
	}

	/**
	 * There is no setter, so this converter stays the one built at class load.
	 */
	public static StringToNumberConverter getBigDecimalConverter() {
		return bigDecimalConverter;
	}

	public static DateFormat getDateWithoutTimeFormat() {
		return dateWithoutTimeFormat;
	}

	/**
	 * Instance method that writes the static field, so it needs some CoreServiceFacade instance to
	 * be called. The new format then applies to every caller of getDateWithoutTimeFormat.
	 */
	public void setDateWithoutTimeFormat(DateFormat dateWithoutTimeFormat) {
		CoreServiceFacade.dateWithoutTimeFormat = dateWithoutTimeFormat;
	}

	public static DecimalFormat getDecimalFormatter() {
		return decimalFormatter;
	}

	/**
	 * Swaps the shared decimal format that getDecimalFormatter returns, for all callers from then
	 * on.
	 */
	public static void setDecimalFormatter(DecimalFormat decimalFormatter) {
		CoreServiceFacade.decimalFormatter = decimalFormatter;
	}

	/*
	 * ======================COMMON SERVICES=============================
	 */

	public static void startup(ProgressMonitor monitor) {
		// The monitor argument is not used. Startup is handed entirely to the service manager, so
		// no progress is reported through it.
		ServiceManagerInternal.getDefault().startup();
	}

	/*
	 * ======================CORE SERVICES=============================
	 */

	public static boolean isUserExist(String userNick) {
		// Forwards to the core service's isUserExists. The name differs by one letter from this
		// method's own name.
		return ServiceManagerInternal.getDefault().getCoreService()
				.isUserExists(userNick);
	}

	/**
	 * Returns whatever user object the core service gives back. Callers should keep using the
	 * returned AppUser, not the one they passed in.
	 */
	public static AppUser persistUser(AppUser currentUser, AppUser appUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.persistUser(currentUser, appUser);
	}

	/**
	 * Passes the acting user along with the object, unlike the one-argument overload below. Any
	 * exception the core service throws reaches the caller unchanged.
	 */
	public static void persistObject(AppUser currentUser,
			PersistenceObject persistenceObject) throws Exception {
		ServiceManagerInternal.getDefault().getCoreService()
				.persist(currentUser, persistenceObject);
	}

	/**
	 * Same persist path without an acting user.
	 */
	public static void persistObject(PersistenceObject persistenceObject)
			throws Exception {
		ServiceManagerInternal.getDefault().getCoreService()
				.persist(persistenceObject);
	}

	/**
	 * Unlike persistObject, this declares no checked exception, so only unchecked failures from
	 * the core service can escape.
	 */
	public static void merge(AppUser currentUser,
			PersistenceObject persistenceObject) {
		ServiceManagerInternal.getDefault().getCoreService()
				.merge(currentUser, persistenceObject);
	}

	public static void deepMergeClone(AppUser currentUser,
			PersistenceObject persistenceObject) {
		ServiceManagerInternal.getDefault().getCoreService()
				.deepMergeClone(currentUser, persistenceObject);
	}

	public static void refresh(AppUser currentUser,
			PersistenceObject persistenceObject) {
		ServiceManagerInternal.getDefault().getCoreService()
				.refresh(currentUser, persistenceObject);
	}

	/**
	 * Deletion errors propagate as checked exceptions for the caller to handle.
	 */
	public static void deleteObject(AppUser currentUser,
			PersistenceObject persistenceObject) throws Exception {
		ServiceManagerInternal.getDefault().getCoreService()
				.deleteObject(currentUser, persistenceObject);
	}

	/**
	 * Takes a raw Class. The core service decides for the given user whether new instances of that
	 * type may be created.
	 */
	public static boolean isCreatePermitted(AppUser currentUser, Class clazz) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.isCreatePermitted(currentUser, clazz);
	}

	/**
	 * The result is typed as the PersistenceObject supertype. Callers cast it, as the contact-kind
	 * lookups further down do.
	 */
	public static PersistenceObject findById(AppUser currentUser,
			Class entityClass, Object primaryKey) throws Exception {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findById(currentUser, entityClass, primaryKey);
	}

	/**
	 * The userId is an Object and is passed through as given, with no conversion here.
	 */
	public static List<AppUserGroup> findNotAssignedToUserAppGroups(
			AppUser currentUser, Object userId) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findNotAssignedToUserAppGroups(currentUser, userId);
	}

	public static String getNextAccountNo(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getNextAccountNo(currentUser);
	}

	/**
	 * The sequence name goes to the core service unchanged. The Long it returns is handed straight
	 * back.
	 */
	public static Long getNextSequence(String sequanceName) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getNextSequence(sequanceName);
	}

	/**
	 * Opens a transaction on the core service. Callers pair it with commitTransaction below.
	 */
	public static void beginTransaction() {
		ServiceManagerInternal.getDefault().getCoreService().beginTransaction();
	}

	public static void commitTransaction() {
		ServiceManagerInternal.getDefault().getCoreService()
				.commitTransaction();
	}

	/**
	 * The query text reaches the core service unaltered. The returned int is whatever count that
	 * service reports.
	 */
	public static int nativeExecuteUpdate(String qry) throws Exception {
		return ServiceManagerInternal.getDefault().getCoreService()
				.nativeExecuteUpdate(qry);
	}

	/**
	 * Methods returning a WritableList hand back an observable list for data binding. The
	 * DataModel variants further down return nothing and instead take the table state object as an
	 * argument.
	 */
	public static WritableList findAllServices(AppUser currentUser,
			Integer sortColumnId, String sortDirection, Object filterId) {
		return ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findAllServices(currentUser, sortColumnId, sortDirection,
						filterId);
	}

	public static WritableList findAllServiceTypes(AppUser currentUser,
			Integer sortColumnId, String sortDirection) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findAllServiceTypes(currentUser, sortColumnId, sortDirection);
	}

	/**
	 * Returns nothing, so the caller supplies the DataModel that the core service works on,
	 * together with the sort column and direction.
	 */
	public static void findAllServicePackages(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findAllServicePackages(currentUser, sortColumnId,
						sortDirection, tableModelState);
	}

	public static WritableList findAllServicePackageFilters(
			AppUser currentUser, Integer sortColumnId, String sortDirection) {
		return ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findAllServicePackageFilters(currentUser, sortColumnId,
						sortDirection);
	}

	public static WritableList findAllServiceTarifs(AppUser currentUser,
			Integer sortColumnId, String sortDirection, String serviceId) {
		return ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findAllServiceTarifs(currentUser, sortColumnId, sortDirection,
						serviceId);
	}

	public static WritableList findAllChildServices(AppUser currentUser,
			Integer sortColumnId, String sortDirection, String parentServiceId) {
		return ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findAllChildServices(currentUser, sortColumnId, sortDirection,
						parentServiceId);
	}

	/**
	 * The value is an Object, letting callers pass whatever type the core service accepts for the
	 * named sequence.
	 */
	public static void setNextSequence(String sequenceName, Object nextValue) {
		ServiceManagerInternal.getDefault().getCoreService()
				.setNextSequence(sequenceName, nextValue);
	}

	/**
	 * The date is supplied by the core service, and this facade does not cache it.
	 */
	public static Date getHighDate() {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getHighDate();
	}

	/**
	 * The get...Set methods return observable sets from the chosen service, which suit UI
	 * selection controls. The findDefault... methods return a single entity of the matching type.
	 */
	public static WritableSet getServiceTypeSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getServiceTypeSet(currentUser);
	}

	public static WritableSet getBillingCycleSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getBillingCycleSet(currentUser);
	}

	public static WritableSet getServicePackageSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getServicePackageSet(currentUser);
	}

	public static WritableSet getPaySourceSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getPaySourceSet(currentUser);
	}

	public static WritableSet getParentServiceSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getParentServiceSet(currentUser);
	}

	public static WritableList findAllPayDocs(AppUser currentUser,
			Integer sortColumnId, String sortDirection) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findAllPayDocs(currentUser, sortColumnId, sortDirection);
	}

	/**
	 * Takes the sequence, the table and its id column by name, and passes all three to the core
	 * service to check against each other.
	 */
	public static void validateSequence(String sequenceName, String tableName,
			String idFieldName) {
		ServiceManagerInternal.getDefault().getCoreService()
				.validateSequence(sequenceName, tableName, idFieldName);
	}

	/**
	 * The boolean comes from the core service, and this method adds no logic around it.
	 */
	public static boolean computeCustomerFastCode(AppUser currentUser,
			Client client) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.computeCustomerFastCode(currentUser, client);
	}

	/*
	 * ======================LOCATION SERVICES=============================
	 */

	public static void findAllHouses(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		// Location lookups go to the location service rather than the core service.
		ServiceManagerInternal
				.getDefault()
				.getLocationService()
				.findAllHouses(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	public static WritableSet getCountriesSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.getCountriesSet(currentUser);
	}

	public static WritableSet getCitiesSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.getCitiesSet(currentUser);
	}

	public static WritableSet getRegionsSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.getRegionsSet(currentUser);
	}

	public static WritableSet getStreetTypesSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.getStreetTypesSet(currentUser);
	}

	public static WritableSet getStreetsSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.getStreetsSet(currentUser);
	}

	public static WritableSet getAreasSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.getAreasSet(currentUser);
	}

	/**
	 * The findDefault... location methods each return one entity chosen by the location service
	 * for the given user.
	 */
	public static Country findDefaultCountry(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.findDefaultCountry(currentUser);
	}

	public static WritableList findAllCities(AppUser currentUser,
			Integer sortColumnId, String sortDirection) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.findAllCities(currentUser, sortColumnId, sortDirection);
	}

	public static Region findDefaultRegion(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.findDefaultRegion(currentUser);
	}

	public static City findDefaultCity(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.findDefaultCity(currentUser);
	}

	public static Area findDefaultArea(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.findDefaultArea(currentUser);
	}

	public static Street findDefaultStreet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.findDefaultStreet(currentUser);
	}

	public static StreetType findDefaultStreetType(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.findDefaultStreetType(currentUser);
	}

	/**
	 * Passes the whole Street. The location service decides which of its fields count as the code
	 * being checked.
	 */
	public static boolean isStreetCodeExists(AppUser currentUser, Street street) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.isStreetCodeExists(currentUser, street);
	}

	/*
	 * ======================COMPANY SERVICES=============================
	 */
	public static WritableList findAllCompanies(AppUser currentUser,
			Integer sortColumnId, String sortDirection) {
		// Company calls are routed to the company service.
		return ServiceManagerInternal.getDefault().getCompanyService()
				.findAllCompanies(currentUser, sortColumnId, sortDirection);
	}

	/**
	 * currentUser is accepted but not forwarded. The company service's findDefaultAppCompanyGroup
	 * takes no arguments.
	 */
	public static AppCompanyGroup findDefaultAppCompanyGroup(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCompanyService()
				.findDefaultAppCompanyGroup();
	}

	/**
	 * Casts the argument to AppCompany before delegating. Passing any other PersistenceObject
	 * subtype throws ClassCastException here, before the company service is reached.
	 */
	public static void deleteAppCompany(AppUser currentUser,
			PersistenceObject persistenceObject) throws Exception {
		ServiceManagerInternal
				.getDefault()
				.getCompanyService()
				.deleteAppCompany(currentUser,
						(AppCompany) persistenceObject);
	}

	/*
	 * ======================BEGIN PERSONNEL SECURITY DOMAIN=============================
	 */
	public static List<AppUserGroup> findAllAppGroups(AppUser currentUser) {
		// Overloaded: this form returns a plain List of groups. The three-argument form below
		// returns a sorted WritableList.
		return ServiceManagerInternal.getDefault().getCoreService()
				.findAllAppGroups(currentUser);
	}

	public static WritableList findAllAppGroups(AppUser currentUser,
			Integer sortColumnId, String sortDirection) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findAllAppGroups(currentUser, sortColumnId, sortDirection);
	}

	public static WritableList findAllAppUsers(AppUser currentUser,
			Integer sortColumnId, String sortDirection) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findAllAppUsers(currentUser, sortColumnId, sortDirection);
	}

	public static void findAllClients(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		// Delegates to the core service's findClientsList, even though the method name says
		// findAllClients.
		ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findClientsList(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	/*
	 * ======================AUTO SERVICES=============================
	 */

	public static void findAutoClients(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		// Auto-domain calls go to the auto service. findAuto..., findServiceStations,
		// findSimCardRegistrations, findSetOfEquipments and findPreregistrations all follow the
		// same sort-plus-DataModel shape.
		ServiceManagerInternal
				.getDefault()
				.getAutoService()
				.findAutoClientsList(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	public static ServiceStation findDefaultServiceStation(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getAutoService()
				.findDefaultServiceStation(currentUser);
	}

	public static void findServiceStations(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getAutoService()
				.findServiceStationsList(currentUser, sortColumnId,
						sortDirection, tableModelState);
	}

	public static WritableSet getServiceStationsSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getAutoService()
				.getServiceStationsSet(currentUser);
	}

	public static WritableSet getEmployeesSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getAutoService()
				.getEmployeesSet(currentUser);
	}

	public static CarModel findDefaultCarModel(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getAutoService()
				.findDefaultCarModel(currentUser);
	}

	public static WritableSet getCarModelsSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getAutoService()
				.getCarModelsSet(currentUser);
	}

	public static void findSimCardRegistrations(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getAutoService()
				.findSimCardRegistrationsList(currentUser, sortColumnId,
						sortDirection, tableModelState);
	}

	public static void findSetOfEquipments(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getAutoService()
				.findSetOfEquipmentsList(currentUser, sortColumnId,
						sortDirection, tableModelState);
	}

	public static SetOfEquipment findDefaultSetOfEquipment(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getAutoService()
				.findDefaultSetOfEquipment(currentUser);
	}

	public static WritableSet getSetOfEquipmentsSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getAutoService()
				.getSetOfEquipmentsSet(currentUser);
	}

	public static void findPreregistrations(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getAutoService()
				.findPreregistrationsList(currentUser, sortColumnId,
						sortDirection, tableModelState);
	}

	/**
	 * The connection calls sit in the auto section but are answered by the core service.
	 * pingServerConnection below reuses isConnected.
	 */
	public static boolean isConnected() {
		return ServiceManagerInternal.getDefault().getCoreService()
				.isConnected();
	}

	/**
	 * The success flag comes straight from the core service.
	 */
	public static boolean connectToDb() {
		return ServiceManagerInternal.getDefault().getCoreService()
				.connectToDb();
	}

	public static boolean disconnectFromDb() {
		return ServiceManagerInternal.getDefault().getCoreService()
				.disconnectFromDb();
	}

	/*
	 * ======================PERSON SERVICES=============================
	 */

	public static void findPersonsList(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		// Person-domain calls go to the person service.
		ServiceManagerInternal
				.getDefault()
				.getPersonService()
				.findPersonsList(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	public static void parsePreregistrationsRequest(AppUser currentUser,
			String request, Preregistration preregistration) {
		// Despite its place among the person calls, this goes to the auto service. That service
		// parses the request text into the given Preregistration.
		ServiceManagerInternal
				.getDefault()
				.getAutoService()
				.parsePreregistrationsRequest(currentUser, request,
						preregistration);
	}

	public static WritableSet getPhoneTypesSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getPersonService()
				.getPhoneTypesSet(currentUser);
	}

	public static PhoneType findDefaultPhoneType(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getPersonService()
				.findDefaultPhoneType(currentUser);
	}

	/**
	 * Fetches the ContactKind whose id is PHONE_CONTACT_KIND_ID. Any exception, including a
	 * ClassCastException if a different type came back, is printed and swallowed. In that case the
	 * method returns null, so callers must check for null.
	 */
	public static ContactKind findPhoneContactKind(AppUser currentUser) {
		try {
			return (ContactKind) ServiceManagerInternal.getDefault()
					.getCoreService()
					.findById(currentUser, ContactKind.class, PHONE_CONTACT_KIND_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same lookup as findPhoneContactKind, using FAX_CONTACT_KIND_ID. It returns null after
	 * printing the stack trace on any failure.
	 */
	public static ContactKind findFaxContactKind(AppUser currentUser) {
		try {
			return (ContactKind) ServiceManagerInternal.getDefault()
					.getCoreService()
					.findById(currentUser, ContactKind.class, FAX_CONTACT_KIND_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same lookup using EMAIL_CONTACT_KIND_ID. Every failure ends in a printed stack trace and a
	 * null result rather than a thrown exception.
	 */
	public static ContactKind findEmailContactKind(AppUser currentUser) {
		try {
			return (ContactKind) ServiceManagerInternal.getDefault()
					.getCoreService()
					.findById(currentUser, ContactKind.class, EMAIL_CONTACT_KIND_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static FaxType findDefaultFaxType(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getPersonService()
				.findDefaultFaxType(currentUser);
	}

	public static WritableSet getFaxTypesSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getPersonService()
				.getFaxTypesSet(currentUser);
	}

	/**
	 * Extends the usual list shape with a parent ClientAuto, so the auto service can limit the
	 * contacts to that client.
	 */
	public static void findAutoClientContactsList(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState, ClientAuto parentClientAuto) {
		ServiceManagerInternal
				.getDefault()
				.getAutoService()
				.findAutoClientContactsList(currentUser, sortColumnId,
						sortDirection, tableModelState, parentClientAuto);
	}

	/**
	 * Services and their defaults, pay sources, packages, types and billing cycles come from the
	 * core service, not the person service around them.
	 */
	public static WritableSet getServicesSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getServicesSet(currentUser);
	}

	public static Service findDefaultService(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findDefaultService(currentUser);
	}

	public static PaySource findDefaultPaySource(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findDefaultPaySource(currentUser);
	}

	public static Service findNextAvailableActivationService(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findNextAvailableActivationService(currentUser);
	}

	public static ServicePackage findDefaultServicePackage(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findDefaultServicePackage(currentUser);
	}

	public static ServiceType findDefaultServiceType(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findDefaultServiceType(currentUser);
	}

	public static BillingCycle findDefaultBillingCycle(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findDefaultBillingCycle(currentUser);
	}

	/**
	 * The cycle code is a Short and is passed unboxed to nothing here. The core service receives
	 * the same wrapper, null included.
	 */
	public static BillingCycle findBillingCycleByCode(AppUser currentUser,
			Short billingCycleCode) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findBillingCycleByCode(currentUser, billingCycleCode);
	}

	public static WritableSet getActivationServicesSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getActivationServicesSet(currentUser);
	}

	/**
	 * The history is keyed by the parent subscription's Integer id, whereas
	 * findClientSubscribeServices below keys by a String client id.
	 */
	public static WritableList findClientSubscribeHistory(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			Integer parentSubscrServiceId) {
		return ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findClientSubscribeHistory(currentUser, sortColumnId,
						sortDirection, parentSubscrServiceId);
	}

	public static WritableList findClientSubscribeServices(AppUser currentUser,
			Integer sortColumnId, String sortDirection, String clientId) {
		return ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findClientSubscribeServices(currentUser, sortColumnId,
						sortDirection, clientId);
	}

	/**
	 * The clients set comes from the person service, while the client list in findAllClients comes
	 * from the core service.
	 */
	public static WritableSet getClientsSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getPersonService()
				.getClientsSet(currentUser);
	}

	public static WritableSet getDeactivationServicesSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getDeactivationServicesSet(currentUser);
	}

	/**
	 * Document numbers come from the core service as Strings. Item numbers are scoped to the
	 * Invoice or StoreOrder passed in.
	 */
	public static String findNextInvoiceNo(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findNextInvoiceNo(currentUser);
	}

	public static String findNextInvoiceItemNo(AppUser currentUser,
			Invoice invoice) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findNextInvoiceItemNo(currentUser, invoice);
	}

	/**
	 * The core service computes the amount for the given service at the given date. This facade
	 * only forwards it.
	 */
	public static BigDecimal computeServiceSum(AppUser currentUser,
			Service service, Date date) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.computeServiceSum(currentUser, service, date);
	}

	public static WritableList findAllClientAutoFilters(AppUser currentUser,
			Integer sortColumnId, String sortDirection) {
		return ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findAllClientAutoFilters(currentUser, sortColumnId,
						sortDirection);
	}

	/**
	 * Unpacks the session into its user, session id, and previous and current business-process
	 * ids, then logs them with the action id and notice. A null currentSession throws
	 * NullPointerException before the core service is called.
	 */
	public static void logSession(CurrentSession currentSession, String actionId, Object notice)
			throws Exception {
		ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.logSession(
						currentSession.getCurrentUser(),
						currentSession.getSessionId(),
						currentSession.getPreviousBusinessProcessId(),
						currentSession.getCurrentBusinessProcessId(), actionId,
						notice);
	}

	/**
	 * Pay methods come from the auto service, but pay sources in findPaySources below come from
	 * the core service's findAllPaySources.
	 */
	public static void findPayMethods(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getAutoService()
				.findPayMethodsList(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	public static void findPaySources(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findAllPaySources(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	/**
	 * The is...Exists checks report whether dependent records exist for an entity, for example
	 * clients using a car model, before a caller deletes it.
	 */
	public static boolean isAutoClientsExistsForCarModel(AppUser currentUser,
			CarModel carModel) {
		return ServiceManagerInternal.getDefault().getAutoService()
				.isAutoClientsExistsForCarModel(currentUser, carModel);
	}

	public static boolean isServicesExistsForServicePackage(
			AppUser currentUser, ServicePackage servicePackage)
			throws Exception {
		return ServiceManagerInternal.getDefault().getCoreService()
				.isServicesExistsForServicePackage(currentUser, servicePackage);
	}

	/**
	 * Forwards to the core service's findEmployeesList, using the method name as it is spelled.
	 */
	public static void findEmloyees(AppUser currentUser, Integer sortColumnId,
			String sortDirection, DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findEmployeesList(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	public static void findProfessions(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findProfessionsList(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	/**
	 * The parent invoice id is a Long here, while findInvoiceItems below takes a String.
	 */
	public static WritableList findPreregistrationItems(AppUser currentUser,
			Integer sortColumnId, String sortDirection, Long parentInvoiceId) {
		return ServiceManagerInternal
				.getDefault()
				.getAutoService()
				.findPreregistrationItems(currentUser, sortColumnId,
						sortDirection, parentInvoiceId);
	}

	public static Employee findDefaultEmployee(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findDefaultEmployee(currentUser);
	}

	/**
	 * Returns the core service's IDatabase handle. getDatabaseSampleUrl reads one property from
	 * that same handle.
	 */
	public static IDatabase getDatabase() {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getDatabase();
	}

	/**
	 * Chains through getDatabase, so it fails with NullPointerException if the core service has no
	 * database object.
	 */
	public static String getDatabaseSampleUrl() {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getDatabase().getSampleUrl();
	}

	/**
	 * The selection is an int index kept by the core service. setSelectedDatabase changes it for
	 * all later calls.
	 */
	public static int getSelectedDatabase() {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getSelectedDatabase();
	}

	public static void setSelectedDatabase(int selectedDatabase) {
		ServiceManagerInternal.getDefault().getCoreService()
				.setSelectedDatabase(selectedDatabase);
	}

	public static WritableSet getPayInvoicesSet(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.getPayInvoicesSet(currentUser);
	}

	public static void findAllCountries(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getLocationService()
				.findAllCountries(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	/**
	 * Forwards the Country to the location service method named isCitiesExistsForCity.
	 */
	public static boolean isCitiesExistsForCountry(AppUser currentUser,
			Country country) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.isCitiesExistsForCity(currentUser, country);
	}

	public static void findAllStreetTypes(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getLocationService()
				.findAllStreetTypes(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	public static boolean isStreetExistsForStreetType(AppUser currentUser,
			StreetType streetType) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.isStreetExistsForStreetType(currentUser, streetType);
	}

	public static void findAllAreas(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getLocationService()
				.findAllAreas(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	public static boolean isHousesExistsForArea(AppUser currentUser, Area area) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.isHousesExistsForArea(currentUser, area);
	}

	public static void findCarModels(AppUser currentUser, Integer sortColumnId,
			String sortDirection, DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getAutoService()
				.findCarModelsList(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	public static void findAllRegions(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getLocationService()
				.findAllRegions(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	public static void findAllStreets(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getLocationService()
				.findAllStreets(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	public static boolean isHousesExistsForStreet(AppUser currentUser,
			Street street) {
		return ServiceManagerInternal.getDefault().getLocationService()
				.isHousesExistsForStreet(currentUser, street);
	}

	/**
	 * Takes no user, unlike the other findDefault... methods, and asks the core service for its
	 * default database-version record.
	 */
	public static DBVersion findDefaultDBVersion() {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findDefaultDbVersion();
	}

	public static void findAllMeasures(AppUser currentUser,
			Integer sortColumnId, String sortDirection,
			DataModel tableModelState) {
		ServiceManagerInternal
				.getDefault()
				.getCoreService()
				.findAllMeasures(currentUser, sortColumnId, sortDirection,
						tableModelState);
	}

	/**
	 * Store order numbering follows the same pattern as invoices, with a header number and item
	 * numbers within an order.
	 */
	public static String findNextStoreOrderNo(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findNextStoreOrderNo(currentUser);
	}

	public static String findNextStoreOrderItemNo(AppUser currentUser,
			StoreOrder storeOrder) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findNextStoreOrderItemNo(currentUser, storeOrder);
	}

	public static Warehouse findDefaultWarehouse(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findDefaultWarehouse(currentUser);
	}

	public static Measure findDefaultMeasure(AppUser currentUser) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findDefaultMeasure(currentUser);
	}

	public static WritableList findInvoiceItems(AppUser currentUser,
			Integer sortColumnId, String sortDirection, String parentInvoiceId) {
		return ServiceManagerInternal
				.getDefault()
				.getAutoService()
				.findInvoiceItems(currentUser, sortColumnId, sortDirection,
						parentInvoiceId);
	}

	/**
	 * Used by authenticate to attach the license to a session once a user has been found.
	 */
	public static AppLic findAppLic(AppUser currentUser, String applicationId) {
		return ServiceManagerInternal.getDefault().getCoreService()
				.findAppLic(currentUser, applicationId);
	}

	/**
	 * The monitor is ignored, and the result is exactly isConnected().
	 */
	public static boolean pingServerConnection(ProgressMonitor monitor) {
		return isConnected();
	}

	public static boolean authenticate(CurrentSession currentSession)
			throws Exception {
		
		// A null session skips every step and ends in false.
		if (currentSession != null) {

			AppUser appUser = null;
			
			String userName = currentSession.getConnectionDetails().getUserId();
			String password = currentSession.getConnectionDetails().getPassword();
			String aplicationId = currentSession.getApplicationId();

            // Runs the initial-data check with the session's credentials before the user lookup.
            // If it throws, the exception leaves the method and the session's user and license are
            // not changed.
            new InitialDataGenerator().validateInitialData(
                          userName, password, aplicationId);

			// The user is looked up from the full connection details, not just the name and
			// password read above.
			appUser = ServiceManagerInternal.getDefault().getCoreService()
					.findUser(currentSession.getConnectionDetails());
			// The lookup result is stored even when it is null, so a failed login clears any user
			// left from an earlier login on the same session.
			currentSession.setCurrentUser(appUser);
			if (appUser != null) {
				// Only reached with a found user. That user is the one passed as currentUser to
				// the license lookup, and the license it returns, possibly null, is stored on the
				// session.
				AppLic license = findAppLic(appUser, aplicationId);
				currentSession.setLicense(license);
				return  true;
			}
			// No user was found, so the license is cleared too. The session then holds neither a
			// user nor a license.
			currentSession.setLicense(null);
		}
		return false;
	}

	/**
	 * The same initial-data check that authenticate runs, with a new InitialDataGenerator created
	 * on every call and exceptions passed to the caller.
	 */
	public static void validateInitialData(String userName, String password, String aplicationId) throws Exception {
		 new InitialDataGenerator().validateInitialData(
                 userName, password, aplicationId);
	}



}
