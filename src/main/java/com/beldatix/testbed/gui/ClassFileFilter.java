package com.beldatix.testbed.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *
 * File chooser filter that shows directories and test case collection class files.
 */

public class ClassFileFilter extends FileFilter
{
  /**
   * The match is case-sensitive, so a name ending in ".CLASS" is hidden.
   */
  public boolean accept(File file)
  {
    // Directories pass, so the chooser can go into them.
    return file.isDirectory() || file.getName().endsWith(".class");
  }

  public String getDescription()
  {
    return "Class files (*.class)";
  }
}
