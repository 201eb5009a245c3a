package com.fenrozo.core.data.init;

import com.fenrozo.core.data.DataModelActivator;
import com.fenrozo.core.service.Messages;
import com.fenrozo.model.AppCompany;
import com.fenrozo.model.AppCompanyGroup;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.AppUserGroup;
import com.fenrozo.model.DBVersion;
import com.fenrozo.model.Measure;
import com.fenrozo.model.StoreOrderType;
import com.fenrozo.model.WareGroup;
import com.fenrozo.model.WareKind;
import com.fenrozo.model.Warehouse;
import com.fenrozo.model.YesNo;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.EntityManager;

/**
 * Seeds an empty database with what login and the warehouse screens need: the default company
 * group and company, the first user (the name and password typed at the first login; the name is
 * the user's e-mail), an administrators group, the YesNo rows 0 and 1, the database version and
 * the default warehouse, measure, ware kind, ware group and store order type. A database that
 * already has a default company group is left unchanged. Plain JPA only: this runs on the login
 * thread, which has no databinding realm.
 */
public class InitialDataGenerator {

	public InitialDataGenerator() {
	}

	public void validateInitialData(String userName, String password, String applicationId) throws Exception {
		EntityManager em = null;
		try {
			em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
			Long groups = (Long) em.createQuery("select count(G.appCompanyGroupId) from AppCompanyGroup G where G.defaultSign = 1")
					.getSingleResult();
			if (groups != null && groups > 0) {
				return;
			}
			Date now = new Date();
			Short yes = Short.valueOf((short) 1);
			em.getTransaction().begin();

			AppCompanyGroup companyGroup = new AppCompanyGroup();
			companyGroup.setGroupName(Messages.InitialDataGenerator_DefaultCopmaniesGroup);
			companyGroup.setDefaultSign(yes);
			companyGroup.setUpdated(now);
			em.persist(companyGroup);

			AppCompany company = new AppCompany();
			company.setCompanyName(Messages.InitialDataGenerator_MyCompany);
			company.setLegalName(Messages.InitialDataGenerator_SewingWorkshop);
			company.setAppCompanyGroup(companyGroup);
			company.setDefaultSign(yes);
			company.setUpdated(now);
			em.persist(company);

			AppUserGroup userGroup = new AppUserGroup();
			userGroup.setGroupName(Messages.InitialDataGenerator_Administrators);
			userGroup.setSystemGroup(yes);
			userGroup.setDefaultSign(yes);
			userGroup.setAppCompany(company);
			em.persist(userGroup);

			AppUser user = new AppUser(userName, password);
			user.setEmail(userName);
			user.setAdmin(yes);
			user.setDefaultSign(yes);
			user.setAppCompany(company);
			user.setSelectedCompany(company);
			user.setUpdated(now);
			Set<AppUserGroup> userGroups = new HashSet<AppUserGroup>();
			userGroups.add(userGroup);
			user.setAppGroupCollection(userGroups);
			em.persist(user);

			em.persist(new YesNo(Short.valueOf((short) 0), Messages.InitialDataGenerator_No));
			em.persist(new YesNo(yes, Messages.InitialDataGenerator_Yes));

			DBVersion dbVersion = new DBVersion();
			dbVersion.setDefaultSign(yes);
			dbVersion.setUpdated(now);
			em.persist(dbVersion);

			Warehouse warehouse = new Warehouse();
			warehouse.setWarehouseName(Messages.InitialDataGenerator_Office);
			warehouse.setDefaultSign(yes);
			warehouse.setAppCompany(company);
			em.persist(warehouse);

			Measure measure = new Measure();
			measure.setMeasureName(Messages.InitialDataGenerator_Pcs);
			measure.setMeasureShortName(Messages.InitialDataGenerator_Pcs);
			measure.setDefaultSign(yes);
			measure.setAppCompany(company);
			measure.setUpdated(now);
			em.persist(measure);

			WareKind wareKind = new WareKind();
			wareKind.setWareKindName(Messages.InitialDataGenerator_NotSet);
			wareKind.setDefaultSign(yes);
			wareKind.setAppCompany(company);
			wareKind.setUpdated(now);
			em.persist(wareKind);

			WareGroup wareGroup = new WareGroup();
			wareGroup.setWareGroupName(Messages.InitialDataGenerator_NotSet);
			wareGroup.setDefaultSign(yes);
			wareGroup.setAppCompany(company);
			wareGroup.setUpdated(now);
			em.persist(wareGroup);

			StoreOrderType storeOrderType = new StoreOrderType();
			storeOrderType.setStoreOrderTypeName(Messages.InitialDataGenerator_NotSetShort);
			storeOrderType.setDefaultSign(yes);
			storeOrderType.setAppCompany(company);
			em.persist(storeOrderType);

			em.getTransaction().commit();
		} finally {
			if (em != null) {
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
		}
	}
}
