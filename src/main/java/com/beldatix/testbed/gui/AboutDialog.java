/*
 * Builds a modal dialog that stacks a fixed set of centred text labels, one per grid row, above a
 * single OK button that closes it. The dialog sizes itself with pack() but does not position
 * itself; Main centres it on the frame before calling show().
 */
package com.beldatix.testbed.gui;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 *
 * This class displays the about splash dialog.
 */

public class AboutDialog extends JDialog
{
  public AboutDialog(JFrame parent)
  {
    // Passing true makes the dialog modal, so show() blocks the caller until dispose() runs.
    super(parent, true);
    setTitle("About acmesoft.Test Bed");

    Container root = getContentPane();

    root.setLayout(new GridBagLayout());

// Create widgets (JLabels, JCheckBox, etc) for the container
    JLabel contents = new JLabel("acmesoft.Test Bed", JLabel.CENTER);
    JLabel contents2 = new JLabel("Version " + com.beldatix.testbed.Resources.VERSION, JLabel.CENTER);
    JLabel contents3 = new JLabel("Copyright 2000 Acmesoft, Inc.", JLabel.CENTER);
    JLabel contents4 = new JLabel("Licensed under the GNU Lesser General Public License", JLabel.CENTER);
    JLabel contents5 = new JLabel("www.acmesoft.example", JLabel.CENTER);
    JButton okButton = new JButton("OK");

// Add listeners to anything that requires one
    okButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Releases the dialog, which also ends the blocking show() call in the caller.
          dispose();
        }
      });

// Add all of the widgets/containers via a GridBagLayout
    final Insets INSETS = Resources.INSETS;

    // Every label fills its cell horizontally, so the single column takes the width of the widest
    // label and each text is centred within that width.
    root.add(contents,
      new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, INSETS, 0, 0));
    root.add(contents2,
      new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, INSETS, 0, 0));
    root.add(contents3,
      new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, INSETS, 0, 0));
    root.add(contents4,
      new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, INSETS, 0, 0));
    root.add(contents5,
      new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, INSETS, 0, 0));
    // Rows 5 to 7 hold nothing and GridBagLayout gives empty rows no height, so the button sits
    // directly under the last label; NONE keeps it at its natural width instead of stretching.
    root.add(okButton,
      new GridBagConstraints (0, 8, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, INSETS, 0, 0));

// Ask AWT to run the layout algorithm
    pack();
  }
}
