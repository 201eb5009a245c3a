/*
 * Concrete class that inherits all auto-service behaviour from AutoServiceJpa unchanged.
 */
package com.fenrozo.core.service;

import com.fenrozo.core.internal.service.AutoServiceJpa;

public class AutoServiceImpl extends AutoServiceJpa {

}
