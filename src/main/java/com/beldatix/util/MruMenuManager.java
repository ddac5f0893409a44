package com.beldatix.util;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Keeps the most recently used entries of a menu as menu items, newest first, from a
 *  given position on. An entry added again moves to the top, and the oldest entry drops
 *  out once there are more than the maximum.
 */
public class MruMenuManager {

    ////////////
    // fields //
    ////////////

    private final JMenu menu;
    /**
     * This is the menu index of the newest item, and older items follow directly below it.
     */
    private final int position;
    private final int maxEntries;
    private final ApplicationProperties properties;
    private final String prefix;

    /** The menu items of the entries, newest first. */
    private final List items = new ArrayList();
    /**
     * Listeners added so far; every item made later gets all of them.
     */
    private final List listeners = new ArrayList();

    //////////////////////
    // constructor //
    //////////////////////

    /**
     * @param menu the menu that shows the entries.
     * @param position the index in the menu of the newest entry.
     * @param maxEntries how many entries are kept at the most.
     */
    public MruMenuManager(JMenu menu, int position, int maxEntries) {
        this(menu, position, maxEntries, null, null);
    }

    /**
     * Starts with the entries saved under prefix in the properties.
     * @param properties where storeMruItems() puts the entries.
     * @param prefix the entries are kept as prefix.0 (the newest), prefix.1, ...
     */
    public MruMenuManager(JMenu menu, int position, int maxEntries,
            ApplicationProperties properties, String prefix) {
        this.menu = menu;
        this.position = position;
        this.maxEntries = maxEntries;
        this.properties = properties;
        this.prefix = prefix;
        // The oldest is added first, so the newest ends on top.
        for (int index = maxEntries - 1; properties != null && index >= 0; index--) {
            // Missing keys are skipped, and keys from maxEntries up are never read.
            String entry = properties.getProperty(prefix + "." + index);
            if (entry != null) {
                addMruItem(entry);
            }
        }
    }

    /////////////
    // methods //
    /////////////

    /**
     * The listener is called with the chosen menu item as the event's source.
     */
    public void addActionListener(ActionListener listener) {
        // The listener is kept for later items, and the items already there get it now.
        listeners.add(listener);
        for (int index = 0; index < items.size(); index++) {
            ((JMenuItem) items.get(index)).addActionListener(listener);
        }
    }

    /**
     * Puts the entry on top, removing the same entry further down.
     * @param entry the text of the menu item.
     */
    public void addMruItem(String entry) {
        for (int index = 0; index < items.size(); index++) {
            // The match is on the exact text.
            if (((JMenuItem) items.get(index)).getText().equals(entry)) {
                // The old item leaves both the list and the menu, so the entry never shows twice.
                menu.remove((JMenuItem) items.remove(index));
                break;
            }
        }
        JMenuItem item = new JMenuItem(entry);
        for (int index = 0; index < listeners.size(); index++) {
            item.addActionListener((ActionListener) listeners.get(index));
        }
        // Index 0 of the list and the menu slot at position both hold the newest item, so the two
        // orders stay the same.
        items.add(0, item);
        // Inserting at position pushes the earlier entries one place down.
        menu.insert(item, position);
        // At most one item is over the limit, since each call adds one. The last is the oldest.
        // With maxEntries 0 the new item goes again at once.
        if (items.size() > maxEntries) {
            menu.remove((JMenuItem) items.remove(items.size() - 1));
        }
    }

    /**
     * Puts the current entries into the properties, for storeProperties() to write.
     */
    public void storeMruItems() {
        // Without properties nothing is stored.
        for (int index = 0; properties != null && index < maxEntries; index++) {
            if (index < items.size()) {
                properties.setProperty(prefix + "." + index, ((JMenuItem) items.get(index)).getText());
            } else {
                // Keys past the current count are removed, so a shorter list leaves no old entries
                // behind.
                properties.remove(prefix + "." + index);
            }
        }
    }
}
