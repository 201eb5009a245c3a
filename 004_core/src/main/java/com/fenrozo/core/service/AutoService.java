/*
 * Declares the auto-domain lookups: clients, car models, service stations, equipment sets, SIM
 * card registrations, preregistrations, pay methods and invoice rows. Every method takes the
 * calling AppUser first. The void find...List methods take a filter type code, a filter string and
 * a DataModel, and since they return nothing, that DataModel is the only argument that can carry
 * rows back. The other methods return Eclipse data-binding WritableList or WritableSet
 * collections, single default or named entities, or a boolean existence check.
 */
package com.fenrozo.core.service;

import com.fenrozo.core.data.DataModel;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.CarModel;
import com.fenrozo.model.ClientAuto;
import com.fenrozo.model.Preregistration;
import com.fenrozo.model.ServiceStation;
import com.fenrozo.model.SetOfEquipment;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.set.WritableSet;

public interface AutoService {

    /* AutoClients */
    void findAutoClientsList(AppUser appUser, Integer filterType, String filterString, DataModel dataModel);

    /* Car Models */
    void findCarModelsList(AppUser appUser, Integer filterType, String filterString, DataModel dataModel);

    /**
     * Lookup by a name argument that returns a single CarModel, unlike the list method above,
     * which works through a DataModel.
     */
    CarModel findCarModelByName(AppUser appUser, String name);

    /* Service Stations */
    void findServiceStationsList(AppUser appUser, Integer filterType, String filterString, DataModel dataModel);
    
    ServiceStation findServiceStationByName(AppUser appUser, String name);

    WritableSet getServiceStationsSet(AppUser appUser);

    /* Employee */
    WritableSet getEmployeesSet(AppUser appUser);

    /* Request string parsing into Preregistration */
    void parsePreregistrationsRequest(AppUser appUser, String requestString, Preregistration preregistration);

    /* PayMethod findAll */
    void findPayMethodsList(AppUser appUser, Integer filterType, String filterString, DataModel dataModel);

    /* Preregistraion Records findAll */
    WritableList findPreregistrationItems(AppUser appUser, Integer context, String findAllString, Long preregistrationId);

    /* Service Station findDefault */
    ServiceStation findDefaultServiceStation(AppUser appUser);

    /* Car Model findDefault */
    CarModel findDefaultCarModel(AppUser appUser);

    /* Invoice Rows findAll */
    WritableList findInvoiceItems(AppUser appUser, Integer context, String findAllString, String invoiceNo);

    /**
     * Same filterType, filterString and DataModel contract as the other list finders, applied to
     * SIM card registrations.
     */
    void findSimCardRegistrationsList(AppUser appUser, Integer filterType, String filterString, DataModel dataModel);

    void findSetOfEquipmentsList(AppUser appUser, Integer filterType, String filterString, DataModel dataModel);

    /* SetOfEquipment findDefault */
    SetOfEquipment findDefaultSetOfEquipment(AppUser appUser);

    WritableSet getSetOfEquipmentsSet(AppUser appUser);

    WritableSet getCarModelsSet(AppUser appUser);

    /**
     * Lists preregistrations; parsePreregistrationsRequest instead takes a request string and one
     * Preregistration to receive it.
     */
    void findPreregistrationsList(AppUser appUser, Integer filterType, String filterString, DataModel dataModel);

    /* ClientAuto findByAccountNo */
    ClientAuto findClientAutoByAccountNo(AppUser appUser, String accountNo);

    /* AutoClientContact findAll */
    void findAutoClientContactsList(AppUser appUser, Integer filterType, String filterString, DataModel dataModel, ClientAuto clientAuto);

    /* Check if exists any relationships */
    boolean isAutoClientsExistsForCarModel(AppUser appUser, CarModel carModel);
}
