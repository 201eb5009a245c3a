package com.fenrozo.db.h2;

/**
 * The target-database class that H2DatabaseImpl names. EclipseLink's own H2 platform does the work.
 */
public class H2Platform extends org.eclipse.persistence.platform.database.H2Platform {

	private static final long serialVersionUID = 1L;
}
