/*
 * Holds the company list query, a native SQL delete that removes a row only when both its id and
 * object version match, and the default-group lookup.
 */
package com.fenrozo.core.internal.service;

public interface CompanyServiceConstants {

	public static String SELECT_COMPANIES_QRY = "select C.companyId,C.companyName,C.businessPhone,C.businessFax,"
	+"C.email,C.webSite,C.created,C.updated from AppCompany as C";
	
	public static String DELETE_COMPANY_QRY = "DELETE FROM APP_COMPANY WHERE ((APP_COMPANY_ID = ?1) AND (OBJ_VERSION = ?2))";
	public static String SELECT_FIND_DEFAULT_COMPANY_GROUP = "select G from AppCompanyGroup G where G.defaultSign = 1";
	
	}
