package com.fenrozo.model;

/**
 * The interface for PreregistrationState.
 */
public interface IPreregistrationState {
    
    /** the starting state. */
    public static final Integer START = new Integer(1);
	/** the OK state. */
    public static final Integer OK = new Integer(2);
	/** the fail state. */
    public static final Integer FAIL = new Integer(3);
}
