/*
 * Holds the localized UI strings for the ware kind screens: the static initializer asks Eclipse
 * NLS to load the messages bundle and put each key's text into the public static String field with
 * the same name.
 */
package com.fenrozo.ware_kind;

import org.eclipse.osgi.util.NLS;

public class Messages {
    /**
     * Base name of the properties bundle; its keys must match the field names below for the fields
     * to be filled.
     */
    static String bundleName = "com.fenrozo.ware_kind.messages";

    static {
        NLS.initializeMessages(bundleName, Messages.class);
    }

    // WareKind Overview Window
    //****************************

    public static String WareKindOverviewView_WareKindList;
    public static String WareKindOverviewView_Actions;

    // WareKind Edit Window
    //****************************

    public static String WareKindEditView_NewWareKind;
    public static String WareKindEditView_EditWareKind;
    public static String WareKindEditViewInternal_InfoLabel;
    public static String WareKindEditViewInternal_Name;

    public static String WareKindOverviewControl_WareKind;
    public static String WareKindOverviewViewInternal_Weight;

    public static String WareKindDetailViewInternal_Properties;
    public static String WareKindDetailViewInternal_Name;
    public static String WareKindDetailViewInternal_Weight;
    public static String WareKindDetailViewInternal_WareKindDetails;
}
