package com.beldatix.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * A customized JInternalFrame that listens for when it is opened, activated,
 *  or closed and adds or removes itself from the given Windows menu.
 */
public class WindowInternalFrame
        extends JInternalFrame
        implements InternalFrameListener,
        ActionListener {
    private JMenu windowMenu;
    /**
     * Null until the frame is opened; every handler that uses it checks for that first.
     */
    JRadioButtonMenuItem radioButtonMenuItem;
    boolean isUnique;

    /**
     * Constructs a new WindowInternalFrame that will automatically add
     *  itself to the given Windows menu.
     *
     * @param windowMenu the Windows menu to add this frame to
     */
    public WindowInternalFrame(JMenu windowMenu) {
        this(windowMenu, false);
    }

    /**
     * Constructs a new WindowInternalFrame that will automatically add
     *  itself to the given Windows menu.
     *
     * @param windowMenu the Windows menu to add this frame to
     * @param isUnique whether only one instance of this window is meant
     *  to exist at a time
     */
    public WindowInternalFrame(JMenu windowMenu, boolean isUnique) {
        this.windowMenu = windowMenu;
        this.isUnique = isUnique;

        // Listen to ourself
        addInternalFrameListener(this);
    }

    /**
     * Called when this frame's menu item is chosen: restore from icon, raise, then select.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            setIcon(false);
            toFront();
            // A veto from a listener is ignored and leaves the frame as it stands.
            setSelected(true);
        } catch (PropertyVetoException error) {
        }
    }

    public void internalFrameActivated(InternalFrameEvent e) {
        if (radioButtonMenuItem != null) {
            radioButtonMenuItem.setSelected(true);
        }
    }

    public void internalFrameClosed(InternalFrameEvent e) {
        if (radioButtonMenuItem != null) {
            // The menu item is removed, but the field still holds it, so later events still update
            // it.
            windowMenu.remove(radioButtonMenuItem);
        }
    }

    public void internalFrameClosing(InternalFrameEvent e) {
    }

    public void internalFrameDeactivated(InternalFrameEvent e) {
        if (radioButtonMenuItem != null) {
            radioButtonMenuItem.setSelected(false);
        }
    }

    public void internalFrameDeiconified(InternalFrameEvent e) {
    }

    /**
     * An iconified frame no longer shows as the current window in the menu.
     */
    public void internalFrameIconified(InternalFrameEvent e) {
        if (radioButtonMenuItem != null) {
            radioButtonMenuItem.setSelected(false);
        }
    }

    public void internalFrameOpened(InternalFrameEvent e) {
        // The item takes the title at open time; a later title change does not update the menu.
        radioButtonMenuItem = new JRadioButtonMenuItem(getTitle());
        radioButtonMenuItem.addActionListener(this);

        // Each opening adds a new item, so the item exists only after the frame has been opened.
        windowMenu.add(radioButtonMenuItem);
    }
}
