/*
 * Maps a row of table PAY_METHOD to a JPA entity with a name, a default flag stored as a Short, a
 * required AppCompany, audit stamps, an integer oldPayMethodId and an optimistic-lock version.
 * Setters other than setPayMethodId and setOldPayMethodId store the value and fire a property
 * change event named by the matching constant when change support exists. The Boolean pair
 * getDefaultSignBool and setDefaultSignBool converts to and from the stored Short, so listeners
 * see flag changes only under DEFAULT_SIGN. The no-arg constructor sets the id from getNewUID,
 * both timestamps and oldPayMethodId of -1, and the argument constructor runs it before assigning
 * name, company and oldPayMethodId. Equality uses id plus version, while hashing uses the id
 * alone.
 */
package com.fenrozo.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PAY_METHOD")
public class PayMethod extends PersistenceObject implements Serializable, ICompanyDependent, IUpdateDependent {

    /**
     * Property names passed to firePropertyChange; DEFAULT_SIGN_BOOL names the Boolean view, whose
     * setter reports under DEFAULT_SIGN.
     */
    public static String PAY_METHOD_ID = "payMethodId";
    public static String PAY_METHOD_NAME = "payMethodName";
    public static String DEFAULT_SIGN = "defaultSign";
    public static String DEFAULT_SIGN_BOOL = "defaultSignBool"; 
    public static String CREATED = "created";
    public static String CREATED_BY = "createdBy";
    public static String UPDATED = "updated";
    public static String UPDATED_BY = "updatedBy";
    public static String VERSION = "version";
    public static String APP_COMPANY = "appCompany";    
    public static String SEQ_NAME="PAY_METHOD_SEQ";
    public static String TABLE_NAME="PAY_METHOD";
    public static String ID_FIELD_NAME="PAY_METHOD_ID"; 
    public static int NAME_SIZE=60;

    @Id
    @Column(name = "PAY_METHOD_ID", length = 36)
    private String payMethodId;
    @Column(name = "PAY_METHOD_NAME", length = 60, nullable = false)
    private String payMethodName;    
    /**
     * Starts at 0, so a new method is not flagged until set, and only the value 1 reads as true
     * through getDefaultSignBool.
     */
    @Column(name = "DEFAULT_SIGN", nullable = false)
    private Short defaultSign=new Short("0");    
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
     * Incremented by the JPA provider on each update for optimistic locking, and compared in
     * equals.
     */
    @Version
    @Column(name = "OBJ_VERSION", nullable = false)
    private int version;
    /**
     * Non-null column; the no-arg constructor fills -1 so rows built with it have a value.
     */
    @Column(name = "OLD_PAY_METHOD_ID", nullable = false)
    private Integer oldPayMethodId;    
    private static final long serialVersionUID = 1L;
    
    public PayMethod() {
        payMethodId=getNewUID();
        created=new Date();
        updated=new Date();
        oldPayMethodId=new Integer(-1);
    }
    
    public PayMethod(
            Integer oldPayMethodId,
            String payMethodName,
            AppCompany appCompany
            ){
        // Runs the defaults first; defaultSign is not a parameter and stays 0, and the direct
        // assignments below fire no events.
        this();
        this.oldPayMethodId=oldPayMethodId;
        this.payMethodName=payMethodName;
        this.appCompany=appCompany;        
    }    

    public String getPayMethodId() {
        return payMethodId;
    }

    public void setPayMethodId(String payMethodId) {
        this.payMethodId = payMethodId;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        Object oldValue=this.payMethodName;
        this.payMethodName = payMethodName;
        if(getPropertyChangeSupport()!=null){
            getPropertyChangeSupport().firePropertyChange(PAY_METHOD_NAME, oldValue, payMethodName);
        }
    }

    public Short getDefaultSign() {
        return defaultSign;
    }

    public void setDefaultSign(Short defaultSign) {
        Object oldValue=this.defaultSign;
        this.defaultSign = defaultSign;
        if(getPropertyChangeSupport()!=null){
            getPropertyChangeSupport().firePropertyChange(DEFAULT_SIGN, oldValue, defaultSign);
        }
    }
    
    // the default flag is stored as 1/0 in DEFAULT_SIGN
    public Boolean getDefaultSignBool(){
        // Compares by value with a new Short of 1, so 0 and any other number, such as 2 read from
        // the column, give false.
        if(getDefaultSign().equals(new Short("1"))){
            return true;
        }else{
            return false;
        }        
    }
    
    public void setDefaultSignBool(Boolean defaultSignBool){
        // true becomes 1 and false becomes 0, set through setDefaultSign so the DEFAULT_SIGN event
        // fires with Short values rather than Booleans.
        if(defaultSignBool.equals(true)){
            this.setDefaultSign(new Short("1"));
        } else {
            this.setDefaultSign(new Short("0")); 
        }
    }    
    
    @Override
    public AppCompany getAppCompany() {
        return appCompany;
    }

    @Override
    public void setAppCompany(AppCompany appCompany) {
        Object oldValue=this.appCompany;
        this.appCompany = appCompany;
        if(this.getPropertyChangeSupport()!=null){
            getPropertyChangeSupport().firePropertyChange(APP_COMPANY, oldValue, appCompany);
        }
    }   

    @Override
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        int oldValue=this.version;
        this.version = version;
        if(getPropertyChangeSupport()!=null){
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

    public Integer getOldPayMethodId() {
        return oldPayMethodId;
    }

    public void setOldPayMethodId(Integer oldPayMethodId) {
        this.oldPayMethodId = oldPayMethodId;
    } 
    
    @Override
    public Object getId() {
        return this.getPayMethodId();
    }

    @Override
    public String getLinkName() {
        return this.getPayMethodName();
    }    
    @Override
    public boolean equals(Object obj){
        if(!(obj instanceof PayMethod)){
            return false;
        }
        PayMethod other=(PayMethod)obj;
        // If either id is null, the inherited equals decides.
        if(getPayMethodId()==null || other.getPayMethodId()==null){
            return super.equals(other);
        }else{
            // Equal ids with different versions are unequal, e.g. id X at version 0 before its
            // first update against X at version 1 after it gives false.
            return
                    getPayMethodId().equals(other.getPayMethodId())
                    && getVersion()==other.getVersion();
        }
    }
    
    /**
     * Kept consistent with equals. The hash stays the same when the version changes.
     */
    @Override
    public int hashCode() {
        // A null id falls back to the inherited hash; otherwise objects that differ only in
        // version share a hash, which the hashCode contract allows because they are merely
        // unequal.
        if(getPayMethodId()==null){
            return super.hashCode();
        }else{
            int hashCode=getPayMethodId().hashCode();
            return hashCode;
        }
    }
}
