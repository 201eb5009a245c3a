/*
 * A Client subtype with no fields of its own, stored in the Client table under discriminator value
 * 1; both constructors pass their arguments straight to Client.
 */
package com.fenrozo.model;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

@Entity
@Inheritance(strategy=InheritanceType.SINGLE_TABLE)
@DiscriminatorValue(value="1")
public class ClientCRM extends Client {
	
	private static final long serialVersionUID = 1L;
	
	public ClientCRM() {
		super();
	}
	public ClientCRM(Long oldClientCode,String accountNo,String shortName) {
		super(oldClientCode, accountNo, shortName);
	}
	
}
