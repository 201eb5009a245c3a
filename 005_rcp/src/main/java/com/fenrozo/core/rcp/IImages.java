package com.fenrozo.core.rcp;

/**
 * The Interface IImages.
 */
public interface IImages {
    
    /** The Constant ICONS_PATH. */
    public final static String ICONS_PATH = "$nl$/icons/"; // primary icon path
    
    /** The Constant PATH_OBJECT. */
    // path constants
    public final static String PATH_OBJECT = ICONS_PATH + "obj16/"; // operation icon path

    /** The name prefix. */
    // image constants
    public final static String NAME_PREFIX = CoreActivatorRCP.PLUGIN_ID + "."; // name space prefix
    
    /** The Constant IMG_ADD_SMALL. */
    public final static String IMG_ADD_SMALL = "plus16.png";
    
    /** The Constant IMG_PLUS_HOVER_SMALL. */
    public final static String IMG_PLUS_HOVER_SMALL = "plus16_h.png";

    /** The Constant IMG_EDIT_SMALL. */
    public final static String IMG_EDIT_SMALL = "edit16.png";
    
    /** The Constant IMG_EDIT_HOVER_SMALL. */
    public final static String IMG_EDIT_HOVER_SMALL = "edit16_h.png";

    /** The Constant IMG_SELECT_SMALL. */
    public final static String IMG_SELECT_SMALL = "select16.png";
    
    /** The Constant IMG_SELECT_HOVER_SMALL. */
    public final static String IMG_SELECT_HOVER_SMALL = "select16_h.png";

    /** The Constant IMG_DELETE_SMALL. */
    public final static String IMG_DELETE_SMALL = "delete16.png";
    
    /** The Constant IMG_DELETE_HOVER_SMALL. */
    public final static String IMG_DELETE_HOVER_SMALL = "delete16_h.png";

    /** The Constant IMG_SEARCH_SMALL. */
    public final static String IMG_SEARCH_SMALL = "search16.png";
    
    /** The Constant IMG_SEARCH_HOVER_SMALL. */
    public final static String IMG_SEARCH_HOVER_SMALL = "search16_h.png";
    
    /** The Constant IMG_DETAIL_SMALL. */
    public final static String IMG_DETAIL_SMALL = "detail16.png";
    
    /** The Constant IMG_DETAIL_HOVER_SMALL. */
    public final static String IMG_DETAIL_HOVER_SMALL = "detail16_h.png";
    
    /** The Constant IMG_REFRESH_SMALL. */
    public final static String IMG_REFRESH_SMALL = "refresh16.png";
    
    /** The Constant IMG_REFRESH_HOVER_SMALL. */
    public final static String IMG_REFRESH_HOVER_SMALL = "refresh16_h.png";

    /** The Constant IMG_FIRST_SMALL. */
    public final static String IMG_FIRST_SMALL = "first16.png";
    
    /** The Constant IMG_FIRST_HOVER_SMALL. */
    public final static String IMG_FIRST_HOVER_SMALL = "first16_h.png";
    
    /** The Constant IMG_LAST_SMALL. */
    public final static String IMG_LAST_SMALL = "last16.png";
    
    /** The Constant IMG_LAST_HOVER_SMALL. */
    public final static String IMG_LAST_HOVER_SMALL = "last16_h.png";
    
    /** The Constant IMG_NEXT_SMALL. */
    public final static String IMG_NEXT_SMALL = "next16.png";
    
    /** The Constant IMG_NEXT_HOVER_SMALL. */
    public final static String IMG_NEXT_HOVER_SMALL = "next16_h.png";
    
    /** The Constant IMG_PREVIOUS_SMALL. */
    public final static String IMG_PREVIOUS_SMALL = "previous16.png";
    
    /** The Constant IMG_PREVIOUS_HOVER_SMALL. */
    public final static String IMG_PREVIOUS_HOVER_SMALL = "previous16_h.png";

    /** The Constant IMG_KEY_SMALL. */
    public final static String IMG_KEY_SMALL = "key16.png";
    
    /** The Constant IMG_KEY_HOVER_SMALL. */
    public final static String IMG_KEY_HOVER_SMALL = "key16_h.png";
    
    /** The Constant IMG_HELP_SMALL. */
    public final static String IMG_HELP_SMALL = "help16.png";
    
    /** The Constant IMG_PRINTER_SMALL. */
    public final static String IMG_PRINTER_SMALL = "printer16.png";
    
    /** The Constant IMG_PRINTER_HOVER_SMALL. */
    public final static String IMG_PRINTER_HOVER_SMALL = "printer16_h.png";
    
    /** The Constant IMG_BACK_SMALL. */
    public final static String IMG_BACK_SMALL = "back16.png";
    
    /** The Constant IMG_BACK_HOVER_SMALL. */
    public final static String IMG_BACK_HOVER_SMALL = "back16_h.png";
}
