/*
 * Holds the query strings behind the location lists: cities, houses, countries, street types,
 * areas, regions and streets, plus existence checks and default-record lookups. Each query binds
 * the company id as positional parameter ?1, so every result is scoped to one company. Several
 * entities come as a trio of a FROM fragment, a full select, and a count that shares the same from
 * and where text.
 */
package com.fenrozo.core.service;

/**
 * Interface fields are implicitly public, static and final, so the final modifiers below add
 * nothing and the constants are read without an instance.
 */
public interface LocationServiceConstants {

    /* Cities list */
    final String SELECT_CITIES_QRY = "select C.cityId,C.cityName,CN.countryName,C.created,C.updated " +
            "from City as C join C.country as CN where C.appCompany.companyId = ?1";

    /* Houses list */
    final String SELECT_HOUSES_QRY = "select H.houseId,C.countryName,CT.cityName,H.zipCode,S.streetName,H.houseNo,H.created,H.updated " +
            " from House as H join H.country as C join H.city as CT join H.street as S where H.appCompany.companyId = ?1";
    /* Houses count */
    final String SELECT_HOUSES_COUNT_QRY = "select count(H.houseId) from House as H where H.appCompany.companyId = ?1";

    /**
     * The fragment starts with a space so it can be appended directly after a select list; the
     * YesNo join maps defaultSign to the yesNoName shown in the list.
     */
    final String SELECT_COUNTIES_FROM = " from Country as C, YesNo Y where C.appCompany.companyId = ?1 and Y.yesNoId = C.defaultSign";
    /* Countries list */
    final String SELECT_COUNTIES_QRY = "select C.countryId,C.countryName,C.codeA2,C.codeA3,C.codeISO,C.created,C.updated,Y.yesNoName " +
            "from Country as C, YesNo Y where C.appCompany.companyId = ?1 and Y.yesNoId = C.defaultSign";
    /**
     * The count uses the same cross join and conditions as the list, so it gives the number of
     * rows SELECT_COUNTIES_QRY returns.
     */
    final String SELECT_COUNTIES_COUNT_QRY = "select count(C.countryId) from Country as C, YesNo Y where C.appCompany.companyId = ?1 and Y.yesNoId = C.defaultSign";

    /**
     * Existence check where ?1 is the company id and ?2 a Country entity; any returned cityId
     * means a city still refers to that country.
     */
    final String SELECT_CITY_EXISTS = "select C.cityId from City C where C.appCompany.companyId = ?1 and C.country = ?2";

    final String SELECT_STREET_TYPES_FROM = " from StreetType as S where S.appCompany.companyId = ?1";
    /* StreetTypes list */
    final String SELECT_STREET_TYPES_QRY = "select S.streetTypeId,S.streetTypeName,S.description,S.created,S.updated from StreetType as S where S.appCompany.companyId = ?1";
    final String SELECT_STREET_TYPES_COUNT_QRY = "select count(S.streetTypeId) from StreetType as S where S.appCompany.companyId = ?1";

    /* Select if Street exists for specified StreetType */
    final String SELECT_STREET_EXISTS = "select S.streetId from Street S where S.appCompany.companyId = ?1 and S.streetType = ?2";

    /**
     * The inner join on city drops areas that have no city from both the list and the count.
     */
    final String SELECT_AREAS_FROM = " from Area as S join S.city as C where S.appCompany.companyId = ?1";
    /* Area list */
    final String SELECT_AREAS_QRY = "select S.areaId,S.areaName,S.created,S.updated,C.cityName from Area as S " +
            "join S.city as C where S.appCompany.companyId = ?1";
    final String SELECT_AREAS_COUNT_QRY = "select count(S.areaId) from Area as S join S.city as C where S.appCompany.companyId = ?1";
    /* Select if House exists for specified Area */
    final String SELECT_HOUSE_EXISTS_FOR_AREA = "select S.houseId from House S where S.appCompany.companyId = ?1 and S.area = ?2";

    /* Query from clause for Region */
    final String SELECT_REGION_FROM = " from Region as C join C.country as CN where C.appCompany.companyId = ?1";
    /* Regions list */
    final String SELECT_REGION_QRY = "select C.regionId,C.regionName,CN.countryName,C.created,C.updated " +
            "from Region as C join C.country as CN where C.appCompany.companyId = ?1";
    /**
     * The region count repeats the join on country, so regions without a country are excluded here
     * just as in the list.
     */
    final String SELECT_REGION_COUNT_QRY = "select count(C.regionId) from Region as C join C.country as CN where C.appCompany.companyId = ?1";

    /* Query from clause for Street */
    final String SELECT_STREET_FROM = " from Street as S join S.city as C join S.streetType as ST where S.appCompany.companyId = ?1";
    /* Streets list */
    final String SELECT_STREET_QRY = "select S.streetId,S.streetCode,S.streetName,S.created,S.updated,C.cityName,ST.streetTypeName " +
            "from Street as S join S.city as C join S.streetType as ST where S.appCompany.companyId = ?1";
    /**
     * SELECT_STREET_QRY yields an Object[] per row in select order: streetId 0, streetCode 1,
     * streetName 2, created 3, updated 4, cityName 5, streetTypeName 6.
     */
    final String SELECT_STREET_COUNT_QRY = "select count(S.streetId) from Street as S join S.city as C join S.streetType as ST where S.appCompany.companyId = ?1";

    /* Select if House exists for specified Street */
    final String SELECT_HOUSE_EXISTS_FOR_STREET = "select S.houseId from House S where S.appCompany.companyId = ?1 and S.street = ?2";

    /* Select default Country */
    final String SELECT_FIND_DEFAULT_COUNTRY_QRY = "select C from Country C where C.appCompany.companyId = ?1 and C.defaultSign = 1";

    /* Select default Region */
    final String SELECT_FIND_DEFAULT_REGION_QRY = "select R from Region R where R.appCompany.companyId = ?1 and R.defaultSign = 1";

    /* Select default city */
    final String SELECT_FIND_DEFAULT_CITY_QRY = "select C from City C where C.appCompany.companyId = ?1 and C.defaultSign = 1";

    /* Select default Area */
    final String SELECT_FIND_DEFAULT_AREA = "select C from Area C where C.appCompany.companyId = ?1 and C.defaultSign = 1";

    /* Select default Street */
    final String SELECT_FIND_DEFAULT_STREET = "select C from Street C where C.appCompany.companyId = ?1 and C.defaultSign = 1";

    /* Select default StreetType */
    final String SELECT_FIND_DEFAULT_STREET_TYPE = "select C from StreetType C where C.appCompany.companyId = ?1 and C.defaultSign = 1";

}
