/*
 * Holds the localized user-interface strings for the ware type screens: overview, edit and detail
 * views, and the delete confirmation in the plug-in controller. Eclipse NLS fills each public
 * static String field from the properties bundle named by bundleName, matching field names to
 * keys. Callers just read the fields, so no lookup code is needed at the point of use.
 */
package com.fenrozo.ware_type;

import org.eclipse.osgi.util.NLS;

public class Messages {

    /**
     * Base name that NLS resolves to a messages properties file in this package, plus its locale
     * variants; it must match where that file is packaged.
     */
    static String                               bundleName = "com.fenrozo.ware_type.messages"; //$NON-NLS-1$

    /**
     * Field names are the bundle keys, so renaming a field needs the same change in the properties
     * files.
     */
    public static String                        WareTypeOverviewView_WareTypeList;
    public static String                        WareTypeOverviewView_Actions;

    public static String                        WareTypeOverviewViewInternal_Notice;
    public static String                        WareTypeOverviewView_AddToolTip;
    public static String                        WareTypeOverviewView_EditToolTip;
    public static String                        WareTypeOverviewView_DeleteToolTip;
    public static String                        WareTypeOverviewView_RefreshToolTip;

    public static String                        WareTypeEditView_NewWareType;
    public static String                        WareTypeEditView_EditWareType;
    public static String                        WareTypeEditViewInternal_InfoLabel;
    public static String                        WareTypeEditViewInternal_Name;
    public static String                        WareTypeEditViewInternal_Model;
    public static String                        WareTypeEditView_Notice;

    public static String                        WareTypeOverviewControl_WareType;
    public static String                        WareTypeOverviewViewInternal_Model;

    public static String                        WareTypeDetailViewInternal_Properties;
    public static String                       WareTypeDetailViewInternal_Name;
    public static String                        WareTypeDetailViewInternal_Model;
    public static String                        WareTypeDetailViewInternal_WareTypeDetails;
    public static String                        WareTypePluginController_WareType;
    public static String                        WareTypeEditViewInternal_Price;
    public static String                        WareTypeOverviewViewInternal_Price;
    public static String                        WareTypePluginController_Confirm;

    static
    {
        // Runs once, on first access to the class, so every field is filled before any caller can
        // read it.
        NLS.initializeMessages(bundleName, Messages.class);
    }
}
