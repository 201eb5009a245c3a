/*
 * Holds the JPQL text for company-scoped lookups of clients, reference guides, SIM card
 * registrations, preregistrations, contacts, pay methods, invoice items and payments. Most lists
 * get three constants over one identical from-and-where clause. The first is a bare _FROM
 * fragment. The second is a _QRY projection whose rows come back as Object[] in select order. The
 * third is a _COUNT_QRY counting the same rows, so a total and a page of data agree. Every query
 * binds the company id to positional parameter ?1, and the few with ?2 or ?3 take further keys
 * after it.
 */
package com.fenrozo.core.internal.service;

public interface AutoServiceConstants {
	
	/**
	 * Left joins keep a client whose service station, car model or equipment set is unset; those
	 * columns then come back null instead of the client being dropped.
	 */
	public static String SELECT_AUTO_CLIENTS_FROM = " from ClientAuto as C"
	+ " left join C.serviceStation as SS"
	+ " left join C.carModel as M"
	+ " left join C.setOfEquipment as EQ"
	+ " where C.appCompany.companyId = ?1";

	/**
	 * Row columns in order are id, account number, setup date, short name, SIM card, phone, email,
	 * debt sum and state text, then the station, model and equipment names.
	 */
	public static String SELECT_AUTO_CLIENTS_QRY = "select C.clientId, C.accountNo, C.setupDate, C.shortName,"
	+ " C.simCard, C.phoneNo, C.email, C.debtSum, C.custStateDescribe, SS.guideName, M.guideName, EQ.guideName"
	+ " from ClientAuto as C"
	+ " left join C.serviceStation as SS"
	+ " left join C.carModel as M"
	+ " left join C.setOfEquipment as EQ"
	+ " where C.appCompany.companyId = ?1";

	public static String SELECT_AUTO_CLIENTS_COUNT_QRY = "select count(C.clientId)"
	+ " from ClientAuto as C"
	+ " left join C.serviceStation as SS"
	+ " left join C.carModel as M"
	+ " left join C.setOfEquipment as EQ"
	+ " where C.appCompany.companyId = ?1";

	/**
	 * The comma join with YesNo, tied by Y.yesNoId = S.defaultSign, acts as an inner join, so a
	 * station whose default sign has no matching YesNo row is left out of both the list and the
	 * count.
	 */
	public static String SELECT_SERVICE_STATIONS_FROM = " from ServiceStation S,"
	+ " YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";

	public static String SELECT_SERVICE_STATIONS_QRY = "select S.guideId, S.guideName,"
	+ " S.created, S.updated, Y.yesNoName from ServiceStation S,"
	+ " YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";

	public static String SELECT_SERVICE_STATIONS_COUNT_QRY = "select count(S.guideId)"
	+ " from ServiceStation S,"
	+ " YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";

	public static String SELECT_CAR_MODELS_FROM = " from CarModel S,"
	+ " YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";

	public static String SELECT_CAR_MODELS_QRY = "select S.guideId, S.guideName,"
	+ " S.created, S.updated, Y.yesNoName from CarModel S,"
	+ " YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";

	public static String SELECT_CAR_MODELS_COUNT_QRY = "select count(S.guideId)"
	+ " from CarModel S,"
	+ " YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";

	/**
	 * Unlike the client queries this is an inner join, so a registration without a service station
	 * is neither returned nor counted.
	 */
	public static String SELECT_SIM_CARD_REGISTRATIONS_FROM = " from SimCardRegistration S"
	+ " join S.serviceStation as SS"
	+ " where S.appCompany.companyId = ?1";

	public static String SELECT_SIM_CARD_REGISTRATIONS_QRY = "select S.simCardRegistrationId, S.accountNo, S.simCardNo, S.equipmentNo,"
	+ " S.registrationDate, SS.guideName from SimCardRegistration S"
	+ " join S.serviceStation as SS"
	+ " where S.appCompany.companyId = ?1";

	public static String SELECT_SIM_CARD_REGISTRATIONS_COUNT_QRY = "select count(S.simCardRegistrationId)"
	+ " from SimCardRegistration S"
	+ " join S.serviceStation as SS"
	+ " where S.appCompany.companyId = ?1";

	public static String SELECT_SET_OF_EQUIPMENTS_FROM = " from SetOfEquipment S,"
	+ " YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";

	public static String SELECT_SET_OF_EQUIPMENTS_QRY = "select S.guideId, S.guideName,"
	+ " S.created, S.updated, Y.yesNoName from SetOfEquipment S,"
	+ " YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";

	public static String SELECT_SET_OF_EQUIPMENTS_COUNT_QRY = "select count(S.guideId)"
	+ " from SetOfEquipment S,"
	+ " YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";

	public static String SELECT_PREREGISTRATIONS_FROM = " from Preregistration P"
	+ " join P.preregistrationState as PS"
	+ " where P.appCompany.companyId = ?1";

	public static String SELECT_PREREGISTRATIONS_QRY = "select P.preregistrationId, P.preregistrationNotice, P.created, P.updated,"
	+ " PS.preregistrationStateName, P.errorMessage from Preregistration P"
	+ " join P.preregistrationState as PS"
	+ " where P.appCompany.companyId = ?1";

	public static String SELECT_PREREGISTRATIONS_COUNT_QRY = "select count(P.preregistrationId)"
	+ " from Preregistration P"
	+ " join P.preregistrationState as PS"
	+ " where P.appCompany.companyId = ?1";

	public static String SELECT_AUTO_CLIENT_CONTACTS_FROM = " from PersonPhone as C"
	+ " where C.appCompany.companyId = ?1";
	public static String SELECT_AUTO_CLIENT_CONTACTS_QRY = "select C.personContactId, C.contactValue"
	+ " from PersonPhone as C"
	+ " where C.appCompany.companyId = ?1";

	public static String SELECT_AUTO_CLIENT_CONTACTS_COUNT_QRY = "select count(C.personContactId)"
	+ " from PersonPhone as C"
	+ " where C.appCompany.companyId = ?1";

	public static String SELECT_PAY_METHODS_FROM = " from PayMethod S,"
	+ " YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";

	public static String SELECT_PAY_METHODS_QRY = "select S.payMethodId, S.payMethodName,"
	+ " S.created, S.updated, Y.yesNoName from PayMethod S,"
	+ " YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";

	public static String SELECT_PAY_METHODS_COUNT_QRY = "select count(S.payMethodId)"
	+ " from PayMethod S,"
	+ " YesNo Y where S.appCompany.companyId = ?1 and Y.yesNoId = S.defaultSign";

	/**
	 * Returns the ids of the company's clients that use the car model bound to ?2; an empty result
	 * means no client references that model.
	 */
	public static String SELECT_CAR_MODEL_EXISTS = "select C.clientId from ClientAuto C"
	+ " where C.appCompany.companyId = ?1 and C.carModel = ?2";

	/**
	 * Lists the clients attached to the preregistration given as ?2, each row being id, account
	 * number and short name.
	 */
	public static String SELECT_PREREGISTRATION_ITEMS_QRY = "select C.clientId, C.accountNo, C.shortName"
	+ " from PreregistrationItem as PI"
	+ " join PI.client as C"
	+ " where PI.appCompany.companyId = ?1 and PI.preregistration.preregistrationId = ?2";

	/**
	 * Selects whole entities rather than columns; nothing limits it to one row, so a company with
	 * two models flagged 1 yields both.
	 */
	public static String SELECT_DEFAULT_CAR_MODEL_QRY = "select S from CarModel S where S.appCompany.companyId = ?1 and S.defaultSign = 1";

	public static String SELECT_DEFAULT_SERVICE_STATION = "select S from ServiceStation S"
	+ " where S.appCompany.companyId = ?1 and S.defaultSign = 1";

	public static String SELECT_EMPLOYEES_QRY = "select S from Employee S"
	+ " where S.appCompany.companyId = ?1";

	public static String SELECT_FIND_CAR_MODEL_QRY = "select S from CarModel S"
	+ " where S.appCompany.companyId = ?1";

	public static String SELECT_FIND_CAR_MODEL_BY_NAME_QRY = "select S from CarModel S"
	+ " where S.appCompany.companyId = ?1 and S.guideName = ?2";

	/**
	 * Matches the account number bound to ?2 exactly; the result is a list, so duplicates are all
	 * returned.
	 */
	public static String SELECT_FIND_CLIENT_AUTO_BY_ACCOUNT_NO_QRY = "select C from ClientAuto C"
	+ " where C.appCompany.companyId = ?1 and C.accountNo = ?2";
	
	public static String SELECT_SERVICE_STATIONS_LIST = "select S from ServiceStation S"
	+" where S.appCompany.companyId = ?1";
	
	public static String SELECT_SERVICE_STATION_BY_NAME_LIST = "select S from ServiceStation S"
	+" where S.appCompany.companyId = ?1 and S.guideName = ?2";
	
	public static String SELECT_DEFAULT_SET_OF_EQUIPMENT = "select S from SetOfEquipment S"
	+ " where S.appCompany.companyId = ?1 and S.defaultSign = 1";
	
	/**
	 * The left join keeps invoice items that have no service, giving a null service name in column
	 * 2.
	 */
	public static String SELECT_INVOICE_ITEMS_QRY = "select II.invoiceItemId, II.invoiceItemNo, S.serviceName,"
	+" II.notice, II.amount from InvoiceItem as II"
	+" left join II.service as S"
	+" where II.appCompany.companyId = ?1 and II.invoice.invoiceId = ?2";

	/**
	 * ?3 is an inclusive lower bound on pay date, and the newest payments come first; the inner
	 * join drops payments without a pay source.
	 */
	public static String SELECT_CLIENT_PAYMENTS_AFTER_DATE_QRY="select CP.paymentId, CP.payDate, CP.paySum, PS.paySourceName,"
	+" CP.notice from Payment as CP"
	+" join CP.paySource as PS"
	+" where CP.appCompany.companyId = ?1 and CP.client.clientId = ?2 and CP.payDate >= ?3 order by CP.payDate desc";

}
