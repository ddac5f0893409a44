package com.beldatix.swing;

import java.awt.Component;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * A wrapper to customize the Swing JDesktopPane class. It provides a feature to
 *  add JInternalFrames only if they are unique.
 */
public class DesktopPane extends JDesktopPane {
    /**
     * Adds the given internal frame, but only if it is unique. Uniqueness is
     *  determined by comparing the frame's title (via JInternalFrame.getTitle())
     *  with the titles of the frames already in this desktop pane.
     *
     * @param internalFrame the frame to add
     * @return the given frame
     */
    public Component addIfUnique(JInternalFrame internalFrame) {
        JInternalFrame[] frames = getAllFrames();
        int length = frames.length;

        // The loop calls equals on this title, so a null title throws NullPointerException once
        // any frame is present.
        String title = internalFrame.getTitle();

        for (int index = 0; index < length; index++) {
            if (title.equals(frames[index].getTitle())) {
                // A duplicate is returned unadded, so the return value does not show whether the
                // frame was added.
                return internalFrame;
            }
        }

        add(internalFrame);

        return internalFrame;
    }
}
