/*
 * Answers the application's lookups of service stations, car models, equipment sets, SIM card
 * registrations, pay methods, auto clients, contacts, preregistrations and invoice items through
 * JPA queries, and parses preregistration requests. Each method opens its own EntityManager from
 * the activator's factory and closes it in a finally block, so nothing is shared between calls but
 * the date parser. The paged list methods follow one pattern: a count query sets the DataModel's
 * row count, and a zero count clears the rows and stops. Otherwise a select, with an optional
 * order by clause chosen by a numeric column id, fetches one page of Object[] rows into the
 * DataModel. The default and by-name finders feed parsePreregistrationsRequest, which turns
 * semicolon-separated text lines into client records and preregistration items. Queries are
 * limited to the current user's selected company, except in the four unfiltered set getters.
 */
package com.fenrozo.core.internal.service;

import com.fenrozo.core.data.DataModel;
import com.fenrozo.core.data.DataModelActivator;
import com.fenrozo.core.service.AutoService;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.CarModel;
import com.fenrozo.model.ClientAuto;
import com.fenrozo.model.Employee;
import com.fenrozo.model.Preregistration;
import com.fenrozo.model.PreregistrationItem;
import com.fenrozo.model.ServiceStation;
import com.fenrozo.model.SetOfEquipment;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.set.WritableSet;

/**
 * Implements AutoService and takes SELECT_PREREGISTRATION_ITEMS_QRY from the constants interface.
 * Instances hold no entity manager or query between calls; the date format below is the only
 * field.
 */
public class AutoServiceJpa implements AutoServiceConstants, AutoService {

	/**
	 * Parses the seventh field of each preregistration line in the default locale's MEDIUM date
	 * style. DateFormat instances are not synchronized, so concurrent parse calls on one service
	 * instance all share this parser.
	 */
	private DateFormat dateWithoutTimeFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);

	/**
	 * Has nothing to release, because every method closes its EntityManager before it returns.
	 */
	public void stop() {
	}

	/**
	 * Asks the activator on each call. The list and set methods test the result for null and clear
	 * or return empty collections in that case.
	 */
	public EntityManagerFactory getEntityManagerFactory() {
		return DataModelActivator.getDefault().getEntityManagerFactory();
	}

	/**
	 * Only the literals ASC or DESC ever reach the concatenated query text. For example, " Desc "
	 * gives DESC, while null, "" or "down" give ASC.
	 */
	private static String orderDirection(String sortDirection) {
		return sortDirection != null && "desc".equalsIgnoreCase(sortDirection.trim()) ? "DESC" : "ASC";
	}

	@Override
	public void findServiceStationsList(final AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
		// Start time for the elapsed milliseconds written to the log in the finally block.
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAutoServiceStationsList(..)");
		// Normalised before any query is built, because the direction is appended to the query
		// string as text rather than bound as a parameter.
		sortDirection = orderDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		// With no factory, the rows are cleared but the row count keeps its earlier value.
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// The count joins YesNo on defaultSign in the same way as the select below, so
				// count and page agree. A station whose defaultSign matches no YesNo row is
				// neither counted nor listed.
				Query countQuery = em.createQuery("select count(S.guideId) from ServiceStation S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");
				// The EclipseLink read-only hint keeps the results out of change tracking; the
				// rows are only displayed.
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId()).setHint("eclipselink.read-only", "True");
				// The count arrives as a Long. intValue keeps only the low 32 bits, so a count
				// above Integer.MAX_VALUE would wrap.
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());

				long t1 = (Calendar.getInstance().getTimeInMillis() - startTime);
				DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " records. time = " + t1 + " ms.");

				// An empty company gets no page query. The finally block still closes the manager
				// and logs, even on this early return.
				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// The row layout the table reads is index 0 guideId, 1 guideName, 2 created, 3
				// updated and 4 the YesNo name of defaultSign.
				StringBuilder qry = new StringBuilder("select S.guideId, S.guideName, S.created, S.updated, Y.yesNoName from ServiceStation S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");

				// A null id, or one outside 1 to 4, adds no order by, and the database's order
				// then decides which rows fall on each page. Example: id 2 with "desc" appends "
				// order by S.created DESC".
				if (sortColumnId != null) {
					switch (sortColumnId) {
					// guideName
					case 1:
						qry.append(" order by S.guideName ").append(sortDirection);
						break;
					// created
					case 2:
						qry.append(" order by S.created ").append(sortDirection);
						break;
					// updated
					case 3:
						qry.append(" order by S.updated ").append(sortDirection);
						break;
					// defaultSign
					case 4:
						qry.append(" order by Y.yesNoName ").append(sortDirection);
						break;
					}
				}

				DataModelActivator.getDefault().logInfo(qry.toString());

				// The window comes from the DataModel: setFirstResult takes its start position and
				// setMaxResults takes its page size, so only one page crosses from the database.
				List tmpList = em.createQuery(qry.toString()).setParameter(1, currentUser.getSelectedCompany().getCompanyId()).setHint("eclipselink.read-only", "True").setFirstResult(tableModelState.getStartPosition()).setMaxResults(tableModelState.getPageSize()).getResultList();

				// Replaces the row list instead of filling the old one. Its element type is
				// Object[] because each row is a projection, not an entity.
				tableModelState.setRowData(new WritableList(tmpList, Object[].class));

			} finally {
				// Runs on a normal end, on the early return and on an exception, so the manager is
				// never left open.
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = (endTime - startTime);
				int size = 0;
				if (resultList != null) {
					size = resultList.size();
				}
				DataModelActivator.getDefault().logInfo("findCustomersList " + size + " customers. time = " + t + " ms.");
			}

		} else { // EMF is NULL
			tableModelState.getRowData().clear();
		}
	}

	@Override
	public WritableSet getServiceStationsSet(final AppUser currentUser) {
		List<ServiceStation> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select S from ServiceStation S").getResultList();
				return new WritableSet(resultList, ServiceStation.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		} else { // EMF is NULL
			// An empty set stands for a missing factory, so callers never receive null.
			return new WritableSet();
		}
	}

	@Override
	public WritableSet getCarModelsSet(final AppUser currentUser) {
		List<CarModel> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select S from CarModel S").getResultList();
				return new WritableSet(resultList, CarModel.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		} else { // EMF is NULL
			return new WritableSet();
		}
	}

	@Override
	public void findSimCardRegistrationsList(final AppUser currentUser,	Integer sortColumnId, String sortDirection,	DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAutoSimCardRegistrationsList(..)");
		sortDirection = orderDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(S.simCardRegistrationId) from SimCardRegistration S join S.serviceStation as SS" + " where S.appCompany.companyId = ?1");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId()).setHint("eclipselink.read-only", "True");
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());

				long t1 = (Calendar.getInstance().getTimeInMillis() - startTime);
				DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " records. time = " + t1 + " ms.");

				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// Row layout: 0 simCardRegistrationId, 1 accountNo, 2 simCardNo, 3 equipmentNo, 4
				// registrationDate, 5 the station's guideName.
				StringBuilder qry = new StringBuilder("select S.simCardRegistrationId, S.accountNo, S.simCardNo"
						+ ", S.equipmentNo"
						+ ", S.registrationDate"
						+ ", SS.guideName from SimCardRegistration S join S.serviceStation as SS where S.appCompany.companyId = ?1");

				// Ids 1 to 5 map to row indexes 1 to 5; for example, 5 orders by station name. Any
				// other id leaves the query unordered.
				if (sortColumnId != null) {
					switch (sortColumnId) {
					// 1 - accountNo
					case 1:
						qry.append(" order by S.accountNo ").append(sortDirection);
						break;
					// 2 - simCardNo
					case 2:
						qry.append(" order by S.simCardNo ").append(sortDirection);
						break;
					// 3 - equipmentNo
					case 3:
						qry.append(" order by S.equipmentNo ").append(sortDirection);
						break;
					// 4 - registrationDate
					case 4:
						qry.append(" order by S.registrationDate ").append(sortDirection);
						break;
					// 5 - serviceStationName
					case 5:
						qry.append(" order by SS.guideName ").append(sortDirection);
						break;
					}
				}

				DataModelActivator.getDefault().logInfo(qry.toString());

				List tmpList = em.createQuery(qry.toString()).setParameter(1, currentUser
						.getSelectedCompany().getCompanyId()).setHint("eclipselink.read-only", "True").setFirstResult(tableModelState.getStartPosition()).setMaxResults(tableModelState.getPageSize()).getResultList();

				tableModelState.setRowData(new WritableList(tmpList, Object[].class));

			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = (endTime - startTime);
				int size = 0;
				if (resultList != null) {
					size = resultList.size();
				}
				DataModelActivator.getDefault().logInfo("findCustomersList " + size + " customers. time = " + t + " ms.");
			}

		} else { // EMF is NULL
			tableModelState.getRowData().clear();
		}
	}

	@Override
	public SetOfEquipment findDefaultSetOfEquipment(final AppUser currentUser) {
		SetOfEquipment setOfEquipment = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			// There is no setMaxResults, so every default set is loaded. When several are marked,
			// which one is first depends on the database's order.
			List<SetOfEquipment> resultList = em.createQuery(
							"select S from SetOfEquipment S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId()).setHint("eclipselink.read-only",	"True").getResultList();
			if (resultList.size() > 0) {
				setOfEquipment = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return setOfEquipment;
	}

	@Override
	public void findSetOfEquipmentsList(final AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAutoSetOfEquipmentsList(..)");
		sortDirection = orderDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(S.guideId) from SetOfEquipment S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId()).setHint("eclipselink.read-only", "True");
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());

				long t1 = (Calendar.getInstance().getTimeInMillis() - startTime);
				DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " records. time = " + t1 + " ms.");

				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// Row layout: 0 guideId, 1 guideName, 2 created, 3 updated, 4 the YesNo name; sort
				// ids 1 to 4 use the same indexes.
				StringBuilder qry = new StringBuilder("select S.guideId, S.guideName" 
				   					+ ", S.created, S.updated, Y.yesNoName" 
				   				    + " from SetOfEquipment S, YesNo Y where S.appCompany.companyId = ?1 and Y." 
				   					+ "yesNoId = S.defaultSign");

				if (sortColumnId != null) {
					switch (sortColumnId) {
					// guideName
					case 1:
						qry.append(" order by S.guideName ").append(sortDirection);
						break;
					// created
					case 2:
						qry.append(" order by S.created ").append(sortDirection);
						break;
					// updated
					case 3:
						qry.append(" order by S.updated ").append(sortDirection);
						break;
					// defaultSign
					case 4:
						qry.append(" order by Y.yesNoName ").append(sortDirection);
						break;
					}
				}

				DataModelActivator.getDefault().logInfo(qry.toString());

				List tmpList = em
						.createQuery(qry.toString())
						.setParameter(1,
								currentUser.getSelectedCompany().getCompanyId())
						.setHint("eclipselink.read-only", "True")
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();

				tableModelState.setRowData(new WritableList(tmpList,
						Object[].class));

			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = (endTime - startTime);
				int size = 0;
				if (resultList != null) {
					size = resultList.size();
				}
				DataModelActivator.getDefault().logInfo(
						"findCustomersList " + size + " customers. time = " + t
								+ " ms.");
			}

		} else { // EMF is NULL
			tableModelState.getRowData().clear();
		}
	}

	@Override
	public WritableSet getSetOfEquipmentsSet(final AppUser currentUser) {
		List<SetOfEquipment> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select S from SetOfEquipment S").getResultList();
				return new WritableSet(resultList, SetOfEquipment.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		} else { // EMF is NULL
			return new WritableSet();
		}
	}

	@Override
	public void findPreregistrationsList(final AppUser currentUser,
			Integer sortColumnId, String sortDirection,	DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAutoPreregistrationsList(..)");
		sortDirection = orderDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(P.preregistrationId) from Preregistration P join P.preregistrationState as PS where P.appCompany.companyId = ?1");
				countQuery.setParameter(1, currentUser
						.getSelectedCompany().getCompanyId()).setHint("eclipselink.read-only", "True");
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());

				long t1 = (Calendar.getInstance().getTimeInMillis() - startTime);
				DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " records. time = " + t1 + " ms.");

				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// Row layout: 0 preregistrationId, 1 preregistrationNotice, 2 created, 3 updated,
				// 4 state name, 5 errorMessage. No sort id orders by errorMessage.
				StringBuilder qry = new StringBuilder("select P.preregistrationId, P.preregistrationNotice" 
													+ ", P.created, P.updated" 
													+ ", PS.preregistrationStateName" 
													+ ", P.errorMessage"
						+ " from Preregistration P join P.preregistrationState as PS where P.appCompany.companyId = ?1");

				if (sortColumnId != null) {
					switch (sortColumnId) {
					// notice
					case 1:
						qry.append(" order by P.preregistrationNotice ").append(sortDirection);
						break;
					// created
					case 2:
						qry.append(" order by P.created ").append(sortDirection);
						break;
					// updated
					case 3:
						qry.append(" order by P.updated ").append(sortDirection);
						break;
					// preregistrationStateName
					case 4:
						qry.append(" order by PS.preregistrationStateName ").append(sortDirection);
						break;
					}
				}

				DataModelActivator.getDefault().logInfo(qry.toString());

				List tmpList = em
						.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint("eclipselink.read-only", "True")
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();

				tableModelState.setRowData(new WritableList(tmpList, Object[].class));

			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = (endTime - startTime);
				int size = 0;
				if (resultList != null) {
					size = resultList.size();
				}
				DataModelActivator.getDefault().logInfo("findAutoPreregistrationsList " + size + " recs. time = " + t + " ms.");
			}

		} else { // EMF is NULL
			tableModelState.getRowData().clear();
		}
	}

	@Override
	public CarModel findCarModelByName(final AppUser currentUser, String name) {
		CarModel carModel = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<CarModel> resultList = em.createQuery("select S from CarModel S where S.appCompany.companyId = ?1 and S.guideName = ?2")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setParameter(2, name)
					.setHint("eclipselink.read-only",	"True").getResultList();
			if (resultList.size() > 0) {
				carModel = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return carModel;
	}

	@Override
	public ClientAuto findClientAutoByAccountNo(final AppUser currentUser, String accountNo) {
		ClientAuto clientAuto = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<ClientAuto> resultList = em.createQuery("select C from ClientAuto C where C.appCompany.companyId = ?1 and C.accountNo = ?2")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setParameter(2, accountNo)
					.setHint("eclipselink.read-only",	"True").getResultList();
			if (resultList.size() > 0) {
				clientAuto = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return clientAuto;
	}

	@Override
	public ServiceStation findServiceStationByName(final AppUser currentUser, String name) {
		ServiceStation serviceStation = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<ServiceStation> resultList = em.createQuery("select S from ServiceStation S where S.appCompany.companyId = ?1 and S.guideName = ?2")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setParameter(2, name)
					.setHint("eclipselink.read-only",	"True").getResultList();
			if (resultList.size() > 0) {
				serviceStation = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return serviceStation;
	}

	/**
	 * Holds the fields parsed from one request line until a ClientAuto is built from them. It is
	 * an inner, non-static class, so each instance also keeps a reference to the enclosing
	 * service.
	 */
	class PacketData {
		private	String  AccountNo;
		private Date setupDate;
		private String ownerName;
		private CarModel carModel;
		private SetOfEquipment setOfEquipment;
		private String carNo;
		private String simCard;
		private String carVin;

		public String getAccountNo() {
			return AccountNo;
		}
		public void setAccountNo(String accountNo) {
			AccountNo = accountNo;
		}
		public Date getSetupDate() {
			return setupDate;
		}
		public void setSetupDate(Date setupDate) {
			this.setupDate = setupDate;
		}
		public String getOwnerName() {
			return ownerName;
		}
		public void setOwnerName(String ownerName) {
			this.ownerName = ownerName;
		}
		public CarModel getCarModel() {
			return carModel;
		}
		public void setCarModel(CarModel carModel) {
			this.carModel = carModel;
		}
		public SetOfEquipment getSetOfEquipment() {
			return setOfEquipment;
		}
		public void setSetOfEquipment(SetOfEquipment setOfEquipment) {
			this.setOfEquipment = setOfEquipment;
		}
		public String getCarNo() {
			return carNo;
		}
		public void setCarNo(String carNo) {
			this.carNo = carNo;
		}
		public String getSimCard() {
			return simCard;
		}
		public void setSimCard(String simCard) {
			this.simCard = simCard;
		}
		public String getCarVin() {
			return carVin;
		}
		public void setCarVin(String carVin) {
			this.carVin = carVin;
		}
	}

	@Override
	public void parsePreregistrationsRequest(final AppUser currentUser, String request, Preregistration preregistration) {
		// The tokenizer below returns delimiters as tokens, which is how empty fields can be
		// recognised.
		String DLM = ";";
		EntityManager em = null;
		try {
			// One manager serves the whole request, but each new car model and client is committed
			// in its own transaction. Lines handled before a failure stay saved.
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			int i = 0;
			// Splits on newline, carriage return and form feed. StringTokenizer merges runs of
			// these, so blank lines and CRLF pairs never reach the loop.
			StringTokenizer linesTokenizer = new StringTokenizer(request, "\n\r\f");

			// Looked up once, before the loop, and assigned to every client this request creates.
			// It is null when the company has no stations.
			ServiceStation defaultStation = findDefaultServiceStation(currentUser);
			
			while (linesTokenizer.hasMoreTokens()) {
				String line = linesTokenizer.nextToken();
				i++;
				// Echoes each line with its count to standard output.
				System.out.println(i + ": " + line);
				int j = 0;
				// A line that is just "." after trimming ends the request. Lines before it are
				// already processed, the lines after it are ignored, and the finally block still
				// closes the manager.
				if (line.trim().equals(".")) {
					return;
				}
				// With returnDelims true, ";" comes back as its own token. Consecutive delimiters
				// therefore stay visible and are not collapsed.
				StringTokenizer dataTokenizer = new StringTokenizer(line, DLM, true);

				PacketData packetData = new PacketData();

				String dataValue;
				// The previous token, used to tell a field separator from an empty field.
				String oldDataValue = null;
				
				while (dataTokenizer.hasMoreTokens()) {
					dataValue = dataTokenizer.nextToken();

					// Two delimiters in a row mean an empty field
					if (oldDataValue == null || (oldDataValue.equals(DLM) && dataValue.equals(DLM)) || (!dataValue.equals(DLM))) {
						if (dataValue.equals(DLM)) {
							dataValue = null;
						}
						j++;
						// Fields by position are 1 account number, 2 owner name, 3 car number, 4
						// VIN, 5 car model name, 6 SIM card and 7 setup date. Fields past the
						// seventh are ignored, and fields a short line lacks stay null.
						switch (j) {
						case 1:
							packetData.setAccountNo(dataValue);
							break;
						case 2:
							packetData.setOwnerName(dataValue);
							break;
						case 3:
							packetData.setCarNo(dataValue);
							break;
						case 4:
							packetData.setCarVin(dataValue);
							break;
						case 5:
							CarModel carModel = findCarModelByName(currentUser, dataValue);
 
							if (carModel == null) {
								// An empty model field takes the company's default car model,
								// which is itself null when the company has no models.
								if (dataValue == null) {
									carModel = findDefaultCarModel(currentUser);

								}
								else {
									// An unknown name creates and commits a model at once. A later
									// line with the same name then finds it through
									// findCarModelByName's separate manager.
									carModel = new CarModel(dataValue);
									carModel.setAppCompany(currentUser.getSelectedCompany());
									carModel.setUpdated(new Date());
									em.getTransaction().begin();
									em.persist(carModel);
									em.getTransaction().commit();
								}
							}
							packetData.setCarModel(carModel);
							break;
						case 6:
							packetData.setSimCard(dataValue);
							break;
						case 7:
							Date setupDate = null;
							try {
								// An empty field passes null to parse, which throws. That
								// exception, like any text that does not fit the locale's MEDIUM
								// format, is caught and leaves the date null.
								setupDate = dateWithoutTimeFormat.parse(dataValue);
							}
							catch (Exception x) {
								System.out.print(x.getMessage());
							}
							packetData.setSetupDate(setupDate);
							break;
						}
					}
					// Stores null after an empty field, so the next token is judged as if it
					// opened the line.
					if (dataValue == null) {
						oldDataValue = null;
					}
					else {
						oldDataValue = new String(dataValue);
					}
				}

				// При выборе записи - возвращает первую
				ClientAuto clientAuto = findClientAutoByAccountNo(currentUser, packetData.getAccountNo());
				// Если записти нет, значит добавляем
				if (clientAuto == null) {
					// Reached only when no client in the company has this account number. An
					// existing client is reused unchanged, and the line's other fields are not
					// applied to it.
					clientAuto = new ClientAuto();
					clientAuto.setAccountNo(packetData.getAccountNo());
					clientAuto.setServiceStation(defaultStation);
					clientAuto.setCarNo(packetData.getCarNo());
					clientAuto.setCarVin(packetData.getCarVin());
					clientAuto.setCarModel(packetData.getCarModel());
					clientAuto.setSimCard(packetData.getSimCard());
					clientAuto.setSetupDate(packetData.getSetupDate());
					clientAuto.setAppCompany(currentUser.getSelectedCompany());
					clientAuto.setUpdated(new Date());
					// Взять комплект оборудования по умолчанию
					clientAuto.setSetOfEquipment(findDefaultSetOfEquipment(currentUser));

					// A missing owner name becomes "-" in both name fields.
					if (packetData.ownerName != null) {
						clientAuto.setShortName(packetData.ownerName);
						clientAuto.setClientName(packetData.ownerName);
					}
					else {
						clientAuto.setShortName("-");
						clientAuto.setClientName("-");
					}
					// Committed immediately, so a later line with the same account number finds
					// this client and does not create a second one.
					em.getTransaction().begin();
					em.persist(clientAuto);
					em.getTransaction().commit();
				}
				try {
					// The item is not persisted here. It only joins the collection of the passed
					// preregistration, and any saving is left to whoever holds that object.
					PreregistrationItem preregistrationItem = new PreregistrationItem();
					preregistrationItem.setPreregistration(preregistration);
					preregistrationItem.setAppCompany(currentUser.getSelectedCompany());
					preregistrationItem.setClient(clientAuto);
					preregistrationItem.setUpdated(new Date());
					// Creates the collection on first use, so a fresh preregistration with a null
					// collection can still take items.
					if (preregistration.getPreregistrationItemsCollection() == null) {
						preregistration.setPreregistrationItemsCollection(new HashSet());
					}
					preregistration.getPreregistrationItemsCollection().add(preregistrationItem);

				} catch (Exception e) {
					// A failure while building one item is printed, and parsing moves on to the
					// next line.
					e.printStackTrace();
				}
			}

		} finally {
			if (em != null) {
				em.close();
			}
		}
	}

	/**
	 * Counts and pages the PersonPhone rows of parentClientAuto's persons in the selected company,
	 * in database order; the sort arguments take no part in the queries.
	 */
	@Override
	public void findAutoClientContactsList(final AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState, ClientAuto parentClientAuto) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAutoClientContactsList(..)");
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Reaches the client through person.client, so only phones whose person belongs to
				// parentClientAuto are counted.
				Query countQuery = 
						em.createQuery("select count(C.personContactId"
										+ ") from PersonPhone as C where C.appCompany.companyId = ?1 and C.person.client.clientId = ?2");
				// parentClientAuto must not be null: its id is read here for both queries, and a
				// null would throw before any rows change.
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId()).setParameter(2, parentClientAuto.getClientId())
						.setHint("eclipselink.read-only", "True");
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());

				long t1 = (Calendar.getInstance().getTimeInMillis() - startTime);
				DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " clients. time = " + t1 + " ms.");

				// No contacts clears the rows and stops, and the finally block still closes and
				// logs.
				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// Row layout: 0 personContactId, 1 contactValue.
				StringBuilder qry = new StringBuilder("select C.personContactId"
						+ ", C.contactValue"
						+ " from PersonPhone as C where C.appCompany.companyId = ?1 and C.person.client.clientId = ?2");
				
				DataModelActivator.getDefault().logInfo(qry.toString());

				List tmpList = em
						.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setParameter(2, parentClientAuto.getClientId())
						.setHint("eclipselink.read-only", "True")
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();

				tableModelState.setRowData(new WritableList(tmpList, Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = (endTime - startTime);
				int size = 0;
				if (resultList != null) {
					size = resultList.size();
				}
				DataModelActivator.getDefault().logInfo("findAutoClientContactsList " + size + " customers. time = " + t + " ms.");
			}
		} else { // EMF is NULL
			tableModelState.getRowData().clear();
		}
	}

	@Override
	public WritableSet getEmployeesSet(final AppUser currentUser) {
		List<Employee> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select S from Employee S").getResultList();
				return new WritableSet(resultList, Employee.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		} else { // EMF is NULL
			return new WritableSet();
		}
	}

	@Override
	public boolean isAutoClientsExistsForCarModel(final AppUser currentUser, CarModel carModel) {
		boolean result = false;

		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			// Compares the whole entity, and setMaxResults(1) fetches a single id because only
			// existence matters.
			Query qry = em
					.createQuery(
							"select C.clientId from ClientAuto C where C.appCompany.companyId = ?1 and C.carModel = ?2")
					.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
					.setParameter(2, carModel)
					.setHint("eclipselink.read-only", "True").setMaxResults(1);

			List resultList = qry.getResultList();

			if (resultList.size() > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return result;
	}

	@Override
	public void findPayMethodsList(final AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findPayMethodsList(..)");
		sortDirection = orderDirection(sortDirection);
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(S.payMethodId) from PayMethod S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId()).setHint("eclipselink.read-only", "True");
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());

				long t1 = (Calendar.getInstance().getTimeInMillis() - startTime);
				DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " records. time = " + t1 + " ms.");

				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// Row layout: 0 payMethodId, 1 payMethodName, 2 created, 3 updated, 4 YesNo name;
				// sort ids 1 to 4 use these indexes.
				StringBuilder qry = new StringBuilder("select S.payMethodId, S.payMethodName, S.created, S.updated, Y.yesNoName from PayMethod S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");

				if (sortColumnId != null) {
					switch (sortColumnId) {
					// payMethodName
					case 1:
						qry.append(" order by S.payMethodName ").append(sortDirection);
						break;
					// 2 - created
					case 2:
						qry.append(" order by S.created ").append(sortDirection);
						break;
					// 3 - updated
					case 3:
						qry.append(" order by S.updated ").append(sortDirection);
						break;
					// 4 - defaultSign
					case 4:
						qry.append(" order by Y.yesNoName ").append(sortDirection);
						break;
					}
				}

				DataModelActivator.getDefault().logInfo(qry.toString());

				List tmpList = em
						.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint("eclipselink.read-only", "True")
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();

				tableModelState.setRowData(new WritableList(tmpList, Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = (endTime - startTime);
				DataModelActivator.getDefault().logInfo(
						"findPayMethodsList " + " time = " + t + " ms.");
			}
		} else { // EMF is NULL
			tableModelState.getRowData().clear();
		}
	}

	@Override
	public ServiceStation findDefaultServiceStation(final AppUser currentUser) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		ServiceStation item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<ServiceStation> resultList = em.createQuery(
					"select S from ServiceStation S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint("eclipselink.read-only",	"True").setMaxResults(1).getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
			else {
				// The fallback runs only when no station is marked as default.
				resultList = em.createQuery(
					"select S from ServiceStation S where S.appCompany.companyId = ?1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint("eclipselink.read-only",	"True").setMaxResults(1).getResultList();
				if (resultList.size() > 0) {
					item = resultList.get(0);
				}
			}
		} finally {
			if (em != null) {
				em.close();
			}
			// The elapsed time is logged even when a query throws.
			long endTime = Calendar.getInstance().getTimeInMillis();
			long t = (endTime - startTime);
			DataModelActivator.getDefault().logInfo("findDefaultServiceStation() " + t + " ms.");
		}
		return item;
	}

	@Override
	public CarModel findDefaultCarModel(final AppUser currentUser) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		CarModel item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<CarModel> resultList = em.createQuery(
					"select S from CarModel S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint("eclipselink.read-only",	"True").getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
			else {
				resultList = em.createQuery(
					"select S from CarModel S where S.appCompany.companyId = ?1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint("eclipselink.read-only",	"True").setMaxResults(1).getResultList();
				if (resultList.size() > 0) {
					item = resultList.get(0);
				}
			}
		} finally {
			if (em != null) {
				em.close();
			}
			long endTime = Calendar.getInstance().getTimeInMillis();
			long t = (endTime - startTime);
			DataModelActivator.getDefault().logInfo("findDefaultCarModel() " + t + " ms.");
		}
		return item;
	}

	@Override
	public void findCarModelsList(final AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAutoCarModelsList(..)");
		sortDirection = orderDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(S.guideId) from CarModel S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId()).setHint("eclipselink.read-only", "True");
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());

				long t1 = (Calendar.getInstance().getTimeInMillis() - startTime);
				DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " records. time = " + t1 + " ms.");

				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}
				// Row layout: 0 guideId, 1 guideName, 2 created, 3 updated, 4 YesNo name.
				StringBuilder qry = new StringBuilder("select S.guideId, S.guideName, S.created, S.updated, Y.yesNoName from CarModel S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");

				if (sortColumnId != null) {
					switch (sortColumnId) {
					// carModelName
					case 1:
						qry.append(" order by S.guideName ").append(sortDirection);
						break;
					// created
					case 2:
						qry.append(" order by S.created ").append(sortDirection);
						break;
					// updated
					case 3:
						qry.append(" order by S.updated ").append(sortDirection);
						break;
					// defaultSign
					case 4:
						qry.append(" order by Y.yesNoName ").append(sortDirection);
						break;
					}
				}

				DataModelActivator.getDefault().logInfo(qry.toString());

				List tmpList = em
						.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint("eclipselink.read-only", "True")
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();

				tableModelState.setRowData(new WritableList(tmpList, Object[].class));

			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = (endTime - startTime);
				int size = 0;
				if (resultList != null) {
					size = resultList.size();
				}
				DataModelActivator.getDefault().logInfo("findCarModelsList " + size + " recs. time = " + t + " ms.");
			}
		} else { // EMF is NULL
			tableModelState.getRowData().clear();
		}
	}

	@Override
	public void findAutoClientsList(final AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAutoClientsList(..)");
		sortDirection = orderDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// The left joins keep clients with no station, car model or equipment set in the
				// count. The select gives those clients nulls in the joined name columns.
				Query countQuery = em.createQuery("select count(C.clientId"
						        + ") from ClientAuto as C left join C.serviceStation"
								+ " as SS left join C.carModel"
								+ " as M left join C.setOfEquipment"
								+ " as EQ where C.appCompany.companyId = ?1");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId()).setHint("eclipselink.read-only", "True");
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());

				long t1 = (Calendar.getInstance().getTimeInMillis() - startTime);
				DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " clients. time = " + t1 + " ms.");

				if (totalRowCount <= 0) {
					tableModelState.getRowData().clear();
					return;
				}

				// Counts short names that match the text as a LIKE prefix. For example, "Iv"
				// becomes the pattern "Iv%"; any % or _ in the text act as wildcards, and case
				// handling follows the database.
				if (tableModelState.getSearchText() != null) {
					Query searchQuery = em.createQuery("select count(C.clientId"
							+ ") from ClientAuto as C left join C.serviceStation"
							+ " as SS left join C.carModel"
							+ " as M left join C.setOfEquipment"
							+ " as EQ where C.appCompany.companyId = ?1"
							+ " and C.shortName like ?2");
					searchQuery.setParameter(1,
							currentUser.getSelectedCompany().getCompanyId())
							.setParameter(2, tableModelState.getSearchText() + "%")
							.setHint("eclipselink.read-only", "True");
					Long searchResultCount = (Long) searchQuery.getSingleResult();
					tableModelState.setSearchResultCount(searchResultCount
							.intValue());
				} else {
					// No search text sets the count to 0. Paging then uses the DataModel's current
					// page unchanged.
					tableModelState.setSearchResultCount(0);
				}

				// Row layout: 0 clientId, 1 accountNo, 2 setupDate, 3 shortName, 4 simCard, 5
				// phoneNo, 6 email, 7 debtSum, 8 custStateDescribe, 9 station name, 10 model name,
				// 11 equipment set name. Index 3 is what the search loop tests.
				StringBuilder qry = new StringBuilder("select C.clientId"
						+ ", C.accountNo"
						+ ", C.setupDate"
						+ ", C.shortName"
						+ ", C.simCard"
						+ ", C.phoneNo"
						+ ", C.email"
						+ ", C.debtSum"
						+ ", C.custStateDescribe"
						+ ", SS.guideName, M.guideName, EQ.guideName"
						+ " from ClientAuto as C"
						+ " left join C.serviceStation as SS"
						+ " left join C.carModel as M"
						+ " left join C.setOfEquipment as EQ"
						+ " where C.appCompany.companyId = ?1");
				// Sort ids 1 to 11 order by the column at the same row index. Any other id leaves
				// the rows in database order.
				if (sortColumnId != null) {
					switch (sortColumnId) {
					// accountNo
					case 1:
						qry.append(" order by C.accountNo ").append(sortDirection);
						break;
					case 2:
						qry.append(" order by C.setupDate ").append(sortDirection);
						break;
					case 3:
						qry.append(" order by C.shortName ").append(sortDirection);
						break;
					case 4:
						qry.append(" order by C.simCard ").append(sortDirection);
						break;
					case 5:
						qry.append(" order by C.phoneNo ").append(sortDirection);
						break;
					case 6:
						qry.append(" order by C.email ").append(sortDirection);
						break;
					case 7:
						qry.append(" order by C.debtSum ").append(sortDirection);
						break;
					case 8:
						qry.append(" order by C.custStateDescribe ").append(sortDirection);
						break;
					case 9:
						qry.append(" order by SS.guideName ").append(sortDirection);
						break;
					case 10:
						qry.append(" order by M.guideName ").append(sortDirection);
						break;
					case 11:
						qry.append(" order by EQ.guideName ").append(sortDirection);
						break;
					}
				}

				List tmpList = null;

				DataModelActivator.getDefault().logInfo(qry.toString());
				// When there are matches, paging restarts at page 1 and moves one page at a time
				// until a page holds a row whose short name starts with the search text, ignoring
				// case, or the last page is reached. That page is shown, and the current page is
				// left pointing at it, so the page found depends on the chosen sort.
				if (tableModelState.getSearchResultCount() != 0) {
					// Set before the start position is read, so the first page query starts from
					// page 1 and not from the page shown before.
					tableModelState.setCurrentPage(1);
					Query resultQuery = em.createQuery(qry.toString())
							.setParameter(1,
									currentUser.getSelectedCompany()
											.getCompanyId())
							.setHint("eclipselink.read-only", "True")
							.setFirstResult(tableModelState.getStartPosition())
							.setMaxResults(tableModelState.getPageSize());
					tmpList = resultQuery.getResultList();
					// Page forward until a row whose short name starts with the search text is found
					Boolean found = Boolean.FALSE;
					while (found.equals(Boolean.FALSE)) {
						for (Object item : tmpList) {
							if (found.equals(Boolean.FALSE)) {
								if (item instanceof Object[]) {
									System.out
											.println(((Object[]) item)[3]);
									// Clients with no short name are skipped by the search test.
									if (((Object[]) item)[3] != null) {
										if (((Object[]) item)[3]
												.toString()
												.toLowerCase()
												.startsWith(
														tableModelState
																.getSearchText()
																.toLowerCase())) {
											found = Boolean.TRUE;
											break;
										}
									}
								}
							}
						}
						if (found.equals(Boolean.FALSE)) {
							// Stops on the last page even when nothing matched, so that page's
							// rows are shown.
							if (!tableModelState.hasNextPage()) {
								break;
							}
							tableModelState
									.setCurrentPage(tableModelState
											.getCurrentPage().intValue() + 1);
							// Reuses the same query object and moves only its first result to the
							// new page's start position.
							resultQuery
									.setParameter(
											1,
											currentUser
													.getSelectedCompany()
													.getCompanyId())
									.setHint("eclipselink.read-only", "True")
									.setFirstResult(
											tableModelState.getStartPosition())
									.setMaxResults(tableModelState.getPageSize());
							tmpList = resultQuery.getResultList();
						}
					}
				} else {
					// Without a search, the page the DataModel already points at is fetched.
					Query resultQuery = em.createQuery(qry.toString())
							.setParameter(1,
									currentUser.getSelectedCompany()
											.getCompanyId())
							.setHint("eclipselink.read-only", "True")
							.setFirstResult(tableModelState.getStartPosition())
							.setMaxResults(tableModelState.getPageSize());
					tmpList = resultQuery.getResultList();
				}
				tableModelState.setRowData(new WritableList(tmpList, Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = (endTime - startTime);
				int size = 0;
				if (resultList != null) {
					size = resultList.size();
				}
				DataModelActivator.getDefault().logInfo("findCustomersList " + size + " customers. time = " + t + " ms.");
			}
		} else { // EMF is NULL
			tableModelState.getRowData().clear();
		}
	}

	/**
	 * Clients of one preregistration as Object[] {clientId, accountNo, shortName}; column ids 1 and
	 * 2 sort by account number and short name.
	 */
	@Override
	public WritableList findPreregistrationItems(AppUser currentUser, Integer sortColumnId, String sortDirection, Long parentPreregistrationId) {
		StringBuilder qry = new StringBuilder(SELECT_PREREGISTRATION_ITEMS_QRY);
		// Any other id, or null, leaves the items unordered. The null check runs before the
		// comparison, which would otherwise fail when unboxing a null Integer.
		if (sortColumnId != null && sortColumnId == 1) {
			qry.append(" order by C.accountNo ").append(orderDirection(sortDirection));
		} else if (sortColumnId != null && sortColumnId == 2) {
			qry.append(" order by C.shortName ").append(orderDirection(sortDirection));
		}
		return findItems(currentUser, qry.toString(), parentPreregistrationId);
	}

	/**
	 * Items of one invoice as Object[] {invoiceItemId, invoiceItemNo, wareTypeName, notice,
	 * amount}; column id 1 sorts by item number. The left joins keep items without a ware card.
	 */
	@Override
	public WritableList findInvoiceItems(AppUser currentUser, Integer sortColumnId, String sortDirection, String parentInvoiceId) {
		StringBuilder qry = new StringBuilder("select II.invoiceItemId, II.invoiceItemNo, WT.wareTypeName,"
				+ " II.notice, II.amount from InvoiceItem as II"
				+ " left join II.wareCard as WC left join WC.wareType as WT"
				+ " where II.appCompany.companyId = ?1 and II.invoice.invoiceId = ?2");
		// Only id 1 adds an order by; every other id keeps database order.
		if (sortColumnId != null && sortColumnId == 1) {
			qry.append(" order by II.invoiceItemNo ").append(orderDirection(sortDirection));
		}
		return findItems(currentUser, qry.toString(), parentInvoiceId);
	}

	/**
	 * Runs any query that binds the company to ?1 and the parent id to ?2. It returns all matching
	 * rows unpaged as Object[], or an empty list when the factory or the parent id is null.
	 */
	private WritableList findItems(AppUser currentUser, String qry, Object parentId) {
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null && parentId != null) {
			try {
				em = emf.createEntityManager();
				DataModelActivator.getDefault().logInfo(qry);
				List tmpList = em.createQuery(qry)
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setParameter(2, parentId)
						.setHint("eclipselink.read-only", "True")
						.getResultList();
				// Built while the manager is open; the finally block closes it before the list
				// reaches the caller.
				return new WritableList(tmpList, Object[].class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new WritableList();
	}

}
