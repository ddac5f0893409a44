/*
 * Checks MruMenuManager, which inserts most-recently-used entries into an existing menu at a fixed
 * index and keeps at most a given number of them. The newest entry goes first, and re-adding an
 * existing text moves it to the front instead of duplicating it. Choosing an entry fires the
 * registered listeners with that menu item as the source. When given ApplicationProperties and a
 * key, the manager stores the entries there and reloads them when a new manager is built. texts()
 * joins every label with commas so that a whole menu can be compared in one assertion.
 */
package com.beldatix.util;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MruMenuManagerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static JMenu menu() {
        JMenu menu = new JMenu("Test Bed");
        menu.add(new JMenuItem("Run"));
        menu.add(new JMenuItem("Open"));
        menu.add(new JMenuItem("Exit"));
        return menu;
    }

    private static String texts(JMenu menu) {
        StringBuffer texts = new StringBuffer();
        for (int index = 0; index < menu.getItemCount(); index++) {
            texts.append(menu.getItem(index).getText()).append(index + 1 < menu.getItemCount() ? "," : "");
        }
        return texts.toString();
    }

    @Test
    public void keepsTheNewestFirstWithoutDuplicatesUpToTheLimit() {
        JMenu menu = menu();
        // Entries go in at index 2, between Open and Exit, and at most 3 are kept.
        MruMenuManager manager = new MruMenuManager(menu, 2, 3);

        manager.addMruItem("a");
        manager.addMruItem("b");
        manager.addMruItem("a");
        // Re-adding "a" moves it to the front and leaves no duplicate.
        assertEquals("Run,Open,a,b,Exit", texts(menu));

        manager.addMruItem("c");
        manager.addMruItem("d");
        // The fourth distinct entry pushes out the oldest, so b goes and d, c, a remain.
        assertEquals("Run,Open,d,c,a,Exit", texts(menu));
    }

    @Test
    public void choosingAnEntryFiresTheListenersWithThatItem() {
        JMenu menu = menu();
        MruMenuManager manager = new MruMenuManager(menu, 2, 8);
        manager.addMruItem("run class:  com.foo.BarTest");
        final StringBuffer chosen = new StringBuffer();
        manager.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chosen.append(((JMenuItem) e.getSource()).getText());
            }
        });

        // Index 2 holds the only MRU entry.
        menu.getItem(2).doClick();

        assertEquals("run class:  com.foo.BarTest", chosen.toString());
    }

    @Test
    public void entriesAreStoredAndReadBackThroughTheProperties() throws Exception {
        String fileName = new File(temp.getRoot(), "testbed.properties").getPath();
        ApplicationProperties properties = new ApplicationProperties(fileName);
        MruMenuManager manager = new MruMenuManager(menu(), 2, 8, properties, "testbed.mru");
        manager.addMruItem("open file:  /tmp/A.class");
        manager.addMruItem("run directory:  /tmp");
        // storeMruItems puts the entries into the properties object, and storeProperties then
        // writes the whole file, including the unrelated "other" key.
        manager.storeMruItems();
        properties.setProperty("other", "kept");
        properties.storeProperties();

        ApplicationProperties reread = new ApplicationProperties(fileName);
        JMenu menu = menu();
        // Building a manager with the reread properties fills the menu at once, newest first, and
        // leaves other properties untouched.
        new MruMenuManager(menu, 2, 8, reread, "testbed.mru");

        assertEquals("kept", reread.getProperty("other"));
        assertEquals("Run,Open,run directory:  /tmp,open file:  /tmp/A.class,Exit", texts(menu));
    }
}
