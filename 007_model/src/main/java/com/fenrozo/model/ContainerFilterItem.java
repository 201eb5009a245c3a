/*
 * A ListFilterItem subtype stored under discriminator value 2. Its constructor starts its filter
 * data as an empty pair of parentheses, and toString prints its id.
 */
package com.fenrozo.model;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

@Entity
@Inheritance(strategy=InheritanceType.SINGLE_TABLE)
@DiscriminatorValue(value="2")
public class ContainerFilterItem extends ListFilterItem {

	private static final long serialVersionUID = 2L;

	public ContainerFilterItem() {
		super();
		// Runs after super(), so this value replaces whatever the base constructor left in the
		// filter data.
		this.setFilterData("()");
	}


	@Override
	public String toString() {
		return "ClientAutoFilterItem id=" + getId();
	}

}
