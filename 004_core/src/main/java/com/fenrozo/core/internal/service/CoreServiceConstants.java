/*
 * Holds the query strings the core services run against the persistence layer, covering clients,
 * services, tariffs, payments, users, sequences and licences. Most are JPQL with numbered
 * parameters (?1, ?2) scoped by company id. Those ending in NATIVEQRY or NATIVE_QRY are plain SQL
 * with unnumbered ? markers bound by position. Several list queries share a " from ..." fragment
 * with a matching count query, so a page of rows and its total always use the same joins and
 * filters.
 */
package com.fenrozo.core.internal.service;

/**
 * Fields in an interface are implicitly public static final, and each value here is built only
 * from string literals, so every concatenated query is a compile-time constant.
 */
public interface CoreServiceConstants
{
    /*select using Clause*/
    public static final String SELECT_CLIENTS_FROM = " from ClientCRM C join C.address as A left join A.house as H where C.appCompany.companyId = ?1";
    public static final String SELECT_CLIENTS_QRY = "select C.clientId, C.accountNo, C.shortName, C.custCode, C.phoneNo, H.street.streetName" + SELECT_CLIENTS_FROM;
    /**
     * Reuses the clients fragment, so the count matches the number of rows the list query over the
     * same company returns.
     */
    public static final String SELECT_CLIENTS_COUNT_QRY = "select count(C.clientId)" + SELECT_CLIENTS_FROM;
    public static final String SELECT_DUMMYES_QRY = "select D.dummyId, D.dummyName, D.created, D.updated from Dummy as D where D.appCompany.companyId = ?1";
    /**
     * Service type and package are inner joins, while the parent service is a left join, so
     * top-level services appear with a null parent name. Only rows with notSetSign = 1 are
     * returned.
     */
    public static final String SELECT_SERVICES_QRY = "select S.serviceId, S.serviceName, S.created, S.updated, S.serviceCode, T.serviceTypeName, P.serviceName, S.notice, S.dtvPackageSign, S.dtvPackageCode, SP.servicePackageName from Service as S join S.serviceType as T join S.servicePackage as SP left join S.parentService as P where S.appCompany.companyId = ?1 and S.notSetSign = 1";
    public static final String SELECT_SERVICES_SET_QRY = "select S from Service S where S.appCompany.companyId = ?1 order by S.serviceName";
    /**
     * Returns only services without a parent, sorted first by notSetSign and then by name.
     */
    public static final String SELECT_PARENT_SERVICES_QRY = "select S from Service S where S.appCompany.companyId = ?1 and S.parentService is NULL order by S.notSetSign, S.serviceName";
    /**
     * YesNo is joined six times under different aliases, each turning one flag column of the
     * service type into its display name. Because these are equality conditions in the where
     * clause, a type whose flag has no matching YesNo row drops out of both the list and the
     * count. Types with id 1 or lower are excluded.
     */
    public static final String SELECT_SERVICE_TYPES_FROM = " from ServiceType as T, YesNo Y, YesNo YA, YesNo YR, YesNo YD, YesNo YSB, YesNo YS " +
                                                             "where T.appCompany.companyId = ?1 and T.serviceTypeId > 1 " +
                                                             "and Y.yesNoId = T.defaultSign and YA.yesNoId = T.activation and YR.yesNoId = T.reactivation " +
                                                             "and YD.yesNoId = T.deactivation and YSB.yesNoId = T.subscribe and YS.yesNoId = T.single";
    public static final String SELECT_SERVICE_TYPES_QRY = "select T.serviceTypeId, T.serviceTypeName, T.created, T.updated, Y.yesNoName, YA.yesNoName, YR.yesNoName, YD.yesNoName, YSB.yesNoName, YS.yesNoName" + SELECT_SERVICE_TYPES_FROM;
    public static final String SELECT_SERVICE_TYPES_COUNT_QRY = "select count(T.serviceTypeId)" + SELECT_SERVICE_TYPES_FROM;
    public static final String SELECT_SERVICE_PACKAGE_FILTERS_QRY = "select P.servicePackageId, P.servicePackageName from ServicePackage as P where P.appCompany.companyId = ?1 and P.servicePackageId > 1";
    public static final String SELECT_SERVICE_TARIFS_QRY = "select T.tarifId, T.service.serviceId, T.dateFrom, T.dateTo, T.tarifSum from Tarif as T where T.service.serviceId = ?1";
    public static final String SELECT_CHILD_SERVICES_QRY = "select S.serviceId, S.serviceName, S.serviceCode, T.serviceTypeName  from Service as S join S.serviceType as T where S.appCompany.companyId = ?1 and S.parentService.serviceId = ?2";
    /**
     * Computes each pay document's loss, tax and net amounts, plus the amount not yet covered by
     * payments. For example, a sum of 1000 with loss 2 and tax 5 gives loss 20, tax 50 and net
     * 930. With payments of 300 and 200 the remainder is 500. The payment join is a left outer
     * join, so with no payments sum(P.PAY_SUM) is null and the case returns the full 1000. The
     * group by lists every non-aggregated column, including TAX_PERCENT, because it is used in the
     * expressions.
     */
    public static final String SELECT_PAY_DOCS_NATIVEQRY = "select D.PAY_DOC_ID, D.PAY_DOC_NO, D.PAY_DOC_DATE, S.PAY_SOURCE_NAME, D.PAY_DOC_SUM, S.LOSS_PERCENT, D.PAY_DOC_SUM / 100 * S.LOSS_PERCENT, D.PAY_DOC_SUM / 100 * S.TAX_PERCENT, " +
                "D.PAY_DOC_SUM - D.PAY_DOC_SUM / 100 * S.LOSS_PERCENT - D.PAY_DOC_SUM / 100 * S.TAX_PERCENT, case when sum(P.PAY_SUM) is null then D.PAY_DOC_SUM else D.PAY_DOC_SUM - sum(P.PAY_SUM)" +
                " end, " +
                "D.NOTICE from PAY_DOC D inner join PAY_SOURCE S on S.PAY_SOURCE_ID = D.PAY_SOURCE_ID left outer join PAYMENT P on P.PAY_DOC_ID = D.PAY_DOC_ID where D.APP_COMPANY_ID = ? " +
                "group by D.PAY_DOC_ID,  D.PAY_DOC_NO,  D.PAY_DOC_DATE,  S.PAY_SOURCE_NAME,  D.PAY_DOC_SUM,  S.LOSS_PERCENT,  D.NOTICE,  S.TAX_PERCENT";
    /**
     * Binds the new count first and the sequence name second, which is the reverse of the insert
     * below.
     */
    public static final String UPDATE_APP_SEQUENCE_NATIVEQRY = "UPDATE APP_SEQUENCE SET SEQ_COUNT = ? WHERE SEQ_NAME = ?";
    public static final String GET_APP_SEQUENCE_VALUE_NATIVEQRY = "SELECT SEQ_COUNT FROM APP_SEQUENCE WHERE SEQ_NAME = ?";
    /**
     * Binds the name first and the count second.
     */
    public static final String INSERT_APP_SEQUENCE_NATIVEQRY = "INSERT INTO app_sequence(seq_name, seq_count) VALUES (?, ?)";
    public static final String SELECT_APP_GROUPS_QRY = "select G.appUserGroupId, G.groupName, G.created, G.updated from AppUserGroup as G where G.appCompany.companyId = ?1";
    public static final String SELECT_APP_USERS_QRY = "select U.appUserId, U.nick, U.firstName, U.lastName, U.email, U.created, U.updated from AppUser as U where U.appCompany.companyId = ?1";
    public static final String SELECT_CLIENT_SUBSCRIBE_SERVICES_QRY = "select SS.subscrServiceId, SS.service.serviceName, SS.subscrServiceState.shortName, SS.notice from SubscrService as SS where SS.appCompany.companyId = ?1 and SS.client.clientId = ?2";
    /**
     * The deactivation service is a left join, so history rows that have not been deactivated
     * still appear, with a null last column.
     */
    public static final String SELECT_CLIENT_SUBSCRIBE_HISTORY_QRY = "select SH.subscrHistoryId, SH.activationDate, SH.activationService.serviceName, SH.tillDate, SH.deactivationDate, SH.notice, DS.serviceName from SubscrHistory as SH left join SH.deactivationService as DS where SH.appCompany.companyId = ?1 and SH.subscrService.subscrServiceId = ?2";
    /**
     * Counts all invoices of a company, not the invoices of one client.
     */
    public static final String SELECT_INVOICE_NO_COUNT_QRY = "select count(I.invoiceId) from Invoice as I where I.appCompany.companyId = ?1";
    /**
     * Counts the items of one invoice (?2) within the company (?1).
     */
    public static final String SELECT_INVOICE_ITEMS_COUNT_QRY = "select count(II.invoiceItemId) from InvoiceItem as II where II.appCompany.companyId = ?1 and II.invoice.invoiceId = ?2";

    public static final String SELECT_CLIENT_AUTO_FILTERS_QRY = "select F.listFilterId, F.listFilterName from ClientAutoFilter as F where F.appCompany.companyId = ?1 and F.appUser.appUserId = ?2";
    public static final String SELECT_PAY_SOURCES_FROM_QRY = " from PaySource S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";
    public static final String SELECT_PAY_SOURCES_QRY = "select S.paySourceId, S.paySourceName, S.lossPercent, S.taxPercent, Y.yesNoName, S.created, S.updated" + SELECT_PAY_SOURCES_FROM_QRY;
    public static final String SELECT_PAY_SOURCES_COUNT_QRY = "select count(S.paySourceId)" + SELECT_PAY_SOURCES_FROM_QRY;
    public static final String SELECT_SERVICE_PACKAGES_FROM_QRY = " from ServicePackage as P, YesNo Y where P.appCompany.companyId = ?1 and Y.yesNoId = P.defaultSign";
    public static final String SELECT_SERVICE_PACKAGES_QRY = "select P.servicePackageId, P.servicePackageName, P.created, P.updated, Y.yesNoName" + SELECT_SERVICE_PACKAGES_FROM_QRY;
    public static final String SELECT_SERVICE_PACKAGES_COUNT_QRY = "select count(P.servicePackageId)" + SELECT_SERVICE_PACKAGES_FROM_QRY;
    /**
     * ?2 is compared with the servicePackage association itself, so it must be bound to a package
     * entity rather than an id. Any returned row means the package still has services.
     */
    public static final String SELECT_SERVICE_PACKAGE_SERVICES_EXISTS = "select S.serviceId from Service S where S.appCompany.companyId = ?1 and S.servicePackage = ?2";
    public static final String SELECT_EMPLOYEES_FROM = " from Employee S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";
    public static final String SELECT_EMPLOYEES_QRY = "select S.employeeId, S.employeeNo, S.fullName, S.created, S.updated, Y.yesNoName" + SELECT_EMPLOYEES_FROM;
    public static final String SELECT_EMPLOYEES_COUNT_QRY = "select count(S.employeeId)" + SELECT_EMPLOYEES_FROM;
    public static final String SELECT_PROFESSIONS_FROM = " from Profession S, YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";
    public static final String SELECT_PROFESSIONS_QRY = "select S.professionId, S.professionName, S.created, S.updated, Y.yesNoName" + SELECT_PROFESSIONS_FROM;
    public static final String SELECT_PROFESSIONS_COUNT_QRY = "select count(S.professionId)" + SELECT_PROFESSIONS_FROM;
    public static final String SELECT_PAY_INVOICES_SET_QRY = "select I from Invoice I where I.appCompany.companyId = ?1 order by I.invoiceDate, I.invoiceNo";
    public static final String SELECT_MEASURES_FROM = " from Measure as S where S.appCompany.companyId = ?1";
    public static final String SELECT_MEASURES_QRY = "select S.measureId,S.measureName,S.measureShortName,S.created,S.updated" + SELECT_MEASURES_FROM;
    public static final String SELECT_MEASURES_COUNT_QRY = "select count(S.measureId)" + SELECT_MEASURES_FROM;
    /**
     * Same pattern as the invoice counts, applied to store orders.
     */
    public static final String SELECT_STORE_ORDER_NO_COUNT_QRY = "select count(I.storeOrderId) from StoreOrder as I where I.appCompany.companyId = ?1";
    public static final String SELECT_STORE_ORDER_ITEMS_COUNT_QRY = "select count(II.storeOrderItemId) from StoreOrderItem as II where II.appCompany.companyId = ?1 and II.storeOrder.storeOrderId = ?2";
    /**
     * Selects services whose type has the activation flag set to 1.
     */
    public static final String SELECT_ACTIVATION_SERVICES_QRY = "select S from Service S join S.serviceType as T where S.appCompany.companyId = ?1 and T.activation = 1";
    public static final String SELECT_FIRST_SERVICE = "select S from Service S where S.appCompany.companyId = ?1";

    /**
     * This and the other defaultSign = 1 finders do not limit the result themselves. If more than
     * one row is marked default, all of them match.
     */
    public static final String SELECT_FIND_DEFAULT_PAY_SOURCE_QRY = "select S from PaySource S where S.appCompany.companyId = ?1 and S.defaultSign = 1";

    public static final String SELECT_FIND_DEFAULT_SERVICE_PACKAGE_QRY = "select S from ServicePackage S where S.appCompany.companyId = ?1 and S.defaultSign = 1";

    public static final String SELECT_FIND_DEFAULT_APP_USER_GROUP_QRY = "select C from AppUserGroup C where C.appCompany.companyId = ?1 and C.defaultSign = 1";

    public static final String SELECT_FIND_DEFAULT_SERVICE_TYPE = "select S from ServiceType S where S.appCompany.companyId = ?1 and S.defaultSign = 1";

    /**
     * Mirrors the activation query, but filters on the type's deactivation flag.
     */
    public static final String SELECT_FIND_DEACTIVATION_SERVICE = "select S from Service S join S.serviceType as T where S.appCompany.companyId = ?1 and T.deactivation = 1";

    public static final String SELECT_FIND_DEFAULT_SERVICE = "select S from Service S where S.appCompany.companyId = ?1 and S.defaultSign = 1";

    /**
     * This is the only query here with a named parameter, so it must be bound as p_company rather
     * than by position.
     */
    public static final String SELECT_FIND_CLIENT_BY_COMPANY = "select C from Client C where C.appCompany.companyId = :p_company";

    /**
     * These DB version and company finders have no company parameter and search every row.
     */
    public static final String SELECT_FIND_DEFAULT_DB_VERSION = "select C from DBVersion C where C.defaultSign = 1";

    public static final String SELECT_FIND_FIRST_DB_VERSION = "select C from DBVersion C";

    public static final String SELECT_FIND_DEFAULT_COMPANY = "select C from AppCompany C where C.defaultSign = 1";

    /**
     * Matches the stored password column directly against ?2. The caller must therefore pass the
     * value in the same form in which it is stored.
     */
    public static final String SELECT_FIND_USER_BY_NICK_AND_PASSWORD = "select U from AppUser U where U.nick = ?1 and U.storedPassword = ?2";

    public static final String SELECT_FIND_DEFAULT_EMPLOYEE = "select S from Employee S where S.appCompany.companyId = ?1 and S.defaultSign = 1";

    public static final String SELECT_COMPANY_ADMIN_QRY = "select U from AppUser U where U.appCompany.companyId = ?1 and U.admin = 1";

    /**
     * Looks up a billing cycle by its code within one company (?1).
     */
    public static final String SELECT_FIND_BILLING_CYCLE_BY_CODE = "select S from BillingCycle S where S.appCompany.companyId = ?1 and S.billingCycleCode = ?2";
    public static final String SELECT_FIND_DEFAULT_PAY_METHOD = "select S from PayMethod S where S.appCompany.companyId = ?1 and S.defaultSign = 1";
    public static final String SELECT_FIND_FIRST_PAY_SOURCE = "select S from PaySource S where S.appCompany.companyId = ?1";
    public static final String SELECT_FIND_SERVICE_TYPE_BY_CODE = "select S from ServiceType S where S.appCompany.companyId = ?1 and S.serviceTypeCode = ?2";
    public static final String SELECT_FIND_SUBSCR_SERVICE_STATE = "select C from SubscrServiceState C where C.subscrServiceStateId = ?1";
    /**
     * ?3 is used twice, so one date binding checks both ends of the range. Both bounds are
     * inclusive, so a tariff whose dateTo equals the given date still matches.
     */
    public static final String SELECT_FIND_SERVICE_TARIF = "select T from Tarif T where T.appCompany.companyId = ?1 and T.service.serviceId = ?2 and T.dateFrom <= ?3 and T.dateTo >= ?3";
    public static final String SELECT_FIND_DEFAULT_CLIENT_CRM = "select S from ClientCRM S where S.appCompany.companyId = ?1 and S.defaultSign = 1";
    public static final String SELECT_FIND_DEFAULT_WAREHOUSE = "select S from Warehouse S where S.appCompany.companyId = ?1 and S.defaultSign = 1";
    public static final String SELECT_FIND_DEFAULT_MEASURE = "select S from Measure S where S.appCompany.companyId = ?1 and S.defaultSign = 1";
    /**
     * Looks up a licence by its application code within one company (?1).
     */
    public static final String SELECT_FIND_APP_LIC_BY_APP_CODE = "select S from AppLic S where S.appCompany.companyId = ?1 and S.appCode = ?2";
    /**
     * Nine positional markers, bound in the order written, with APP_LIC_ID last in the where
     * clause. The second literal carries on directly after the comma that ends the first.
     */
    public static final String UPDATE_APP_LIC_NATIVE_QRY = "UPDATE APP_LIC SET REG_EMAIL = ?, REG_NAME = ?, REG_DATE = ?, REG_TYPE = ?, REG_CODE = ?," +
            "UPDATE_D = ? , UPDATED_BY_ID = ?, OBJ_VERSION = ? WHERE APP_LIC_ID = ?";

    /**
     * Checks a nick across all companies and returns only ids, so any row means the nick is taken
     * anywhere.
     */
    public static final String IS_USER_EXISTS = "select U.appUserId from AppUser U where U.nick = ?1";
    /**
     * Uses the same nick match as the check above but returns whole user entities.
     */
    public static final String SELECT_FIND_USER_BY_NICK = "select U from AppUser U where U.nick = ?1";
}
