/*
 * Names a saved list filter for auto clients: a ListFilter subtype kept in its single table under
 * discriminator value 2. The name constructor runs the default one first, then sets the name;
 * toString shows the id, name and default flag.
 */
package com.fenrozo.model;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

/**
 * Фильтр автоквартирыантов 
 *
 */
@Entity
@Inheritance(strategy=InheritanceType.SINGLE_TABLE)
@DiscriminatorValue(value="2")
public class ClientAutoFilter extends ListFilter {

	private static final long serialVersionUID = 2L;

	public ClientAutoFilter() {
		super();
	}
	public ClientAutoFilter(String name) {
		// Calling this() rather than super() means any setup in the default constructor also runs
		// for named filters.
		this();
		setListFilterName(name);
	}
	@Override
	public String toString() {
		return "ClientAutoFilter id=" + getListFilterId()+", name="+getListFilterName()+", default="+getDefaultSign();
	}

	
}
