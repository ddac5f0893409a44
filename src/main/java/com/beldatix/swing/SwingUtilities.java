package com.beldatix.swing;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

/**
 * A set of static methods that perform various tasks in Swing.
 */
public class SwingUtilities {
    private static final Point ZERO_POINT = new Point();

    private static void center(Container inner, Dimension outerSize, Point offset) {
        Dimension innerSize = inner.getSize();

        // Clamping changes only the computed position, never the container's size; an oversized
        // inner lands at the offset.
        if (innerSize.width > outerSize.width) {
            innerSize.width = outerSize.width;
        }

        if (innerSize.height > outerSize.height) {
            innerSize.height = outerSize.height;
        }

        // Example: outer 800x600, inner 200x100, offset (10, 20) gives location (310, 270).
        inner.setLocation(((outerSize.width - innerSize.width) / 2) + offset.x,
                ((outerSize.height - innerSize.height) / 2) + offset.y);
    }

    /**
     * Centers a container on its parent.
     *
     * @param container the container to center on its parent
     * @param parent the parent to center the container on
     */
    public static final void centerOnParent(Container container, Container parent) {
        // The parent's location is in its own parent's coordinates, so this suits containers
        // sharing that coordinate space, such as windows on screen.
        center(container, parent.getSize(), parent.getLocation());
    }

    /**
     * Centers an internal frame on a desktop pane.
     *
     * @param internalFrame the internal frame to center on the desktop pane
     * @param parent the parent desktop pane
     */
    public static final void centerOnParent(Container internalFrame, JDesktopPane
            parent) {
        // Frames in a desktop pane use pane-relative coordinates, so no offset is added.
        center(internalFrame, parent.getSize(), ZERO_POINT);
    }

    /**
     * Centers a frame on its screen.
     *
     * @param frame the frame to center on its screen
     */
    public static final void centerOnScreen(JFrame frame) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        center(frame, screenSize, ZERO_POINT);
    }
}
