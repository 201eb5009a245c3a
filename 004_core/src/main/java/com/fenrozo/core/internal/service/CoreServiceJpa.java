/*
 * Implements the application's core data service on JPA with EclipseLink. Each method fetches the
 * factory from the DataModelActivator singleton and opens its own entity manager, runs a JPQL or
 * native query, and closes the manager in a finally block. Returned entities are therefore
 * detached, and changes to them are saved only through persist, merge or deleteObject. Most reads
 * are limited to the current user's selected company. Table lists are returned as Object[] rows in
 * WritableList or WritableSet, with a sort column number mapped to an order by and the direction
 * cleaned by toSortDirection; paged variants write the count and the page into a DataModel.
 * Counters live in the APP_SEQUENCE table and are read and written with native SQL.
 */
package com.fenrozo.core.internal.service;

import com.fenrozo.core.data.DataModel;
import com.fenrozo.core.data.DataModelActivator;
import com.fenrozo.core.db.IDatabase;
import com.fenrozo.core.service.ConnectionDetails;
import com.fenrozo.core.service.CoreService;
import com.fenrozo.core.service.Messages;
import com.fenrozo.core.service.ServiceManagerInternal;
import com.fenrozo.model.AppCompany;
import com.fenrozo.model.AppCompanyGroup;
import com.fenrozo.model.AppLic;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.AppUserGroup;
import com.fenrozo.model.BillingCycle;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientCRM;
import com.fenrozo.model.DBVersion;
import com.fenrozo.model.Employee;
import com.fenrozo.model.IUpdateDependent;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.Measure;
import com.fenrozo.model.PayMethod;
import com.fenrozo.model.PaySource;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.Service;
import com.fenrozo.model.ServicePackage;
import com.fenrozo.model.ServiceType;
import com.fenrozo.model.SessionLog;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.SubscrServiceState;
import com.fenrozo.model.Tarif;
import com.fenrozo.model.Warehouse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.set.WritableSet;
import org.eclipse.persistence.config.HintValues;
import org.eclipse.persistence.config.QueryHints;
import org.eclipse.persistence.descriptors.VersionLockingPolicy;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.jpa.JpaEntityManager;
import org.eclipse.persistence.jpa.JpaHelper;
import org.eclipse.persistence.mappings.foundation.AbstractDirectMapping;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Both fields are read and written without locking. Sharing one instance across threads therefore
 * shares the cached high date and the single pending transaction manager.
 */
public class CoreServiceJpa implements CoreService, CoreServiceConstants {

	/**
	 * Cache for getHighDate. It is null until the first call builds it, and after that the same
	 * mutable Date instance is handed to every caller, so a caller that changes it changes what
	 * later callers get.
	 */
	private Date highDate;

	/**
	 * Manager opened by beginTransaction and closed by commitTransaction, and null while no such
	 * transaction is pending. Every other method opens its own manager and never writes through
	 * this one.
	 */
	private EntityManager transactionEntityManager;

	@Override
	public void stop() {
	}

	/**
	 * Looked up on every call rather than kept in a field, so a factory that DataModelActivator
	 * replaces or closes (see disconnectFromDb) takes effect at once. Most callers here treat a
	 * null factory as no connection and return an empty result.
	 */
	public EntityManagerFactory getEntityManagerFactory() {
		return DataModelActivator.getDefault().getEntityManagerFactory();
	}
	
	@Override
	public int getSelectedDatabase() {
		// The selected database number is stored in DataModelActivator, not in this class.
		// connectToDb reads it back to decide whether the default locale is switched during the
		// connection attempt.
		return DataModelActivator.getDefault().getSelectedDatabase();
	}

	@Override
	public void setSelectedDatabase(int selectedDatabase) {
		DataModelActivator.getDefault().setSelectedDatabase(selectedDatabase);
	}

	@Override
	public IDatabase getDatabase() {
		return DataModelActivator.getDefault().getDatabase();
	}
	
	/**
	 * Inserts appUser in a transaction of its own and returns the same instance, which then
	 * carries any id the mapping generates on persist. The manager is closed in finally either
	 * way. Unlike persist, a failure here propagates unchanged and is not logged.
	 */
	@Override
	public AppUser persistUser(AppUser currentUser, AppUser appUser) {
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			em.getTransaction().begin();
			em.persist(appUser);
			em.getTransaction().commit();
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return appUser;
	}

	/**
	 * Returns true for every user, action id and object, so a caller that checks this before
	 * acting is never refused.
	 */
	@Override
	public boolean isActionPermitted(AppUser currentUser, long actionId, Object objectInstance) {
		return true;
	}

	/**
	 * Returns true for every class and user, in the same way as isActionPermitted.
	 */
	@Override
	public boolean isCreatePermitted(AppUser currentUser, @SuppressWarnings("rawtypes") Class clazz) {
		return true;
	}

	/**
	 * Inserts a new entity in a fresh transaction and returns true only after the commit succeeds.
	 * A failure is logged and then rethrown as a plain Exception that holds only the message, so
	 * the caller does not see the original exception type or its cause.
	 */
	@Override
	public boolean persist(AppUser currentUser, PersistenceObject persistenceObject) throws Exception {
		EntityManager em = null;
		boolean result = false;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			em.getTransaction().begin();
			// The timestamp is set before persist so that it goes into the INSERT itself. Unlike
			// merge, this method does not set updatedBy.
			if (persistenceObject instanceof IUpdateDependent) {
				((IUpdateDependent) persistenceObject).setUpdated(new Date());
			}
			em.persist(persistenceObject);
			em.getTransaction().commit();
			result = true;
		} catch (Exception e) {
			DataModelActivator.getDefault().logError(e.getMessage());
			throw new Exception(e.getMessage());
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return result;
	}

	/**
	 * Same insert path as persist(currentUser, persistenceObject), but without a user. Any updated
	 * timestamp on the object is left as the caller set it.
	 */
	@Override
	public boolean persist(PersistenceObject persistenceObject) throws Exception {
		EntityManager em = null;
		boolean result = false;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			em.getTransaction().begin();
			em.persist(persistenceObject);
			em.getTransaction().commit();
			result = true;
		} catch (Exception e) {
			DataModelActivator.getDefault().logError(e.getMessage());
			throw new Exception(e.getMessage());
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return result;
	}

	/**
	 * Looks up an entity by primary key in a manager that is closed before returning, so the
	 * result is detached and its edits must be saved through merge. Returns null when no row
	 * matches. A null key is refused with IllegalArgumentException before any database work.
	 */
	@Override
	public PersistenceObject findById(AppUser currentUser, @SuppressWarnings("rawtypes") Class<?> entityClass, Object primaryKey) throws Exception {
		if (primaryKey == null) {
			throw new IllegalArgumentException(Messages.CoreService_PrimaryKeyIsNull);
		}
		Object persistenceObject = null;
		EntityManager em =null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			// em.find throws IllegalArgumentException when entityClass is not an entity or the key
			// type does not match the id. The catch below logs that and rethrows it as a plain
			// Exception.
			persistenceObject = em.find(entityClass, primaryKey);
		} catch (Exception e) {
			DataModelActivator.getDefault().logError(e.getMessage());
			throw new Exception(e.getMessage());
		} finally {
			if (em != null) {
				em.close();
			}
		}
		// Both outcomes are logged at info level. A miss is written as, for example,
		// "com.fenrozo.model.AppUser not found for id=7".
		if (persistenceObject != null) {
			DataModelActivator.getDefault().logInfo(persistenceObject.toString());
		} else {
			DataModelActivator.getDefault().logInfo(new StringBuilder(entityClass.getName()).append(" not found for id=").append(primaryKey).toString());
		}
		return (PersistenceObject) persistenceObject;
	}

	/**
	 * Deletes the row behind an entity that may be detached, inside its own transaction. Errors
	 * are logged and rethrown as a plain Exception with the message only. A transaction still open
	 * at the end is rolled back before the manager closes.
	 */
	@Override
	public void deleteObject(AppUser currentUser, PersistenceObject persistenceObject) throws Exception {
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			if (em.getTransaction().isActive()) em.getTransaction().commit();
			em.getTransaction().begin();
			if (em.contains(persistenceObject)) {
				em.remove(persistenceObject);
			} else {
				// JPA remove accepts only managed instances, so the row is loaded here and the
				// loaded copy is removed. If no row has this id, find returns null and
				// refresh(null) throws IllegalArgumentException, which reaches the caller as a
				// wrapped Exception.
				Object storedObj = em.find(persistenceObject.getClass(), persistenceObject.getId());
				em.refresh(storedObj);
				em.remove(storedObj);
				// The flush sends the DELETE before commit. A constraint failure, such as other
				// rows still pointing at this one, then raises inside the try, where it is logged
				// and wrapped.
				em.flush();
			}
			em.getTransaction().commit();
		} catch (Exception e) {
			DataModelActivator.getDefault().logError(e.getMessage());
			throw new Exception(e.getMessage());
		} finally {
			if (em != null) {
				// Also reached after a failure between begin and commit. The rollback ends that
				// open transaction before the manager is closed.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
		}
	}

	/**
	 * Reloads database state into the caller's object in place. The stored row is found by class
	 * and id, refreshed so it bypasses cached values, and then copied attribute by attribute into
	 * the caller's instance, which overwrites any unsaved edits. No transaction is used, and the
	 * exception from a missing row (refresh(null)) is not caught here.
	 */
	@Override
	public void refresh(AppUser currentUser, PersistenceObject persistenceObject) {
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			if (em.contains(persistenceObject)) {
				em.refresh(persistenceObject);
			} else {
				PersistenceObject storedObj = (PersistenceObject) em.find(persistenceObject.getClass(), persistenceObject.getId());
				em.refresh(storedObj);
				// EclipseLink's object builder for the entity's descriptor copies the mapped
				// values from storedObj into persistenceObject. Every reference the caller holds
				// to that object then shows the reloaded state without replacing the object.
				JpaHelper.getEntityManager(em).getServerSession().getDescriptor(storedObj).getObjectBuilder().copyInto(storedObj, persistenceObject);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
	}

	/**
	 * Starts from every AppUserGroup row, with no company filter, and removes the groups already
	 * in the user's collection. contains and remove rely on AppUserGroup equality, because the two
	 * sets are loaded separately. Any failure yields an empty Vector instead of an exception,
	 * including a null userId (findById throws) and an unknown id (the null user makes the loop
	 * throw).
	 */
	@Override
	public List<AppUserGroup> findNotAssignedToUserAppGroups(AppUser currentUser, Object userId) {
		List<AppUserGroup> resultList = findAllAppGroups(currentUser);
		try {
			AppUser user = (AppUser) findById(currentUser, AppUser.class, userId);
			for (AppUserGroup group : user.getAppGroupCollection()) {
				if (resultList.contains(group)) {
					resultList.remove(group);
				}
			}
			return resultList;
		} catch (Exception e) {
			e.printStackTrace();
			return new Vector<AppUserGroup>();
		}
	}
	
	/**
	 * Hands out the next account number by incrementing the company counter, saving it through
	 * merge and returning the new value as text. For example, a stored 1041 becomes 1042 and
	 * "1042" is returned. The company is reloaded by id first, so the increment starts from the
	 * database value and not from the copy held by the user. An empty string is returned when
	 * merge fails or anything throws, including a null counter, which fails when it is unboxed.
	 */
	@Override
	public String getNextAccountNo(AppUser currentUser) {
		try {
			AppCompany company = (AppCompany) findById(currentUser, AppCompany.class, currentUser.getSelectedCompany().getId());
			company.setCfgNextAccountNo(company.getCfgNextAccountNo() + 1);
			// merge has already rolled back on failure, so the stored counter is unchanged and no
			// number is handed out.
			if (!merge(currentUser, company)) {
				return "";
			}
			return company.getCfgNextAccountNo().toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Creates the manager kept in transactionEntityManager and begins a transaction on it. Nothing
	 * happens when no factory exists. Only commitTransaction commits and closes this manager.
	 */
	@Override
	public void beginTransaction() {
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			transactionEntityManager = emf.createEntityManager();
			transactionEntityManager.getTransaction().begin();
		}
	}

	/**
	 * Commits, closes and clears the pending manager. When nothing is pending, for example with no
	 * prior beginTransaction, the call does nothing.
	 */
	@Override
	public void commitTransaction() {
		if (transactionEntityManager != null) {
			transactionEntityManager.getTransaction().commit();
			transactionEntityManager.close();
			transactionEntityManager = null;
		}
	}

	/**
	 * Returns one row per service of the current company that has notSetSign = 1, as Object[] in
	 * this order: id, name, created, updated, code, type name, parent name, notice, DTV sign, DTV
	 * code, package name. The parent is left-joined, so top-level services appear with a null
	 * parent name. Type and package are inner joins, so a service missing either one is dropped. A
	 * non-null filterId limits the rows to one service package. Returns an empty list when there
	 * is no factory.
	 */
	@Override
	public WritableList findAllServices(AppUser currentUser, Integer sortColumnId, String sortDirection, Object filterId) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findAllServices(..)");
		sortDirection = toSortDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				StringBuilder qry = new StringBuilder("select S.serviceId, S.serviceName, S.created, S.updated, S.serviceCode, T.serviceTypeName, P.serviceName, S.notice, S.dtvPackageSign, S.dtvPackageCode, SP.servicePackageName from Service as S join S.serviceType as T join S.servicePackage as SP left join S.parentService as P where S.appCompany.companyId = ?1 and S.notSetSign = 1");
				// The placeholder ?2 is added only when a filter is given, and the same null test
				// later decides whether it is bound. The query text and its parameters therefore
				// always match.
				if (filterId != null) {
					qry.append(" and SP.servicePackageId = ?2");
				}
				// Sort numbers equal positions in the select list: 1 is S.serviceName at index 1
				// and 10 is the package name at index 10. A null, 0 or unknown number adds no
				// order by, and the row order is then left to the database. Only "asc" or "desc"
				// from toSortDirection is appended after the column.
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by S.serviceName ").append(sortDirection);
						break;
						}
					case 2: {
						qry.append(" order by S.created ").append(sortDirection);
						break;
						}
					case 3: {
						qry.append(" order by S.updated ").append(sortDirection);
						break;
						}
					case 4: {
						qry.append(" order by S.serviceCode ").append(sortDirection);
						break;
						}
					case 5: {
						qry.append(" order by T.serviceTypeName ").append(sortDirection);
						break;
						}
					case 6: {
						qry.append(" order by P.serviceName ").append(sortDirection);
						break;
						}
					case 7: {
						qry.append(" order by S.notice ").append(sortDirection);
						break;
						}
					case 8: {
						qry.append(" order by S.dtvPackageSign ").append(sortDirection);
						break;
						}
					case 9: {
						qry.append(" order by S.dtvPackageCode ").append(sortDirection);
						break;
						}
					case 10: {
						qry.append(" order by SP.servicePackageName ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				// The company id is read from the user's selected company. A user with no selected
				// company fails here with a NullPointerException before any query is sent.
				Query query = em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				if (filterId != null) {
					query.setParameter(2, filterId);
				}
				List<Object[]> tmpList =  query.getResultList();
				resultList = new WritableList(tmpList, Object[].class);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				// The finally block runs on success and on failure. After a failure resultList is
				// still null, and the log then reports 0 records with the elapsed time.
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findAllServices() ").append(resultList == null ? 0 : resultList.size()).append(" recs. ").append(t).append(" ms.").toString());
			}
		}
		return new WritableList();
	}
	
	/**
	 * Lists the tarifs of one service as id, service id, dateFrom, dateTo and sum. A null
	 * parentServiceId or a missing factory skips the query and returns an empty list. Sort numbers
	 * 2, 3 and 4 match the select positions of the two dates and the sum. Any other number leaves
	 * the order to the database.
	 */
	@Override
	public WritableList findAllServiceTarifs(AppUser currentUser, Integer sortColumnId, String sortDirection, String parentServiceId) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findAllServiceTarifs(..)");
		sortDirection = toSortDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if ((emf != null) && (parentServiceId != null)) {
			try {
				em = emf.createEntityManager();
				StringBuilder qry = new StringBuilder("select T.tarifId, T.service.serviceId, T.dateFrom, T.dateTo, T.tarifSum from Tarif as T where T.service.serviceId = ?1");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 2: {
						qry.append(" order by T.dateFrom ").append(sortDirection);
						break;
						}
					case 3: {
						qry.append(" order by T.dateTo ").append(sortDirection);
						break;
						}
					case 4: {
						qry.append(" order by T.tarifSum ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List<Object[]> tmpList =  em.createQuery(qry.toString())
						.setParameter(1, parentServiceId)
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				resultList = new WritableList(tmpList, Object[].class);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findAllServiceTarifs() ").append(resultList.size()).append(" recs. ").append(t).append(" ms.").toString());
			}
		}
		return new WritableList();
	}
	
	/**
	 * Lists the direct children of one service in the current company as id, name, code and type
	 * name. The sort numbers 1, 4 and 5 are the ones findAllServices uses for the same fields, not
	 * positions in this shorter select. Type is an inner join, so children without a type are left
	 * out. Grandchildren need a further call with the child's id.
	 */
	@Override
	public WritableList findAllChildServices(AppUser currentUser, Integer sortColumnId, String sortDirection, String parentServiceId) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findAllChildServices(..)");
		sortDirection = toSortDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if ((emf != null) && (parentServiceId != null)) {
			try {
				em = emf.createEntityManager();
				StringBuilder qry = new StringBuilder("select S.serviceId, S.serviceName, S.serviceCode, T.serviceTypeName  from Service as S join S.serviceType as T where S.appCompany.companyId = ?1 and S.parentService.serviceId = ?2");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by S.serviceName ").append(sortDirection);
						break;
						}
					case 4: {
						qry.append(" order by S.serviceCode ").append(sortDirection);
						break;
						}
					case 5: {
						qry.append(" order by T.serviceTypeName ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query = em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setParameter(2, parentServiceId)
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				List<Object[]> tmpList =  query.getResultList();
				resultList = new WritableList(tmpList, Object[].class);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findAllChildServices() ").append(resultList.size()).append(" recs. ").append(t).append(" ms.").toString());
			}
		}
		return new WritableList();
	}

	/**
	 * Builds the high date once and caches it in highDate: year 4712, month index 11 (December,
	 * since Calendar months count from zero), day 31, with every time field zeroed. The date is
	 * built in the JVM default time zone and is not rebuilt if that zone changes later.
	 */
	@Override
	public Date getHighDate() {
		if (highDate == null) {
			// getInstance starts from the current moment, so any field left unset would keep
			// today's value. That is why each time field down to milliseconds is set explicitly.
			java.util.Calendar cal = java.util.Calendar.getInstance();
			cal.set(java.util.Calendar.YEAR, 4712);
			cal.set(java.util.Calendar.MONTH, 11);
			cal.set(java.util.Calendar.DAY_OF_MONTH, 31);
			cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
			cal.set(java.util.Calendar.MINUTE, 0);
			cal.set(java.util.Calendar.SECOND, 0);
			cal.set(java.util.Calendar.MILLISECOND, 0);
			highDate = cal.getTime();
		}
		return highDate;
	}

	/**
	 * Returns the company's service types whose id is above 1, queried in name order and wrapped
	 * as a WritableSet for binding. Ids of 1 or less are never included. Returns an empty set when
	 * there is no factory.
	 */
	@Override
	public WritableSet getServiceTypeSet(AppUser currentUser) {

		@SuppressWarnings("unchecked")
		List<ServiceType> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select T from ServiceType T where T.appCompany.companyId = ?1 and T.serviceTypeId > 1 order by T.serviceTypeName")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList,  ServiceType.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new WritableSet();
	}
	
	/**
	 * Returns only the company's top-level services, those whose parentService is null, queried in
	 * order of notSetSign and then name.
	 */
	@Override
	public WritableSet getParentServiceSet(AppUser currentUser) {

		@SuppressWarnings("unchecked")
		List<Service> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select S from Service S where S.appCompany.companyId = ?1 and S.parentService is NULL order by S.notSetSign, S.serviceName")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList, Service.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new WritableSet();
	}
	
	/**
	 * Lists the company's payment documents through native SQL, with the sum each document still
	 * has unpaid. The placeholder ? is bound as parameter 1 to the company id. Values come back in
	 * the database's own column types, because no entities are built. Returns an empty list when
	 * there is no factory.
	 */
	@Override
	public WritableList findAllPayDocs(AppUser currentUser, Integer sortColumnId, String sortDirection) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findAllPayDocs(..)");
		sortDirection = toSortDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Columns by index: 0 id, 1 number, 2 date, 3 source name, 4 document sum, 5 loss
				// percent, 6 loss amount, 7 tax amount, 8 net sum, 9 unpaid rest, 10 notice.
				// Example: a sum of 1000 with loss 2 and tax 5 gives 20, 50 and a net of 930.
				// Payments of 300 and 200 leave a rest of 500; with no payment rows sum(P.PAY_SUM)
				// is null, so the rest is the full 1000. The group by lists every non-aggregated
				// column, so PAYMENT is summed per document.
				StringBuilder qry = new StringBuilder("select D.PAY_DOC_ID, D.PAY_DOC_NO, D.PAY_DOC_DATE, S.PAY_SOURCE_NAME, D.PAY_DOC_SUM, S.LOSS_PERCENT, D.PAY_DOC_SUM / 100 * S.LOSS_PERCENT, D.PAY_DOC_SUM / 100 * S.TAX_PERCENT, D.PAY_DOC_SUM - D.PAY_DOC_SUM / 100 * S.LOSS_PERCENT - D.PAY_DOC_SUM / 100 * S.TAX_PERCENT, case when sum(P.PAY_SUM) is null then D.PAY_DOC_SUM else D.PAY_DOC_SUM - sum(P.PAY_SUM) end, D.NOTICE from PAY_DOC D inner join PAY_SOURCE S on S.PAY_SOURCE_ID = D.PAY_SOURCE_ID left outer join PAYMENT P on P.PAY_DOC_ID = D.PAY_DOC_ID where D.APP_COMPANY_ID = ? group by D.PAY_DOC_ID,  D.PAY_DOC_NO,  D.PAY_DOC_DATE,  S.PAY_SOURCE_NAME,  D.PAY_DOC_SUM,  S.LOSS_PERCENT,  D.NOTICE,  S.TAX_PERCENT");
				// Cases 6 and 7 sort by the sum times the percent. This gives the same order as
				// the shown amounts, since dividing by 100 does not change the order. Case 9
				// repeats the whole unpaid-rest expression, so it sorts by the same value that
				// column 9 shows.
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by D.PAY_DOC_NO ").append(sortDirection);
						break;
						}
					case 2: {
						qry.append(" order by D.PAY_DOC_DATE ").append(sortDirection);
						break;
						}
					case 3: {
						qry.append(" order by S.PAY_SOURCE_NAME ").append(sortDirection);
						break;
						}
					case 4: {
						qry.append(" order by D.PAY_DOC_SUM ").append(sortDirection);
						break;
						}
					case 5: {
						qry.append(" order by S.LOSS_PERCENT ").append(sortDirection);
						break;
						}
					case 6: {
						qry.append(" order by (D.PAY_DOC_SUM * S.LOSS_PERCENT) ").append(sortDirection);
						break;
						}
					case 7: {
						qry.append(" order by (D.PAY_DOC_SUM * S.TAX_PERCENT) ").append(sortDirection);
						break;
						}
					case 8: {
						qry.append(" order by (D.PAY_DOC_SUM - D.PAY_DOC_SUM / 100 * S.LOSS_PERCENT - D.PAY_DOC_SUM / 100 * S.TAX_PERCENT) ").append(sortDirection);
						break;
						}
					case 9: {
						qry.append(" order by (case when sum(P.PAY_SUM) is null then D.PAY_DOC_SUM else D.PAY_DOC_SUM - sum(P.PAY_SUM) end) ").append(sortDirection);
						break;
						}
					case 10: {
						qry.append(" order by D.NOTICE ").append(sortDirection);
						break;
						}
					 default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				@SuppressWarnings("unchecked")
				List<Object[]> tmpList = em.createNativeQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.getResultList();
				resultList = new WritableList(tmpList, Object[].class);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findAllPayDocs() ").append(resultList.size()).append(" recs. ").append(t).append(" ms.").toString());
			}
		}
		return new WritableList();
	}

	/**
	 * Returns the current count of a named sequence, then advances the stored count by one in a
	 * second transaction. For example, a stored 41 is returned and 42 is left behind. With no row
	 * yet, getSequenceValue inserts 1, so the first call returns 1 and leaves 2. Returns null only
	 * when no factory exists.
	 */
	@Override
	public Long getNextSequence(String sequanceName) {
		Long result = getSequenceValue(sequanceName);
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				em.getTransaction().begin();
				// The increment is done in SQL (SEQ_COUNT + 1), not from the value read above, so
				// the stored count always grows by exactly one per call.
				Query updateQry = em.createNativeQuery("UPDATE APP_SEQUENCE SET SEQ_COUNT = SEQ_COUNT + 1 WHERE SEQ_NAME = ?");
				updateQry.setParameter(1, sequanceName);
				updateQry.executeUpdate();
				em.getTransaction().commit();
				return result;
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return null;
	}
	
	/**
	 * Reads SEQ_COUNT for the name inside a transaction. When no value is found, it inserts a row
	 * with count 1 and returns 1, so the sequence exists after the first call. Returns null only
	 * when no factory exists.
	 */
	@Override
	public Long getSequenceValue(String sequenceName) {
		Long result = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				em.getTransaction().begin();
				Query query = em.createNativeQuery("SELECT SEQ_COUNT FROM APP_SEQUENCE WHERE SEQ_NAME = ?");
				query.setParameter(1, sequenceName);
				List<?> values = query.getResultList();
				Object value = values.isEmpty() ? null : values.get(0);
				// A single-column native result can arrive either as the bare value or as a
				// one-element Vector row, and both forms are accepted. Parsing through toString
				// lets any numeric column type produce a Long.
				if (value != null  && (value instanceof Vector) && (((Vector) value).get(0) != null)) {
					result = Long.parseLong(((Vector) value).get(0).toString());
				} else if (value != null) {
					result = Long.parseLong(value.toString());
				}
				if (result == null) {
					result = new Long(1);
					// The insert runs in the same transaction as the read, and the commit below
					// stores both.
					Query insertQuery = em.createNativeQuery("INSERT INTO app_sequence(seq_name, seq_count) VALUES (?, ?)");
					insertQuery.setParameter(1, sequenceName)
								.setParameter(2, result)
								.executeUpdate();
				}
				em.getTransaction().commit();
				return result;
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return null;
	}
	
	/**
	 * Raises a named sequence so that it is not behind the largest id already stored in a table.
	 * Example: a max id of 100 with SEQ_COUNT 57 sets the count to 101, while a SEQ_COUNT of 100
	 * or more is left as it is. An empty table gives a null max, and nothing changes.
	 */
	@Override
	public void validateSequence(String sequenceName, String tableName, String idFieldName) {
		EntityManager em = null;
		Long id = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				em.getTransaction().begin();
				// The table and column names are placed into the SQL text rather than bound as
				// parameters, so they must be plain identifiers that the database accepts as
				// written.
				Query qry = em.createNativeQuery(new StringBuilder("SELECT max(").append(idFieldName).append(") FROM ").append(tableName).toString());
				Object value = qry.getSingleResult();
				// The max arrives as an Integer, a Long or a one-element Vector, depending on the
				// column type and the driver. Any other form leaves id null, and then nothing is
				// changed.
				if ((value != null) && (value instanceof Integer) && ((Integer) value != null)) {
					id = Long.parseLong(((Integer) value).toString());
				} else if ((value != null) && (value instanceof Long) && ((Long) value != null)) {
					id = ((Long) value).longValue();
				} else if ((value != null) && (value instanceof Vector) && (((Vector) value).get(0) != null)) {
					id = Long.parseLong(((Vector) value).get(0).toString());
				}
				if (id != null) {
					// getSequenceValue and setNextSequence each open, commit and close their own
					// manager. The transaction begun above covers only the max query.
					Long sequanceValue = getSequenceValue(sequenceName);
					if (sequanceValue == null) {
						// ++id makes the new count one past the largest stored id.
						setNextSequence(sequenceName, ++id);
					} else if ((sequanceValue != null) && (id != null) && (sequanceValue < id)) {
						setNextSequence(sequenceName, ++id);
					}
				}
				em.getTransaction().commit();
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
	}

	/**
	 * Returns the company's pay sources, queried in name order, as a WritableSet. Returns an empty
	 * set when there is no factory.
	 */
	@Override
	public WritableSet getPaySourceSet(AppUser currentUser) {

		@SuppressWarnings("unchecked")
		List<PaySource> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select T from PaySource T where T.appCompany.companyId = ?1 order by T.paySourceName")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList,  PaySource.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new WritableSet();
	}

	@Override
	public boolean computeCustomerFastCode(AppUser currentUser, Client client) {
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				StringBuilder qry = new StringBuilder("SELECT ").append("TRIM(S.STREET_CODE) || '.' || ")
						.append("Trim(H.HOUSE_NO) || '.' || ").append("Trim(?) as CUST_CODE ").append("from BERD.HOUSE H, BERD.STREET S ")
						.append("where H.HOUSE_ID = ? ").append("  and H.STREET_ID = S.STREET_ID");
				Query resultQuery = em.createNativeQuery(qry.toString());
				resultQuery.setParameter(1, "");
				resultQuery.setHint(QueryHints.READ_ONLY, HintValues.TRUE).getResultList();
			} finally {
				if (em != null) {
					em.close();
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Reads one page of Employee entities by keyset paging on the attribute named propertyName,
	 * using an EclipseLink ReadAllQuery. No company filter is applied. Returns an empty Vector
	 * when there is no factory.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Employee> getNextPageEmployees(Object lastPosition, 
					String propertyName, 
					int pageSize, 
					boolean ascendingOrder) {
		List<Employee> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				ReadAllQuery query = new ReadAllQuery(Employee.class);
				// With no lastPosition, the first page is read. Otherwise only rows strictly after
				// it in the chosen direction are read, so rows equal to the boundary value are
				// skipped and pages are complete only when the property's values are unique.
				// Example: ascending by employeeNo with lastPosition 120 and pageSize 20 reads the
				// next 20 rows above 120.
				if (lastPosition != null) {
					if (ascendingOrder) {
						query.setSelectionCriteria(new ExpressionBuilder().get(propertyName).greaterThan(lastPosition));
					} else {
						query.setSelectionCriteria(new ExpressionBuilder().get(propertyName).lessThan(lastPosition));
					}
				}
				// The same propertyName drives both the criteria and the ordering, so each page
				// continues where the previous one ended.
				query.setMaxRows(pageSize);
				if (ascendingOrder) {
					query.addAscendingOrdering(propertyName);
				} else {
					query.addDescendingOrdering(propertyName);
				}
				// JpaHelper wraps the native ReadAllQuery as a JPA query bound to this manager, so
				// it runs through the same session as the other queries.
				resultList = JpaHelper.createQuery(query, em).getResultList();
			} finally {
				if (em != null) {
					em.close();
				}
			}
			return resultList;
		}
		return new Vector<Employee>();
	}
	
	/**
	 * Loads every AppUserGroup entity with no company filter and no order by. This is the starting
	 * set for findNotAssignedToUserAppGroups.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<AppUserGroup> findAllAppGroups(AppUser currentUser) {
		List<AppUserGroup> resultList = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			resultList = em.createQuery("select G from AppUserGroup G").getResultList();
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return resultList;
	}
	
	/**
	 * Table variant limited to the current company, with rows of id, group name, created and
	 * updated. Sort numbers 1 to 3 follow those select positions.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public WritableList findAllAppGroups(AppUser currentUser, Integer sortColumnId, String sortDirection) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findAllAppGroups(..)");
		sortDirection = toSortDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				StringBuilder qry = new StringBuilder("select G.appUserGroupId, G.groupName, G.created, G.updated from AppUserGroup as G where G.appCompany.companyId = ?1");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by G.groupName ").append(sortDirection);
						break;
						}
					case 2: {
						qry.append(" order by G.created ").append(sortDirection);
						break;
						}
					case 3: {
						qry.append(" order by G.updated ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List<Object[]> tmpList =  em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				resultList = new WritableList(tmpList, Object[].class);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findAllAppGroups() ").append(resultList.size()).append(" recs. ").append(t).append(" ms.").toString());
			}
		}
		return new WritableList();
	}
	
	/**
	 * Lists the company's users as id, nick, first name, last name, email, created and updated.
	 * Sort numbers 1 to 6 equal the select positions.
	 */
	@Override
	public WritableList findAllAppUsers(AppUser currentUser, Integer sortColumnId, String sortDirection) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findAllAppUsers(..)");
		sortDirection = toSortDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				StringBuilder qry = new StringBuilder("select U.appUserId, U.nick, U.firstName, U.lastName, U.email, U.created, U.updated from AppUser as U where U.appCompany.companyId = ?1");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by U.nick ").append(sortDirection);
						break;
						}
					case 2: {
						qry.append(" order by U.firstName ").append(sortDirection);
						break;
						}
					case 3: {
						qry.append(" order by U.lastName ").append(sortDirection);
						break;
						}
					case 4: {
						qry.append(" order by U.email ").append(sortDirection);
						break;
						}
					case 5: {
						qry.append(" order by U.created ").append(sortDirection);
						break;
						}
					case 6: {
						qry.append(" order by U.updated ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List<Object[]> tmpList =  em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				resultList = new WritableList(tmpList, Object[].class);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findAllAppUsers() ").append(resultList.size()).append(" recs. ").append(t).append(" ms.").toString());
			}
		}
		return new WritableList();
	}

	/**
	 * Returns the company's Client entities unsorted, bound through the named parameter p_company
	 * and without the read-only hint. The finally block logs only the elapsed time.
	 */
	@Override
	public List<Client> findAllCustomers(AppUser currentUser) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findAllCustomers(..)");
		List<Client> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList =  em.createQuery("select C from Client C where C.appCompany.companyId = :p_company")
						.setParameter("p_company", currentUser.getSelectedCompany().getCompanyId())
						.getResultList();
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findAllCustomers() ").append(t).append(" ms.").toString());
			}
		}
		return new ArrayList<Client>();
	}

	/**
	 * Fills one DataModel page in two steps. A count query sets the total row count, then the page
	 * query reads getPageSize() rows starting at getStartPosition(). Both queries use the same
	 * joins and company filter, so the count matches what paging can reach. The left join to house
	 * keeps clients without a house, and they show a null street name.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void findClientsList(AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findClientsList(..)");
		sortDirection = toSortDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(C.clientId) from ClientCRM C join C.address as A left join A.house as H where C.appCompany.companyId = ?1");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("There are ").append(totalRowCount).append(" customers. time = ").append(t1).append(" ms.").toString());
				// With a count of zero, the rows are cleared and the page query is skipped. The
				// finally block still closes the manager and logs the time.
				if (totalRowCount <= 0L) { 
					tableModelState.getRowData().clear();
					return;
				}
				StringBuilder qry = new StringBuilder("select C.clientId, ").
						append("C.accountNo, ").
						append("C.shortName, ").
						append("C.custCode, ").
						append("C.phoneNo, ").
						append("H.street.streetName ").
						append("from ClientCRM C join ").
						append("C.address as A left join ").
						append("A.house as H ").
						append("where C.appCompany.companyId = ?1");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by C.accountNo ").append(sortDirection);
						break;
						}
					case 2: {
						qry.append(" order by C.shortName ").append(sortDirection);
						break;
						}
					case 3: {
						qry.append(" order by C.custCode ").append(sortDirection);
						break;
						}
					case 4: {
						qry.append(" order by C.phoneNo ").append(sortDirection);
						break;
						}
					case 5: {
						qry.append(" order by H.street.streetName ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				// Example: 95 clients with start 80 and page size 20 return the last 15 rows,
				// while the row count stays 95.
				List<Object[]> tmpList =  em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();
				tableModelState.setRowData(new WritableList(tmpList, Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				int size = 0;
				if (resultList != null) {
					size = resultList.size();
				}
				DataModelActivator.getDefault().logInfo(new StringBuilder("findCustomersList ").append(size).append(" customers. time = ").append(t).append(" ms.").toString());
			}
			return;
		}
		// Reached only without a factory. The model's rows are cleared, and its row count keeps
		// whatever it held before.
		tableModelState.getRowData().clear();
	}

	/**
	 * Returns true when no factory existed or an open one was closed. Returns false when the
	 * factory was already closed.
	 */
	@Override
	public boolean disconnectFromDb() {
		EntityManagerFactory emf = DataModelActivator.getDefault().getEmf();
		// The database selection is cleared before the factory is checked, so it is cleared even
		// when false is returned.
		DataModelActivator.getDefault().setDatabase(null);
		if (emf == null) {
			return true;
		}
		if (emf.isOpen()) {
			emf.close();
			return true;
		}
		return false;
	}
	
	/**
	 * Takes a successfully created entity manager as proof of a connection. Creating it makes the
	 * factory connect, and isOpen reports the outcome. Any failure is printed and returned as
	 * false. Returns false when there is no factory.
	 */
	@Override
	public boolean connectToDb() {
		Locale oldLocale = null;
		if (getSelectedDatabase() == 3) {
			// Connect with the en_US default locale, restored once the connection attempt ends
			try {
				oldLocale = Locale.getDefault();
				// Locale.setDefault changes the whole JVM, so other threads also see en_US until
				// the locale is restored.
				Locale.setDefault(new Locale("en", "US"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				return em.isOpen();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				if (em != null) {
					em.close();
				}
				// Restored in finally, so the locale comes back even when creating the manager
				// throws. For any database other than 3, oldLocale stays null and nothing is
				// restored.
				if (oldLocale != null) {
					Locale.setDefault(oldLocale);
				}
			}
		}
		// Reached only without a factory. The try above was never entered, so the locale is
		// restored here.
		if (oldLocale != null) {
			Locale.setDefault(oldLocale);
		}
		return false;
	}

	/**
	 * Returns the first package with defaultSign = 1 in the company, or null. With several
	 * defaults, the one returned depends on database order, since there is no order by.
	 */
	@Override
	public ServicePackage findDefaultServicePackage(AppUser currentUser) {
		ServicePackage servicePackage = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<ServicePackage> resultList = em.createQuery("select S from ServicePackage S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.getResultList();
			if (resultList.size() > 0) {
				servicePackage = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return servicePackage;
	}

	/**
	 * Returns every service of the company, queried in name order, as a WritableSet for binding.
	 */
	@Override
	public WritableSet getServicesSet(AppUser currentUser) {

		@SuppressWarnings("unchecked")
		List<Service> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select S from Service S where S.appCompany.companyId = ?1 order by S.serviceName")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList, Service.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new WritableSet();
	}

	/**
	 * Like findDefaultServicePackage, but setMaxResults(1) fetches only one row.
	 */
	@Override
	public PaySource findDefaultPaySource(AppUser currentUser) {
		PaySource paySource = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<PaySource> resultList = em.createQuery("select S from PaySource S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1)
					.getResultList();
			if (resultList.size() > 0) {
				paySource = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return paySource;
	}

	/**
	 * Returns the company's service packages, queried in name order, as a WritableSet. Unlike
	 * findAllServicePackageFilters, ids of 1 or less are included.
	 */
	@Override
	public WritableSet getServicePackageSet(AppUser currentUser) {

		@SuppressWarnings({ "unchecked", "rawtypes" })
		List<ServicePackage> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select T from ServicePackage T where T.appCompany.companyId = ?1 order by T.servicePackageName")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList,  ServicePackage.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new WritableSet();
	}

	/**
	 * Fetches the state with id 1, passed as a Short, with no company filter. Returns null when
	 * that row is missing.
	 */
	@Override
	public SubscrServiceState findSubscrServiceStateON() {

		@SuppressWarnings("unchecked")
		SubscrServiceState subscrServiceState = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<SubscrServiceState> resultList = em.createQuery("select C from SubscrServiceState C where C.subscrServiceStateId = ?1")
					.setParameter(1, Short.valueOf("1"))
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.getResultList();
			if (resultList.size() > 0) {
				subscrServiceState = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return subscrServiceState;
	}
	
	/**
	 * Same lookup as findSubscrServiceStateON with id 0.
	 */
	@Override
	public SubscrServiceState findSubscrServiceStateOFF() {

		@SuppressWarnings("unchecked")
		SubscrServiceState subscrServiceState = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<SubscrServiceState> resultList = em.createQuery("select C from SubscrServiceState C where C.subscrServiceStateId = ?1")
					.setParameter(1, Short.valueOf("0"))
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.getResultList();
			if (resultList.size() > 0) {
				subscrServiceState = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return subscrServiceState;
	}

	/**
	 * Lists the subscriptions of one client in the current company as id, service name, state
	 * short name and notice. A null clientId is refused with IllegalArgumentException before any
	 * database work. Service and state are reached by path navigation, which acts as an inner join
	 * and drops subscriptions missing either one.
	 */
	@Override
	public WritableList findClientSubscribeServices(AppUser currentUser, Integer sortColumnId, String sortDirection, String clientId) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findClientSubscribeServices(..)");
		if (clientId == null) {
			throw new IllegalArgumentException("clientId is null");
		}
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// No order by is ever added to this text, so rows come back in database order.
				StringBuilder qry = new StringBuilder("select SS.subscrServiceId, ")
						.append("SS.service.serviceName, ")
						.append("SS.subscrServiceState.shortName, ")
						.append("SS.notice ")
						.append("from SubscrService as SS ")
						.append("where SS.appCompany.companyId = ?1 ")
						.append("and SS.client.clientId = ?2");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query =  em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setParameter(2, clientId)
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				@SuppressWarnings("unchecked")
				List<Object[]> tmpList = query.getResultList();
				resultList = new WritableList(tmpList, Object[].class);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findClientSubscribeServices() ").append(resultList.size()).append(" recs. ").append(t).append(" ms.").toString());
			}
		}
		return new WritableList();
	}

	/**
	 * Returns the company's billing cycles, queried in order of longName, as a WritableSet.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public WritableSet getBillingCycleSet(AppUser currentUser) {
		List<BillingCycle> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select T from BillingCycle T where T.appCompany.companyId = ?1 order by T.longName")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList,  BillingCycle.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new WritableSet();
	}

	/**
	 * Returns the first service type with defaultSign = 1 in the company, or null. There is no row
	 * limit or order.
	 */
	@Override
	public ServiceType findDefaultServiceType(AppUser currentUser) {
		ServiceType serviceType = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<ServiceType> resultList = em.createQuery("select S from ServiceType S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.getResultList();
			if (resultList.size() > 0) {
				serviceType = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return serviceType;
	}

	/**
	 * Builds a package filter list from the company's packages with id above 1, sortable by name
	 * with column 1. An extra first row is placed before them.
	 */
	@Override
	public WritableList findAllServicePackageFilters(AppUser currentUser, Integer sortColumnId, String sortDirection) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findAllServicePackageFilters(..)");
		sortDirection = toSortDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				StringBuilder qry = new StringBuilder("select P.servicePackageId, P.servicePackageName from ServicePackage as P where P.appCompany.companyId = ?1 and P.servicePackageId > 1");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by P.servicePackageName ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List<Object[]> tmpList =  em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				// The first row is a made-up entry with a null id and the localized "all" label. A
				// null id given to findAllServices as filterId means no package filter. With 3
				// matching packages the list holds 4 rows.
				resultList = new WritableList();
				Object [] os = new Object[2];
				os[1] = Messages.CoreService_All;
				resultList.add(os);
				resultList.addAll(tmpList);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findAllServicePackageFilters() ").append(resultList.size()).append(" recs. ").append(t).append(" ms.").toString());
			}
		}
		return new WritableList();
	}

	/**
	 * Lists the history of one subscription as id, activation date, activation service name, till
	 * date, deactivation date, notice and deactivation service name. The deactivation service is
	 * left-joined, so entries without one show null. The activation service is reached by path,
	 * which acts as an inner join. A null id is refused before any query.
	 */
	@Override
	public WritableList findClientSubscribeHistory(AppUser currentUser, Integer sortColumnId, String sortDirection,
			Integer parentSubscrServiceId) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findClientSubscribeHistory(..)");
		if (parentSubscrServiceId == null) {
			throw new IllegalArgumentException("clientId is null");
		}
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				StringBuilder qry = new StringBuilder("select SH.subscrHistoryId, ")
						.append("SH.activationDate, ")
						.append("SH.activationService.serviceName, ")
						.append("SH.tillDate, ")
						.append("SH.deactivationDate, ")
						.append("SH.notice, ")
						.append("DS.serviceName ")
						.append("from SubscrHistory as SH left join SH.deactivationService as DS ")
						.append("where SH.appCompany.companyId = ?1 ")
						.append("and SH.subscrService.subscrServiceId = ?2");
				DataModelActivator.getDefault().logInfo(qry.toString());
				Query query =  em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setParameter(2, parentSubscrServiceId)
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				@SuppressWarnings("unchecked")
				List<Object[]> tmpList = query.getResultList();
				resultList = new WritableList(tmpList, Object[].class);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findClientSubscribeHistory() ").append(resultList.size()).append(" recs. ").append(t).append(" ms.").toString());
			}
		}
		return new WritableList();
	}

	/**
	 * Saves changes of a detached entity and returns false, instead of throwing, when the save
	 * fails. After success, the new version number is copied back into the caller's object.
	 */
	@Override
	public boolean merge(AppUser currentUser, PersistenceObject persistenceObject) {
		EntityManager em = null;
			try {
				em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
				try {
					em.getTransaction().begin();
					// Both audit fields are set on the caller's object before merging, so they
					// stay set there even if the save then fails.
					if (persistenceObject instanceof IUpdateDependent) {
						((IUpdateDependent) persistenceObject).setUpdated(new Date());
						((IUpdateDependent) persistenceObject).setUpdatedBy(currentUser);
					}
					em.merge(persistenceObject);
					// The flush sends the UPDATE before commit, so optimistic-lock and constraint
					// failures land in this catch. The catch rolls back and reports false.
					em.flush();
					em.getTransaction().commit();
				} catch (Exception e) {
					e.printStackTrace();
					em.getTransaction().rollback();
					return false;
				}
				// em.merge returns a separate managed copy and leaves the caller's instance
				// detached. The else branch is therefore the path normally taken.
				if (em.contains(persistenceObject)) {
					em.refresh(persistenceObject);
				} else {
					// In this still-open manager, find returns the managed copy just merged, and
					// refresh reloads it so that values set by the database, such as the version,
					// are current.
					PersistenceObject storedObj = (PersistenceObject) em.find(persistenceObject.getClass(), persistenceObject.getId());
					em.refresh(storedObj);
					// The caller keeps its own object: it takes the stored version, so saving it again is not stale.
					Object lockingPolicy = JpaHelper.getEntityManager(em).getServerSession().getDescriptor(storedObj).getOptimisticLockingPolicy();
					if (lockingPolicy instanceof VersionLockingPolicy) {
						AbstractDirectMapping versionMapping = ((VersionLockingPolicy) lockingPolicy).getVersionMapping();
						// Example: the caller's object holds version 4, the commit stores 5, and 5
						// is copied back, so a later merge of the same object passes the version
						// check. Only the version attribute is copied; other values set by the
						// database stay on the managed copy.
						versionMapping.setAttributeValueInObject(persistenceObject, versionMapping.getAttributeValueFromObject(storedObj));
					}
				}
			} finally {
				if (em != null) {
					em.close();
				}
			}
		return true;
	}

	@Override
	public void deepMergeClone(AppUser currentUser, PersistenceObject persistenceObject) {
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			// The cast to JpaEntityManager requires EclipseLink as the JPA provider, because the
			// unit of work is EclipseLink's own API.
			UnitOfWork unitOfWork = ((JpaEntityManager) em).getUnitOfWork();
			if ((unitOfWork != null) && (unitOfWork.doesObjectExist(persistenceObject))) {
				persistenceObject = (PersistenceObject) unitOfWork.deepMergeClone(persistenceObject);
			}
			refresh(currentUser, persistenceObject);
		} finally {
			if (em != null) {
				em.close();
			}
		}
	}

	/**
	 * Returns the company's services whose type has activation = 1, as a WritableSet.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public WritableSet getActivationServicesSet(AppUser currentUser) {
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				List<Service> resultList = em.createQuery("select S from Service S join S.serviceType as T where S.appCompany.companyId = ?1 and T.activation = 1")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList, Service.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new WritableSet();
	}

	/**
	 * Returns the company's services whose type has deactivation = 1, as a WritableSet.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public WritableSet getDeactivationServicesSet(AppUser currentUser) {
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				List<Service> resultList = em.createQuery("select S from Service S join S.serviceType as T where S.appCompany.companyId = ?1 and T.deactivation = 1")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList, Service.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new WritableSet();
	}

	/**
	 * Suggests the next item number of an invoice as one more than its current item count, as
	 * text. An invoice with 7 items gives "8", and one with none gives "1". Nothing is reserved,
	 * so the value reflects only the rows present at the time of the call.
	 */
	@Override
	public String findNextInvoiceItemNo(AppUser currentUser, Invoice invoice) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findNextInvoiceItemNo(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(II.invoiceItemId) from InvoiceItem as II where II.appCompany.companyId = ?1 and II.invoice.invoiceId = ?2");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setParameter(2, invoice.getInvoiceId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				// A JPQL count returns 0, not null, when no rows match, so the normal empty case
				// goes through the increment and gives "1" as well.
				if (totalRowCount == null) {
					return "1";
				}
				++totalRowCount;
				return totalRowCount.toString();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findNextInvoiceItemNo(..) ").append(" time = ").append(t).append(" ms.").toString());
			}
		}
		return "1";
	}

	/**
	 * Same count-plus-one rule over the company's invoices: 12 invoices give "13". Returns "1"
	 * without a factory.
	 */
	@Override
	public String findNextInvoiceNo(AppUser currentUser) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findNextInvoiceNo(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(I.invoiceId) from Invoice as I where I.appCompany.companyId = ?1");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				if (totalRowCount == null) {
					return "1";
				}
				++totalRowCount;
				return totalRowCount.toString();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findNextInvoiceNo(..) ").append(" time = ").append(t).append(" ms.").toString());
			}
		}
		return "1";
	}

	/**
	 * Returns the sum of the tarif valid for the service on the given date. Both bounds are
	 * inclusive, so a date equal to dateFrom or dateTo matches. Returns zero when no tarif covers
	 * the date or there is no factory.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public BigDecimal computeServiceSum(AppUser currentUser, Service service, Date date) {
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				List<Tarif> resultList = em.createQuery("select T from Tarif T where T.appCompany.companyId = ?1 and " + 
						"T.service.serviceId = ?2 and " + 
						"T.dateFrom <= ?3 and " + 
						"T.dateTo >= ?3")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setParameter(2, service.getServiceId())
						.setParameter(3, date)
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				// When several tarifs cover the date, the first row returned is used, and without
				// an order by that choice depends on the database.
				if (resultList.size() > 0) {
					Tarif tarif = resultList.get(0);
					return tarif.getTarifSum();
				}
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new BigDecimal(0);
	}

	/**
	 * Returns one employee with defaultSign = 1 in the company, or null, fetching at most one row.
	 */
	@Override
	public Employee findDefaultEmployee(AppUser currentUser) {
		Employee employee = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<Employee> resultList = em.createQuery("select S from Employee S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1)
					.getResultList();
			if (resultList.size() > 0) {
				employee = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return employee;
	}

	/**
	 * Lists the company's service types with id above 1. Each flag is shown through its own YesNo
	 * alias.
	 */
	@Override
	public WritableList findAllServiceTypes(AppUser currentUser, Integer sortColumnId, String sortDirection) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findAllServiceTypes(..)");
		sortDirection = toSortDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// Each YesNo alias turns one flag column (defaultSign, activation, reactivation,
				// deactivation, subscribe, single) into its display name by matching yesNoId.
				// These joins are written in the where clause and work as inner joins, so a type
				// whose flag has no YesNo row is left out. Sort numbers 1 to 9 match the select
				// positions.
				StringBuilder qry = new StringBuilder("select T.serviceTypeId, T.serviceTypeName, T.created, T.updated, Y.yesNoName, YA.yesNoName, YR.yesNoName, YD.yesNoName, YSB.yesNoName, YS.yesNoName from ServiceType as T, YesNo Y, YesNo YA, YesNo YR, YesNo YD, YesNo YSB, YesNo YS where T.appCompany.companyId = ?1 and T.serviceTypeId > 1 and Y.yesNoId = T.defaultSign and YA.yesNoId = T.activation and YR.yesNoId = T.reactivation and YD.yesNoId = T.deactivation and YSB.yesNoId = T.subscribe and YS.yesNoId = T.single");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by T.serviceTypeName ").append(sortDirection);
						break;
						}
					case 2: {
						qry.append(" order by T.created ").append(sortDirection);
						break;
						}
					case 3: {
						qry.append(" order by T.updated ").append(sortDirection);
						break;
						}
					case 4: {
						qry.append(" order by Y.yesNoName ").append(sortDirection);
						break;
						}
					case 5: {
						qry.append(" order by YA.yesNoName ").append(sortDirection);
						break;
						}
					case 6: {
						qry.append(" order by YR.yesNoName ").append(sortDirection);
						break;
						}
					case 7: {
						qry.append(" order by YD.yesNoName ").append(sortDirection);
						break;
						}
					case 8: {
						qry.append(" order by YSB.yesNoName ").append(sortDirection);
						break;
						}
					case 9: {
						qry.append(" order by YS.yesNoName ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List<Object[]> tmpList =  em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				resultList = new WritableList(tmpList, Object[].class);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findAllServiceTypes() ").append(resultList.size()).append(" recs. ").append(t).append(" ms.").toString());
			}
		}
		return new WritableList();
	}

	/**
	 * Lists the auto filters that belong to both the current user and the company, sortable by
	 * name with column 1. As in findAllServicePackageFilters, a row with a null id and the "all"
	 * label comes first.
	 */
	@Override
	public WritableList findAllClientAutoFilters(AppUser currentUser, Integer sortColumnId, String sortDirection) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findAllClientAutoFilters(..)");
		sortDirection = toSortDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				StringBuilder qry = new StringBuilder("select F.listFilterId, F.listFilterName from ClientAutoFilter as F where F.appCompany.companyId = ?1 and F.appUser.appUserId = ?2");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by F.listFilterName ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List<Object[]> tmpList =  em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setParameter(2, currentUser.getAppUserId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				resultList = new WritableList();
				Object [] os = new Object[2];
				os[1] = Messages.CoreService_All;
				resultList.add(os);
				resultList.addAll(tmpList);
				return resultList;
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findAllClientAutoFilters() ").append(resultList.size()).append(" recs. ").append(t).append(" ms.").toString());
			}
		}
		return new WritableList();
	}

	/**
	 * Returns one pay method with defaultSign = 1 in the company, or null.
	 */
	@Override
	public PayMethod findDefaultPayMethod(AppUser currentUser) {
		PayMethod payMethod = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<PayMethod> resultList = em.createQuery("select S from PayMethod S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1)
					.getResultList();
			if (resultList.size() > 0) {
				payMethod = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return payMethod;
	}

	/**
	 * Writes one SessionLog row, stamped with the user's selected company, in its own transaction.
	 * A failure is rethrown as a plain Exception with only the message and, unlike persist, is not
	 * logged first.
	 */
	@Override
	public boolean logSession(AppUser currentUser, String sessionId, String prevBusinessProcessId, 
			String businessProcessId, String actionId, Object notice) throws Exception {
		EntityManager em = null;
		boolean result = false;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			SessionLog sessionLog = new SessionLog(sessionId, prevBusinessProcessId, businessProcessId, actionId, currentUser, notice);
			sessionLog.setAppCompany(currentUser.getSelectedCompany());
			em.getTransaction().begin();
			em.persist(sessionLog);
			em.getTransaction().commit();
			result = true;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return result;
	}

	/**
	 * Returns one service of the company, or null. With no order by, which one is returned depends
	 * on the database.
	 */
	@Override
	public Service findFirstService(AppUser currentUser) {
		Service service = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<Service> resultList = em.createQuery("select S from Service S where S.appCompany.companyId = ?1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1)
					.getResultList();
			if (resultList.size() > 0) {
				service = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return service;
	}

	/**
	 * Returns one pay source of the company, or null, chosen in the same unordered way as
	 * findFirstService.
	 */
	@Override
	public PaySource findFirstPaySource(AppUser currentUser) {
		PaySource service = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<PaySource> resultList = em.createQuery("select S from PaySource S where S.appCompany.companyId = ?1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1)
					.getResultList();
			if (resultList.size() > 0) {
				service = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return service;
	}

	/**
	 * Paged pay source table: a count sets the row count, then the page is read from
	 * getStartPosition() for getPageSize() rows. Rows are id, name, loss percent, tax percent,
	 * default flag name, created and updated. Sort numbers 1 to 6 follow those positions.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void findAllPaySources(AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAllPaySources(..)");
		sortDirection = toSortDirection(sortDirection);
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				// The count uses the same YesNo join as the page query. Pay sources whose
				// defaultSign has no YesNo row are missing from both, so the count still matches
				// the rows.
				Query countQuery = em.createQuery("select count(S.paySourceId) from PaySource S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				StringBuilder qry = new StringBuilder("select S.paySourceId, S.paySourceName, S.lossPercent, S.taxPercent, Y.yesNoName, S.created, S.updated from PaySource S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by S.paySourceName ").append(sortDirection);
						break;
						}
					case 2: {
						qry.append(" order by S.lossPercent ").append(sortDirection);
						break;
						}
					case 3: {
						qry.append(" order by S.taxPercent ").append(sortDirection);
						break;
						}
					case 4: {
						qry.append(" order by Y.yesNoName ").append(sortDirection);
						break;
						}
					case 5: {
						qry.append(" order by S.created ").append(sortDirection);
						break;
						}
					case 6: {
						qry.append(" order by S.updated ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List<PaySource> tmpList =  em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();
				// Unlike findClientsList, the page query also runs when the count is zero. Without
				// a factory, the model is left as it was.
				tableModelState.setRowData(new WritableList(tmpList, Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findAllPaySourcees() ").append(t).append(" ms.").toString());
			}
		}
	}

	/**
	 * Paged service package table with id, name, created, updated and default flag name. The count
	 * query joins YesNo like the page query. Sort numbers 1 to 4 follow the select positions.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void findAllServicePackages(AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAllServicePackages(..)");
		sortDirection = toSortDirection(sortDirection);
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(P.servicePackageId) from ServicePackage as P, YesNo Y where P.appCompany.companyId = ?1 and Y.yesNoId = P.defaultSign");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				StringBuilder qry = new StringBuilder("select P.servicePackageId, P.servicePackageName, P.created, P.updated, Y.yesNoName from ServicePackage as P, YesNo Y where P.appCompany.companyId = ?1 and Y.yesNoId = P.defaultSign");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by P.servicePackageName ").append(sortDirection);
						break;
						}
					case 2: {
						qry.append(" order by P.created ").append(sortDirection);
						break;
						}
					case 3: {
						qry.append(" order by P.updated ").append(sortDirection);
						break;
						}
					case 4: {
						qry.append(" order by Y.yesNoName ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List<ServicePackage> tmpList =  em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();
				tableModelState.setRowData(new WritableList(tmpList, Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findAllServicePackages() ").append(t).append(" ms.").toString());
			}
		}
	}

	/**
	 * Existence check that fetches at most one service id of the company in the given package. The
	 * package is compared as an entity, which JPQL does by primary key, so its id must be set.
	 * Exceptions propagate unwrapped.
	 */
	@Override
	public boolean isServicesExistsForServicePackage(AppUser currentUser, ServicePackage servicePackage) throws Exception {
		boolean result = false;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			Query qry =  em.createQuery("select S.serviceId from Service S where S.appCompany.companyId = ?1 and S.servicePackage = ?2")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setParameter(2, servicePackage)
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1);
			if (qry.getResultList().size() > 0) {
				result = true;
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return result;
	}

	/**
	 * Paged employee table following the findClientsList pattern, with id, number, full name,
	 * created, updated and default flag name. A zero count clears the rows and skips the page
	 * query.
	 */
	@Override
	public void findEmployeesList(AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findEmployeesList(..)");
		sortDirection = toSortDirection(sortDirection);
		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(S.employeeId) from Employee S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("There are ").append(totalRowCount).append(" records. time = ").append(t1).append(" ms.").toString());
				if (totalRowCount <= 0L) { 
					tableModelState.getRowData().clear();
					return;
				}
				StringBuilder qry = new StringBuilder("select S.employeeId, ").
						append("S.employeeNo, ").
						append("S.fullName, ").
						append("S.created, ").
						append("S.updated, ").
						append("Y.yesNoName ").
						append("from Employee S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by S.employeeNo ").append(sortDirection);
						break;
						}
					case 2: {
						qry.append(" order by S.fullName ").append(sortDirection);
						break;
						}
					case 3: {
						qry.append(" order by S.created ").append(sortDirection);
						break;
						}
					case 4: {
						qry.append(" order by S.updated ").append(sortDirection);
						break;
						}
					case 5: {
						qry.append(" order by Y.yesNoName ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List<Object[]> tmpList =  em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();
				tableModelState.setRowData(new WritableList(tmpList, Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				int size = 0;
				if (resultList != null) {
					size = resultList.size();
				}
				DataModelActivator.getDefault().logInfo(new StringBuilder("findEmployeesList ").append(size).append(" customers. time = ").append(t).append(" ms.").toString());
			}
			return;
		}
		tableModelState.getRowData().clear();
	}

	/**
	 * Paged profession table following the same pattern, with id, name, created, updated and
	 * default flag name. Sort numbers 1 to 4 follow those positions.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void findProfessionsList(AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		long endTime = 0L;
		DataModelActivator.getDefault().logInfo("findProfessionsList(..)");
		sortDirection = toSortDirection(sortDirection);
		List resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(S.professionId) from Profession S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("There are ").append(totalRowCount).append(" records. time = ").append(t1).append(" ms.").toString());
				if (totalRowCount <= 0L) { 
					tableModelState.getRowData().clear();
					return;
				}
				StringBuilder qry = new StringBuilder("select S.professionId, ").
						append("S.professionName, ").
						append("S.created, ").
						append("S.updated, ").
						append("Y.yesNoName ").
						append("from Profession S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by S.professionName ").append(sortDirection);
						break;
						}
					case 2: {
						qry.append(" order by S.created ").append(sortDirection);
						break;
						}
					case 3: {
						qry.append(" order by S.updated ").append(sortDirection);
						break;
						}
					case 4: {
						qry.append(" order by Y.yesNoName ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List<Object[]> tmpList =  em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();
				tableModelState.setRowData(new WritableList(tmpList, Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				int size = 0;
				if (resultList != null) {
					size = resultList.size();
				}
				DataModelActivator.getDefault().logInfo(new StringBuilder("findProfessionsList ").append(size).append(" customers. time = ").append(t).append(" ms.").toString());
			}
			return;
		}
		tableModelState.getRowData().clear();
	}

	/**
	 * Returns the first service whose type has activation = 1, the same filter as
	 * getActivationServicesSet. All matches are loaded and the first is kept. With no order by,
	 * which one is first depends on the database.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Service findNextAvailableActivationService(AppUser currentUser) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		Service service = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<Service> resultList = em.createQuery("select S from Service S join S.serviceType as T where S.appCompany.companyId = ?1 and T.activation = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.getResultList();
			if (resultList.size() > 0) {
				service = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
			long endTime = Calendar.getInstance().getTimeInMillis();
			long t = endTime - startTime;
			DataModelActivator.getDefault().logInfo(new StringBuilder("findNextAvailableActivationService(..) ").append(" time = ").append(t).append(" ms.").toString());
		}
		return service;
	}

	/**
	 * Returns the company's invoices, queried by date and then number, as a WritableSet.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public WritableSet getPayInvoicesSet(AppUser currentUser) {

		List<Invoice> resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				resultList = em.createQuery("select I from Invoice I where I.appCompany.companyId = ?1 order by I.invoiceDate, I.invoiceNo")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.getResultList();
				return new WritableSet(resultList,  Invoice.class);
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
		return new WritableSet();
	}
	
	/**
	 * Returns the first company with defaultSign = 1, searched across all companies because there
	 * is no user to scope by, or null.
	 */
	@Override
	public AppCompany findDefaultAppCompany() {
		AppCompany appCompany = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<AppCompany> resultList = em.createQuery("select C from AppCompany C where C.defaultSign = 1")
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.getResultList();
			if (resultList.size() > 0) {
				appCompany = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return appCompany;
	}

	@Override
	public BillingCycle findDefaultBillingCycle(AppUser currentUser) {
		// The default billing cycle is the company's cycle with code 0.
		return findBillingCycleByCode(currentUser, Short.valueOf("0"));
	}

	/**
	 * Returns the first cycle of the company with the given code, or null.
	 */
	@Override
	public BillingCycle findBillingCycleByCode(AppUser currentUser, Short billingCycleCode) {
		BillingCycle billingCycle = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<BillingCycle> resultList = em.createQuery("select S from BillingCycle S where S.appCompany.companyId = ?1 and S.billingCycleCode = ?2")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setParameter(2, billingCycleCode)
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.getResultList();
			if (resultList.size() > 0) {
				billingCycle = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return billingCycle;
	}

	/**
	 * Takes a company rather than a user, so it works before any user has a selected company. The
	 * read runs inside a transaction that changes nothing and commits.
	 */
	@Override
	public AppUserGroup findDefaultAppUserGroup(AppCompany company) {
		AppUserGroup appUserGroup = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			em.getTransaction().begin();
			List<AppUserGroup> resultList = em.createQuery("select C from AppUserGroup C where C.appCompany.companyId = ?1 and C.defaultSign = 1")
					.setParameter(1, company.getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.getResultList();
			if (resultList.size() > 0) {
				appUserGroup = resultList.get(0);
			}
			em.getTransaction().commit();
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return appUserGroup;
	}

	/**
	 * Returns the first user of the company with admin = 1, or null, read inside a transaction in
	 * the same way as findDefaultAppUserGroup.
	 */
	@Override
	public AppUser findCompanyAdmin(AppCompany company) {
		AppUser appUser = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			em.getTransaction().begin();
			List<AppUser> resultList = em.createQuery("select U from AppUser U where U.appCompany.companyId = ?1 and U.admin = 1")
					.setParameter(1, company.getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.getResultList();
			if (resultList.size() > 0) {
				appUser = resultList.get(0);
			}
			em.getTransaction().commit();
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return appUser;
	}

	/**
	 * Returns the first service type of the company with the given code, or null.
	 */
	@Override
	public ServiceType findServiceTypeByCode(AppUser currentUser, Integer serviceTypeCode) {
		ServiceType serviceType = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<ServiceType> resultList = em.createQuery("select S from ServiceType S where S.appCompany.companyId = ?1 and S.serviceTypeCode = ?2")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setParameter(2, serviceTypeCode)
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.getResultList();
			if (resultList.size() > 0) {
				serviceType = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return serviceType;
	}

	/**
	 * Paged measure table with id, name, short name, created and updated. A zero count clears the
	 * rows and skips the page query, and so does a missing factory.
	 */
	@Override
	public void findAllMeasures(AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findAllMeasures(..)");
		sortDirection = toSortDirection(sortDirection);
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(S.measureId) from Measure as S where S.appCompany.companyId = ?1");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				tableModelState.setRowCount(totalRowCount.intValue());
				long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("There are ").append(totalRowCount).append(" records. time = ").append(t1).append(" ms.").toString());
				if (totalRowCount <= 0L) { 
					tableModelState.getRowData().clear();
					return;
				}

				StringBuilder qry = new StringBuilder("select S.measureId,")
					.append("S.measureName,")
					.append("S.measureShortName,")
					.append("S.created,")
					.append("S.updated from Measure as S where S.appCompany.companyId = ?1");
				if (sortColumnId != null) {
					switch (sortColumnId) {
					case 1: {
						qry.append(" order by S.measureName ").append(sortDirection);
						break;
						}
					case 2: {
						qry.append(" order by S.measureShortName ").append(sortDirection);
						break;
						}
					case 3: {
						qry.append(" order by S.created ").append(sortDirection);
						break;
						}
					case 4: {
						qry.append(" order by S.updated ").append(sortDirection);
						break;
						}
					default: {}
					}
				}
				DataModelActivator.getDefault().logInfo(qry.toString());
				List<Measure> tmpList =  em.createQuery(qry.toString())
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.setFirstResult(tableModelState.getStartPosition())
						.setMaxResults(tableModelState.getPageSize())
						.getResultList();
				tableModelState.setRowData(new WritableList(tmpList, Object[].class));
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findAllMeasures()").append(" time = ").append(t).append(" ms.").toString());
			}
			return;
		}
		tableModelState.getRowData().clear();
	}

	/**
	 * Count-plus-one over the company's store orders: 4 orders give "5". Returns "1" without a
	 * factory.
	 */
	@Override
	public String findNextStoreOrderNo(AppUser currentUser) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findNextStoreOrderNo(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(I.storeOrderId) from StoreOrder as I where I.appCompany.companyId = ?1");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				if (totalRowCount == null) {
					return "1";
				}
				++totalRowCount;
				return totalRowCount.toString();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findNextStoreOrderNo(..) ").append(" time = ").append(t).append(" ms.").toString());
			}
		}
		return "1";
	}

	/**
	 * Count-plus-one over the items of one store order in the company: 2 items give "3".
	 */
	@Override
	public String findNextStoreOrderItemNo(AppUser currentUser, StoreOrder storeOrder) {
		long startTime = Calendar.getInstance().getTimeInMillis();
		DataModelActivator.getDefault().logInfo("findNextStoreOrderItemNo(..)");
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				Query countQuery = em.createQuery("select count(II.storeOrderItemId) from StoreOrderItem as II where II.appCompany.companyId = ?1 and II.storeOrder.storeOrderId = ?2");
				countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setParameter(2, storeOrder.getStoreOrderId())
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
				Long totalRowCount = (Long) countQuery.getSingleResult();
				if (totalRowCount == null) {
					return "1";
				}
				++totalRowCount;
				return totalRowCount.toString();
			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime - startTime;
				DataModelActivator.getDefault().logInfo(new StringBuilder("findNextStoreOrderItemNo(..) ").append(" time = ").append(t).append(" ms.").toString());
			}
		}
		return "1";
	}

	/**
	 * Each default lookup from here on fetches at most one row with defaultSign = 1 in the company
	 * and returns null when none exists.
	 */
	@Override
	public Service findDefaultService(AppUser currentUser) {
		Service item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<Service> resultList = em.createQuery("select S from Service S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1)
					.getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	@Override
	public ClientCRM findDefaultClientCRM(AppUser currentUser) {
		ClientCRM item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<ClientCRM> resultList = em.createQuery("select S from ClientCRM S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1)
					.getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	@Override
	public Warehouse findDefaultWarehouse(AppUser currentUser) {
		Warehouse item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<Warehouse> resultList = em.createQuery("select S from Warehouse S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1)
					.getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	@Override
	public Measure findDefaultMeasure(AppUser currentUser) {
		Measure item = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<Measure> resultList = em.createQuery("select S from Measure S where S.appCompany.companyId = ?1 and S.defaultSign = 1")
					.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1)
					.getResultList();
			if (resultList.size() > 0) {
				item = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return item;
	}

	/**
	 * Overwrites SEQ_COUNT with nextValue in its own transaction. When no row has this name, the
	 * update changes nothing and no row is created.
	 */
	@Override
	public void setNextSequence(String sequenceName, Object nextValue) {
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				em.getTransaction().begin();
				Query updateQry = em.createNativeQuery("UPDATE APP_SEQUENCE SET SEQ_COUNT = ? WHERE SEQ_NAME = ?");
				updateQry.setParameter(1, nextValue);
				updateQry.setParameter(2, sequenceName);
				updateQry.executeUpdate();
				em.getTransaction().commit();
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
	}

	/**
	 * Returns the version row marked default. If none is marked, the first row is returned with
	 * its flag set in memory only, since no transaction is open and the manager closes right
	 * after. Returns null on an empty table.
	 */
	@Override
	public DBVersion findDefaultDbVersion() {
		DataModelActivator.getDefault().logInfo("findDefaultDbVersion()");
		DBVersion result = null;
		EntityManager em = null; 
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<DBVersion> resultList = em.createQuery("select C from DBVersion C where C.defaultSign = 1")
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.setMaxResults(1)
					.getResultList();
			if (resultList.size() > 0) {
				result = resultList.get(0);
			} else {
				// No default version: take the first one and mark this entity manager's copy as default
				resultList = em.createQuery("select C from DBVersion C")
						.setMaxResults(1)
						.getResultList();
				if (resultList.size() > 0) {
					result = resultList.get(0);
					result.setDefaultSignBool(Boolean.TRUE);
				}
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return result;
	}

	/**
	 * Turns any input into one of exactly two words, so only these words are ever appended to
	 * query text. Examples: " DESC " gives "desc", while "down", "" and null give "asc".
	 */
	private static String toSortDirection(String sortDirection) {
		if ((sortDirection != null) && "desc".equalsIgnoreCase(sortDirection.trim())) {
			return "desc";
		}
		return "asc";
	}

	/**
	 * Moves the date to day 1 of its month. Setting AM_PM to AM keeps the 12-hour clock value,
	 * minutes and seconds, so 14:30 on the 15th becomes 02:30 on the 1st.
	 */
	public Date getFirstDay(Date date) {
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(date);
		cal.set(java.util.Calendar.DAY_OF_MONTH,
				cal.getActualMinimum(java.util.Calendar.DAY_OF_MONTH));
		cal.set(java.util.Calendar.AM_PM, java.util.Calendar.AM);
		return cal.getTime();
	}

	/**
	 * Moves the date to the last day of its month and keeps the time of day unchanged, for example
	 * day 29 in a leap-year February.
	 */
	public Date getLastDay(Date date) {
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(date);
		cal.set(java.util.Calendar.DAY_OF_MONTH,
				cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
		return cal.getTime();
	}

	/**
	 * Returns the company's licence row for the application code, or null. Any query failure is
	 * swallowed and also gives null.
	 */
	@Override
	public AppLic findAppLic(AppUser currentUser, String applicationId) {
		AppLic appLic = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			try {
				List<AppLic> resultList = em.createQuery("select S from AppLic S where S.appCompany.companyId = ?1 and S.appCode = ?2")
						.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
						.setParameter(2, applicationId)
						.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
						.setMaxResults(1)
						.getResultList();
				if (resultList.size() > 0) {
					appLic = resultList.get(0);
				}
			} catch (Exception e) {
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return appLic;
	}

	/**
	 * Runs the given SQL text as written, in its own transaction, and returns the number of
	 * affected rows. A failure is rethrown as a plain Exception with the message only.
	 */
	@Override
	public int nativeExecuteUpdate(String qry) throws Exception {
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			em.getTransaction().begin();
			int result = em.createNativeQuery(qry).executeUpdate();
			em.getTransaction().commit();
			return result;
		} catch (Exception e) {
		    throw new Exception(e.getMessage());
		} finally {
			if (em != null) {
				em.close();
			}
		}
	}

	/**
	 * Updates the licence row with native SQL instead of merge. It writes version + 1 itself, so a
	 * stored version of 3 becomes 4, while the in-memory object keeps 3. getUpdatedBy() must be
	 * non-null, because its id is read for UPDATED_BY_ID.
	 */
	@Override
	public void saveAppLic(AppUser currentUser, AppLic persistenceObject) {
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();
		if (emf != null) {
			try {
				em = emf.createEntityManager();
				em.getTransaction().begin();
				Query updateQry = em.createNativeQuery("UPDATE APP_LIC SET REG_EMAIL = ?, REG_NAME = ?, REG_DATE = ?, REG_TYPE = ?, REG_CODE = ?," +
						"UPDATE_D = ? , UPDATED_BY_ID = ?, OBJ_VERSION = ? WHERE APP_LIC_ID = ?");
				updateQry.setParameter(1, persistenceObject.getEmail());
				updateQry.setParameter(2, persistenceObject.getName());
				updateQry.setParameter(3, persistenceObject.getRegDate());
				updateQry.setParameter(4, persistenceObject.getRegType());
				updateQry.setParameter(5, persistenceObject.getRegistrationCode());
				updateQry.setParameter(6, persistenceObject.getUpdated());
				updateQry.setParameter(7, persistenceObject.getUpdatedBy().getId());
				updateQry.setParameter(8, persistenceObject.getVersion() + 1);
				updateQry.setParameter(9, persistenceObject.getId());
				updateQry.executeUpdate();
				em.getTransaction().commit();
			} finally {
				if (em != null) {
					em.close();
				}
			}
		}
	}

	/**
	 * Same check as connectToDb without the locale switch: true only if a manager can be created
	 * and is open.
	 */
	@Override
	public boolean isConnected() {
		
		EntityManager em = null;
		if (getEntityManagerFactory() != null) {
			try {
				em = getEntityManagerFactory().createEntityManager();
				return em.isOpen();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				if (em != null) {
					em.close();
				}
			}		
		}
		return false;
	}

	/**
	 * Looks for the nick across all companies, with no company filter. Returns true when at least
	 * one user has it.
	 */
	@Override
	public boolean isUserExists(String userNick) {
		EntityManager em = null;
		@SuppressWarnings("rawtypes") 
		List resultList = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			resultList = em.createQuery("select U.appUserId from AppUser U where U.nick = ?1")
					.setParameter(1, userNick)
					.setHint(QueryHints.READ_ONLY, HintValues.TRUE)
					.getResultList();
			if (resultList.size() <= 0) {
				return false;
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return true;
	}

	/**
	 * getSingleResult throws when no user or several users have the nick. Both cases are
	 * swallowed, and null is returned.
	 */
	@Override
	public AppUser findUserByNick(String userNick) {
		AppUser appUser = null;
		EntityManager em =null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			appUser = (AppUser) em.createQuery("select U from AppUser U where U.nick = ?1")
					.setParameter(1, userNick)
					.getSingleResult();
		} catch (Exception e) {
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return appUser;
	}
	
	/**
	 * Decides emptiness by whether the company service finds a default company group: none means
	 * empty.
	 */
	@Override
	public boolean isDatabaseEmpty() {
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			em.getTransaction().begin();
			AppCompanyGroup defaultCompanyGroup = ServiceManagerInternal.getDefault().getCompanyService().findDefaultAppCompanyGroup();
			em.getTransaction().commit();
			if (defaultCompanyGroup == null) {
				return true;
			}
			return false;
		} finally {
			if (em != null) {
				em.close();
			}
		}
	}

	/**
	 * Matches the nick together with the encoded form of the given password. The password is
	 * encoded through AppUser.getEncodedPassword before comparing, so plain text is never
	 * compared. Returns the first match or null.
	 */
	@Override
	public AppUser findUser(ConnectionDetails connectionDetails) {
		AppUser appUser = null;
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			List<AppUser> resultList = em.createQuery("select U from AppUser U where U.nick = ?1 and U.storedPassword = ?2")
					.setParameter(1, connectionDetails.getUserId())
					.setParameter(2, AppUser.getEncodedPassword(connectionDetails.getPassword()))
					.getResultList();
			if (resultList.size() > 0) {
				appUser = resultList.get(0);
			}
		} finally {
			if (em != null) {
				em.close();
			}
		}
		return appUser;
	}
}
