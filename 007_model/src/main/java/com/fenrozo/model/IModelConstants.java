/*
 * Defines shared string constants for the model layer: a path, a few camel-case key names, and a
 * long run of numeric ids written as strings. Every field declared in an interface is implicitly
 * public and static as well as final, so any class that implements IModelConstants can use these
 * names unqualified. Most ids come in blocks, each opened by a MANAGE_... head id and followed by
 * action ids numbered upward from it. The compiler checks that names are unique but not values, so
 * whoever adds an id must check the whole interface for that value.
 */
package com.fenrozo.model;

public interface IModelConstants {
	/**
	 * The only path-shaped value here: it starts with a slash and has four slash-separated
	 * segments. Every other value is either a plain name or a digit string.
	 */
	final String STORAGE_NODE = "/com/fenrozo/core/login";
	final String PASSWORD_NODE = "password";
	/**
	 * These four values are camel-case key names, not ids. String equality is case sensitive, so
	 * "fromForm" and "fromform" would be different keys.
	 */
	final String PERSISTENCE_OBJECT = "persistenceObject";
	final String PARENT_PERSISTENCE_OBJECT = "parentPersistenceObject";
	final String SELECTED_OBJECT_ID = "selectedObjectId";
	final String FROM_FORM = "fromForm";

	/**
	 * From here on, ids are digit strings rather than ints. As Strings they match only exact text,
	 * so "1000" is not equal to "01000", and sorting them as text puts "1000" before "999".
	 */
	final String HOME_BP_ID = "1000";
	final String MANAGE_USERS_BP_ID = "1001";
	final String MANAGE_USER_GROUPS_BP_ID = "1002";
	/**
	 * The opening group is not contiguous: no field in this interface uses 1003 or 1007 to 1009.
	 */
	final String MANAGE_COMPANIES_BP_ID = "1004";
	final String MANAGE_EMPLOYEES_BP_ID = "1005";
	final String MANAGE_CONTACTS_BP_ID = "1006";
	final String MANAGE_PAY_DOCS_BP_ID = "1010";

	/**
	 * Some action groups sit inside the low range. For example, CHANGE_PASSWORD_ACTION_BP_ID is
	 * 1014, and its save and cancel actions take the next two values, 1015 and 1016.
	 */
	final String MANAGE_CONTACTS_ACTION_BP_ID = "1011";
	final String MANAGE_USERS_ACTION_BP_ID = "1012";
	final String MANAGE_USER_GROUPS_ACTION_BP_ID = "1013";
	final String CHANGE_PASSWORD_ACTION_BP_ID = "1014";
	final String CHANGE_PASSWORD_SAVE_ACTION_ID = "1015";
	final String CHANGE_PASSWORD_CANCEL_ACTION_ID = "1016";
	
	/**
	 * The registration head id is 1020, and its four actions follow at 1021 to 1024.
	 */
	final String REGISTRATION_INFO_ACTION_BP_ID = "1020";
	final String REGISTRATION_INFO_ACTION_ID = "1021";
	final String REGISTRATION_INFO_CANCEL_ACTION_ID = "1022";
	final String REGISTRATION_INFO_SAVE_ACTION_ID = "1023";
	final String REGISTRATION_INFO_BUY_ACTION_ID = "1024";

	final String MANAGE_HOUSES_ACTION_BP_ID = "1030";
	final String MANAGE_REQUESTS_ACTION_BP_ID = "1031";

	final String ADD_CLIENT_SERVICE_ACTION_ID = "1032";
	/**
	 * The subscription ids run 1041 to 1044 here, but the edit-subscription save and cancel ids
	 * continue at 2014 and 2015. The 1040s therefore do not hold every subscription action.
	 */
	final String CLIENT_SUBSCRIBTION_SAVE_ACTION_ID = "1041";
	final String CLIENT_SUBSCRIBTION_CANCEL_ACTION_ID = "1042";
	final String EDIT_CLIENT_SUBSCRIBTION_ACTION_ID = "1043";
	final String EDIT_CLIENT_SUBSCRIBTION_GUIDE_ACTION_ID = "1044";
	final String CLIENT_EDIT_SUBSCRIBTION_SAVE_ACTION_ID = "2014";
	final String CLIENT_EDIT_SUBSCRIBTION_CANCEL_ACTION_ID = "2015";

	final String LOGIN_ACTION_BP_ID = "2016";
	final String LOGIN_PERSPECTIVE_ID = "2017";

	final String ADD_CLIENT_CONTACT_ACTION_ID = "2020";
	final String EDIT_CLIENT_CONTACT_ACTION_ID = "2021";

	/**
	 * In this person group the order is cancel, save, edit, delete, add (2050 to 2054). That is
	 * the reverse of the add-first order the countries block uses from 4101. A value's position in
	 * its block does not tell you what kind of action it is, so go by the name.
	 */
	final String EDIT_PERSON_CANCEL_ACTION_ID = "2050";
	final String EDIT_PERSON_SAVE_ACTION_ID = "2051";
	final String EDIT_PERSON_ACTION_ID = "2052";
	final String DELETE_PERSON_ACTION_ID = "2053";
	final String ADD_PERSON_ACTION_ID = "2054";

	/**
	 * Client invoice actions occupy 2070 to 2076: add and edit first, then save and cancel for a
	 * new invoice, save and cancel for an edited one, and delete last.
	 */
	final String ADD_CLIENT_INVOICE_ACTION_ID = "2070";
	final String EDIT_CLIENT_INVOICE_ACTION_ID = "2071";
	final String CLIENT_NEW_INVOICE_SAVE_ACTION_ID = "2072";
	final String CLIENT_NEW_INVOICE_CANCEL_ACTION_ID = "2073";
	final String CLIENT_EDIT_INVOICE_SAVE_ACTION_ID = "2074";
	final String CLIENT_EDIT_INVOICE_CANCEL_ACTION_ID = "2075";
	final String DELETE_CLIENT_INVOICE_ACTION_ID = "2076";

	final String ADD_CONTACT_CANCEL_ACTION_ID = "2101";
	final String ADD_CONTACT_SAVE_ACTION_ID = "2102";
	final String EDIT_CONTACT_ACTION_ID = "2103";

	/**
	 * Each of these save and cancel pairs takes the first two numbers of its own hundred, such as
	 * 2201 and 2202 or 2301 and 2302. The fax pair is the exception: it uses 2403 and 2404.
	 */
	final String EDIT_EMAIL_CANCEL_ACTION_ID = "2201";
	final String EDIT_EMAIL_SAVE_ACTION_ID = "2202";
	final String EDIT_PERSON_PHONE_CANCEL_ACTION_ID = "2301";
	final String EDIT_PERSON_PHONE_SAVE_ACTION_ID = "2302";
	final String EDIT_FAX_CANCEL_ACTION_ID = "2403";
	final String EDIT_FAX_SAVE_ACTION_ID = "2404";
	final String EDIT_CLIENT_SUBSCR_HISTORY_ACTION_ID = "2501";
	final String EDIT_CLIENT_SUBSCR_HISTORY_SAVE_ACTION_ID = "2502";
	final String EDIT_CLIENT_SUBSCR_HISTORY_CANCEL_ACTION_ID = "2503";
	final String ADD_CLIENT_INVOICE_ITEM_ACTION_ID = "2601";
	final String EDIT_CLIENT_INVOICE_ITEM_ACTION_ID = "2602";
	final String CLIENT_EDIT_INVOICE_ITEM_SAVE_ACTION_ID = "2603";
	final String CLIENT_EDIT_INVOICE_ITEM_CANCEL_ACTION_ID = "2604";

	/**
	 * The service station block opens at 2701, not at a round hundred. Its order is add, edit,
	 * cancel, save, select, detail, close, delete, back. Unlike the later blocks, select and
	 * detail come before delete here.
	 */
	final String MANAGE_AUTO_SERVICE_STATIONS_ACTION_BP_ID = "2701";
	final String ADD_SERVICE_STATION_ACTION_ID = "2702";
	final String EDIT_SERVICE_STATION_ACTION_ID = "2703";
	final String EDIT_SERVICE_STATION_CANCEL_ACTION_ID = "2704";
	final String EDIT_SERVICE_STATION_SAVE_ACTION_ID = "2705";
	final String SELECT_SERVICE_STATION_ACTION_ID = "2706";
	final String DETAIL_SERVICE_STATION_ACTION_ID = "2707";
	final String DETAIL_SERVICE_STATION_CLOSE_ACTION_ID = "2708";
	final String DELETE_SERVICE_STATION_ACTION_ID = "2709";
	final String SERVICE_STATION_BACK_ACTION_ID = "2710";

	/**
	 * Set-of-equipment ids follow the add, edit, cancel, save, delete, back, select, detail, close
	 * order. Because the head is 2801, each one sits one higher than in a block headed at a round
	 * hundred: add is 2802 here, while in countries it is 4101.
	 */
	final String MANAGE_AUTO_SET_OF_EQUIPMENTS_ACTION_BP_ID = "2801";
	final String ADD_SET_OF_EQUIPMENT_ACTION_ID = "2802";
	final String EDIT_SET_OF_EQUIPMENT_ACTION_ID = "2803";
	final String EDIT_SET_OF_EQUIPMENT_CANCEL_ACTION_ID = "2804";
	final String EDIT_SET_OF_EQUIPMENT_SAVE_ACTION_ID = "2805";
	final String DELETE_SET_OF_EQUIPMENT_ACTION_ID = "2806";
	final String SET_OF_EQUIPMENT_BACK_ACTION_ID = "2807";
	final String SELECT_SET_OF_EQUIPMENT_ACTION_ID = "2808";
	final String DETAIL_SET_OF_EQUIPMENT_ACTION_ID = "2809";
	final String DETAIL_SET_OF_EQUIPMENT_CLOSE_ACTION_ID = "2810";
	/**
	 * This head id belongs to the car-model block that follows, not to the set-of-equipment group
	 * above it. Its nine actions run 2901 to 2909 in the add, edit, cancel, save, delete, back,
	 * select, detail, close order.
	 */
	final String MANAGE_AUTO_CAR_MODELS_ACTION_BP_ID = "2900";

	final String ADD_AUTO_CAR_MODEL_ACTION_ID = "2901";
	final String EDIT_AUTO_CAR_MODEL_ACTION_ID = "2902";
	final String EDIT_AUTO_CAR_MODEL_CANCEL_ACTION_ID = "2903";
	final String EDIT_AUTO_CAR_MODEL_SAVE_ACTION_ID = "2904";
	final String DELETE_AUTO_CAR_MODEL_ACTION_ID = "2905";
	final String AUTO_CAR_MODEL_BACK_ACTION_ID = "2906";
	final String SELECT_AUTO_CAR_MODEL_ACTION_ID = "2907";
	final String DETAIL_AUTO_CAR_MODEL_ACTION_ID = "2908";
	final String DETAIL_AUTO_CAR_MODEL_CLOSE_ACTION_ID = "2909";
	/**
	 * The service-type block only covers add, edit, cancel and save, from 3001 to 3004. The same
	 * holds for pay methods at 3101 to 3104.
	 */
	final String MANAGE_SERVICE_TYPES_ACTION_BP_ID = "3000";

	final String ADD_SERVICE_TYPE_ACTION_ID = "3001";
	final String EDIT_SERVICE_TYPE_ACTION_ID = "3002";
	final String EDIT_SERVICE_TYPE_CANCEL_ACTION_ID = "3003";
	final String EDIT_SERVICE_TYPE_SAVE_ACTION_ID = "3004";
	final String MANAGE_PAY_METHODS_ACTION_BP_ID = "3100";

	final String ADD_PAY_METHOD_ACTION_ID = "3101";
	final String EDIT_PAY_METHOD_ACTION_ID = "3102";
	final String EDIT_PAY_METHOD_CANCEL_ACTION_ID = "3103";
	final String EDIT_PAY_METHOD_SAVE_ACTION_ID = "3104";
	/**
	 * The client filter ids from 3201 to 3205 have no head id of their own in the 3200s.
	 */
	final String ADD_CLIENT_FILTER_ACTION_ID = "3201";
	final String EDIT_CLIENT_FILTER_ACTION_ID = "3202";
	final String EDIT_CLIENT_FILTER_CANCEL_ACTION_ID = "3203";
	final String EDIT_CLIENT_FILTER_SAVE_ACTION_ID = "3204";
	final String DELETE_CLIENT_FILTER_ACTION_ID = "3205";
	/**
	 * The client head id is 3300. Its add, edit, cancel, save and delete actions take 3301 to
	 * 3305, and EDIT_CLIENT_GET_... ids continue in the same range.
	 */
	final String MANAGE_CLIENTS_BP_ID = "3300";

	final String ADD_CLIENT_ACTION_ID = "3301";
	final String EDIT_CLIENT_ACTION_ID = "3302";
	final String EDIT_CLIENT_CANCEL_ACTION_ID = "3303";
	final String EDIT_CLIENT_SAVE_ACTION_ID = "3304";
	final String DELETE_CLIENT_ACTION_ID = "3305";
	final String EDIT_CLIENT_GET_SEVICE_STATION = "3305";
	final String EDIT_CLIENT_GET_AUTO_CAR_MODEL = "3306";
	final String EDIT_CLIENT_GET_SET_OF_EQUIPMENT = "3307";
	final String EDIT_CLIENT_GET_EMPLOYEE = "3308";
	/**
	 * The preregistration head id is 3400. Note that EDIT_PREREGISTRATION_SAVE_ACTION_ID is 3404,
	 * while PREREGISTRATION_EDIT_SAVE_ACTION_ID is 3406. These are separate ids with
	 * near-identical names, so the exact name decides which one a handler receives.
	 */
	final String MANAGE_PREREGISTRATIONS_BP_ID = "3400";

	final String ADD_PREREGISTRATION_ACTION_ID = "3401";
	final String EDIT_PREREGISTRATION_ACTION_ID = "3402";
	final String EDIT_PREREGISTRATION_CANCEL_ACTION_ID = "3403";
	final String EDIT_PREREGISTRATION_SAVE_ACTION_ID = "3404";
	final String DELETE_PREREGISTRATION_ACTION_ID = "3405";
	final String PREREGISTRATION_EDIT_SAVE_ACTION_ID = "3406";
	final String PREREGISTRATION_EDIT_CANCEL_ACTION_ID = "3407";
	final String PREREGISTRATION_CLIENT_EDIT_ITEM_ACTION_ID = "3408";

	/**
	 * Ids 3501 to 3507 hold client add actions and payment actions together, with no head id in
	 * the 3500s.
	 */
	final String ADD_CLIENT_CANCEL_ACTION_ID = "3501";
	final String ADD_CLIENT_SAVE_ACTION_ID = "3502";
	final String ADD_SEWING_CLIENT_PAYMENT_ACTION_ID = "3503";
	final String EDIT_CLIENT_PAYMENT_ACTION_ID = "3504";
	final String CLIENT_PAYMENT_SAVE_ACTION_ID = "3505";
	final String CLIENT_PAYMENT_CANCEL_ACTION_ID = "3506";
	final String DELETE_CLIENT_PAYMENT_ACTION_ID = "3507";
	/**
	 * The pay-source block has add, edit, cancel, save, detail and close (3601 to 3606), but no
	 * delete, back or select ids.
	 */
	final String MANAGE_PAY_SOURCES_ACTION_BP_ID = "3600";

	final String ADD_PAY_SOURCE_ACTION_ID = "3601";
	final String EDIT_PAY_SOURCE_ACTION_ID = "3602";
	final String EDIT_PAY_SOURCE_CANCEL_ACTION_ID = "3603";
	final String EDIT_PAY_SOURCE_SAVE_ACTION_ID = "3604";
	final String DETAIL_PAY_SOURCE_ACTION_ID = "3605";
	final String DETAIL_PAY_SOURCE_CLOSE_ACTION_ID = "3606";
	/**
	 * In the profession block save comes before cancel (3703, then 3704). The countries block has
	 * the opposite order (cancel 4103, save 4104), so a save id cannot be derived from a block's
	 * head plus a fixed offset.
	 */
	final String MANAGE_PROFESSIONS_ACTION_BP_ID = "3700";

	final String ADD_PROFESSION_ACTION_ID = "3701";
	final String EDIT_PROFESSION_ACTION_ID = "3702";
	final String EDIT_PROFESSION_SAVE_ACTION_ID = "3703";
	final String EDIT_PROFESSION_CANCEL_ACTION_ID = "3704";
	final String DELETE_PROFESSION_ACTION_ID = "3705";
	final String DETAIL_PROFESSION_ACTION_ID = "3706";
	final String DETAIL_PROFESSION_CLOSE_ACTION_ID = "3707";
	/**
	 * The employee block ends with detail, close, back, select (3806 to 3809). This differs from
	 * the delete, back, select, detail, close tail that countries use from 4105.
	 */
	final String MANAGE_EMPLOYEES_ACTION_BP_ID = "3800";

	final String ADD_EMPLOYEE_ACTION_ID = "3801";
	final String EDIT_EMPLOYEE_ACTION_ID = "3802";
	final String EDIT_EMPLOYEE_CANCEL_ACTION_ID = "3803";
	final String EDIT_EMPLOYEE_SAVE_ACTION_ID = "3804";
	final String DELETE_EMPLOYEE_ACTION_ID = "3805";
	final String DETAIL_EMPLOYEE_ACTION_ID = "3806";
	final String DETAIL_EMPLOYEE_CLOSE_ACTION_ID = "3807";
	final String EMPLOYEE_BACK_ACTION_ID = "3808";
	final String SELECT_EMPLOYEE_ACTION_ID = "3809";
	/**
	 * The service-package block orders its tail as save, cancel, delete, detail, close, select,
	 * back, from 3903 to 3909.
	 */
	final String MANAGE_SERVICE_PACKAGES_BP_ID = "3900";

	final String ADD_SERVICE_PACKAGE_ACTION_ID = "3901";
	final String EDIT_SERVICE_PACKAGE_ACTION_ID = "3902";
	final String EDIT_SERVICE_PACKAGE_SAVE_ACTION_ID = "3903";
	final String EDIT_SERVICE_PACKAGE_CANCEL_ACTION_ID = "3904";
	final String DELETE_SERVICE_PACKAGE_ACTION_ID = "3905";
	final String DETAIL_SERVICE_PACKAGE_ACTION_ID = "3906";
	final String DETAIL_SERVICE_PACKAGE_CLOSE_ACTION_ID = "3907";
	final String SELECT_SERVICE_PACKAGE_ACTION_ID = "3908";
	final String SERVICE_PACKAGE_BACK_ACTION_ID = "3909";
	/**
	 * The services block has no add or edit ids. Its 4001 to 4005 hold cancel, save, a GET id, and
	 * a second cancel and save pair for tariffs.
	 */
	final String MANAGE_SERVICES_BP_ID = "4000";

	final String EDIT_SERVICE_CANCEL_ACTION_ID = "4001";
	final String EDIT_SERVICE_SAVE_ACTION_ID = "4002";
	final String EDIT_SERVICE_GET_SEVICE_PACKAGE = "4003";
	final String EDIT_TARIF_CANCEL_ACTION_ID = "4004";
	final String EDIT_TARIF_SAVE_ACTION_ID = "4005";
	/**
	 * This countries block is the plain template that later blocks repeat: head plus 1 add, plus 2
	 * edit, plus 3 cancel, plus 4 save, plus 5 delete, plus 6 back, plus 7 select, plus 8 detail,
	 * plus 9 close. Here that gives 4101 to 4109.
	 */
	final String MANAGE_COUNTRIES_ACTION_BP_ID = "4100";

	final String ADD_COUNTRY_ACTION_ID = "4101";
	final String EDIT_COUNTRY_ACTION_ID = "4102";
	final String EDIT_COUNTRY_CANCEL_ACTION_ID = "4103";
	final String EDIT_COUNTRY_SAVE_ACTION_ID = "4104";
	final String DELETE_COUNTRY_ACTION_ID = "4105";
	final String COUNTRY_BACK_ACTION_ID = "4106";
	final String SELECT_COUNTRY_ACTION_ID = "4107";
	final String DETAIL_COUNTRY_ACTION_ID = "4108";
	final String DETAIL_COUNTRY_CLOSE_ACTION_ID = "4109";
	/**
	 * Street types, at 4201 to 4209, follow the countries template exactly. So do areas at 4300.
	 */
	final String MANAGE_STREET_TYPES_ACTION_BP_ID = "4200";

	final String ADD_STREET_TYPE_ACTION_ID = "4201";
	final String EDIT_STREET_TYPE_ACTION_ID = "4202";
	final String EDIT_STREET_TYPE_CANCEL_ACTION_ID = "4203";
	final String EDIT_STREET_TYPE_SAVE_ACTION_ID = "4204";
	final String DELETE_STREET_TYPE_ACTION_ID = "4205";
	final String STREET_TYPE_BACK_ACTION_ID = "4206";
	final String SELECT_STREET_TYPE_ACTION_ID = "4207";
	final String DETAIL_STREET_TYPE_ACTION_ID = "4208";
	final String DETAIL_STREET_TYPE_CLOSE_ACTION_ID = "4209";
	final String MANAGE_AREAS_ACTION_BP_ID = "4300";

	final String ADD_AREA_ACTION_ID = "4301";
	final String EDIT_AREA_ACTION_ID = "4302";
	final String EDIT_AREA_CANCEL_ACTION_ID = "4303";
	final String EDIT_AREA_SAVE_ACTION_ID = "4304";
	final String DELETE_AREA_ACTION_ID = "4305";
	final String AREA_BACK_ACTION_ID = "4306";
	final String SELECT_AREA_ACTION_ID = "4307";
	final String DETAIL_AREA_ACTION_ID = "4308";
	final String DETAIL_AREA_CLOSE_ACTION_ID = "4309";
	/**
	 * Regions follow the template at 4401 to 4409 and add EDIT_REGION_GET_COUNTRY as a tenth id,
	 * 4410.
	 */
	final String MANAGE_REGIONS_ACTION_BP_ID = "4400";

	final String ADD_REGION_ACTION_ID = "4401";
	final String EDIT_REGION_ACTION_ID = "4402";
	final String EDIT_REGION_CANCEL_ACTION_ID = "4403";
	final String EDIT_REGION_SAVE_ACTION_ID = "4404";
	final String DELETE_REGION_ACTION_ID = "4405";
	final String REGION_BACK_ACTION_ID = "4406";
	final String SELECT_REGION_ACTION_ID = "4407";
	final String DETAIL_REGION_ACTION_ID = "4408";
	final String DETAIL_REGION_CLOSE_ACTION_ID = "4409";
	final String EDIT_REGION_GET_COUNTRY = "4410";
	/**
	 * Streets follow the template at 4501 to 4509, and EDIT_STREET_GET_CITY takes 4510 in the same
	 * way as the region GET id.
	 */
	final String MANAGE_STREETS_ACTION_BP_ID = "4500";

	final String ADD_STREET_ACTION_ID = "4501";
	final String EDIT_STREET_ACTION_ID = "4502";
	final String EDIT_STREET_CANCEL_ACTION_ID = "4503";
	final String EDIT_STREET_SAVE_ACTION_ID = "4504";
	final String DELETE_STREET_ACTION_ID = "4505";
	final String STREET_BACK_ACTION_ID = "4506";
	final String SELECT_STREET_ACTION_ID = "4507";
	final String DETAIL_STREET_ACTION_ID = "4508";
	final String DETAIL_STREET_CLOSE_ACTION_ID = "4509";
	final String EDIT_STREET_GET_CITY = "4510";
	/**
	 * Client sewings follow the template at 4601 to 4609, then add a separate add-cancel and
	 * add-save pair at 4610 and 4611.
	 */
	final String MANAGE_CLIENT_SEWINGS_ACTION_BP_ID = "4600";

	final String ADD_CLIENT_SEWING_ACTION_ID = "4601";
	final String EDIT_CLIENT_SEWING_ACTION_ID = "4602";
	final String EDIT_CLIENT_SEWING_CANCEL_ACTION_ID = "4603";
	final String EDIT_CLIENT_SEWING_SAVE_ACTION_ID = "4604";
	final String DELETE_CLIENT_SEWING_ACTION_ID = "4605";
	final String CLIENT_SEWING_BACK_ACTION_ID = "4606";
	final String SELECT_CLIENT_SEWING_ACTION_ID = "4607";
	final String DETAIL_CLIENT_SEWING_ACTION_ID = "4608";
	final String DETAIL_CLIENT_SEWING_CLOSE_ACTION_ID = "4609";
	final String ADD_CLIENT_SEWING_CANCEL_ACTION_ID = "4610";
	final String ADD_CLIENT_SEWING_SAVE_ACTION_ID = "4611";
	/**
	 * Store orders use the template slots 4701 to 4709, with the back slot named
	 * STORE_ORDERS_OVERVIEW_BACK_ACTION_ID. Ids 4710 to 4718 then cover the new-order and item
	 * screens.
	 */
	final String MANAGE_STORE_ORDERS_ACTION_BP_ID = "4700";

	final String ADD_STORE_ORDER_ACTION_ID = "4701";
	final String EDIT_STORE_ORDER_ACTION_ID = "4702";
	final String EDIT_STORE_ORDER_CANCEL_ACTION_ID = "4703";
	final String EDIT_STORE_ORDER_SAVE_ACTION_ID = "4704";
	final String DELETE_STORE_ORDER_ACTION_ID = "4705";
	final String STORE_ORDERS_OVERVIEW_BACK_ACTION_ID = "4706";
	final String SELECT_STORE_ORDER_ACTION_ID = "4707";
	final String DETAIL_STORE_ORDER_ACTION_ID = "4708";
	final String DETAIL_STORE_ORDER_CLOSE_ACTION_ID = "4709";
	final String NEW_STORE_ORDER_CANCEL_ACTION_ID = "4710";
	final String NEW_STORE_ORDER_SAVE_NEW_ITEM_ACTION_ID = "4711";
	final String NEW_STORE_ORDER_ITEM_CANCEL_ACTION_ID = "4712";
	final String NEW_STORE_ORDER_ITEM_SAVE_ACTION_ID = "4713";
	final String NEW_STORE_ORDER_BACK_ACTION_ID = "4714";
	final String EDIT_STORE_ORDER_BACK_ACTION_ID = "4715";
	final String EDIT_STORE_ORDER_ITEM_CANCEL_ACTION_ID = "4716";
	final String EDIT_STORE_ORDER_ITEM_SAVE_ACTION_ID = "4717";
	final String ADD_STORE_ORDER_ITEM_ACTION_ID = "4718";
	/**
	 * The remaining store-order item ids are numbered in the 7700s (7719 to 7722) rather than
	 * after 4718. Scanning only the 4700s therefore misses them.
	 */
	final String EDIT_STORE_ORDER_ITEM_ACTION_ID = "7719";
	final String DELETE_STORE_ORDER_ITEM_ACTION_ID = "7720";
	final String REFRESH_STORE_ORDER_ITEMS_ACTION_ID = "7721";
	final String EDIT_STORE_ORDER_ITEM_GET_WARE = "7722";
	/**
	 * Invoices follow the template at 4801 to 4809. Their item ids stay inside the block at 4810
	 * to 4820, and the GET id comes last.
	 */
	final String MANAGE_INVOICES_ACTION_BP_ID = "4800";

	final String ADD_INVOICE_ACTION_ID = "4801";
	final String EDIT_INVOICE_ACTION_ID = "4802";
	final String EDIT_INVOICE_CANCEL_ACTION_ID = "4803";
	final String EDIT_INVOICE_SAVE_ACTION_ID = "4804";
	final String DELETE_INVOICE_ACTION_ID = "4805";
	final String INVOICE_BACK_ACTION_ID = "4806";
	final String SELECT_INVOICE_ACTION_ID = "4807";
	final String DETAIL_INVOICE_ACTION_ID = "4808";
	final String DETAIL_INVOICE_CLOSE_ACTION_ID = "4809";
	final String EDIT_INVOICE_ITEM_ACTION_ID = "4810";
	final String REFRESH_INVOICE_ITEMS_ACTION_ID = "4811";
	final String DELETE_INVOICE_ITEM_ACTION_ID = "4812";
	final String ADD_INVOICE_ITEM_ACTION_ID = "4813";
	final String NEW_INVOICE_SAVE_NEW_ITEM_ACTION_ID = "4814";
	final String NEW_INVOICE_CANCEL_ACTION_ID = "4815";
	final String NEW_INVOICE_ITEM_CANCEL_ACTION_ID = "4816";
	final String NEW_INVOICE_ITEM_SAVE_ACTION_ID = "4817";
	final String EDIT_INVOICE_ITEM_CANCEL_ACTION_ID = "4818";
	final String EDIT_INVOICE_ITEM_SAVE_ACTION_ID = "4819";
	final String EDIT_INVOICE_ITEM_GET_WARE = "4820";
	/**
	 * Ware kinds, ware types and measures each follow the template in their own hundred: 4901 to
	 * 4909, 5001 to 5009 and 5101 to 5109.
	 */
	final String MANAGE_WARE_KINDS_ACTION_BP_ID = "4900";

	final String ADD_WARE_KIND_ACTION_ID = "4901";
	final String EDIT_WARE_KIND_ACTION_ID = "4902";
	final String EDIT_WARE_KIND_CANCEL_ACTION_ID = "4903";
	final String EDIT_WARE_KIND_SAVE_ACTION_ID = "4904";
	final String DELETE_WARE_KIND_ACTION_ID = "4905";
	final String WARE_KIND_BACK_ACTION_ID = "4906";
	final String SELECT_WARE_KIND_ACTION_ID = "4907";
	final String DETAIL_WARE_KIND_ACTION_ID = "4908";
	final String DETAIL_WARE_KIND_CLOSE_ACTION_ID = "4909";
	final String MANAGE_WARE_TYPES_ACTION_BP_ID = "5000";

	final String ADD_WARE_TYPE_ACTION_ID = "5001";
	final String EDIT_WARE_TYPE_ACTION_ID = "5002";
	final String EDIT_WARE_TYPE_CANCEL_ACTION_ID = "5003";
	final String EDIT_WARE_TYPE_SAVE_ACTION_ID = "5004";
	final String DELETE_WARE_TYPE_ACTION_ID = "5005";
	final String WARE_TYPE_BACK_ACTION_ID = "5006";
	final String SELECT_WARE_TYPE_ACTION_ID = "5007";
	final String DETAIL_WARE_TYPE_ACTION_ID = "5008";
	final String DETAIL_WARE_TYPE_CLOSE_ACTION_ID = "5009";
	final String MANAGE_MEASURES_ACTION_BP_ID = "5100";

	final String ADD_MEASURE_ACTION_ID = "5101";
	final String EDIT_MEASURE_ACTION_ID = "5102";
	final String EDIT_MEASURE_CANCEL_ACTION_ID = "5103";
	final String EDIT_MEASURE_SAVE_ACTION_ID = "5104";
	final String DELETE_MEASURE_ACTION_ID = "5105";
	final String MEASURE_BACK_ACTION_ID = "5106";
	final String SELECT_MEASURE_ACTION_ID = "5107";
	final String DETAIL_MEASURE_ACTION_ID = "5108";
	final String DETAIL_MEASURE_CLOSE_ACTION_ID = "5109";
	/**
	 * Ware cards follow the template at 5201 to 5209. Their item ids sit in the 7700s at 7717 to
	 * 7719, in the same way as the store-order item ids.
	 */
	final String MANAGE_WARE_CARDS_ACTION_BP_ID = "5200";

	final String ADD_WARE_CARD_ACTION_ID = "5201";
	final String EDIT_WARE_CARD_ACTION_ID = "5202";
	final String EDIT_WARE_CARD_CANCEL_ACTION_ID = "5203";
	final String EDIT_WARE_CARD_SAVE_ACTION_ID = "5204";
	final String DELETE_WARE_CARD_ACTION_ID = "5205";
	final String WARE_CARD_BACK_ACTION_ID = "5206";
	final String SELECT_WARE_CARD_ACTION_ID = "5207";
	final String DETAIL_WARE_CARD_ACTION_ID = "5208";
	final String DETAIL_WARE_CARD_CLOSE_ACTION_ID = "5209";
	final String EDIT_WARE_CARD_ITEM_ACTION_ID = "7717";
	final String DELETE_WARE_CARD_ITEM_ACTION_ID = "7718";
	final String REFRESH_WARE_CARD_ITEMS_ACTION_ID = "7719";
	/**
	 * Suppliers and recipients each follow the template and add a GET_CLIENT id as a tenth value:
	 * 5310 and 5410.
	 */
	final String MANAGE_WARE_SUPPLIERS_ACTION_BP_ID = "5300";

	final String ADD_WARE_SUPPLIER_ACTION_ID = "5301";
	final String EDIT_WARE_SUPPLIER_ACTION_ID = "5302";
	final String EDIT_WARE_SUPPLIER_CANCEL_ACTION_ID = "5303";
	final String EDIT_WARE_SUPPLIER_SAVE_ACTION_ID = "5304";
	final String DELETE_WARE_SUPPLIER_ACTION_ID = "5305";
	final String WARE_SUPPLIER_BACK_ACTION_ID = "5306";
	final String SELECT_WARE_SUPPLIER_ACTION_ID = "5307";
	final String DETAIL_WARE_SUPPLIER_ACTION_ID = "5308";
	final String DETAIL_WARE_SUPPLIER_CLOSE_ACTION_ID = "5309";
	final String EDIT_WARE_SUPPLIER_GET_CLIENT = "5310";
	final String MANAGE_WARE_RECIPIENTS_ACTION_BP_ID = "5400";

	final String ADD_WARE_RECIPIENT_ACTION_ID = "5401";
	final String EDIT_WARE_RECIPIENT_ACTION_ID = "5402";
	final String EDIT_WARE_RECIPIENT_CANCEL_ACTION_ID = "5403";
	final String EDIT_WARE_RECIPIENT_SAVE_ACTION_ID = "5404";
	final String DELETE_WARE_RECIPIENT_ACTION_ID = "5405";
	final String WARE_RECIPIENT_BACK_ACTION_ID = "5406";
	final String SELECT_WARE_RECIPIENT_ACTION_ID = "5407";
	final String DETAIL_WARE_RECIPIENT_ACTION_ID = "5408";
	final String DETAIL_WARE_RECIPIENT_CLOSE_ACTION_ID = "5409";
	final String EDIT_WARE_RECIPIENT_GET_CLIENT = "5410";
	/**
	 * The client store-order ids run 5450 to 5455, and their delete id is 5466. No field here uses
	 * 5456 to 5465.
	 */
	final String ADD_CLIENT_STORE_ORDER_ACTION_ID = "5450";
	final String EDIT_CLIENT_STORE_ORDER_ACTION_ID = "5451";
	final String CLIENT_NEW_STORE_ORDER_SAVE_ACTION_ID = "5452";
	final String CLIENT_NEW_STORE_ORDER_CANCEL_ACTION_ID = "5453";
	final String CLIENT_EDIT_STORE_ORDER_SAVE_ACTION_ID = "5454";
	final String CLIENT_EDIT_STORE_ORDER_CANCEL_ACTION_ID = "5455";
	final String DELETE_CLIENT_STORE_ORDER_ACTION_ID = "5466";
	final String MANAGE_CITIES_ACTION_BP_ID = "5500";

	final String ADD_CITY_ACTION_ID = "5501";
	final String EDIT_CITY_ACTION_ID = "5502";
	final String EDIT_CITY_CANCEL_ACTION_ID = "5503";
	final String EDIT_CITY_SAVE_ACTION_ID = "5504";
	final String DELETE_CITY_ACTION_ID = "5505";
	final String CITY_BACK_ACTION_ID = "5506";
	final String SELECT_CITY_ACTION_ID = "5507";
	final String DETAIL_CITY_ACTION_ID = "5508";
	final String DETAIL_CITY_CLOSE_ACTION_ID = "5509";
	/**
	 * The turnover head id is 5550. Its four ids take the template's last four offsets, 6 to 9
	 * (5556 to 5559). No field here uses 5551 to 5555, the offsets that would hold add, edit,
	 * cancel, save and delete.
	 */
	final String MANAGE_TURNOVERS_ACTION_BP_ID = "5550";

	final String TURNOVER_BACK_ACTION_ID = "5556";
	final String SELECT_TURNOVER_ACTION_ID = "5557";
	final String DETAIL_TURNOVER_ACTION_ID = "5558";
	final String DETAIL_TURNOVER_CLOSE_ACTION_ID = "5559";
	
}
