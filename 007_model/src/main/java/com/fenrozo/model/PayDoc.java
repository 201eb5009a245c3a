/*
 * Maps a row of table PAY_DOC to a JPA entity holding a document number, a date, a sum, an
 * optional notice, a required PaySource and AppCompany, audit stamps and a version column used for
 * optimistic locking. Most setters store the value and then, when the inherited property change
 * support exists, fire an event named by the matching public constant, so listeners receive old
 * and new values; setPayDocId and setOldPayDocId fire nothing. The no-arg constructor fills the id
 * from getNewUID, a zero sum, today's date at midnight and both timestamps. The argument
 * constructor runs it first and then overwrites the business fields. Equality uses id plus
 * version, while hashing uses the id alone.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name = "PAY_DOC")
public class PayDoc extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {

    /**
     * Property names, matching the field names, that the setters pass as event names to
     * firePropertyChange; TRIMMED_PAY_DOC_NO names the transient property, whose setter reports
     * under PAY_DOC_NO instead.
     */
    public static String PAY_DOC_ID = "payDocId";
    public static String PAY_DOC_NO = "payDocNo";
    public static String TRIMMED_PAY_DOC_NO = "trimmedPayDocNo";
    public static String PAY_DOC_DATE = "payDocDate";
    public static String PAY_DOC_SUM = "payDocSum";
    public static String NOTICE = "notice";
    public static String PAY_SOURCE = "paySource";
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String VERSION = "version";
    public static String APP_COMPANY = "appCompany";
    /**
     * Equals the PAY_DOC_NO column length and is the width setTrimmedPayDocNo pads to.
     */
    public static int PAY_DOC_NO_SIZE = 15;

    /**
     * Primary key of up to 36 characters, assigned in the constructor from getNewUID, since no
     * generation strategy is declared here.
     */
    @Id
    @Column(name = "PAY_DOC_ID", length = 36)
    private String payDocId;
    @Column(name = "PAY_DOC_NO", length = 15, nullable = false)
    private String payDocNo;
    @Column(name = "PAY_DOC_DATE", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date payDocDate;
    /**
     * Precision 16 with scale 2 leaves room for 14 digits before the decimal point.
     */
    @Column(name = "PAY_DOC_SUM", nullable = false, precision = 16, scale = 2)
    private BigDecimal payDocSum;
    @Column(name = "NOTICE", length = 255, nullable = true)
    private String notice;
    @ManyToOne
    @JoinColumn(name = "PAY_SOURCE_ID", nullable = false)
    private PaySource paySource;
    @ManyToOne
    @JoinColumn(name = "APP_COMPANY_ID", nullable = false)
    private AppCompany appCompany;
    @Column(name = "CREATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date created;
    @ManyToOne
    @JoinColumn(name = "CREATED_BY_ID", nullable = true)
    private AppUser createdBy;
    @Column(name = "UPDATE_D", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date updated;
    @ManyToOne
    @JoinColumn(name = "UPDATED_BY_ID", nullable = true)
    private AppUser updatedBy;
    /**
     * Defaults to -1 so the non-null column has a value for documents built with the no-arg
     * constructor.
     */
    @Column(name="OLD_PAY_DOC_ID", nullable=false)
    private Long oldPayDocId=new Long(-1);
    /**
     * Incremented by the JPA provider on each update for optimistic locking, and also compared in
     * equals.
     */
    @Version
    @Column(name = "OBJ_VERSION", nullable = false)
    private int version;
    private static final long serialVersionUID = 1L;
    
    public PayDoc() {
        payDocId=getNewUID();
        payDocSum=new BigDecimal(0);
        // Goes through the setter so the default date is truncated to midnight, while created and
        // updated below keep the full current time.
        this.setPayDocDate(new Date());
        created=new Date();
        updated=new Date();        
    }
    
    public PayDoc(
            Long oldPayDocId,
            String payDocNo,
            Date payDocDate,
            BigDecimal payDocSum,
            String notice,
            PaySource paySource,
            AppCompany appCompany) {
        // Runs the no-arg defaults first, so the id and both timestamps are set before the fields
        // below are overwritten.
        this();    
        // These direct assignments fire no events and store payDocDate as given, without the
        // midnight truncation that setPayDocDate applies.
        this.oldPayDocId = oldPayDocId;
        this.payDocNo = payDocNo;
        this.payDocDate = payDocDate;
        this.payDocSum = payDocSum;
        this.notice = notice;
        this.paySource = paySource;
        this.appCompany = appCompany;
    }    

    public String getPayDocId() {
        return payDocId;
    }

    public void setPayDocId(String payDocId) {
        this.payDocId = payDocId;
    }

    /**
     * Not persisted; returns payDocNo without its padding spaces, and an empty string instead of
     * null, so a stored value of twelve spaces followed by 123 comes back as 123.
     */
    @Transient
    public String getTrimmedPayDocNo() {
        return payDocNo == null ? "" : payDocNo.trim();
    }

    public void setTrimmedPayDocNo(String payDocNo) {
        // stored number is left-padded with spaces to the column width
        this.setPayDocNo(
                lpad(payDocNo, " ", PAY_DOC_NO_SIZE)
                );
    }

    public String getPayDocNo() {
        return payDocNo;
    }

    public void setPayDocNo(String payDocNo) {
        Object oldValue = this.payDocNo;
        this.payDocNo = payDocNo;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(PAY_DOC_NO, oldValue, payDocNo);
        }
    }

    public Date getPayDocDate() {
        return payDocDate;
    }

    public void setPayDocDate(Date payDocDate) {
        Object oldValue = this.payDocDate;
        // keep only the date part, time is reset to midnight
        Calendar cal = Calendar.getInstance();
        cal.setTime(payDocDate);
        // Calendar.HOUR is the 12-hour field, so AM_PM is forced to AM as well; together with
        // zeroed minutes, seconds and milliseconds this yields 00:00:00.000 in the default time
        // zone, e.g. 14:35 on a day becomes 00:00 of that day.
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.AM_PM, Calendar.AM);        
        this.payDocDate = cal.getTime();
        if (getPropertyChangeSupport() != null) {
            // The event carries the truncated value, not the argument that was passed in.
            getPropertyChangeSupport().firePropertyChange(PAY_DOC_DATE, oldValue, this.payDocDate);
        }
    }

    public BigDecimal getPayDocSum() {
        return payDocSum;
    }

    public void setPayDocSum(BigDecimal payDocSum) {
        Object oldValue = this.payDocSum;
        this.payDocSum = payDocSum;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(PAY_DOC_SUM, oldValue, payDocSum);
        }
    }
      
    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        Object oldValue = this.notice;
        this.notice = notice;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(NOTICE, oldValue, notice);
        }
    }

    public PaySource getPaySource() {
        return paySource;
    }

    public void setPaySource(PaySource paySource) {
        Object oldValue = this.paySource;
        this.paySource = paySource;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(PAY_SOURCE, oldValue, paySource);
        }
    }

    @Override
    public AppCompany getAppCompany() {
        return appCompany;
    }

    @Override
    public void setAppCompany(AppCompany appCompany) {
        Object oldValue = this.appCompany;
        this.appCompany = appCompany;
        if (this.getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }

    @Override
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        int oldValue = this.version;
        this.version = version;
        if (getPropertyChangeSupport() != null) {
            getPropertyChangeSupport().firePropertyChange(VERSION, oldValue, version);
        }
    }

    @Override
    public Date getCreated() {
        return created;
    }

    @Override
    public void setCreated(Date created) {
        Object oldValue = this.created;
        this.created = created;
        // The audit setters read the inherited propertyChangeSupport field directly rather than
        // calling getPropertyChangeSupport.
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED, oldValue, created);
        }
    }

    @Override
    public Date getUpdated() {
        return updated;
    }

    @Override
    public void setUpdated(Date updated) {
        Object oldValue = this.updated;
        this.updated = updated;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(UPDATED, oldValue, updated);
        }
    }

    @Override
    public AppUser getUpdatedBy() {
        return updatedBy;
    }

    @Override
    public void setUpdatedBy(AppUser updatedBy) {
        Object oldValue = this.updatedBy;
        this.updatedBy = updatedBy;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
        }
    }

    @Override
    public AppUser getCreatedBy() {
        return createdBy;
    }

    @Override
    public void setCreatedBy(AppUser createdBy) {
        Object oldValue = this.createdBy;
        this.createdBy = createdBy;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(CREATED_BY, oldValue, createdBy);
        }
    }

    public Long getOldPayDocId() {
        return oldPayDocId;
    }

    public void setOldPayDocId(Long oldPayDocId) {
        this.oldPayDocId = oldPayDocId;
    }
    
    @Override
    public Object getId() {
        return this.getPayDocId();
    }

    @Override
    public String getLinkName() {
        // Returns the stored number including its padding, not the trimmed form.
        return this.getPayDocNo();
    }    
    @Override
    public boolean equals(Object obj){
        if(!(obj instanceof PayDoc)){
            return false;
        }
        PayDoc other=(PayDoc)obj;
        // If either id is null, the inherited equals decides.
        if(getPayDocId()==null || other.getPayDocId()==null){
            return super.equals(other);
        }else{
            // Equal ids with different versions count as unequal, so an instance read before an
            // update and one read after it differ; e.g. id X at version 3 against id X at version
            // 4 gives false.
            return
                    getPayDocId().equals(other.getPayDocId())
                    && getVersion()==other.getVersion();
        }
    }
    
    /**
     * Kept consistent with equals. Only the id is hashed, so the hash code stays the same when
     * the version changes.
     */
    @Override
    public int hashCode(){
        // A null id falls back to the inherited hash.
        if(getPayDocId()==null){
            return super.hashCode();
        }else{
            int hashCode=getPayDocId().hashCode();
            return hashCode;
        }
    } 
}
