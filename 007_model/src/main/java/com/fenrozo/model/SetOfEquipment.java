/*
 * Entity subtype of Guide3 whose rows carry discriminator value 2 under single-table mapping. It
 * exposes the inherited guide id and name under set-of-equipment property names.
 */
package com.fenrozo.model;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorValue("2")

public class SetOfEquipment extends Guide3 {
    private static final long serialVersionUID = 2L;

    public static String SEQ_NAME = "GUIDE3_SEQ";
    public static String TABLE_NAME = "GUIDE3";
    public static String ID_FIELD_NAME = "GUIDE3_ID";

    public static String SET_OF_EQUIPMENT_NAME = "setOfEquipmentName";

    /**
     * getSetOfEquipment and getSetOfEquipmentId are two names for the same inherited guide id, and
     * both of their setters write that id.
     */
    public String getSetOfEquipment() {
        return super.getGuideId();
    }
    public void setSetOfEquipment(String id) {
        super.setGuideId(id);
    }

    public String getSetOfEquipmentId() {
        return this.getGuideId();
    }
    public void setSetOfEquipmentId(String id) {
        this.setGuideId(id);
    }

    public String getSetOfEquipmentName() {
        return this.getGuideName();
    }
    public void setSetOfEquipmentName(String name) {
        this.setGuideName(name);
    }

    /**
     * The text joins the inherited id and name, with the inherited default sign last.
     */
    @Override
    public String toString() {
        return new StringBuilder("SetOfEquipment id=").append(this.getGuideId())
                .append(", name=").append(this.getGuideName())
                .append(", default=").append(this.getDefaultSign()).toString();
    }

}
