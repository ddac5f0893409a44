/*
 * Shows a modal prompt with a text field and OK/Cancel buttons and records the entered class name
 * for the caller to read after show() returns. Enter in the field or the OK button stores the
 * field text and closes only when that text is non-empty; Escape on any of the three components,
 * or the Cancel button, closes without storing anything. The caller reads the result through
 * getClassName once the dialog has been disposed.
 */
package com.beldatix.testbed.gui;

import com.beldatix.swing.SwingUtilities;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *
 * A dialog to prompt for a class name.
 */

public class ClassNameDialog extends JDialog
{
  /**
   * Stays null unless an OK action ran; after an OK with an empty field it holds the empty string
   * even though the dialog stayed open.
   */
  private String className;
  private final JTextField classNameField = new JTextField("");

  public ClassNameDialog(JFrame parent)
  {
    super(parent, true);

    setTitle("Enter class name");

    Container root = getContentPane();

    root.setLayout(new GridBagLayout());

// Create widgets (JLabels, JCheckBox, etc) for the container
    JLabel contents = new JLabel("Enter a class name to test (for example, com.foo.BarTest)");

// Add listeners to anything that requires one
    classNameField.addActionListener(
      new ActionListener()
      {
        // A JTextField fires an action event when Enter is pressed, so Enter in the field acts
        // exactly like the OK button.
        public void actionPerformed(ActionEvent e)
        {
          doOkAction();
        }
      });

    // Escape is caught on each focusable component separately because key events reach only the
    // component that currently has focus.
    classNameField.addKeyListener(
      new KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            doCancelAction();
        }
      });

    JButton okButton = new JButton("OK");

// Add listeners to anything that requires one
    okButton.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          doOkAction();
        }
      });

    okButton.addKeyListener(
      new KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            doCancelAction();
        }
      });

    JButton cancelButton = new JButton("Cancel");

// Add listeners to anything that requires one
    cancelButton.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          doCancelAction();
        }
      });

    cancelButton.addKeyListener(
      new KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            doCancelAction();
        }
      });

// Add all of the widgets/containers via a GridBagLayout
    final Insets INSETS = Resources.INSETS;
    // Row counter: pre-incremented, it puts the field in row 1 and the button panel in row 2,
    // under the label added explicitly at row 0.
    int details = 0;

    root.add(classNameField,
      new GridBagConstraints(0, ++details, 2, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, INSETS, 0, 0));
    root.add(contents,
      new GridBagConstraints(0, 0, 2, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, INSETS, 0, 0));

    JPanel okCancelPanel = new JPanel();

    okCancelPanel.setLayout(new GridBagLayout());

    // The buttons sit in a nested panel with its own grid so they stay side by side inside a
    // single cell of the outer layout.
    root.add(okCancelPanel,
      new GridBagConstraints(0, ++details, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, INSETS, 0, 0));

    okCancelPanel.add(okButton,
      new GridBagConstraints (0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, INSETS, 0, 0));
    okCancelPanel.add(cancelButton,
      new GridBagConstraints (1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, INSETS, 0, 0));

// Ask AWT to run the layout algorithm
    pack();

    // Centring runs after pack() so it uses the dialog's final packed size.
    SwingUtilities.centerOnParent(this, parent);
  }

  final void doCancelAction()
  {
    dispose();
  }

  /**
   * Reads the text on every OK; an empty string keeps the dialog open so the user can still type a
   * name or cancel.
   */
  private void doOkAction()
  {
    className = classNameField.getText();

    if (className.length() > 0)
      dispose();
  }

  public String getClassName()
  {
    return className;
  }
}
