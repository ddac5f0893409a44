package com.beldatix.testbed.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *
 * File chooser filter that shows directories only.
 */

public class DirectoryFilter extends FileFilter
{
  public boolean accept(File file)
  {
    // Every plain file is hidden, whatever its name.
    return file.isDirectory();
  }

  public String getDescription()
  {
    return "Directories";
  }
}
