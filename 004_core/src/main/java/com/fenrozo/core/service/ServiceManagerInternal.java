/*
 * Keeps one lazily created shared instance whose service fields stay null until startup() runs.
 * Each startup() replaces all five services with new objects, so references taken earlier keep the
 * old ones.
 */
package com.fenrozo.core.service;

import com.fenrozo.core.internal.service.PersonServiceJpa;

/**
 * Plain singleton holding one instance of each service. startup() creates them; the getters hand
 * out the instances created by the last startup().
 */
public class ServiceManagerInternal {

	private static ServiceManagerInternal defaultInstance;

	private CoreService coreService;
	private AutoService autoService;
	private CompanyService companyService;
	private LocationService locationService;
	private PersonService personService;

	/**
	 * synchronized so callers racing on first use still share one instance; startup() and the
	 * getters take no lock.
	 */
	public static synchronized ServiceManagerInternal getDefault() {
		if (defaultInstance == null) {
			defaultInstance = new ServiceManagerInternal();
		}
		return defaultInstance;
	}

	/**
	 * Must run before any getter returns a service.
	 */
	public void startup() {
		coreService = new CoreServiceImpl();
		autoService = new AutoServiceImpl();
		companyService = new CompanyServiceImpl();
		locationService = new LocationService();
		personService = new PersonServiceJpa();
	}

	public CoreService getCoreService() {
		return coreService;
	}

	public AutoService getAutoService() {
		return autoService;
	}

	public CompanyService getCompanyService() {
		return companyService;
	}

	public LocationService getLocationService() {
		return locationService;
	}

	public PersonService getPersonService() {
		return personService;
	}
}
