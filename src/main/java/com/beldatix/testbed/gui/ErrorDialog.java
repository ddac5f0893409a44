/*
 * Shows a modal dialog with the given title, a read-only scrollable text pane holding the message,
 * and an OK button that closes it. The message is inserted into a styled document first, and the
 * pane is then built on that document.
 */
package com.beldatix.testbed.gui;

import com.beldatix.swing.SwingUtilities;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 *
 * This class displays a dialog with a scrolling pane containing an error messages.
 */

public class ErrorDialog extends JDialog
{
  public ErrorDialog(JFrame parent, String title, String errorMessage)
  {
    super(parent, true);
    setTitle(title);

    Container           root = getContentPane();
    DefaultStyledDocument pd = new DefaultStyledDocument();

    root.setLayout(new GridBagLayout());
    try
    {
      // Offset 0 of a new, empty document is a valid position, so the checked exception is not
      // expected here.
      pd.insertString(0, errorMessage, null);
    }
    catch (BadLocationException e)
    {
    }

    JTextPane  contents = new JTextPane(pd);
    contents.setEditable(false);

    JButton okButton = new JButton("OK");

    okButton.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          dispose();
        }
      });

    final Insets	  INSETS = Resources.INSETS;

    root.add(new JScrollPane(contents),
      new GridBagConstraints (0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, INSETS, 0, 0));
    root.add(okButton,
      new GridBagConstraints (0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, INSETS, 0, 0));

    pack();

    okButton.requestFocus();
    // The fixed 400 by 300 size replaces the packed size; centring comes after it so the final
    // dimensions are what gets centred.
    setSize(400, 300);
    SwingUtilities.centerOnParent(this, parent);

    // Registers OK as the root pane's default button, so Enter can close the dialog.
    getRootPane().setDefaultButton(okButton);
  }
}
