/*
 * Persists a supported language as a numeric id, a unique short code of up to five characters and
 * an optional display name, with no version column for optimistic locking.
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
import javax.persistence.Transient;

/**
 * Registration of supported languages.
 */
@Entity
@Table(name = "APP_LANGUAGE")
public class Language extends PersistenceObject implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The id is drawn from a row named APP_LANGUAGE_SEQ in the shared APP_SEQUENCE table, starting
	 * at 5 and taking one value per insert.
	 */
	@Id
	@Column(name = "LANGUAGE_ID")
	@TableGenerator(name="APP_LANGUAGE_SEQ", 
		table="APP_SEQUENCE", initialValue=5, allocationSize=1)
	@GeneratedValue(strategy=GenerationType.TABLE, generator="APP_LANGUAGE_SEQ") 
	private Short languageId;
	@Column(name = "SHORT_CODE", nullable = false, unique = true, length = 5)
	private String shortCode;
	@Column(name = "LANGUAGE_NAME", nullable = true, length = 32)
	private String name;

	
	public Language() {
	}

	/**
	 * Sets all three fields, including the id, which the no-argument constructor leaves null until
	 * the generator fills it on persist.
	 */
	public Language(Short languageId, String shortCode, String name) {
        this();
		this.languageId = languageId;
		this.name = name;
		this.shortCode = shortCode;
	}

	public Short getLanguageId() {
		return languageId;
	}

	public void setLanguageId(Short languageId) {
		this.languageId = languageId;
	}

	public String getShortCode() {
		return shortCode;
	}

	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Object getId() {
		return getLanguageId();
	}

	@Override
	public String getLinkName() {
		// Shows the id as text, so id 7 gives 7. A language with no id yields an empty string.
		if( getLanguageId() != null ) 
			return getLanguageId().toString();
		return "";
	}

	/**
	 * Not mapped, and always reports version 0 because the entity has no version column.
	 */
	@Transient
	@Override
	public int getVersion() {
		return 0;
	}	

}
