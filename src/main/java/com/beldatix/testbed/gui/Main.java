/*
 * Builds the main application window: a menu bar whose entries pick a class name, a class file or
 * a directory, and a desktop pane that receives one reporter internal frame per test collection.
 * Every pick funnels into runTestCaseCollection, which chooses a tester by a type prefix, opens
 * the frame either running or just opened, and records a most-recently-used menu entry whose text
 * encodes run-or-open, the type and the path. Choosing such an entry later calls actionPerformed,
 * which parses that text back into the same three arguments. MRU entries and properties are saved
 * when the program exits through the menu or the window's close control.
 */
package com.beldatix.testbed.gui;

import com.beldatix.swing.DesktopPane;
import com.beldatix.swing.BeldaTixTheme;
import com.beldatix.swing.SwingUtilities;
import com.beldatix.testbed.ClassTester;
import com.beldatix.testbed.DirectoryTester;
import com.beldatix.testbed.FileTester;
import com.beldatix.util.ApplicationProperties;
import com.beldatix.util.MruMenuManager;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 *
 * This is the main testbed GUI class.
 */

public class Main extends JFrame implements ActionListener
{
  private JMenuBar  menuBar = new JMenuBar();
  private JMenu     applicationMenu = new JMenu(Resources.SHORT_APPLICATION_NAME);
  private JMenuItem applicationRunClassMenuItem = new JMenuItem(Resources.APPLICATION_MENU_RUN_CLASS);
  private JMenuItem applicationRunMenuItem = new JMenuItem(Resources.APPLICATION_MENU_RUN);
  private JMenuItem applicationRunDirectoryMenuItem = new JMenuItem(Resources.APPLICATION_MENU_RUN_DIRECTORY);
  private JMenuItem applicationRunRecursiveDirectoryMenuItem = new JMenuItem(Resources.APPLICATION_MENU_RUN_DIRECTORY_RECURSIVE);
  private JMenuItem applicationOpenClassMenuItem = new JMenuItem(Resources.APPLICATION_MENU_OPEN_CLASS);
  private JMenuItem applicationOpenMenuItem = new JMenuItem(Resources.APPLICATION_MENU_OPEN);
  private JMenuItem applicationOpenDirectoryMenuItem = new JMenuItem(Resources.APPLICATION_MENU_OPEN_DIRECTORY);
  private JMenuItem applicationOpenRecursiveDirectoryMenuItem = new JMenuItem(Resources.APPLICATION_MENU_OPEN_DIRECTORY_RECURSIVE);
  private JMenuItem applicationExitMenuItem = new JMenuItem(Resources.APPLICATION_MENU_EXIT);
  private JMenu     editMenu = new JMenu(Resources.EDIT_MENU);
  private JMenu     windowMenu = new JMenu(Resources.WINDOW_MENU);
  private JMenu     helpMenu = new JMenu(Resources.HELP_MENU);
  private JMenuItem helpAboutMenuItem = new JMenuItem(Resources.HELP_MENU_ABOUT);
  private DesktopPane	desktop = new DesktopPane();
  /**
   * Created in the constructor once the menu holds its fixed items; it is backed by the properties
   * only when the properties file opened.
   */
  private MruMenuManager mruManager;
  /**
   * Null when the properties file could not be opened; the MRU manager is then built without it.
   */
  private ApplicationProperties  appProperties;

  public Main()
  {
    super("acmesoft.Test Bed");

// The order is important here!  These should be done before anything else
    Resources.setWindowMenu(windowMenu);
    Resources.setMainFrame(this);
    Resources.setDesktop(desktop);

// Open the properties file first
    try
    {
      appProperties = new ApplicationProperties(Resources.PROPERTIES_FILE_NAME);
      // Registering the instance with Resources makes it reachable from other classes.
      Resources.setProperties(appProperties);
    }
    catch (Throwable ex)
    {
// Here if the properties file couldn't be opened for some reason
      ErrorDialog ed = new ErrorDialog(Resources.getMainFrame(),
        "Could not open properties file", ex.getMessage());

      // The error dialog is modal, so construction pauses here until it is closed and then
      // continues with appProperties still null.
      ed.show();
    }

// Make sure the frame receives window events (like when user clicks close button)
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

// Add action listeners to all menus
    windowMenu.setMnemonic(Resources.WINDOW_MENU_MNEMONIC);
    editMenu.setMnemonic(Resources.EDIT_MENU_MNEMONIC);
    applicationRunClassMenuItem.setMnemonic(Resources.APPLICATION_MENU_RUN_CLASS_MNEMONIC);
    // Each run item and its open counterpart call the same handler, differing only in the runNow
    // flag: true runs the tests at once, false only opens the collection.
    applicationRunClassMenuItem.addActionListener(
                                                new ActionListener()
                                                {
                                                  public void actionPerformed(ActionEvent e)
                                                  {
                                                    runClassMenuItem(true);
                                                  }
                                                });
    applicationOpenClassMenuItem.setMnemonic(Resources.APPLICATION_MENU_OPEN_CLASS_MNEMONIC);
    applicationOpenClassMenuItem.addActionListener(
                                                new ActionListener()
                                                {
                                                  public void actionPerformed(ActionEvent e)
                                                  {
                                                    runClassMenuItem(false);
                                                  }
                                                });
    applicationRunMenuItem.setMnemonic(Resources.APPLICATION_MENU_RUN_MNEMONIC);
    applicationRunMenuItem.addActionListener(
                                          new ActionListener()
                                          {
                                            public void actionPerformed(ActionEvent e)
                                            {
                                              runMenuItem(true);
                                            }
                                          });
    applicationOpenMenuItem.setMnemonic(Resources.APPLICATION_MENU_OPEN_MNEMONIC);
    applicationOpenMenuItem.addActionListener(
                                          new ActionListener()
                                          {
                                            public void actionPerformed(ActionEvent e)
                                            {
                                              runMenuItem(false);
                                            }
                                          });
    applicationRunDirectoryMenuItem.setMnemonic(Resources.APPLICATION_MENU_RUN_DIRECTORY_MNEMONIC);
    applicationRunDirectoryMenuItem.addActionListener(
                                    new ActionListener()
                                    {
                                      public void actionPerformed(ActionEvent e)
                                      {
                                        runDirectoryMenuItem(true, false);
                                      }
                                    });
    applicationOpenDirectoryMenuItem.setMnemonic(Resources.APPLICATION_MENU_OPEN_DIRECTORY_MNEMONIC);
    applicationOpenDirectoryMenuItem.addActionListener(
                                    new ActionListener()
                                    {
                                      public void actionPerformed(ActionEvent e)
                                      {
                                        runDirectoryMenuItem(false, false);
                                      }
                                    });
    applicationRunRecursiveDirectoryMenuItem.setMnemonic(Resources.APPLICATION_MENU_RUN_DIRECTORY_RECURSIVE_MNEMONIC);
    applicationRunRecursiveDirectoryMenuItem.addActionListener(
                                    new ActionListener()
                                    {
                                      public void actionPerformed(ActionEvent e)
                                      {
                                        // The recursive items pass true as the second flag, which
                                        // selects the recursive-directory type prefix.
                                        runDirectoryMenuItem(true, true);
                                      }
                                    });
    applicationOpenRecursiveDirectoryMenuItem.setMnemonic(Resources.APPLICATION_MENU_OPEN_DIRECTORY_RECURSIVE_MNEMONIC);
    applicationOpenRecursiveDirectoryMenuItem.addActionListener(
                                    new ActionListener()
                                    {
                                      public void actionPerformed(ActionEvent e)
                                      {
                                        runDirectoryMenuItem(false, true);
                                      }
                                    });
    applicationExitMenuItem.setMnemonic(Resources.APPLICATION_MENU_EXIT_MNEMONIC);
    applicationExitMenuItem.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          exitProgram();
        }
      });
    helpAboutMenuItem.setMnemonic(Resources.HELP_MENU_ABOUT_MNEMONIC);
    helpAboutMenuItem.addActionListener(
      new ActionListener()
      {
  public void actionPerformed(ActionEvent e)
  {
    // The dialog is built, centred, then shown, so it appears in place the first time; show()
    // blocks because the dialog is modal.
    AboutDialog  aboutDialog = new AboutDialog(Main.this);
    SwingUtilities.centerOnParent(aboutDialog, Main.this);
    aboutDialog.show();
  }
      });

// Add run and open menu items to application menu
    applicationMenu.setMnemonic(Resources.SHORT_APPLICATION_NAME_MNEMONIC);
    applicationMenu.add(applicationRunClassMenuItem);
    applicationMenu.add(applicationRunMenuItem);
    applicationMenu.add(applicationRunDirectoryMenuItem);
    applicationMenu.add(applicationRunRecursiveDirectoryMenuItem);
    applicationMenu.addSeparator();
    applicationMenu.add(applicationOpenClassMenuItem);
    applicationMenu.add(applicationOpenMenuItem);
    applicationMenu.add(applicationOpenDirectoryMenuItem);
    applicationMenu.add(applicationOpenRecursiveDirectoryMenuItem);
    applicationMenu.addSeparator();

// Add MRU manager to application menu (and close it before exiting)
    if (appProperties != null)
      mruManager = new MruMenuManager(applicationMenu,
                                      applicationMenu.getItemCount(),
                                      Resources.MAX_MRU_ENTRIES, appProperties, Resources.MRU_PROPERTY_PREFIX);
    else
      mruManager = new MruMenuManager(applicationMenu,
                                      applicationMenu.getItemCount(),
                                      Resources.MAX_MRU_ENTRIES);

    // Main itself handles clicks on MRU entries through its actionPerformed.
    mruManager.addActionListener(this);
    applicationMenu.addSeparator();

// Add exit menu item
    applicationMenu.add(applicationExitMenuItem);

// adds menus to menu bar
    menuBar.add(applicationMenu);
    menuBar.add(windowMenu);

// adds some sample menu items to edit menu
    editMenu.add(new JMenuItem(Resources.EDIT_MENU_CUT, Resources.EDIT_MENU_CUT_MNEMONIC));
    editMenu.add(new JMenuItem(Resources.EDIT_MENU_COPY, Resources.EDIT_MENU_COPY_MNEMONIC));
    editMenu.add(new JMenuItem(Resources.EDIT_MENU_PASTE, Resources.EDIT_MENU_PASTE_MNEMONIC));
    editMenu.add(new JMenuItem(Resources.EDIT_MENU_DEL, Resources.EDIT_MENU_DEL_MNEMONIC));

// add menu items to Help menu
    helpMenu.add(helpAboutMenuItem);
    helpMenu.setMnemonic(Resources.HELP_MENU_MNEMONIC);
    menuBar.add(helpMenu);

// adds menubar to the frame
    setJMenuBar(menuBar);

// adds desktop pane to the content pane
    getContentPane().add(desktop);

// set size of this frame to a pre-defined size
    setSize(Resources.APPLICATION_SIZE);

    // Centring follows setSize so the fixed application size is what gets centred.
    SwingUtilities.centerOnScreen(this);

// shows frame
    setVisible(true);
  }

// handle user selection of an MRU option
  public void actionPerformed(ActionEvent e)
  {
    // The entry text is the only input; runTestCaseCollection wrote it as the run-or-open marker,
    // the open/run separator, the type, the prefix separator and the path.
    JMenuItem item = (JMenuItem) e.getSource();
    String itemText = item.getText();

    try
    {
      // Both positions are first occurrences. For example, if the marker is 3 characters and the
      // open/run separator 1, runOpenPos is 3, the type starts at index 4 and ends just before
      // separatorPos, and the path is everything after the prefix separator, so later separators
      // stay part of the path.
      int runOpenPos = itemText.indexOf(Resources.MRU_OPENRUN_SEPARATOR);
      int separatorPos = itemText.indexOf(Resources.MRU_PREFIX_SEPARATOR);
      String runOrOpen = runOpenPos == -1 ? "" : itemText.substring(0, runOpenPos);

      // Both separators must be present and the leading word must be one of the two MRU markers;
      // otherwise the entry is rejected with an error dialog before any further parsing.
      if (runOpenPos == -1 || separatorPos == -1 ||
          !runOrOpen.equals(Resources.MRU_OPEN) && !runOrOpen.equals(Resources.MRU_RUN))
      {
        ErrorDialog ed = new ErrorDialog(Resources.getMainFrame(),
          "Could not test", "The collection specified does not have a valid syntax.");

        ed.show();

        return;
      }

      // If the prefix separator occurs before the end of the open/run separator, substring throws
      // and the catch below reports it.
      String collType = itemText.substring(runOrOpen.length()+Resources.MRU_OPENRUN_SEPARATOR.length(), separatorPos);
      String fileName = itemText.substring(separatorPos + Resources.MRU_PREFIX_SEPARATOR.length());

      // The leading word alone decides runNow, mirroring how runTestCaseCollection wrote it.
      runTestCaseCollection(fileName, collType, runOrOpen.equals(Resources.MRU_RUN));
    }
    catch (Throwable ex)
    {
      ErrorDialog ed = new ErrorDialog(Resources.getMainFrame(),
        "Could not test", ex.getMessage());

      ed.show();
    }
  }

  /**
   * The finally block makes the process exit whether or not saving succeeds; an IOException from
   * either save step is dropped.
   */
  private void exitProgram()
  {
    try
    {
            mruManager.storeMruItems();
            appProperties.storeProperties();
    }

    catch (IOException e)
    {
    }

    finally
    {
      System.exit(0);
    }
  }

  /**
   * Sets the Metal theme before the frame is constructed so components created afterwards use it;
   * any failure during construction is shown in an error dialog.
   */
  public static void main(String args[])
  {
    try
    {
// Set the Metal theme
      MetalLookAndFeel.setCurrentTheme(new BeldaTixTheme());
      new Main();
    }

    catch(Throwable e)
    {
      ErrorDialog ed = new ErrorDialog(Resources.getMainFrame(),
        "Failure", e.getMessage());

      ed.show();
    }
  }

// Exit the program when the window is being closed
  protected void processWindowEvent(WindowEvent e)
  {
    // The superclass handles the event first, then closing the window ends the whole program
    // through exitProgram, which saves state before exiting.
    super.processWindowEvent(e);

    if(e.getID() == WindowEvent.WINDOW_CLOSING)
      exitProgram();
  }

  /**
   * ClassNameDialog is modal, so show() returns only after it is disposed; a null name means no OK
   * action ran and nothing is tested.
   */
  private void runClassMenuItem(boolean runNow)
  {
    try
    {
      ClassNameDialog     classNameDialog = new ClassNameDialog(this);

      classNameDialog.show();

      String className = classNameDialog.getClassName();

      if (className != null)
        runTestCaseCollection(className, Resources.MRU_CLASS_PREFIX, runNow);
    }
    catch(Throwable ex)
    {
      ErrorDialog ed = new ErrorDialog(Resources.getMainFrame(),
        "Could not test", ex.getMessage());

      ed.show();
    }
  }

  /**
   * The chooser starts in the working directory and accepts only directories; the recursive flag
   * picks between the plain and recursive directory prefixes, which later decide the
   * DirectoryTester's second argument.
   */
  private void runDirectoryMenuItem(boolean runNow, boolean recursive)
  {
    JFileChooser chooser = new JFileChooser(".");

    chooser.setFileHidingEnabled(true);
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

    FileFilter filter = new DirectoryFilter();

    chooser.setFileFilter(filter);

    int result = chooser.showOpenDialog(this);

    if (result == JFileChooser.APPROVE_OPTION)
    {
      if (!recursive)
        runTestCaseCollection(chooser.getSelectedFile().getAbsolutePath(), Resources.MRU_DIRECTORY_PREFIX, runNow);
      else
        runTestCaseCollection(chooser.getSelectedFile().getAbsolutePath(), Resources.MRU_RECURSIVE_DIRECTORY_PREFIX, runNow);
    }
  }

  /**
   * Lets the user pick one file, filtered by ClassFileFilter, and runs or opens it as a file
   * collection.
   */
  private void runMenuItem(boolean runNow)
  {
    JFileChooser chooser = new JFileChooser(".");

    chooser.setFileHidingEnabled(true);

    FileFilter filter = new ClassFileFilter();

    chooser.setFileFilter(filter);

    int result = chooser.showOpenDialog(this);

    if (result == JFileChooser.APPROVE_OPTION)
      runTestCaseCollection(chooser.getSelectedFile().getAbsolutePath(), Resources.MRU_FILE_PREFIX, runNow);
  }

  /**
   * Maps the type prefix to a tester: class name, single file, directory, and any other prefix is
   * treated as a recursive directory. The MRU entry is added last, so if building the tester or
   * frame throws, no entry is recorded and only the error dialog appears.
   */
  private void runTestCaseCollection(String fileToRun, String testCaseType, boolean runNow)
  {
    try
    {
      ReporterInternalFrame rif;

      if (testCaseType.equals(Resources.MRU_CLASS_PREFIX))
        rif = new ReporterInternalFrame(runNow, new ClassTester(fileToRun));
      else if (testCaseType.equals(Resources.MRU_FILE_PREFIX))
        rif = new ReporterInternalFrame(runNow, new FileTester(new File(fileToRun)));
      else if (testCaseType.equals(Resources.MRU_DIRECTORY_PREFIX))
        rif = new ReporterInternalFrame(runNow, new DirectoryTester(new File(fileToRun), false));
      else
        rif = new ReporterInternalFrame(runNow, new DirectoryTester(new File(fileToRun), true));

      desktop.add(rif);

      try
      {
        // If a listener vetoes maximizing, the frame keeps its current size and the run continues.
        rif.setMaximum(true);
      }

      catch (PropertyVetoException e)
      {
      }

      // The text built here is exactly what actionPerformed parses, so both must keep the same
      // order: marker, open/run separator, type, prefix separator, path.
      StringBuffer menuText = new StringBuffer();

      if (runNow)
        menuText.append(Resources.MRU_RUN);
      else
        menuText.append(Resources.MRU_OPEN);

      menuText.append(Resources.MRU_OPENRUN_SEPARATOR + testCaseType + Resources.MRU_PREFIX_SEPARATOR + fileToRun);

      mruManager.addMruItem(menuText.toString());
    }
    catch (Throwable ex)
    {
      // The stack trace goes to standard error besides the dialog, since getMessage() alone may be
      // null or uninformative.
      ex.printStackTrace();

      ErrorDialog ed = new ErrorDialog(Resources.getMainFrame(),
        "Could not test", ex.getMessage());

      ed.show();
    }
  }
}
