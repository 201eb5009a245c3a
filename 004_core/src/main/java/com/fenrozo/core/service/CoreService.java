/*
 * Declares the central persistence and business service. It covers user lookup and login logging,
 * and generic persist, merge, refresh, find and delete of PersistenceObject instances. It also
 * covers permission checks, explicit transactions, database sequences, connection control, and
 * finders for services, tariffs, billing cycles, pay sources, invoices, store orders and other
 * reference data. Most methods take the calling AppUser first, while a few, such as
 * findUserByNick, the sequence methods and the connection methods, take none. Results come back as
 * plain Lists, Eclipse data-binding WritableList or WritableSet collections, single entities, or
 * through a DataModel argument on the void finders.
 */
package com.fenrozo.core.service;

import com.fenrozo.core.data.DataModel;
import com.fenrozo.core.db.IDatabase;
import com.fenrozo.model.AppCompany;
import com.fenrozo.model.AppLic;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.AppUserGroup;
import com.fenrozo.model.BillingCycle;
import com.fenrozo.model.Client;
import com.fenrozo.model.ClientCRM;
import com.fenrozo.model.DBVersion;
import com.fenrozo.model.Employee;
import com.fenrozo.model.Invoice;
import com.fenrozo.model.Measure;
import com.fenrozo.model.PayMethod;
import com.fenrozo.model.PaySource;
import com.fenrozo.model.PersistenceObject;
import com.fenrozo.model.Service;
import com.fenrozo.model.ServicePackage;
import com.fenrozo.model.ServiceType;
import com.fenrozo.model.StoreOrder;
import com.fenrozo.model.SubscrServiceState;
import com.fenrozo.model.Warehouse;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.set.WritableSet;

public interface CoreService {

    /**
     * Interface fields are implicitly public, static and final, so this constant and the password
     * one below are read as CoreService.USER_NICK_PROPERTY with no instance.
     */
    String USER_NICK_PROPERTY = "nick";

    String USER_PASSWORD_PROPERTY = "password";

    /**
     * The selected database is addressed by an int index, read here and written by
     * setSelectedDatabase below.
     */
    int getSelectedDatabase();

    void setSelectedDatabase(int index);

    AppUser findUser(ConnectionDetails connectionDetails);

    AppUser findUserByNick(String nick);

    AppUser persistUser(AppUser user, AppUser existed);

    /**
     * merge and both persist overloads report their outcome as a boolean, and the persist
     * overloads also declare a checked Exception that callers must handle.
     */
    boolean merge(AppUser appUser, PersistenceObject persistenceObject);

    boolean persist(AppUser appUser, PersistenceObject persistenceObject) throws Exception;

    /**
     * This overload takes no AppUser, for callers that have no user to pass.
     */
    boolean persist(PersistenceObject persistenceObject) throws Exception;

    void refresh(AppUser appUser, PersistenceObject persistenceObject);

    void deepMergeClone(AppUser appUser, PersistenceObject clonedPersistenceObject);

    /**
     * Generic lookup by entity Class and a primary key of any type; the result is typed as
     * PersistenceObject, so callers cast it to the concrete entity.
     */
    PersistenceObject findById(AppUser appUser, Class<?> clazz, Object id) throws Exception;

    void deleteObject(AppUser appUser, PersistenceObject object) throws Exception;

    /**
     * Permission check keyed by a numeric action element id, with the required permission passed
     * as an untyped Object.
     */
    boolean isActionPermitted(AppUser appUser, long actionElementId, Object permissionRequired);

    boolean isCreatePermitted(AppUser appUser, Class clazz);

    AppCompany findDefaultAppCompany();

    List<AppUserGroup> findNotAssignedToUserAppGroups(AppUser appUser, Object userId);

    String getNextAccountNo(AppUser appUser);

    /**
     * Transactions are bracketed explicitly: beginTransaction is called before the work and
     * commitTransaction after it.
     */
    void beginTransaction();

    void commitTransaction();

    int nativeExecuteUpdate(String qry) throws Exception;

    WritableList findAllServices(AppUser appUser, Integer context, String findAllString, Object serviceType);

    WritableList findAllServiceTarifs(AppUser appUser, Integer context, String findAllString, String serviceId);

    WritableList findAllChildServices(AppUser appUser, Integer context, String findAllString, String serviceId);

    /* Get High date */
    Date getHighDate();

    WritableSet getServiceTypeSet(AppUser appUser);

    /* Get Parent Service set */
    WritableSet getParentServiceSet(AppUser appUser);

    WritableList findAllPayDocs(AppUser appUser, Integer context, String findAllString);

    /**
     * Retrieves actual sequence Id from database
     *
     * @param sequenceName
     */
    Long getSequenceValue(String sequenceName);

    /**
     * Return new sequence Id and increment value in database
     *
     * @param sequenceName
     */
    Long getNextSequence(String sequenceName);

    /**
     * Takes a table name and a column name along with the sequence name, unlike the sequence
     * readers above, which take only the sequence name.
     */
    void validateSequence(String sequenceName, String tableName, String columnName);

    WritableSet getPaySourceSet(AppUser appUser);

    /* Compute Customer Fast Code */
    boolean computeCustomerFastCode(AppUser appUser, Client client);

    /**
     * Takes parent and email along with a page size and a boolean next flag, and returns a plain
     * List; unlike most methods here, it takes no AppUser.
     */
    List<Employee> getNextPageEmployees(Object parent, String email, int size, boolean next);

    List<AppUserGroup> findAllAppGroups(AppUser appUser);

    /**
     * Overload of findAllAppGroups: the AppUser-only form returns a plain List, while this one
     * returns a WritableList for a page start and a filter string.
     */
    WritableList findAllAppGroups(AppUser appUser, Integer start, String filter);

    WritableList findAllAppUsers(AppUser appUser, Integer start, String filter);

    List<Client> findAllCustomers(AppUser appUser);

    /**
     * Get all Clients for customized search.
     *
     * @param filterType
     * @param filterString
     */
    void findClientsList(AppUser appUser, Integer filterType, String filterString, DataModel dataModel);

    /**
     * Connection control: isConnected reports the state, and connectToDb and disconnectFromDb
     * return a boolean outcome; none of them takes an AppUser.
     */
    boolean isConnected();

    boolean disconnectFromDb();

    boolean connectToDb();

    ServicePackage findDefaultServicePackage(AppUser appUser);

    WritableSet getServicesSet(AppUser appUser);

    /* PaySource default */
    PaySource findDefaultPaySource(AppUser appUser);

    /* ServicePackage findAll */
    WritableSet getServicePackageSet(AppUser appUser);

    /* SubscrServiceState 'ON' */
    SubscrServiceState findSubscrServiceStateON();

    /* SubscrServiceState 'OFF' */
    SubscrServiceState findSubscrServiceStateOFF();

    /* SubscrService findAll by AccountNo */
    WritableList findClientSubscribeServices(AppUser appUser, Integer context, String findAllString, String accountNo);

    WritableSet getBillingCycleSet(AppUser appUser);

    ServiceType findDefaultServiceType(AppUser appUser);

    /* ServicePackageFilter Find All */
    WritableList findAllServicePackageFilters(AppUser appUser, Integer context, String findAllString);

    /* SubscrService findAll */
    WritableList findClientSubscribeHistory(AppUser appUser, Integer context, String findAllString, Integer servicePackageId);

    WritableSet getActivationServicesSet(AppUser appUser);

    WritableSet getDeactivationServicesSet(AppUser appUser);

    /* Next Invoice Item No */
    String findNextInvoiceItemNo(AppUser appUser, Invoice invoice);

    /* Next Invoice No */
    String findNextInvoiceNo(AppUser appUser);

    /* Compute Service Sum */
    BigDecimal computeServiceSum(AppUser appUser, Service service, Date date);

    /* Employee default */
    Employee findDefaultEmployee(AppUser appUser);

    /* get ServiceType findAll() */
    WritableList findAllServiceTypes(AppUser appUser, Integer filterType, String filterString);

    WritableList findAllClientAutoFilters(AppUser appUser, Integer filterType, String filterString);

    PayMethod findDefaultPayMethod(AppUser appUser);

    boolean logSession(AppUser appUser, String login, String client, String host, String mac, Object login1) throws Exception;

    Service findFirstService(AppUser appUser);

    /* PaySource findFirst */
    PaySource findFirstPaySource(AppUser appUser);

    /* PaySource findAll */
    void findAllPaySources(AppUser appUser, Integer filter, String filterString, DataModel dataModel);

    /* ServicePackage findAll */
    void findAllServicePackages(AppUser appUser, Integer filter, String filterString, DataModel dataModel);

    boolean isServicesExistsForServicePackage(AppUser appUser, ServicePackage servicePackage) throws Exception;

    /* Employee findAll */
    void findEmployeesList(AppUser appUser, Integer filterType, String filterString, DataModel dataModel);

    /* Profession FindAll */
    void findProfessionsList(AppUser appUser, Integer filterType, String filterString, DataModel dataModel);

    WritableSet getPayInvoicesSet(AppUser appUser);

    /* BillingCycle default */
    BillingCycle findDefaultBillingCycle(AppUser appUser);

    /**
     * Finds a billing cycle by a Short code, while findDefaultBillingCycle above takes only the
     * user.
     */
    BillingCycle findBillingCycleByCode(AppUser appUser, Short cycleType);

    /**
     * Keyed by AppCompany rather than AppUser, as is findCompanyAdmin below.
     */
    AppUserGroup findDefaultAppUserGroup(AppCompany company);

    AppUser findCompanyAdmin(AppCompany company);

    ServiceType findServiceTypeByCode(AppUser appUser, Integer serviceTypeCode);

    void findAllMeasures(AppUser appUser, Integer context, String findAllString, DataModel dataModel);

    /* StoreOrder Invoice No next */
    String findNextStoreOrderNo(AppUser appUser);


    String findNextStoreOrderItemNo(AppUser appUser, StoreOrder storeOrder);

    Service findDefaultService(AppUser appUser);

    Warehouse findDefaultWarehouse(AppUser appUser);

    Measure findDefaultMeasure(AppUser appUser);

    /**
     * Takes a sequence name and an untyped Object value, unlike the Long-returning sequence
     * readers above.
     */
    void setNextSequence(String sequence, Object value);

    Service findNextAvailableActivationService(AppUser appUser);

    ClientCRM findDefaultClientCRM(AppUser appUser);

    DBVersion findDefaultDbVersion();

    IDatabase getDatabase();

    void stop();

    AppLic findAppLic(AppUser appUser, String licName);

    void saveAppLic(AppUser appUser, AppLic appLic);

    /**
     * The explicit public modifier here and below is redundant, because interface methods are
     * implicitly public.
     */
    public boolean isUserExists(String userName);

    public boolean isDatabaseEmpty();

}
