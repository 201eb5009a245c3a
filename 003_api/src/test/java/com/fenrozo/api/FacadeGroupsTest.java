/*
 * Tests the facade calls of the other applications, one test per area, through static imports of
 * CoreServiceFacade. Each test saves its own rows with save(), then calls list methods that either
 * fill a DataModel or return rows of Object arrays. column() pulls one column from those rows and
 * assertSorted() checks its order and contents. Rows from other tests share the database, so most
 * checks ask for order and containment, and exact lists are used only where a lookup is filtered
 * by a parent saved in the same test.
 */
package com.fenrozo.api;

import static com.fenrozo.api.CoreServiceFacade.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fenrozo.core.data.DataModel;
import com.fenrozo.model.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** The facade calls of the platform's other applications, one test per group. */
public class FacadeGroupsTest {

	/**
	 * Used both as the default or activation sign and as the id of the "Yes" row of YesNo.
	 */
	private static final Short YES = 1;

	/**
	 * Company and creation date are filled only for types that implement the matching interface;
	 * other fields, such as ClientAuto's updated date, are set by the caller. The same instance is
	 * returned so its generated id can be read afterwards.
	 */
	private static <T extends PersistenceObject> T save(T object) throws Exception {
		if (object instanceof ICompanyDependent) {
			((ICompanyDependent) object).setAppCompany(TestDb.user().getSelectedCompany());
		}
		if (object instanceof IUpdateDependent) {
			((IUpdateDependent) object).setCreated(new Date());
		}
		persistObject(TestDb.user(), object);
		return object;
	}

	/**
	 * Every row must be an Object[], or the cast fails; the index is the position of the field in
	 * the facade's result row.
	 */
	private static List<Object> column(Collection<?> rows, int index) {
		List<Object> values = new ArrayList<Object>();
		for (Object row : rows) {
			values.add(((Object[]) row)[index]);
		}
		return values;
	}

	/** The names are in the given order and hold the expected ones. */
	private static void assertSorted(List<Object> names, boolean descending, Object... expected) {
		// Neighbours are compared with String.compareTo, so the order is case-sensitive and by
		// character code. For example, descending ["Norway", "Chile"] passes because
		// "Norway".compareTo("Chile") is positive. Lists of zero or one name always pass this
		// loop.
		for (int i = 1; i < names.size(); i++) {
			int order = ((String) names.get(i - 1)).compareTo((String) names.get(i));
			assertTrue(names.toString(), descending ? order >= 0 : order <= 0);
		}
		// An expected name may sit anywhere in the list, since rows from other tests are mixed in.
		for (Object name : expected) {
			assertTrue(names + " lacks " + name, names.contains(name));
		}
	}

	private static DataModel model() {
		DataModel model = new DataModel();
		// The page size is large enough for the few rows saved here. The same model is reused for
		// several list calls within a test.
		model.setPageSize(100);
		return model;
	}

	private static Date date(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes the time fields, so the date is local midnight. The month is taken
		// 1-based, so date(2020, 6, 1) is 1 June 2020.
		calendar.clear();
		calendar.set(year, month - 1, day);
		return calendar.getTime();
	}

	@Test
	public void locations() throws Exception {
		AppUser user = TestDb.user();
		Country norway = new Country();
		norway.setCountryName("Norway");
		// Only Norway carries the default sign, so findDefaultCountry must return it.
		norway.setDefaultSign(YES);
		save(norway);
		Country chile = new Country();
		chile.setCountryName("Chile");
		save(chile);
		LocationType town = new LocationType();
		town.setLocationTypeName("Town");
		town.setLocationTypeShort("T");
		save(town);
		City oslo = new City();
		oslo.setCityName("Oslo");
		oslo.setCountry(norway);
		oslo.setLocationType(town);
		save(oslo);
		StreetType avenue = new StreetType();
		avenue.setStreetTypeName("Avenue");
		save(avenue);
		Street main = new Street();
		main.setStreetName("Main");
		main.setStreetCode("M1");
		main.setCity(oslo);
		main.setStreetType(avenue);
		save(main);
		Street side = new Street();
		side.setStreetName("Side");
		side.setStreetCode("S1");
		side.setCity(oslo);
		side.setStreetType(avenue);
		save(side);
		Region east = new Region();
		east.setRegionName("East");
		east.setCountry(norway);
		save(east);
		Area centre = new Area();
		centre.setAreaName("Centre");
		centre.setCity(oslo);
		save(centre);
		House house = new House();
		house.setHouseNo("7");
		house.setCountry(norway);
		house.setRegion(east);
		house.setCity(oslo);
		house.setStreet(main);
		house.setArea(centre);
		save(house);

		assertEquals("Oslo", ((City) findById(user, City.class, oslo.getId())).getCityName());
		assertEquals("Norway", findDefaultCountry(user).getCountryName());
		DataModel model = model();
		// The int argument selects the sort column, and the same index is read back: here column 1
		// holds the country name.
		findAllCountries(user, 1, "desc", model);
		assertSorted(column(model.getRowData(), 1), true, "Norway", "Chile");
		// findAllCities returns its rows instead of filling a model.
		assertSorted(column(findAllCities(user, 1, "asc"), 1), false, "Oslo");
		findAllStreets(user, 2, "asc", model);
		assertSorted(column(model.getRowData(), 2), false, "Main", "Side");
		findAllHouses(user, 4, "asc", model);
		// This reads row 0, so it relies on this house being the first house row; columns 4 and 5
		// hold the street name and the house number.
		assertEquals(List.of("Main", "7"), List.of(((Object[]) model.getRowData().get(0))[4], ((Object[]) model.getRowData().get(0))[5]));
		findAllRegions(user, 1, "asc", model);
		assertSorted(column(model.getRowData(), 1), false, "East");
		findAllAreas(user, 1, "asc", model);
		assertSorted(column(model.getRowData(), 1), false, "Centre");
		findAllStreetTypes(user, 1, "asc", model);
		assertSorted(column(model.getRowData(), 1), false, "Avenue");

		assertTrue(isCitiesExistsForCountry(user, norway));
		// Chile and the Side street have no child rows, so their exists checks must be false.
		assertFalse(isCitiesExistsForCountry(user, chile));
		assertTrue(isHousesExistsForStreet(user, main));
		assertFalse(isHousesExistsForStreet(user, side));
		assertTrue(isHousesExistsForArea(user, centre));
		assertTrue(isStreetExistsForStreetType(user, avenue));
		Street copy = new Street();
		copy.setStreetCode("M1");
		// An unsaved street reusing code M1 counts as a duplicate, but the stored street itself
		// does not clash with its own code.
		assertTrue(isStreetCodeExists(user, copy));
		assertFalse(isStreetCodeExists(user, main));
	}

	@Test
	public void personsAndContacts() throws Exception {
		AppUser user = TestDb.user();
		for (String name : new String[] { "Ann Lee", "Bob Roe" }) {
			Person person = new Person();
			person.setFullName(name);
			save(person);
		}
		DataModel model = model();
		findPersonsList(user, 1, "desc", model);
		assertSorted(column(model.getRowData(), 1), true, "Ann Lee", "Bob Roe");
		PhoneType work = new PhoneType();
		work.setPhoneTypeName("Work");
		work.setPhoneTypeCode(1);
		work.setDefaultSign(YES);
		save(work);
		PhoneType home = new PhoneType();
		home.setPhoneTypeName("Home");
		home.setPhoneTypeCode(2);
		save(home);
		assertEquals(work, findDefaultPhoneType(user));
		assertTrue(getPhoneTypesSet(user).containsAll(List.of(work, home)));
		FaxType fax = new FaxType();
		fax.setFaxTypeName("Office");
		fax.setFaxTypeCode(1);
		fax.setDefaultSign(YES);
		save(fax);
		assertEquals(fax, findDefaultFaxType(user));
		assertTrue(getFaxTypesSet(user).contains(fax));
		ClientSewing client = new ClientSewing();
		client.setClientName("Client");
		client.setShortName("Client");
		save(client);
		assertTrue(getClientsSet(user).contains(client));
		ContactKind email = new ContactKind(user.getSelectedCompany(), 3, "E-mail", "E-mail");
		email.setContactKindId("3");
		save(email);
		assertEquals("E-mail", findEmailContactKind(user).getContactKindName());
	}

	@Test
	public void servicesTariffsAndBilling() throws Exception {
		AppUser user = TestDb.user();
		ServiceType internet = new ServiceType();
		internet.setServiceTypeName("Internet");
		internet.setServiceTypeCode(5);
		internet.setActivation(YES);
		internet.setDefaultSign(YES);
		save(internet);
		ServicePackage basic = new ServicePackage();
		basic.setServicePackageName("Basic");
		save(basic);
		ServicePackage empty = new ServicePackage();
		empty.setServicePackageName("Empty");
		save(empty);
		BillingCycle month = new BillingCycle();
		// The billing cycle's id is set by hand from getNewUID before saving.
		month.setBillingCycleId(PersistenceObject.getNewUID());
		month.setBillingCycleCode((short) 0);
		month.setShortName("M");
		month.setLongName("Month");
		// The sign fields take the stored YesNo entity, not a Short.
		YesNo yes = (YesNo) findById(user, YesNo.class, YES);
		month.setActiveSign(yes);
		month.setSingleSign(yes);
		month.setSubscribeSign(yes);
		save(month);
		Service fiber = null;
		for (String name : new String[] { "Fiber", "Cable" }) {
			Service service = new Service();
			service.setServiceName(name);
			service.setServiceCode(name.substring(0, 1));
			service.setServiceType(internet);
			service.setServicePackage(basic);
			service.setBillingCycle(month);
			service.setDtvPackageSign((short) 0);
			service.setParentService(fiber);
			save(service);
			// On the first pass fiber is null, so Fiber has no parent and is then kept. Cable is
			// saved with Fiber as its parent, and 521 checks that link.
			fiber = fiber == null ? service : fiber;
		}
		Tarif tarif = new Tarif();
		tarif.setService(fiber);
		tarif.setDateFrom(date(2020, 1, 1));
		tarif.setDateTo(date(2020, 12, 31));
		tarif.setTarifSum(new BigDecimal("15"));
		save(tarif);

		assertEquals("Fiber", ((Service) findById(user, Service.class, fiber.getId())).getServiceName());
		assertSorted(column(findAllServices(user, 1, "asc", null), 1), false, "Fiber", "Cable");
		assertSorted(column(findAllServiceTypes(user, 1, "asc"), 1), false, "Internet");
		DataModel model = model();
		findAllServicePackages(user, 1, "desc", model);
		assertSorted(column(model.getRowData(), 1), true, "Basic", "Empty");
		// compareTo is used because BigDecimal.equals also compares scale. 1 June 2020 lies inside
		// the tariff's 2020 range and gives 15; the 2021 date lies outside it and gives zero.
		assertEquals(0, new BigDecimal("15").compareTo(computeServiceSum(user, fiber, date(2020, 6, 1))));
		assertEquals(0, BigDecimal.ZERO.compareTo(computeServiceSum(user, fiber, date(2021, 6, 1))));
		assertTrue(isServicesExistsForServicePackage(user, basic));
		assertFalse(isServicesExistsForServicePackage(user, empty));
		assertEquals(month, findDefaultBillingCycle(user));
		assertEquals(internet, findDefaultServiceType(user));
		assertTrue(getActivationServicesSet(user).contains(fiber));
		// Filtered by Fiber's serviceId, the tariff list holds exactly this tariff, whose id is in
		// column 0.
		assertEquals(List.of(tarif.getId()), column(findAllServiceTarifs(user, 2, "asc", fiber.getServiceId()), 0));
		assertEquals(List.of("Cable"), column(findAllChildServices(user, 1, "asc", fiber.getServiceId()), 1));
	}

	@Test
	public void autoClientsAndCarModels() throws Exception {
		AppUser user = TestDb.user();
		CarModel audi = new CarModel();
		audi.setCarModelName("Audi");
		audi.setDefaultSign(YES);
		save(audi);
		CarModel bmw = new CarModel();
		bmw.setCarModelName("BMW");
		save(bmw);
		ServiceStation station = new ServiceStation();
		station.setServiceStationName("North");
		save(station);
		ClientAuto driver = new ClientAuto();
		driver.setClientName("Driver");
		driver.setShortName("Driver");
		driver.setCarModel(audi);
		driver.setServiceStation(station);
		driver.setUpdated(new Date());
		driver.setAppCompany(user.getSelectedCompany());
		save(driver);

		// Looking up the base Client class must return the saved ClientAuto.
		assertEquals("Driver", ((Client) findById(user, Client.class, driver.getId())).getShortName());
		DataModel model = model();
		findCarModels(user, 1, "desc", model);
		assertSorted(column(model.getRowData(), 1), true, "Audi", "BMW");
		assertEquals(audi, findDefaultCarModel(user));
		assertTrue(isAutoClientsExistsForCarModel(user, audi));
		assertFalse(isAutoClientsExistsForCarModel(user, bmw));
		findAutoClients(user, 3, "desc", model);
		assertSorted(column(model.getRowData(), 3), true, "Driver");
		// Column 10 of the auto-client rows holds the car model name.
		assertTrue(column(model.getRowData(), 10).contains("Audi"));
		// A search text that the database matches but that no short name starts with stops at
		// the last page.
		model.setSearchText("D_");
		findAutoClients(user, 3, "desc", model);
		assertTrue(column(model.getRowData(), 3).contains("Driver"));
		findServiceStations(user, 1, "asc", model);
		assertSorted(column(model.getRowData(), 1), false, "North");

		// A client's contacts are its persons' phones alone.
		ContactKind phoneKind = new ContactKind(user.getSelectedCompany(), 2, "Mobile", "Mobile");
		phoneKind.setContactKindId("2");
		save(phoneKind);
		// The loop saves one person owned by the driver with phone 555-1, and one with no client
		// with phone 555-2. Only 555-1 may appear in the driver's contacts.
		for (Client owner : new Client[] { driver, null }) {
			Person person = new Person();
			person.setFullName(owner == null ? "Walker" : "Driver");
			person.setClient(owner);
			save(person);
			PersonPhone phone = new PersonPhone(owner == null ? "555-2" : "555-1", phoneKind, null);
			phone.setPerson(person);
			save(phone);
		}
		findAutoClientContactsList(user, 1, "asc", model, driver);
		assertEquals(List.of("555-1"), column(model.getRowData(), 1));
	}

	@Test
	public void preregistrationsAndSimCards() throws Exception {
		AppUser user = TestDb.user();
		PreregistrationState ok = new PreregistrationState();
		ok.setPreregistrationStateName("Ok");
		save(ok);
		Preregistration batch = new Preregistration();
		batch.setPreregistrationNotice("batch");
		batch.setPreregistrationState(ok);
		save(batch);
		ClientAuto car = new ClientAuto();
		car.setClientName("Car");
		car.setShortName("Car");
		// The client and the SIM card share account number A-7.
		car.setAccountNo("A-7");
		car.setUpdated(new Date());
		car.setAppCompany(user.getSelectedCompany());
		save(car);
		PreregistrationItem item = new PreregistrationItem();
		item.setPreregistration(batch);
		item.setClient(car);
		save(item);
		ServiceStation station = new ServiceStation();
		station.setServiceStationName("South");
		save(station);
		SimCardRegistration sim = new SimCardRegistration();
		sim.setAccountNo("A-7");
		sim.setSimCardNo("SIM-1");
		sim.setRegistrationDate(new Date());
		sim.setServiceStation(station);
		save(sim);

		DataModel model = model();
		findPreregistrations(user, 1, "asc", model);
		assertSorted(column(model.getRowData(), 1), false, "batch");
		// A request line with an account number and a model name not yet stored creates both.
		parsePreregistrationsRequest(user, "B-8;New owner;;;Vespa GTS", batch);
		// The batch is merged after parsing and before its items are read back.
		merge(user, batch);
		// Sorted ascending by column 1, the account numbers of the batch's items are the stored
		// A-7 and the new B-8.
		assertEquals(List.of("A-7", "B-8"), column(findPreregistrationItems(user, 1, "asc", batch.getPreregistrationId()), 1));
		// A model created from a request line carries the line's model name as its guide name.
		assertTrue(getCarModelsSet(user).stream().anyMatch(m -> "Vespa GTS".equals(((CarModel) m).getGuideName())));
		// A new model name on the line of a stored client is stored too.
		parsePreregistrationsRequest(user, "A-7;Car;;;Fiat Panda", batch);
		assertTrue(getCarModelsSet(user).stream().anyMatch(m -> "Fiat Panda".equals(((CarModel) m).getGuideName())));
		findSimCardRegistrations(user, 2, "asc", model);
		assertSorted(column(model.getRowData(), 2), false, "SIM-1");
	}

	@Test
	public void employeesAndProfessions() throws Exception {
		AppUser user = TestDb.user();
		Employee zoe = new Employee();
		zoe.setEmployeeNo("E2");
		zoe.setFullName("Zoe");
		// Zoe has the default sign even though her employee number sorts after Adam's.
		zoe.setDefaultSign(YES);
		save(zoe);
		Employee adam = new Employee();
		adam.setEmployeeNo("E1");
		adam.setFullName("Adam");
		save(adam);
		for (String name : new String[] { "Tailor", "Cutter" }) {
			Profession profession = new Profession();
			profession.setProfessionName(name);
			save(profession);
		}
		DataModel model = model();
		findEmloyees(user, 2, "asc", model);
		// Sorted ascending by name, Adam comes before Zoe; the expected names may be given in any
		// order.
		assertSorted(column(model.getRowData(), 2), false, "Zoe", "Adam");
		findProfessions(user, 1, "desc", model);
		assertSorted(column(model.getRowData(), 1), true, "Tailor", "Cutter");
		assertEquals(zoe, findDefaultEmployee(user));
		assertTrue(getEmployeesSet(user).containsAll(List.of(zoe, adam)));
	}

	@Test
	public void companiesAndCompanyGroups() throws Exception {
		AppUser user = TestDb.user();
		// The default company group is the group of the company chosen at login.
		AppCompanyGroup group = findDefaultAppCompanyGroup(user);
		assertEquals(user.getSelectedCompany().getAppCompanyGroup(), group);
		AppCompany branch = new AppCompany();
		branch.setCompanyName("Branch");
		branch.setLegalName("Branch Ltd");
		branch.setAppCompanyGroup(group);
		branch.setUpdated(new Date());
		save(branch);
		// "My company" is the company that already exists besides Branch, added when the account
		// was made.
		assertSorted(column(findAllCompanies(user, 1, "asc"), 1), false, "My company", "Branch");
		AppCompany stored = (AppCompany) findById(user, AppCompany.class, branch.getId());
		// Two separate reads give two instances, so stale keeps the state from before the merge
		// below.
		AppCompany stale = (AppCompany) findById(user, AppCompany.class, branch.getId());
		stored.setLegalName("Branch d.o.o.");
		merge(user, stored);
		// A company changed since it was read is not deleted, and the caller is told so.
		assertThrows(Exception.class, () -> deleteAppCompany(user, stale));
		deleteAppCompany(user, stored);
		// TestDb.query evicts the cache first, so an empty result shows the row is gone from the
		// database.
		assertNull(TestDb.query("select C from AppCompany C where C.companyName = 'Branch'").stream().findFirst().orElse(null));
	}
}
