/*
 * Reads location reference data (countries, regions, cities, areas, streets, street types and
 * houses) through JPA, and each method opens its own EntityManager and closes it in a finally
 * block, so no manager outlives a call. The loaders named get...Set return every row of one entity
 * wrapped in a WritableSet. The findDefault methods return the first row flagged defaultSign = 1
 * for the user's selected company. The exists checks answer whether one row is referenced by
 * another. The findAll methods fill a caller-supplied DataModel: they count the company's rows,
 * build JPQL with an optional order by clause chosen by column number, and fetch the one page
 * given by the model's start position and page size. The class holds no fields; the factory comes
 * from the DataModelActivator singleton on each call, and the DataModel argument is the only state
 * shared with the caller.
 */
package com.fenrozo.core.service;

import com.fenrozo.core.data.DataModel;
import com.fenrozo.core.data.DataModelActivator;
import com.fenrozo.model.AppUser;
import com.fenrozo.model.Area;
import com.fenrozo.model.City;
import com.fenrozo.model.Country;
import com.fenrozo.model.Region;
import com.fenrozo.model.Street;
import com.fenrozo.model.StreetType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.set.WritableSet;
import org.eclipse.persistence.config.HintValues;
import org.eclipse.persistence.config.QueryHints;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.jpa.JpaHelper;
import org.eclipse.persistence.queries.ReadAllQuery;

/**
 * The application service.
 * 
 */
public class LocationService implements LocationServiceConstants {

    /**
     * Stops the application service.
     */
    public void stop() {
    }

    /**
     * Fetches the factory from the activator singleton on every call instead of caching it. Every
     * loader below that calls this method treats a null factory as "no data" and returns an empty
     * collection or clears the model's rows.
     */
    public EntityManagerFactory getEntityManagerFactory() {
        return DataModelActivator.getDefault().getEntityManagerFactory();
    }

    // Only ASC or DESC may reach the query text.
    private static String sortOrder(String sortDirection) {
        // Trims and compares the direction without regard to case. For example, " desc " becomes
        // "DESC", while null, an empty string or "down" all become "ASC". Every order by clause in
        // this class is built through this method.
        return sortDirection != null && "DESC".equalsIgnoreCase(sortDirection.trim()) ? "DESC" : "ASC";
    }

    /**
     * Loads every Street row with no company filter and logs the row count and elapsed time. The
     * currentUser argument is not used in the query.
     */
    public WritableSet getStreetsSet(AppUser currentUser) {
        // The start time is taken before the factory lookup, so the logged duration also covers
        // creating the manager and running the query.
        long startTime = Calendar.getInstance().getTimeInMillis();
        DataModelActivator.getDefault().logInfo("getStreetsSet(..)");

        // Declared outside the try block so the finally block can report the size. If the query
        // throws, the variable stays null and the log reports 0 records.
        List<Street> resultList = null;
        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();

                Query qry = em.createQuery(
                        "select U from Street U");
                resultList = qry.getResultList();
                // The set is built before the finally block runs, so the entities are already in
                // the set when the manager closes. After that the entities are detached from any
                // persistence context.
                return new WritableSet(resultList, Street.class);
            } finally {
                if(em != null) {
                    em.close();
                }
                long endTime = Calendar.getInstance().getTimeInMillis();
                long t = endTime - startTime;
                int size = 0;
                if(resultList != null) {
                    size = resultList.size();
                }
                DataModelActivator.getDefault().logInfo("getStreetsSet() " + size +" recs. " + t + " ms."); 
            }
        }
        // Reached only when the factory is null. It returns an empty set with no element type.
        return new WritableSet();
    }

    /**
     * Same pattern as the street loader, but for every City row and without timing or logging. The
     * finally block closes the manager whether or not the query succeeds.
     */
    public WritableSet getCitiesSet(AppUser currentUser) {
        List<City> resultList = null;
        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();

                Query qry = em.createQuery(
                        "select U from City U");
                resultList = qry.getResultList();
                return new WritableSet(resultList, City.class);
            } finally {
                if(em != null) {
                    em.close();
                }
            }
        }
        // Empty fallback, used only when no factory is available.
        return new WritableSet();
    }

    /**
     * Keyset pagination through a native EclipseLink ReadAllQuery. When lastPosition is null, the
     * first page is returned. Otherwise the query returns only rows whose property lies strictly
     * beyond lastPosition in the chosen direction. For example, with propertyName
     * "streetTypeName", pageSize 20, ascending order and lastPosition "Lane", the query returns at
     * most 20 rows whose names sort after "Lane", in ascending order. The caller passes the last
     * row's value as the next lastPosition.
     */
    public List<StreetType> getNextPageStreetTypes(Object lastPosition, String propertyName, int pageSize, boolean ascendingOrder) {
        List<StreetType> resultList = null;
        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();

                ReadAllQuery query = new ReadAllQuery(StreetType.class);
                // The filter direction must match the ordering direction below. Otherwise the next
                // page would repeat rows or jump back to the start.
                if(lastPosition != null) {
                    if(ascendingOrder) {
                        query.setSelectionCriteria(new ExpressionBuilder().get(propertyName).greaterThan(lastPosition));
                    } else {
                        query.setSelectionCriteria(new ExpressionBuilder().get(propertyName).lessThan(lastPosition));
                    }
                }
                // Caps the result at pageSize rows. The ordering added next decides which rows
                // fall inside that cap.
                query.setMaxRows(pageSize);
                if(ascendingOrder) {
                    query.addAscendingOrdering(propertyName);
                } else {
                    query.addDescendingOrdering(propertyName);
                }
                // JpaHelper wraps the native query as a JPA query bound to this manager, so it
                // runs inside the same persistence context that the finally block closes.
                resultList = JpaHelper.createQuery(query,em).getResultList();
                return resultList;
            } finally {
                if(em != null) {
                    em.close();
                }
            }
        }
        // Empty, resizable list, used when no factory is available.
        return new ArrayList<StreetType>(0);
    }

    /**
     * Loads every Country row across all companies into a WritableSet typed as Country.
     */
    public WritableSet getCountriesSet(AppUser currentUser) {
        List<Country> resultList = null;
        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();

                Query qry = em.createQuery(
                        "select U from Country U");
                resultList = qry.getResultList();
                return new WritableSet(resultList, Country.class);
            } finally {
                if(em != null) {
                    em.close();
                }
            }
        }
        // Empty fallback, used when no factory is available.
        return new WritableSet();
    }

    /**
     * Returns the selected company's country flagged as default, or null if none is flagged. When
     * several are flagged, the first row returned wins, and no ordering is applied to decide which
     * one that is.
     */
    public Country findDefaultCountry(AppUser currentUser) {
        Country country = null;
        EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            // The read runs inside a transaction that is committed before the manager closes. If
            // the query throws, no commit happens and the finally block rolls the transaction back
            // before closing the manager.
            em.getTransaction().begin();
            // The company id is bound as a parameter, not concatenated into the text. The
            // read-only hint tells EclipseLink that the returned objects will not be changed
            // through this manager.
            List<Country> resultList = em.createQuery(
                    "select C from Country C where C.appCompany.companyId = ?1 and C.defaultSign = 1")
                    .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                    .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                    .getResultList();
            // An empty result leaves country null, which becomes the return value.
            if(resultList.size() > 0) {
                country = resultList.get(0);
            }
            em.getTransaction().commit();
        } finally {
            if(em != null) {
                // The transaction is still active here only if the commit was not reached, which
                // means the query or the commit threw.
                if(em.getTransaction().isActive()) {
                    em.getTransaction().rollback();
                }
                em.close();
            }
        }

        return country;
    }

    /**
     * Returns one WritableList of Object[] rows, each [cityId, cityName, countryName, created,
     * updated], for the user's selected company. The inner join to country drops any city whose
     * country is not set. No paging is applied, so the whole company list is loaded.
     */
    public WritableList findAllCities(AppUser currentUser, Integer sortColumnId, String sortDirection) {
        long startTime = Calendar.getInstance().getTimeInMillis();
        DataModelActivator.getDefault().logInfo("Cities(..)");

        WritableList resultList = null;
        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();

                // The query text starts with a fixed prefix, and only the clauses chosen in the
                // switch below are appended. User input reaches the text only through sortOrder,
                // which yields ASC or DESC.
                StringBuilder qry = new StringBuilder(
                        "select C.cityId,C.cityName,CN.countryName,C.created,C.updated from City as C join C.country as CN where C.appCompany.companyId = ?1");
                // Column numbers 1 to 4 map to name, country, created and updated. A null or any
                // other number leaves the rows in whatever order the database returns. For
                // example, column 2 with "desc" appends " order by CN.countryName DESC".
                if(sortColumnId != null) {
                    switch (sortColumnId) {
                        case 1:
                            qry.append(" order by C.cityName ").append(sortOrder(sortDirection));
                            break;
                        case 2:
                            qry.append(" order by CN.countryName ").append(sortOrder(sortDirection));
                            break;
                        case 3:
                            qry.append(" order by C.created ").append(sortOrder(sortDirection));
                            break;
                        case 4:
                            qry.append(" order by C.updated ").append(sortOrder(sortDirection));
                            break;
                        default:
                            break;
                    }
                }
                // Logs the final JPQL text, including the chosen ordering, before it runs.
                DataModelActivator.getDefault().logInfo(qry.toString());
                List tmpList = em.createQuery(qry.toString())
                        .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                        .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                        .getResultList();
                // The element type is Object[] because the projection returns scalar columns, not
                // City entities.
                resultList = new WritableList(tmpList, Object[].class);
                return resultList;
            } finally {
                if(em != null) {
                    em.close();
                }
                long endTime = Calendar.getInstance().getTimeInMillis();
                long t = endTime - startTime;
                // resultList is still null if anything before the assignment threw, so the log
                // shows 0 records in that case.
                DataModelActivator.getDefault().logInfo("Cities() " + (resultList == null ? 0 : resultList.size()) +" recs. " + t + " ms."); 
            }
        }
        // Empty fallback, used when no factory is available.
        return new WritableList();
    }

    /**
     * Returns the selected company's default city, or null. When several cities are flagged, the
     * first row returned is used. Unlike the default-country lookup, this runs without an explicit
     * transaction.
     */
    public City findDefaultCity(AppUser currentUser) {
        City city = null;
        EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            List<City> resultList = em.createQuery(
                    "select C from City C where C.appCompany.companyId = ?1 and C.defaultSign = 1")
                    .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                    .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                    .getResultList();
            // An empty result leaves city null.
            if(resultList.size() > 0) {
                city = resultList.get(0);
            }
        } finally {
            if(em != null) {
                em.close();
            }
        }

        return city;
    }

    /**
     * Returns the selected company's default street type, or null if none is flagged. Several
     * flagged rows resolve to the first one returned.
     */
    public StreetType findDefaultStreetType(AppUser currentUser) {
        StreetType streetType = null;
        EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            List<StreetType> resultList = em.createQuery(
                    "select C from StreetType C where C.appCompany.companyId = ?1 and C.defaultSign = 1")
                    .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                    .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                    .getResultList();
            // An empty result leaves streetType null, and that is what is returned.
            if(resultList.size() > 0) {
                streetType = resultList.get(0);
            }
        } finally {
            if(em != null) {
                em.close();
            }
        }

        return streetType;
    }

    /**
     * Loads every StreetType row into a WritableSet typed as StreetType. The user argument does
     * not narrow the query.
     */
    public WritableSet getStreetTypesSet(AppUser currentUser) {
        List<StreetType> resultList = null;
        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();

                Query qry = em.createQuery(
                        "select U from StreetType U");
                resultList = qry.getResultList();
                return new WritableSet(resultList, StreetType.class);
            } finally {
                if(em != null) {
                    em.close();
                }
            }
        }
        // Empty fallback, used when no factory is available.
        return new WritableSet();
    }

    /**
     * Reports whether another street of the selected company already uses this street's code. For
     * a street with no id yet, any match counts. For a stored street, its own row is excluded. For
     * example, street 7 with code "A1" returns true only if some street other than 7 has code
     * "A1". If any exception occurs, the stack trace is printed and the method returns false.
     */
    public boolean isStreetCodeExists(AppUser currentUser, Street street) {
        boolean result = false;
        EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            StringBuilder qryStr = new StringBuilder(
                    "select S.streetId from Street S where S.appCompany.companyId = ?1 and S.streetCode = ?2");
            // The placeholder ?3 is appended only when an id exists. The identical check before
            // binding keeps the placeholders and the parameters in step, because binding a
            // parameter the text lacks, or leaving a placeholder unbound, makes the query fail.
            if(street.getStreetId() != null) {                                                              
                qryStr.append(" and S.streetId not in (?3)");
            }
            Query qry = em.createQuery(qryStr.toString());
            qry.setParameter(1, currentUser.getSelectedCompany().getCompanyId());
            qry.setParameter(2, street.getStreetCode());
            if(street.getStreetId() != null) {
                qry.setParameter(3, street.getStreetId());
            }
            // The hint is set after the parameters, and it takes effect because it is set before
            // getResultList runs.
            qry.setHint(QueryHints.READ_ONLY, HintValues.TRUE);
            List resultList = qry.getResultList();
            // Any returned row means the code is taken. Unlike the other exists checks, no row
            // limit is set here, so every match is fetched.
            if(resultList.size() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(em != null) {
                em.close();
            }
        }
        return result;
    }

    /**
     * Returns the selected company's default street, or null. When several streets are flagged,
     * the first row returned is used.
     */
    public Street findDefaultStreet(AppUser currentUser) {
        Street street = null;
        EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            List<Street> resultList = em.createQuery(
                    "select C from Street C where C.appCompany.companyId = ?1 and C.defaultSign = 1")
                    .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                    .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                    .getResultList();
            // An empty result leaves street null.
            if(resultList.size() > 0) {
                street = resultList.get(0);
            }
        } finally {
            if(em != null) {
                em.close();
            }
        }

        return street;
    }

    /**
     * Returns the selected company's default region, or null. This follows the same
     * first-flagged-row rule as the other default lookups.
     */
    public Region findDefaultRegion(AppUser currentUser) {
        Region region = null;
        EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            List<Region> resultList = em.createQuery(
                    "select R from Region R where R.appCompany.companyId = ?1 and R.defaultSign = 1")
                    .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                    .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                    .getResultList();
            // An empty result leaves region null.
            if(resultList.size() > 0) {
                region = resultList.get(0);
            }
        } finally {
            if(em != null) {
                em.close();
            }
        }

        return region;
    }

    /**
     * Loads every Region row into a WritableSet typed as Region, closing the manager after the set
     * is built.
     */
    public WritableSet getRegionsSet(AppUser currentUser) {
        List<Region> resultList = null;
        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();

                Query qry = em.createQuery("select U from Region U");
                resultList = qry.getResultList();
                return new WritableSet(resultList, Region.class);
            } finally {
                if(em != null) {
                    em.close();
                }
            }
        }
        // Empty fallback, used when no factory is available.
        return new WritableSet();
    }

    /**
     * Loads every Area row and logs the row count and elapsed time, following the same pattern as
     * the street loader.
     */
    public WritableSet getAreasSet(AppUser currentUser) {
        long startTime = Calendar.getInstance().getTimeInMillis();
        DataModelActivator.getDefault().logInfo("getAreasSet(..)");

        // Kept outside the try block so the finally block can log the size, or 0 if the query
        // threw.
        List<Area> resultList = null;
        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();

                Query qry = em.createQuery(
                        "select U from Area U");
                resultList = qry.getResultList();
                return new WritableSet(resultList, Area.class);
            } finally {
                if(em != null) {
                    em.close();
                }
                long endTime = Calendar.getInstance().getTimeInMillis();
                long t = endTime - startTime;
                int size = 0;
                if(resultList != null) {
                    size = resultList.size();
                }
                DataModelActivator.getDefault().logInfo("getAreasSet() " + size +" recs. " + t + " ms."); 
            }
        }
        // Empty fallback, used when no factory is available.
        return new WritableSet();
    }

    /**
     * Returns the selected company's default area, or null. When several areas are flagged, the
     * first row returned is used.
     */
    public Area findDefaultArea(AppUser currentUser) {
        Area area = null;
        EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            List<Area> resultList = em.createQuery(
                    "select C from Area C where C.appCompany.companyId = ?1 and C.defaultSign = 1")
                    .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                    .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                    .getResultList();
            // An empty result leaves area null.
            if(resultList.size() > 0) {
                area = resultList.get(0);
            }
        } finally {
            if(em != null) {
                em.close();
            }
        }

        return area;
    }

    /**
     * Fills tableModelState with one page of house rows for the selected company. Each row is
     * [houseId, countryName, cityName, zipCode, streetName, houseNo, created, updated], joined
     * from country, city and street. The total row count is stored first, so a pager can work out
     * the page count even though only one page of rows is loaded.
     */
    public void findAllHouses(AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
        long startTime = Calendar.getInstance().getTimeInMillis();
        DataModelActivator.getDefault().logInfo("findAllHouses(..)");
        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();
                // The count query reads House alone, with no joins, while the page query below
                // inner-joins country, city and street.
                Query countQuery = em.createQuery("select count(H.houseId) from House as H where H.appCompany.companyId = ?1");
                countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                        .setHint(QueryHints.READ_ONLY, HintValues.TRUE);
                // COUNT yields a Long. The model stores an int, so intValue narrows it.
                Long totalRowCount = (Long)countQuery.getSingleResult();
                tableModelState.setRowCount(totalRowCount.intValue());
                DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " houses");
                // When there are no houses, the rows are cleared and the method returns at once.
                // The finally block still closes the manager and logs the time.
                if(totalRowCount <= 0) {
                    tableModelState.getRowData().clear();
                    return;
                }
 
                StringBuilder qry = new StringBuilder(
                        "select H.houseId,C.countryName,CT.cityName,H.zipCode,S.streetName,H.houseNo,H.created,H.updated " +
                                " from House as H join H.country as C join H.city as CT join H.street as S" +
                                " where H.appCompany.companyId = ?1");
                // Column numbers 1 to 7 map to country, city, zip, street, house number, created
                // and updated. Column 4 sorts by street name and then by house number, both in the
                // same direction. For example, column 4 with "DESC" appends " order by
                // S.streetName DESC, H.houseNo DESC".
                if(sortColumnId != null) {
                    switch (sortColumnId) {
                        case 1:
                            qry.append(" order by C.countryName ").append(sortOrder(sortDirection));
                            break;
                        case 2:
                            qry.append(" order by CT.cityName ").append(sortOrder(sortDirection));
                            break;
                        case 3:
                            qry.append(" order by H.zipCode ").append(sortOrder(sortDirection));
                            break;
                        case 4:
                            qry.append(" order by S.streetName ").append(sortOrder(sortDirection)).append(", H.houseNo ").append(sortOrder(sortDirection));
                            break;
                        case 5:
                            qry.append(" order by H.houseNo ").append(sortOrder(sortDirection));
                            break;
                        case 6:
                            qry.append(" order by H.created ").append(sortOrder(sortDirection));
                            break;
                        case 7:
                            qry.append(" order by H.updated ").append(sortOrder(sortDirection));
                            break;
                        default:
                            break;
                    }
                }
                DataModelActivator.getDefault().logInfo(qry.toString());
                Query query1 = em.createQuery(qry.toString());
                // setFirstResult takes a zero-based row offset and setMaxResults takes the page
                // length. For example, a start position of 50 with a page size of 25 returns the
                // rows at offsets 50 to 74 in the chosen order.
                List tmpList = query1
                        .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                        .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                        .setFirstResult(tableModelState.getStartPosition())
                        .setMaxResults(tableModelState.getPageSize())
                        .getResultList();
                // Replaces the model's row list with a new WritableList instead of adding to the
                // old one.
                tableModelState.setRowData(new WritableList(tmpList, Object[].class));
            } finally {
                if(em != null) {
                    em.close();
                }
                long endTime = Calendar.getInstance().getTimeInMillis();
                long t = endTime - startTime;
                DataModelActivator.getDefault().logInfo("findAllHouses() " + t + " ms."); 
            }

        } else {
            // When no factory is available, only the rows are cleared. The row count keeps
            // whatever value it had before.
            tableModelState.getRowData().clear();
        }
    }

    /**
     * Fills tableModelState with one page of country rows, each [countryId, countryName, codeA2,
     * codeA3, codeISO, created, updated, yesNoName]. Both queries join each country to the YesNo
     * row whose id equals its defaultSign, so a country whose defaultSign matches no YesNo row is
     * left out of both the count and the page.
     */
    public void findAllCountries(AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
        long startTime = Calendar.getInstance().getTimeInMillis();
        DataModelActivator.getDefault().logInfo("Countries(..)");

        WritableList resultList = null;
        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();
                // The count uses the same from and where clauses as the page query, so the stored
                // total matches the rows that paging can reach.
                Query countQuery = em.createQuery(
                        "select count(C.countryId) from Country as C, YesNo Y where C.appCompany.companyId = ?1 and Y.yesNoId = C.defaultSign");
                countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                        .setHint(QueryHints.READ_ONLY, HintValues.TRUE);
                        Long totalRowCount = (Long)countQuery.getSingleResult();
                // Unlike the other table loaders, this one has no early return on a zero count.
                // The page query runs anyway and sets an empty list.
                tableModelState.setRowCount(totalRowCount.intValue());
                // t1 is the time from the start of the method through the count query, logged
                // separately from the total time.
                long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
                DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " records. time = " + t1 + " ms.");

                StringBuilder qry = new StringBuilder(
                        "select C.countryId,C.countryName,C.codeA2,C.codeA3,C.codeISO,C.created,C.updated,Y.yesNoName from Country as C, YesNo Y where C.appCompany.companyId = ?1 and Y.yesNoId = C.defaultSign");
                // Column numbers 1 to 7 map to name, the three codes, created, updated and the
                // yes/no label. Any other value or null leaves the order unspecified.
                if(sortColumnId != null) {
                    switch (sortColumnId) {
                        case 1:
                            qry.append(" order by C.countryName ").append(sortOrder(sortDirection));
                            break;
                        case 2:
                            qry.append(" order by C.codeA2 ").append(sortOrder(sortDirection));
                            break;
                        case 3:
                            qry.append(" order by C.codeA3 ").append(sortOrder(sortDirection));
                            break;
                        case 4:
                            qry.append(" order by C.codeISO ").append(sortOrder(sortDirection));
                            break;
                        case 5:
                            qry.append(" order by C.created ").append(sortOrder(sortDirection));
                            break;
                        case 6:
                            qry.append(" order by C.updated ").append(sortOrder(sortDirection));
                            break;
                        case 7:
                            qry.append(" order by Y.yesNoName ").append(sortOrder(sortDirection));
                            break;
                        default:
                            break;
                    }
                }
                DataModelActivator.getDefault().logInfo(qry.toString());

                // The page bounds come from the model. A start position of 0 with a page size of
                // 10 returns the first 10 matching rows.
                List tmpList = em.createQuery(qry.toString())
                        .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                        .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                        .setFirstResult(tableModelState.getStartPosition())
                        .setMaxResults(tableModelState.getPageSize())
                        .getResultList();
                // Kept in resultList so the finally block can log how many rows the page holds.
                resultList = new WritableList(tmpList, Object[].class);
                tableModelState.setRowData(resultList);
            } finally {
                if(em != null) {
                    em.close();
                }
                long endTime = Calendar.getInstance().getTimeInMillis();
                long t = endTime - startTime;
                int size = 0;
                if(resultList != null) {
                    size = resultList.size();
                }
                DataModelActivator.getDefault().logInfo("findAllCountries" + size +" rec. time = " + t + " ms."); 
            }
        } else {
            // When no factory is available, only the rows are cleared and the row count is left as
            // it was.
            tableModelState.getRowData().clear();
        }
    }

    /**
     * Returns true when at least one city of the selected company references the given country.
     * The whole entity is bound as the parameter and compared by its identity. setMaxResults(1)
     * limits the fetch to one row, since only presence matters. If any exception occurs, the stack
     * trace is printed and the method returns false.
     */
    public boolean isCitiesExistsForCity(AppUser currentUser, Country country) {
        boolean result = false;
        EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            Query qry = em.createQuery("select C.cityId from City C where C.appCompany.companyId = ?1 and C.country = ?2")
                    .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                    .setParameter(2, country)
                    .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                    .setMaxResults(1);
            List resultList = qry.getResultList();
            // A single returned id is enough to answer true.
            if(resultList.size() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(em != null) {
                em.close();
            }
        }
        return result;
    }

    /**
     * Returns true as soon as one street of the selected company uses the given street type. It
     * fetches at most one id. Returning from inside the try block still runs the finally block,
     * which closes the manager.
     */
    public boolean isStreetExistsForStreetType(AppUser currentUser, StreetType streetType) {
        EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            Query qry = em.createQuery("select S.streetId from Street S where S.appCompany.companyId = ?1 and S.streetType = ?2")
                    .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                    .setParameter(2, streetType)
                    .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                    .setMaxResults(1);
            List resultList = qry.getResultList();
            if(resultList.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            // Any failure is printed and reported as false, the same answer given when no street
            // uses the type.
            e.printStackTrace();
            return false;
        } finally {
            if(em != null) {
                em.close();
            }
        }
        return false;
    }

    /**
     * Fills tableModelState with one page of area rows, each [areaId, areaName, created, updated,
     * cityName], for the selected company. The inner join to city applies to both the count and
     * the page, so an area without a city is excluded from both in the same way.
     */
    public void findAllAreas(AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
        long startTime = Calendar.getInstance().getTimeInMillis();
        DataModelActivator.getDefault().logInfo("findAllAreas(..)");
        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();
                Query countQuery = em.createQuery(
                "select count(S.areaId) from Area as S join S.city as C where S.appCompany.companyId = ?1");
                countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                .setHint(QueryHints.READ_ONLY, HintValues.TRUE);
                Long totalRowCount = (Long)countQuery.getSingleResult();
                tableModelState.setRowCount(totalRowCount.intValue());
                long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
                DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " records. time = " + t1 + " ms.");

                // When there are no rows, the model's rows are cleared and the page query is
                // skipped. The finally block still runs.
                if(totalRowCount <= 0) {
                    tableModelState.getRowData().clear();
                    return;
                }
                StringBuilder qry = new StringBuilder(
                "select S.areaId,S.areaName,S.created,S.updated,C.cityName from Area as S join S.city as C where S.appCompany.companyId = ?1");
                // Column numbers 1 to 4 map to name, created, updated and city. Column 4 sorts by
                // city in the requested direction, with area name always ascending inside each
                // city. For example, column 4 with "desc" yields " order by C.cityName DESC
                // ,S.areaName ASC".
                if(sortColumnId != null) {
                    switch (sortColumnId) {
                        case 1:
                            qry.append(" order by S.areaName ").append(sortOrder(sortDirection));
                            break;
                        case 2:
                            qry.append(" order by S.created ").append(sortOrder(sortDirection));
                            break;
                        case 3:
                            qry.append(" order by S.updated ").append(sortOrder(sortDirection));
                            break;
                        case 4:
                            qry.append(" order by C.cityName ").append(sortOrder(sortDirection)).append(" ,S.areaName ASC");
                            break;
                        default:
                            break;
                    }
                }
                DataModelActivator.getDefault().logInfo(qry.toString());

                // The page is taken after ordering is applied, so the same start position under a
                // different sort column returns different rows.
                List tmpList = em.createQuery(qry.toString())
                        .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                        .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                        .setFirstResult(tableModelState.getStartPosition())
                        .setMaxResults(tableModelState.getPageSize())
                        .getResultList();
                tableModelState.setRowData(new WritableList(tmpList, Object[].class));
            } finally {
                if(em != null) {
                    em.close();
                }
                long endTime = Calendar.getInstance().getTimeInMillis();
                long t = endTime - startTime;
                DataModelActivator.getDefault().logInfo("findAllAreas() " + t + " ms."); 
            }
        } else {
            // When no factory is available, only the rows are cleared.
            tableModelState.getRowData().clear();
        }
    }

    /**
     * Returns true if any house of the selected company belongs to the given area. It fetches at
     * most one id. If any exception occurs, the stack trace is printed and the method returns
     * false.
     */
    public boolean isHousesExistsForArea(AppUser currentUser, Area area) {
        EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            Query qry = em.createQuery("select S.houseId from House S where S.appCompany.companyId = ?1 and S.area = ?2")
                    .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                    .setParameter(2, area)
                    .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                    .setMaxResults(1);
            List resultList = qry.getResultList();
            // One row is enough, and the return inside try still closes the manager through the
            // finally block.
            if(resultList.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if(em != null) {
                em.close();
            }
        }
        return false;
    }

    /**
     * Fills tableModelState with one page of region rows, each [regionId, regionName, countryName,
     * created, updated]. Both the count and the page inner-join the region's country, so their
     * totals agree.
     */
    public void findAllRegions(AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
        long startTime = Calendar.getInstance().getTimeInMillis();
        DataModelActivator.getDefault().logInfo("Regions(..)");

        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();

                Query countQuery = em.createQuery(
                        "select count(C.regionId) from Region as C join C.country as CN where C.appCompany.companyId = ?1");
                countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                .setHint(QueryHints.READ_ONLY, HintValues.TRUE);
                Long totalRowCount = (Long)countQuery.getSingleResult();
                tableModelState.setRowCount(totalRowCount.intValue());
                long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
                DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " records. time = " + t1 + " ms.");

                // A zero count clears the rows and skips the page query. The stored row count of 0
                // stays in the model.
                if(totalRowCount <= 0) {
                    tableModelState.getRowData().clear();
                    return;
                }
                StringBuilder qry = new StringBuilder(
                        "select C.regionId,C.regionName,CN.countryName,C.created,C.updated from Region as C join C.country as CN where C.appCompany.companyId = ?1");
                // Column numbers 1 to 4 map to region name, country name, created and updated. Any
                // other value or null applies no ordering.
                if(sortColumnId != null) {
                    switch (sortColumnId) {
                        case 1:
                            qry.append(" order by C.regionName ").append(sortOrder(sortDirection));
                            break;
                        case 2:
                            qry.append(" order by CN.countryName ").append(sortOrder(sortDirection));
                            break;
                        case 3:
                            qry.append(" order by C.created ").append(sortOrder(sortDirection));
                            break;
                        case 4:
                            qry.append(" order by C.updated ").append(sortOrder(sortDirection));
                            break;
                        default:
                            break;
                    }
                }
                DataModelActivator.getDefault().logInfo(qry.toString());

                // Reads the rows at offsets from the model's start position up to the page size.
                // For example, start 20 with size 20 gives offsets 20 to 39.
                List tmpList = em.createQuery(qry.toString())
                        .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                        .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                        .setFirstResult(tableModelState.getStartPosition())
                        .setMaxResults(tableModelState.getPageSize())
                        .getResultList();
                tableModelState.setRowData(new WritableList(tmpList, Object[].class));
            } finally {
                if(em != null) {
                    em.close();
                }
                long endTime = Calendar.getInstance().getTimeInMillis();
                long t = endTime - startTime;
                DataModelActivator.getDefault().logInfo("Regions() " + t + " ms."); 
            }
        } else {
            // When no factory is available, only the rows are cleared.
            tableModelState.getRowData().clear();
        }
    }

    /**
     * Fills tableModelState with one page of street rows, each [streetId, streetCode, streetName,
     * created, updated, cityName, streetTypeName]. Both queries inner-join city and street type,
     * so a street missing either one is excluded from both the count and the page.
     */
    public void findAllStreets(AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
        long startTime = Calendar.getInstance().getTimeInMillis();
        DataModelActivator.getDefault().logInfo("findAllStreets(..)");

        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();

                Query countQuery = em.createQuery(
                        "select count(S.streetId) from Street as S join S.city as C join S.streetType as ST where S.appCompany.companyId = ?1");
                countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                .setHint(QueryHints.READ_ONLY, HintValues.TRUE);
                Long totalRowCount = (Long)countQuery.getSingleResult();
                tableModelState.setRowCount(totalRowCount.intValue());
                long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
                DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " records. time = " + t1 + " ms.");

                // When there are no rows, the model's list is emptied and the method returns early
                // through the finally block.
                if(totalRowCount <= 0) {
                    tableModelState.getRowData().clear();
                    return;
                }
                StringBuilder qry = new StringBuilder(
                        "select S.streetId,S.streetCode,S.streetName,S.created,S.updated,C.cityName,ST.streetTypeName from Street as S join S.city as C join S.streetType as ST where S.appCompany.companyId = ?1");
                // Column numbers 1 to 6 map to code, name, created, updated, city and street type.
                // Column 5 orders by city in the requested direction and then by street name
                // ascending. For example, column 5 with null direction yields " order by
                // C.cityName ASC ,S.streetName ASC".
                if(sortColumnId != null) {
                    switch (sortColumnId) {
                        case 1:
                            qry.append(" order by S.streetCode ").append(sortOrder(sortDirection));
                            break;
                        case 2:
                            qry.append(" order by S.streetName ").append(sortOrder(sortDirection));
                            break;
                        case 3:
                            qry.append(" order by S.created ").append(sortOrder(sortDirection));
                            break;
                        case 4:
                            qry.append(" order by S.updated ").append(sortOrder(sortDirection));
                            break;
                        case 5:
                            qry.append(" order by C.cityName ").append(sortOrder(sortDirection)).append(" ,S.streetName ASC");
                            break;
                        case 6:
                            qry.append(" order by ST.streetTypeName ").append(sortOrder(sortDirection));
                            break;
                        default:
                            break;
                    }
                }
                DataModelActivator.getDefault().logInfo(qry.toString());

                // The company id is bound again here because this query is separate from the count
                // query and has its own parameters.
                List tmpList = em.createQuery(qry.toString())
                        .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                        .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                        .setFirstResult(tableModelState.getStartPosition())
                        .setMaxResults(tableModelState.getPageSize())
                        .getResultList();
                tableModelState.setRowData(new WritableList(tmpList, Object[].class));
            } finally {
                if(em != null) {
                    em.close();
                }
                long endTime = Calendar.getInstance().getTimeInMillis();
                long t = endTime - startTime;
                DataModelActivator.getDefault().logInfo("findAllStreets() " + t + " ms."); 
            }
        } else {
            // When no factory is available, only the rows are cleared.
            tableModelState.getRowData().clear();
        }
    }

    /**
     * Returns true if any house of the selected company is on the given street. It fetches at most
     * one id, and any exception is printed and answered as false.
     */
    public boolean isHousesExistsForStreet(AppUser currentUser, Street street) {
        EntityManager em = null;
        try {
            em = DataModelActivator.getDefault().getEntityManagerFactory().createEntityManager();
            Query qry = em.createQuery("select S.houseId from House S where S.appCompany.companyId = ?1 and S.street = ?2")
                    .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                    .setParameter(2, street)
                    .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                    .setMaxResults(1);
            List resultList = qry.getResultList();
            // Returning here still closes the manager in the finally block.
            if(resultList.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if(em != null) {
                em.close();
            }
        }
        return false;
    }

    /**
     * Fills tableModelState with one page of street type rows, each [streetTypeId, streetTypeName,
     * description, created, updated]. No joins are used, so the count covers every street type of
     * the selected company.
     */
    public void findAllStreetTypes(AppUser currentUser, Integer sortColumnId, String sortDirection, DataModel tableModelState) {
        long startTime = Calendar.getInstance().getTimeInMillis();
        DataModelActivator.getDefault().logInfo("findAllStreetTypes(..)");

        EntityManager em = null;
        EntityManagerFactory emf = getEntityManagerFactory();
        if(emf != null) {
            try {
                em = emf.createEntityManager();

                Query countQuery = em.createQuery(
                        "select count(S.streetTypeId) from StreetType as S where S.appCompany.companyId = ?1");
                countQuery.setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                .setHint(QueryHints.READ_ONLY, HintValues.TRUE);
                Long totalRowCount = (Long)countQuery.getSingleResult();
                tableModelState.setRowCount(totalRowCount.intValue());
                long t1 = Calendar.getInstance().getTimeInMillis() - startTime;
                DataModelActivator.getDefault().logInfo("There are " + totalRowCount + " records. time = " + t1 + " ms.");

                // With no rows, the list is cleared and the page query is skipped.
                if(totalRowCount <= 0) {
                    tableModelState.getRowData().clear();
                    return;
                }
                StringBuilder qry = new StringBuilder(
                        "select S.streetTypeId,S.streetTypeName,S.description,S.created,S.updated from StreetType as S where S.appCompany.companyId = ?1");
                // Column numbers 1 to 4 map to name, description, created and updated. Any other
                // value or null leaves the order unspecified, so pages may overlap between calls.
                if(sortColumnId != null) {
                    switch (sortColumnId) {
                        case 1:
                            qry.append(" order by S.streetTypeName ").append(sortOrder(sortDirection));
                            break;
                        case 2:
                            qry.append(" order by S.description ").append(sortOrder(sortDirection));
                            break;
                        case 3:
                            qry.append(" order by S.created ").append(sortOrder(sortDirection));
                            break;
                        case 4:
                            qry.append(" order by S.updated ").append(sortOrder(sortDirection));
                            break;
                        default:
                            break;
                    }
                }
                DataModelActivator.getDefault().logInfo(qry.toString());

                // The page bounds come from the model's start position and page size. For example,
                // start 0 with size 50 returns the first 50 rows.
                List tmpList = em.createQuery(qry.toString())
                        .setParameter(1, currentUser.getSelectedCompany().getCompanyId())
                        .setHint(QueryHints.READ_ONLY, HintValues.TRUE)
                        .setFirstResult(tableModelState.getStartPosition())
                        .setMaxResults(tableModelState.getPageSize())
                        .getResultList();
                tableModelState.setRowData(new WritableList(tmpList, Object[].class));
            } finally {
                if(em != null) {
                    em.close();
                }
                long endTime = Calendar.getInstance().getTimeInMillis();
                long t = endTime - startTime;
                DataModelActivator.getDefault().logInfo("findAllStreetTypes()" + " time = " + t + " ms.");
            }
        } else {
            // When no factory is available, only the rows are cleared, and the row count is left
            // unchanged.
            tableModelState.getRowData().clear();
        }
    }

}
