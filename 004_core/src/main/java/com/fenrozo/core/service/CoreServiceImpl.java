/*
 * Concrete class that inherits all core-service behaviour from CoreServiceJpa unchanged.
 */
package com.fenrozo.core.service;

import com.fenrozo.core.internal.service.CoreServiceJpa;

public class CoreServiceImpl extends CoreServiceJpa {

}
