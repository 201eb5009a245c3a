package com.fenrozo.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.UUID;

/**
 * Base of every entity and DTO: bound-property support, id generation and id-based equality. Not
 * an entity itself and maps no field.
 */
public abstract class PersistenceObject implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Property name of getLinkName().
	 */
	public static String LINK_NAME = "linkName";

	/**
	 * Stays null until the first listener is added; setters fire only when it is set.
	 */
	protected transient PropertyChangeSupport propertyChangeSupport;

	public PersistenceObject() {
		super();
	}

	/**
	 * A new unique 36-character id.
	 */
	public static String getNewUID() {
		return UUID.randomUUID().toString();
	}

	public abstract Object getId();

	public abstract String getLinkName();

	public abstract int getVersion();

	public PropertyChangeSupport getPropertyChangeSupport() {
		return propertyChangeSupport;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String property,
			PropertyChangeListener listener) {
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(property, listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	public void removePropertyChangeListener(String property,
			PropertyChangeListener listener) {
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(property, listener);
		}
	}

	/**
	 * Left-pads value with padder up to length; null becomes "", a longer value stays as is.
	 */
	protected String lpad(String value, String padder, int length) {
		if (value == null) value = "";
		if (value.length() >= length) return value;
		StringBuilder tmpbuff = new StringBuilder();
		int toadd = length - value.length();
		for (int i = 0; i < toadd; i++) tmpbuff.append(padder);
		tmpbuff.append(value);
		return tmpbuff.toString();
	}

	protected BigDecimal getNotNullBigDecimal(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * A copy of the same class with the same id is equal; without an id only the object itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		Object id = getId();
		return id != null && id.equals(((PersistenceObject) obj).getId());
	}

	@Override
	public int hashCode() {
		Object id = getId();
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	/**
	 * Shallow copy; the copy gets no listeners of the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		PersistenceObject copy = (PersistenceObject) super.clone();
		copy.propertyChangeSupport = null;
		return copy;
	}
}
