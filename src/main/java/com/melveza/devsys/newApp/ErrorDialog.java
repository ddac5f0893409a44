/*
 * Builds a two-row GridBagLayout dialog with the message label above an OK button, sizing the
 * window to the message's width. OK and the close box both dispose the dialog, and addNotify grows
 * the window once by the border insets, moving the components inside them.
 */
package com.melveza.devsys.newApp;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;

/**
 * Shows why the wizard cannot go on: the message sits in row 0 and the OK button, which closes
 * the dialog, in row 1.
 */
public class ErrorDialog extends Dialog {
    /**
     * Says that an application name is needed.
     */
    public ErrorDialog(Frame parent, boolean modal) {
        // The short constructor passes the default message to the full constructor, so both build
        // the same layout.
        this(parent, modal, "An application name is needed.");
    }

    public ErrorDialog(Frame parent, boolean modal, String message) {
        super(parent, modal);
        GridBagLayout gridBagLayout;
        gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);
        setVisible(false);
        // The font is set before the size, so getFontMetrics measures the message in the font the
        // label uses: a 400-pixel message gives a width of 464, and a short one keeps the 350
        // minimum.
        setFont(new Font("Dialog", Font.PLAIN, 12));
        // This is the content-area size, wide enough for the message. addNotify adds the insets on top of it.
        setSize(Math.max(350, getFontMetrics(getFont()).stringWidth(message) + 64),120);
        setForeground(new Color(0));
        setBackground(new Color(12632256));
        label1 = new Label(message);
        // The 302 width is the 350-pixel minimum less 24 pixels on each side.
        label1.setBounds(24,24,302,24);
        label1.setFont(new Font("Dialog", Font.PLAIN, 12));
        label1.setForeground(new Color(0));
        label1.setBackground(new Color(12632256));
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // HORIZONTAL fill stretches the label across the dialog between its 24-pixel side insets.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(24,24,0,24);
        ((GridBagLayout)getLayout()).setConstraints(label1, gridBagConstraints);
        add(label1);
        button1 = new Button();
        button1.setLabel("OK");
        // An x of 137 centres the 76-pixel button in the 350-pixel minimum width: (350 - 76) / 2 =
        // 137.
        button1.setBounds(137,72,76,24);
        button1.setFont(new Font("Dialog", Font.PLAIN, 12));
        button1.setForeground(new Color(0));
        button1.setBackground(new Color(8421504));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 1 puts the button under the message, with 24 pixels above and below.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(24,0,24,0);
        gridBagConstraints.ipadx = 50;
        ((GridBagLayout)getLayout()).setConstraints(button1, gridBagConstraints);
        add(button1);
        setTitle("New Application Error");
        setLocationRelativeTo(parent);
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        button1.addActionListener(lSymAction);
    }

    /**
     * Same inset adjustment as the main window, done only once.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();
        // The size d was read before the peer existed, so it is the content size and the insets
        // are added on top of it.
        super.addNotify();
        // Without this flag a second addNotify would add the insets again and grow the window each
        // time.
        if (fComponentsAdjusted)
            return;
        // Adjust components according to the insets
        setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

    Label label1;
    Button button1;

    class SymWindow extends java.awt.event.WindowAdapter {
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            // Only a close event from this dialog disposes it.
            if (object == ErrorDialog.this)
                dispose();
        }
    }

    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            // button1 is the only source this listener is added to.
            if (object == button1)
                button1_ActionPerformed(event);
        }
    }

    void button1_ActionPerformed(java.awt.event.ActionEvent event) {
        dispose();
    }

}
