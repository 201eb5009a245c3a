/*
 * A Client subtype with no fields or methods of its own, stored under discriminator value 3 and
 * marked with the company and update interfaces.
 */
package com.fenrozo.model;

import java.io.Serializable;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

@Entity
@Inheritance(strategy=InheritanceType.SINGLE_TABLE)
@DiscriminatorValue(value="3")
public class ClientSewing extends Client implements Serializable,ICompanyDependent,IUpdateDependent {

	private static final long serialVersionUID = 3L;

}
