package com.beldatix.testbed.gui;

import com.beldatix.util.ApplicationProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;

/**
 * Contains default values for properties, layout, colors, fonts, etc.
 */
public final class Resources {
    ///////////////
    // constants //
    ///////////////

    // properties
    /** First part (the domain part) of the application name */
    public static final String APPLICATION_NAME = "beldatix.Test Bed";

    /** Last part of the application name */
    public static final String SHORT_APPLICATION_NAME = "Test Bed";

    /** First part a mnemonic for opening the about dialog */
    public static final char APPLICATION_NAME_MNEMONIC = 's';

    /** Second part a mnemonic for opening the about dialog */
    public static final char SHORT_APPLICATION_NAME_MNEMONIC = 't';

    /** Text for a menu option to run an entire test case collection class */
    public static final String APPLICATION_MENU_RUN_CLASS =
        "Run Test Case Collection...";

    /** Mnemonic for a menu option to run an entire test case collection class */
    public static final char APPLICATION_MENU_RUN_CLASS_MNEMONIC = 'r';

    /** Text for a menu option to run a test case collection class file */
    public static final String APPLICATION_MENU_RUN =
        "Run Test Case Collection Class File...";

    /** Mnemonic for a menu option to run a test case collection class file */
    public static final char APPLICATION_MENU_RUN_MNEMONIC = 't';

    /** Text for a menu option to run a directory of test case collection class files */
    public static final String APPLICATION_MENU_RUN_DIRECTORY =
        "Run Directory of Test Case Collection Class Files...";

    /** Mnemonic for a menu option to run a directory of test case collection class files */
    public static final char APPLICATION_MENU_RUN_DIRECTORY_MNEMONIC = 'd';

    /** Text for a menu option to run a directory of test case collection class files recursively */
    public static final String APPLICATION_MENU_RUN_DIRECTORY_RECURSIVE = 
        "Run Recursive Directory of Test Case Collection Class Files...";

    /** Mnemonic for a menu option to run a directory of test case collection class files recursively */
    public static final char APPLICATION_MENU_RUN_DIRECTORY_RECURSIVE_MNEMONIC = 'c';

    /** Text for a menu option to open a test case collection class */
    public static final String APPLICATION_MENU_OPEN_CLASS =
        "Open Test Case Collection...";

    /** Mnemonic for a menu option to open a test case collection class */
    public static final char APPLICATION_MENU_OPEN_CLASS_MNEMONIC = 'o';

    /** Text for a menu option to open a test case collection class file */
    public static final String APPLICATION_MENU_OPEN = 
        "Open Test Case Collection Class File...";

    /** Mnemonic for a menu option to open a test case collection class file */
    public static final char APPLICATION_MENU_OPEN_MNEMONIC = 'c';

    /** Text for a menu option to open a directory of test case collection class files */
    public static final String APPLICATION_MENU_OPEN_DIRECTORY =
        "Open Directory of Test Case Collection Class Files...";

    /** Mnemonic for a menu option to open a directory of test case collection class files */
    public static final char APPLICATION_MENU_OPEN_DIRECTORY_MNEMONIC = 'i';

    /** Text for a menu option to open a directory of test case collection class files recursively */
    public static final String APPLICATION_MENU_OPEN_DIRECTORY_RECURSIVE = 
        "Open Recursive Directory of Test Case Collection Class Files...";

    /** Mnemonic for a menu option to open a directory of test case collection class files recursively */
    public static final char APPLICATION_MENU_OPEN_DIRECTORY_RECURSIVE_MNEMONIC = 'e';

    /** Text for a menu option to exit the application */
    public static final String APPLICATION_MENU_EXIT = "Exit";

    /** Mnemonic for a menu option to exit the application */
    public static final char APPLICATION_MENU_EXIT_MNEMONIC = 'x';

    /** Text for the Edit menu */
    public static final String EDIT_MENU = "Edit";

    /** Mnemonic for the Edit menu */
    public static final char EDIT_MENU_MNEMONIC = 'e';

    /** Text for an Edit menu option to cut the selected text */
    public static final String EDIT_MENU_CUT = "Cut";

    /** Mnemonic for an Edit menu option to cut the selected text*/
    public static final char EDIT_MENU_CUT_MNEMONIC = 't';

    /** Text for an Edit menu option to copy the selected text */
    public static final String EDIT_MENU_COPY = "Copy";

    /** Mnemonic for an Edit menu option to copy the selected text */
    public static final char EDIT_MENU_COPY_MNEMONIC = 'c';

    /** Text for an Edit menu option to paste the selected text */
    public static final String EDIT_MENU_PASTE = "Paste";

    /** Mnemonic for an Edit menu option to paste the selected text */
    public static final char EDIT_MENU_PASTE_MNEMONIC = 'p';

    /** Text for an Edit menu option to delete the selected text */
    public static final String EDIT_MENU_DEL = "Delete";

    /** Mnemonic for an Edit menu option to delete the selected text */
    public static final char EDIT_MENU_DEL_MNEMONIC = 'd';

    /** Text for a Window menu used to show child windows */
    public static final String WINDOW_MENU = "Window";

    /** Mnemonic for a Window menu used to show child windows */
    public static final char WINDOW_MENU_MNEMONIC = 'w';

    /** Text for the Help menu */
    public static final String HELP_MENU = "Help";

    /** Mnemonic for the Help menu */
    public static final char HELP_MENU_MNEMONIC = 'h';

    /** Text for the Help menu option to display the about dialog */
    public static final String HELP_MENU_ABOUT = "About...";

    /** Mnemonic for a Help menu option to display the about dialog */
    public static final char HELP_MENU_ABOUT_MNEMONIC = 'a';

    // default extents
    /** Default size of the application */
    public static final Dimension APPLICATION_SIZE = new Dimension(1024, 768);

    /** Default size of the internal window for displaying test results */
	public static final Dimension INTERNAL_FRAME_SIZE = new Dimension(800, 600);

    /** Default pixel inset around components */
    public static final int INSET = 7;

    /** Default insets around components */
    public static final Insets INSETS = new Insets(INSET, INSET, INSET, INSET);

    /** Name of the properties file */
    public static final String PROPERTIES_FILE_NAME = System.getProperty("user.home", ".") + System.getProperty("file.separator", "\\") + "testbed.properties";

    /** Maximum test case collection classes shown in an MRU list */
    public static final int MAX_MRU_ENTRIES = 8;

    /** Prefix for MRU entries in a properties file */
    public static final String MRU_PROPERTY_PREFIX = "testbed.mru";

    /** Separates string elements in the MRU properties */
    public static final String MRU_PREFIX_SEPARATOR = ":  ";

    /** Prefix for a runnable test case collection class entry in the MRU list */
    public static final String MRU_CLASS_PREFIX = "class";
    
    /** Prefix for a runnable test case collection class file entry in the MRU list */
    public static final String MRU_FILE_PREFIX = "file";
    
    /** Prefix for a runnable directory entry in the MRU list */
    public static final String MRU_DIRECTORY_PREFIX = "directory";

    /** Prefix for a runnable recursive directory entry in the MRU list */
    public static final String MRU_RECURSIVE_DIRECTORY_PREFIX = "recursive directory";

    /** Separates file, open, label in the MRU properties */
    public static final String MRU_OPEN = "open";

    /** Separates file, run, label in the MRU properties */
    public static final String MRU_RUN= "run";

    /** Separates open/run indicator and label in the MRU properties */
    public static final String MRU_OPENRUN_SEPARATOR = " ";

    // colors
    /** Color used to indicate a "yellow", or erronenous, test case result */
    public static final Color YELLOW = new Color(255, 128, 64);

    /** Color used to indicate a "red", or failed, test case result */
    public static final Color RED = new Color(222, 56, 33);

    /** Color used to indicate a "green", or successful, test case result */
    public static final Color GREEN = new Color(45, 210, 57);

    ////////////
    // fields //
    ////////////
	private static JMenu windowMenu;
	/**
	 * Holds the application frame once set; callers of getMainFrame() get null until
	 * setMainFrame() has run, so dialogs parented on it need the frame set first.
	 */
	private static JFrame mainFrame;
	/**
	 * Shared desktop pane for internal windows; stays null until setDesktop() is called during
	 * startup.
	 */
	private static JDesktopPane desktop;
	/**
	 * Application-wide properties; getProperties() returns null until setProperties() has been
	 * called.
	 */
	private static ApplicationProperties appProperties;

    /////////////
    // methods //
    /////////////
    /**
     * Returns the JDesktopPane the application uses to display windows.
     * @return the desktop pane the application uses.
     */
    public static JDesktopPane getDesktop() {
        // Returns whatever was last set, or null if setDesktop() has not been called yet.
        return(desktop);
    }

    /**
     * Returns the application frame.
     * @return the frame in which the application runs.
     */
    public static JFrame getMainFrame() {
        // Returns null before setMainFrame() has been called.
        return(mainFrame);
    }

    /**
     * Returns the application properties, which includes properties like window
     *    size and location.
     * @return the application properties.
     */
	public static ApplicationProperties getProperties() {
        // Returns the same shared instance to every caller, so changes made through it are visible
        // application-wide.
        return(appProperties);
	}

    /**
     * Returns the menu that the application uses to display windows that are
     *    open.
     * @return the window menu.
     */
    public static JMenu getWindowMenu() {
        // Returns null before setWindowMenu() has been called.
        return(windowMenu);
    }

    /**
     * Sets which JDesktopPane the application uses to display windows.
     * @param desktop the desktop pane the application will use.
     */
    public static void setDesktop(JDesktopPane desktop) {
        // The class name is needed because the parameter shadows the static field.
        Resources.desktop = desktop;
    }

    /**
     * Sets the application frame.
     * @param frame the frame in which the application runs.
     */
    public static void setMainFrame(JFrame frame) {
        // Replaces any earlier frame; there is only one main frame slot.
        mainFrame = frame;
    }

    /**
     * Sets the application properties, which includes properties like window size
     *    and location.
     * @param properties the application properties.
     */
    public static void setProperties(ApplicationProperties properties) {
        // Replaces the shared properties for every later caller of getProperties().
        appProperties = properties;
    }

    /**
     * Sets the menu that the application uses to display windows.
     * @param menu the menu for windows.
     */
    public static void setWindowMenu(JMenu menu) {
        // Replaces the menu seen by every later caller of getWindowMenu().
        windowMenu = menu;
    }
}
