package com.fenrozo.core.service;

import com.fenrozo.model.AppCompany;
import com.fenrozo.model.AppCompanyGroup;
import com.fenrozo.model.AppUser;

import org.eclipse.core.databinding.observable.list.WritableList;

public interface CompanyService {

    /**
     * @param start   integer page start
     * @param filter  string filter records
     */
    WritableList findAllCompanies(AppUser appUser, Integer start, String filter);

    /**
     * Declared to throw Exception, so callers must catch or pass on a failed delete.
     */
    void deleteAppCompany(AppUser appUser, AppCompany appCompany) throws Exception;

    /* AppCompanyGroup default */
    AppCompanyGroup findDefaultAppCompanyGroup();

}
