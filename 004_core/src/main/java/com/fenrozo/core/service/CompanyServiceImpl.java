/*
 * Concrete class that inherits all company-service behaviour from CompanyServiceJpa unchanged.
 */
package com.fenrozo.core.service;

import com.fenrozo.core.internal.service.CompanyServiceJpa;

public class CompanyServiceImpl extends CompanyServiceJpa {

}
