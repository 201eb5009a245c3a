/*
 * Maps a PREREGISTRATION_STATE row to a plain bean that holds an id, a name of up to 20 characters
 * and a JPA version counter, and fires no change events. The inherited getId and getLinkName hooks
 * return the id and the name. Once both sides have ids, equality uses the id plus the version.
 */
package com.fenrozo.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Version;

@Entity
@Table(name = "PREREGISTRATION_STATE")
public class PreregistrationState extends PersistenceObject implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Kept equal to the column length of 20 on the name field, so change both together.
     */
    public static int PREREGISTRATION_STATE_NAME_SIZE = 20;

    /**
     * With allocationSize 1 the table generator takes one id per row from APP_SEQUENCE, so every
     * insert also updates that table.
     */
    @Id
    @Column(name = "PREREGISTRATION_STATE_ID")
    @TableGenerator(name = "PREREGISTRATION_STATE_SEQ", table = "APP_SEQUENCE",
            allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "PREREGISTRATION_STATE_SEQ")
    private Integer preregistrationStateId;
    @Column(name = "PREREGISTRATION_STATE_NAME", length = 20, nullable = false)
    private String preregistrationStateName;
    /**
     * Optimistic lock counter that the JPA provider checks and increments on each update. The
     * two-argument constructor leaves it at 0.
     */
    @Version
    @Column(name = "OBJ_VERSION")
    private int version;

    public PreregistrationState() {
    }

    public PreregistrationState(Integer preregistrationStateId, String preregistrationStateName) {
        this.preregistrationStateId = preregistrationStateId;
        this.preregistrationStateName = preregistrationStateName;
    }

    public Integer getPreregistrationStateId() {
        return this.preregistrationStateId;
    }

    public void setPreregistrationStateId(Integer preregistrationStateId) {
        this.preregistrationStateId = preregistrationStateId;
    }

    public String getPreregistrationStateName() {
        return this.preregistrationStateName;
    }

    public void setPreregistrationStateName(String preregistrationStateName) {
        this.preregistrationStateName = preregistrationStateName;
    }

    @Override
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public Object getId() {
        return getPreregistrationStateId();
    }

    @Override
    public String getLinkName() {
        return getPreregistrationStateName();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PreregistrationState)) {
            return false;
        }
        PreregistrationState other = (PreregistrationState) obj;
        // An unsaved object has no id yet, so comparison falls back to the inherited equals
        // instead of calling equals on null.
        if (this.getPreregistrationStateId() == null || other.getPreregistrationStateId() == null) {
            return super.equals(other);
        }
        // Both the id and the version must match: two copies of row 7 read at versions 1 and 2 are
        // unequal, although hashCode gives 7 for each.
        if (this.getPreregistrationStateId().equals(other.getPreregistrationStateId()) && (this.getVersion() == other.getVersion())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (this.getPreregistrationStateId() == null) {
            return super.hashCode();
        }
        // Only the id is hashed, which stays consistent with equals. For example, id 7 gives 7 at
        // any version.
        int hashCode = this.getPreregistrationStateId().hashCode();
        return hashCode;
    }
}
