/*
 * Pins the label's minimum, maximum and preferred heights to 50 pixels while leaving each width as
 * JLabel computes it, so layouts can stretch it sideways but never vertically.
 */
package com.beldatix.testbed.gui;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 *
 * A JLabel where the width can grow, but not the height.
 */

public class ConstrainedJLabel extends JLabel
{
  private static final int HEIGHT = 50;

  public ConstrainedJLabel(String label)
  {
    super(label, JLabel.CENTER);
  }

  public Dimension getMaximumSize()
  {
    Dimension result = super.getMaximumSize();

    result.height = HEIGHT;

    return result;
  }

  public Dimension getMinimumSize()
  {
    Dimension result = super.getMinimumSize();

    result.height = HEIGHT;

    return result;
  }

  public Dimension getPreferredSize()
  {
    Dimension result = super.getPreferredSize();

    result.height = HEIGHT;

    return result;
  }
}
