/*
 * Acts as the bundle activator: it keeps a static singleton and picks an IDatabase implementation
 * from a numeric selection. From that database's properties plus EclipseLink DDL-generation and
 * logging settings, it lazily builds and caches a JPA EntityManagerFactory. The shared state is
 * the singleton, the cached database, the factory and the selection number. Changing the selection
 * closes the factory and drops the database, so the next getEntityManagerFactory call rebuilds
 * both. Stopping the bundle also closes the factory.
 */
package com.fenrozo.core.data;

import com.fenrozo.core.db.DerbyDatabaseImpl;
import com.fenrozo.core.db.H2DatabaseImpl;
import com.fenrozo.core.db.IDatabase;
import com.fenrozo.core.db.MySQLDatabaseImpl;
import com.fenrozo.core.db.OracleDatabaseImpl;
import com.fenrozo.core.db.PostgresqlDatabaseImpl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManagerFactory;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.persistence.jpa.PersistenceProvider;
import org.osgi.framework.BundleContext;

public class DataModelActivator extends Plugin {

	/**
	 * This is set in start and cleared in stop, so getDefault returns null outside the bundle's
	 * active period.
	 */
	private static DataModelActivator plugin;

	/**
	 * getEntityManagerFactory builds this and closeEmf drops it; getEmf returns it without
	 * building, so it may be null.
	 */
	private EntityManagerFactory emf;
	/**
	 * getDatabase fills this lazily from selectedDatabase. setDatabase can replace it without
	 * closing an open factory.
	 */
	IDatabase database = null;
	/**
	 * The selection starts as H2. A different value passed to setSelectedDatabase discards both
	 * the cached database and the factory.
	 */
	private int selectedDatabase = IDatabase.DB_H2;
	private Map<String, Object> emfProperties = null;

	private static final String EM_NAME = "bfcrm";

	@Override
	public void start( BundleContext bundleContext ) throws Exception {
		super.start( bundleContext );
		plugin = this;

        // wrap the current context class loader so it can be told apart
        final ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // If replacing the loader throws, the previous context loader stays in place and start
        // still completes.
        try {
        	Thread.currentThread().setContextClassLoader( new DataModelClassLoader( cl ) );
        } catch (Exception e) {
        }
	}

    @Override
	public void stop( BundleContext bundleContext ) throws Exception {
	    // The factory is closed before the singleton is cleared, while getDefault still returns
	    // this instance.
	    closeEmf();
		plugin = null;
		super.stop( bundleContext );
	}

	public void closeEmf() {
	    if (emf != null) {
	    		emf.close ();
	    }
	    // The field is reset even when it was already null, so getEmf returns null until the next
	    // build.
	    emf = null;
	}

	public static DataModelActivator getDefault() {
		return plugin;
	}

	/**
	 * Lookups follow standard parent delegation; the no-argument constructor uses the system class
	 * loader as the parent.
	 */
	public class DataModelClassLoader extends ClassLoader {
	    public DataModelClassLoader() {
	    }
	    public DataModelClassLoader( ClassLoader parent ) {
	        super( parent );
	    }
	}

	public String getSettingsPath() {
		String FENROZO = "/Fenrozo/bf_crm";
		String path = null;
		String osname = System.getProperty( "os.name" );

		// The Vista test must precede the generic Windows test, because "Windows Vista" also
		// contains "Windows". Example on Linux with user.home /home/u:
		// /home/u/.fenrozo/Fenrozo/bf_crm.
		if (osname.indexOf( "Windows Vista" ) != -1) {
			path = new StringBuilder( System.getProperty( "user.home" ) ).append( "/AppData/Local" ).append( FENROZO ).toString();
		} else if (osname.indexOf( "Windows" ) != -1) {
			path = new StringBuilder( System.getProperty( "user.home" ) ).append( "/Application Data" ).append( FENROZO ).toString();
		} else if (osname.indexOf( "Unix" ) != -1 || osname.indexOf( "Linux" ) != -1) {
			path = new StringBuilder( System.getProperty( "user.home" ) ).append( "/.fenrozo" ).append( FENROZO ).toString();
		} else {
			// Any other OS name, for example macOS, falls back to the Windows-style Application
			// Data folder.
			path = new StringBuilder( System.getProperty( "user.home" ) ).append( "/Application Data" ).append( FENROZO ).toString();
		}

		return path.replace( '\\', '/' );
	}

	/**
	 * The implementation is created once per selection. The default branch picks Derby for any
	 * unmatched number, including DB_MSSQL, which has no case.
	 */
	public IDatabase getDatabase() {
		if ( database == null ) {
			switch ( selectedDatabase ) {
				case IDatabase.DB_H2:
					database = new H2DatabaseImpl();
					break;
				case IDatabase.DB_POSTGRESQL:
					database = new PostgresqlDatabaseImpl();
					break;
				case IDatabase.DB_DERBY:
					database = new DerbyDatabaseImpl();
					break;
				case IDatabase.DB_ORACLE:
					database = new OracleDatabaseImpl();
					break;
				case IDatabase.DB_MYSQL:
					database = new MySQLDatabaseImpl();
					break;
				default:
					database = new DerbyDatabaseImpl();
			}
			}
		return database;
	}

	/**
	 * Returns a new H2 instance on every call, independent of the cached database and
	 * selectedDatabase.
	 */
	public IDatabase getDefaultDatabase() {
		return new H2DatabaseImpl();
	}

	public int getSelectedDatabase() {
		return selectedDatabase;
	}

	public void setSelectedDatabase( int selectedDatabase ) {
		// Selecting the same number again keeps the open factory and the cached database.
		if ( this.selectedDatabase != selectedDatabase ) {
			closeEmf();
			database = null;
		}
		this.selectedDatabase = selectedDatabase;
	}

	/**
	 * A database set here takes effect only at the next factory build, meaning when emf is null or
	 * closed.
	 */
	public void setDatabase( IDatabase database ) {
		this.database = database;
	}

	/**
	 * Both log methods print to standard output and turn null into an empty line.
	 */
	public void logError( String msg ) {
		if ( msg == null ) {
			msg = "";
		}
		System.out.println( msg );
	}

	public void logInfo( String msg ) {
		if ( msg == null ) {
			msg = "";
		}
		System.out.println( msg );
	}

	public EntityManagerFactory getEmf() {
		return emf;
	}

	/**
	 * Rebuilds when no factory exists or the cached one has been closed elsewhere; otherwise the
	 * cached factory is returned.
	 */
	public EntityManagerFactory getEntityManagerFactory() {

		if ( emf == null || !emf.isOpen() ) {
			// For the H2 and Derby classes this is their cached map, so the settings put below
			// stay in it and later builds reuse it.
			emfProperties = getDatabase().getProperties();
			emfProperties.put( "eclipselink.ddl-generation", "create-tables" );
			emfProperties.put( "eclipselink.ddl-generation.output-mode", "both" );
			emfProperties.put( "eclipselink.logging.level", "FINEST" );
			emfProperties.put( "eclipselink.logging.timestamp", "false" );
			emfProperties.put( "eclipselink.logging.session", "false" );
			emfProperties.put( "eclipselink.logging.thread", "false" );
			emfProperties.put( "eclipselink.create-ddl-jdbc-file-name", "create_db.sql" );
			emfProperties.put( "eclipselink.drop-ddl-jdbc-file-name", "drop_db.sql" );
			// Example: on Linux with user.home /home/u, the DDL scripts go to
			// /home/u/.fenrozo/Fenrozo/bf_crm/ddl, which is created first if missing.
			emfProperties.put( "eclipselink.application-location", getSettingsPath() + "/ddl" );
			if ( emfProperties.get( "eclipselink.application-location" ) != null ) {
				File path = new File( emfProperties.get( "eclipselink.application-location" ).toString() );
    			if ( !path.exists() ) {
    				path.mkdirs();
    			}
			}
			// EclipseLink loads entity classes through this bundle's class loader rather than the
			// thread context loader.
			emfProperties.put( "eclipselink.classloader", this.getClass().getClassLoader() );
			// database is non-null here because getDatabase filled it above; for H2 and Derby,
			// init loads the driver class named in the map.
			database.init();
			
			PersistenceProvider	provider = new PersistenceProvider();
			// A copy without the password entry is printed, while the full map goes to the
			// provider.
			Map<String, Object> loggedProperties = new HashMap<String, Object>( emfProperties );
			loggedProperties.remove( IDatabase.JDBC_PASSWORD );
			System.out.println( loggedProperties );
			emf = provider.createEntityManagerFactory( EM_NAME, emfProperties );
		}
		return emf;
	}
}
