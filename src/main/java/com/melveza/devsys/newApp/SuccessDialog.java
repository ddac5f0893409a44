/*
 * Shows a small AWT dialog that reports a new application was created, with an icon, a message and
 * an OK button. The constructor builds a GridBagLayout grid and attaches one action listener to
 * the OK button, which hides the dialog. Each time it is shown, the setVisible override centres it
 * over its parent window's bounds.
 */
package com.melveza.devsys.newApp;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;

public class SuccessDialog extends Dialog {
    /**
     * The modal flag is passed to Dialog. When it is true, setVisible(true) blocks until the
     * dialog is hidden, for example by OK.
     */
    public SuccessDialog(Frame parent, boolean modal) {
        super(parent, modal);
        GridBagLayout gridBagLayout;
        gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);
        // Goes through the override below with false, so it does not read the parent's bounds.
        setVisible(false);
        setSize(350,150);
        setFont(new Font("Dialog", Font.PLAIN, 12));
        setForeground(new Color(0));
        setBackground(new Color(12632256));
        label1 = new Label("New Application Created Successfully");
        // These bounds are replaced by the GridBag constraints when the dialog is laid out.
        label1.setBounds(97,24,216,48);
        label1.setFont(new Font("Dialog", Font.PLAIN, 12));
        label1.setForeground(new Color(0));
        label1.setBackground(new Color(12632256));
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // The message spans columns 1 and 2 and rows 0 and 1, to the right of the icon in column
        // 0.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(24,33,0,37);
        gridBagConstraints.ipadx = -5;
        gridBagConstraints.ipady = 25;
        ((GridBagLayout)getLayout()).setConstraints(label1, gridBagConstraints);
        add(label1);
        button1 = new Button();
        button1.setLabel("OK");
        button1.setBounds(73,96,204,24);
        button1.setFont(new Font("Dialog", Font.PLAIN, 12));
        button1.setForeground(new Color(0));
        button1.setBackground(new Color(8421504));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(24,9,30,0);
        // ipadx 173 widens the OK button well beyond its minimum width.
        gridBagConstraints.ipadx = 173;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(button1, gridBagConstraints);
        add(button1);
        // The icon panel sits alone in column 0, row 0, and its picture comes from a classpath
        // resource.
        classLoaderImagePanel1 = new ClassLoaderImagePanel();
        try {
            classLoaderImagePanel1.setImageName("/com/melveza/devsys/newApp/media/Success.gif");
        } catch (ImageNotFoundException e) {
        }
        classLoaderImagePanel1.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
        classLoaderImagePanel1.setBounds(24,24,40,40);
        classLoaderImagePanel1.setFont(new Font("Dialog", Font.PLAIN, 12));
        classLoaderImagePanel1.setForeground(new Color(0));
        classLoaderImagePanel1.setBackground(new Color(16777215));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(24,24,0,0);
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.ipady = 30;
        ((GridBagLayout)getLayout()).setConstraints(classLoaderImagePanel1, gridBagConstraints);
        add(classLoaderImagePanel1);
        setTitle("New Application Created");
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        button1.addActionListener(lSymAction);
    }

    /**
     * Centres the dialog on its parent. For example, a parent at (50, 50) sized 534x385 and a
     * dialog of 350x150 give x = 50 + 184/2 = 142 and y = 50 + 235/2 = 167, with integer division.
     */
    public void setVisible(boolean b) {
        if(b) {
            Rectangle bounds = getParent().getBounds();
            Rectangle abounds = getBounds();
            setLocation(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);
        }
        super.setVisible(b);
    }

    /**
     * Same inset adjustment as the wizard frame: the size and component positions grow by the
     * border insets once, after the peer exists.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();
	super.addNotify();
        // Guards against growing the dialog again on a later addNotify.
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

    /**
     * Fields used by the constructor and by SymAction's source check.
     */
    Label label1;
    Button button1;
    ClassLoaderImagePanel classLoaderImagePanel1;

    class SymWindow extends java.awt.event.WindowAdapter {
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            if (object == SuccessDialog.this)
                Dialog1_WindowClosing(event);
        }
    }

    void Dialog1_WindowClosing(java.awt.event.WindowEvent event) {
    }

    /**
     * Reacts only to events whose source is the OK button.
     */
    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == button1)
                button1_ActionPerformed(event);
        }
    }

    /**
     * Hiding the dialog lets a modal setVisible(true) return to its caller.
     */
    void button1_ActionPerformed(java.awt.event.ActionEvent event) {
        setVisible(false);
    }

}
