/*
 * Presents rows of the GUIDE1 table with discriminator value 2 as service stations, renaming the
 * inherited guide id and name accessors. Every getter and setter here delegates to Guide1, so the
 * class adds no state of its own.
 */
package com.fenrozo.model;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorValue(value = "2")
public class ServiceStation extends com.fenrozo.model.Guide1{

    private static final long serialVersionUID = 2L;

    /**
     * Station rows sit in the GUIDE1 table, which single-table inheritance shares with other
     * Guide1 rows.
     */
    public static String SEQ_NAME = "GUIDE1_SEQ";
    public static String TABLE_NAME = "GUIDE1";
    public static String ID_FIELD_NAME = "GUIDE1_ID";

    public static String SERVICE_STATION_NAME = "serviceStationName";

    /**
     * Returns the guide id, which is the same value as getServiceStationId.
     */
    public String getServiceStation() {
        return super.getGuideId();
    }

    public void setServiceStation(String guideId) {
        super.setGuideId(guideId);
    }

    public ServiceStation() {
        super();
    }

    /**
     * Runs the default constructor first and then stores the name through the inherited guide name
     * setter.
     */
    public ServiceStation(String serviceStationName) {
        this();
        setServiceStationName(serviceStationName);
    }

    public String getServiceStationId() {
        return getGuideId();
    }

    public void setServiceStationId(String serviceStationId) {
        setGuideId(serviceStationId);
    }

    public String getServiceStationName() {
        return getGuideName();
    }

    public void setServiceStationName(String serviceStationName) {
       setGuideName(serviceStationName);
    }

    @Override
    public String toString() {
        // getDefaultSign comes from Guide1, because this class declares no default flag.
        return "ServiceStation id="+getGuideId()+", name="+getGuideName()+", default="+ getDefaultSign();
    }

}
