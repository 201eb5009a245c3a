/*
 * Reads companies and the default company group, and deletes a company. Each call opens its own
 * EntityManager from the activator's factory and closes it in a finally block, so no persistence
 * context is shared between calls. Reads carry the EclipseLink read-only hint. The list call
 * returns rows as Object[] in a WritableList. The delete checks the version, so a stale copy
 * removes nothing and fails instead.
 */
package com.fenrozo.core.internal.service;

import com.fenrozo.core.data.DataModelActivator;
import com.fenrozo.core.service.CompanyService;
import com.fenrozo.model.AppCompany;
import com.fenrozo.model.AppCompanyGroup;
import com.fenrozo.model.AppUser;

import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.eclipse.core.databinding.observable.list.WritableList;

public class CompanyServiceJpa implements CompanyServiceConstants,CompanyService {
	
	public void stop() {
	}

	public EntityManagerFactory getEntityManagerFactory() {
		return DataModelActivator.getDefault().getEntityManagerFactory();
	}

	@Override
	public WritableList findAllCompanies(AppUser currentUser, Integer sortColumnId, String sortDirection) {

		long startTime = Calendar.getInstance().getTimeInMillis();

		DataModelActivator.getDefault().logInfo("findAllCompanie(..)");

		WritableList resultList = null;
		EntityManager em = null;
		EntityManagerFactory emf = getEntityManagerFactory();

		// With no factory available the method skips the query and falls through to an empty list
		// rather than returning null.
		if (emf != null) {
			try {
				em = emf.createEntityManager();

				StringBuilder qry = new StringBuilder(
						SELECT_COMPANIES_QRY);

				// apply order clause
				if (sortColumnId != null) {
					// only a known direction keyword may reach the query text
					sortDirection = (sortDirection != null && "desc".equalsIgnoreCase(sortDirection.trim())) ? "desc" : "asc";
					// Column ids match positions in the select list, which starts with companyId
					// at 0; for example, 4 sorts by email, the fifth selected field. Any id
					// outside 1 to 7, including 0, leaves the rows unsorted.
					switch (sortColumnId) {


					case 1:
						qry.append(" order by C.companyName ").append(sortDirection);
						break;
					case 2:
						qry.append(" order by C.businessPhone ").append(sortDirection);
						break;
					case 3:
						qry.append(" order by C.businessFax ").append(sortDirection);
						break;
					case 4:
						qry.append(" order by C.email ").append(sortDirection);
						break;
					case 5:
						qry.append(" order by C.webSite ").append(sortDirection);
						break;
					case 6:
						qry.append(" order by C.created ").append(sortDirection);
						break;
					case 7:
						qry.append(" order by C.updated ").append(sortDirection);
						break;

					default:
						break;
					}

				}

				DataModelActivator.getDefault().logInfo(qry.toString());

				List tmpList = em.createQuery(qry.toString()).setHint("eclipselink.read-only", "True")
						.getResultList();

				resultList = new WritableList(tmpList, Object[].class);

				return resultList;

			} finally {
				if (em != null) {
					em.close();
				}
				long endTime = Calendar.getInstance().getTimeInMillis();
				long t = endTime-startTime;
		
				// resultList stays null when the query throws, so the logged count is 0 in that
				// case.
				DataModelActivator.getDefault().logInfo("findAllCompanys() "+(resultList == null ? 0 : resultList.size())+" recs. "+t+" ms.");
			}
		}

		return new WritableList();
	}

	@Override
	public AppCompanyGroup findDefaultAppCompanyGroup() {

        AppCompanyGroup appCompanyGroup = null;
        EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            em.getTransaction().begin();
            
            // There is no order by clause, so if several groups are flagged default, the database
            // decides which one comes first.
            List<AppCompanyGroup> resultList = em.createQuery(SELECT_FIND_DEFAULT_COMPANY_GROUP).setHint("eclipselink.read-only", "True").getResultList();
            if (resultList.size() > 0) {
                appCompanyGroup = resultList.get(0);
            }
            
            em.getTransaction().commit();
        } finally {
            if (em != null) {
                em.close();
            }
        }
        return appCompanyGroup;
    }



	@Override
	public void deleteAppCompany(AppUser currentUser, AppCompany persistenceObject) throws Exception {
        EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            // begin() throws IllegalStateException when a transaction is already active, so any
            // active one is committed first.
            if(em.getTransaction().isActive()) {
            	em.getTransaction().commit();}
            em.getTransaction().begin();
            // A version mismatch or a missing row deletes nothing and is reported to the caller.
            int deleted = em.createNativeQuery(DELETE_COMPANY_QRY).setParameter(1, persistenceObject.getId()).setParameter(2, Integer.valueOf(persistenceObject.getVersion())).executeUpdate();
            if (deleted == 0) {
                throw new Exception("The company was changed or removed by another user.");
            }
            em.getTransaction().commit();
        }
        catch (Exception e){
          // Rethrows as a plain Exception carrying only the message, so callers see neither the
          // original type nor its stack trace.
          throw new Exception(e.getMessage());
        }
        finally {
            if (em != null) {
                // The transaction is still active here only when something failed before commit,
                // such as the zero-row case; rolling back leaves the row in place.
                if (em.getTransaction().isActive()) {
                    em.getTransaction().rollback();
                }
                em.close();
            }
        }
		
	}

}
