/*
 * Contract for lookups scoped to the user's selected company; findPersonsList fills the given
 * DataModel instead of returning rows, while the other methods return entities or WritableSets.
 */
package com.fenrozo.core.service;

import com.fenrozo.core.data.DataModel;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.FaxType;
import com.fenrozo.model.PhoneType;

import org.eclipse.core.databinding.observable.set.WritableSet;

/**
 * Persons, their phone and fax types, and the clients of the selected company.
 */
public interface PersonService {

    void findPersonsList(AppUser appUser, Integer sortColumnId, String sortDirection, DataModel tableModelState);

    WritableSet getPhoneTypesSet(AppUser appUser);

    PhoneType findDefaultPhoneType(AppUser appUser);

    FaxType findDefaultFaxType(AppUser appUser);

    WritableSet getFaxTypesSet(AppUser appUser);

    WritableSet getClientsSet(AppUser appUser);
}
