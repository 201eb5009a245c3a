/*
 * A ListFilterItem subtype with no fields of its own, stored in the shared item table under
 * discriminator value 3; toString prints only its id.
 */
package com.fenrozo.model;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

@Entity
@Inheritance(strategy=InheritanceType.SINGLE_TABLE)
@DiscriminatorValue(value="3")
public class ClientAutoFilterItem extends ListFilterItem {

	private static final long serialVersionUID = 2L;

	public ClientAutoFilterItem() {
		super();
	}


	@Override
	public String toString() {
		return "ClientAutoFilterItem id=" + getId();
	}

}
