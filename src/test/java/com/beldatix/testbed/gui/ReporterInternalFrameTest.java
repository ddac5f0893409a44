/*
 * Drives ReporterInternalFrame without a display, against small nested collections. Constructing
 * the frame starts a run on a separate thread, so each test polls the summary label for the
 * outcome instead of reading it at once. Private fields such as summaryLabel,
 * testCaseCollectionTree, tester and testResultCollection are read through ClearBox.getField. A
 * fresh window menu and desktop are put in Resources before each test, because the frame and its
 * progress window are placed through them. Blocking uses latches so that Cancel can be pressed
 * while a case is still running.
 */
package com.beldatix.testbed.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beldatix.swing.DesktopPane;
import com.beldatix.testbed.ClassTester;
import com.beldatix.testbed.ClearBox;
import com.beldatix.testbed.DirectoryTester;
import com.beldatix.testbed.TestCaseCollection;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JTree;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.tree.TreeModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Result windows and their progress window, headless.
 */
public class ReporterInternalFrameTest
{
  /**
   * Gives the directory run its own empty folder for copied class files.
   */
  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  public static class Mixed extends TestCaseCollection
  {
    public void runTestPasses()
    {
    }

    public void runTestFails()
    {
      assert_(false, "fails");
    }
  }

  public static class Passing extends TestCaseCollection
  {
    public void runTestPasses()
    {
    }
  }

  /** The first test to run waits until it is released; the run ends at teardownCollection.
   */
  public static class Blocking extends TestCaseCollection
  {
    /**
     * ClassTester gets only the class name, so the test reaches the running case through static
     * latches; they are replaced before each use because a spent latch stays at zero.
     */
    static CountDownLatch started, release, finished;
    /**
     * Counts the cases that entered block; after a cancel it should stay at 1.
     */
    static int ran;

    public void runTestOne() throws InterruptedException
    {
      block();
    }

    public void runTestTwo() throws InterruptedException
    {
      block();
    }

    private void block() throws InterruptedException
    {
      // Counts this case, tells the test it has started, then waits up to 10 seconds for release
      // so a lost release cannot hang the build.
      ran++;
      started.countDown();
      release.await(10, TimeUnit.SECONDS);
    }

    public void teardownCollection()
    {
      // Signals the test that the run has reached its end, even after a cancel.
      finished.countDown();
    }
  }

  @Before
  public void setDesktop()
  {
    // Replaced before every test so that frames from an earlier test do not show up in
    // getAllFrames.
    Resources.setWindowMenu(new JMenu("Window"));
    Resources.setDesktop(new DesktopPane());
  }

  private static String waitForSummary(ReporterInternalFrame frame) throws Exception
  {
    JLabel summary = (JLabel) ClearBox.getField(frame, "summaryLabel");
    // Polls every 100 ms, up to 100 times (about 10 seconds), until the text contains "passed"; on
    // timeout it returns whatever text is there, so the assertion shows a mismatch instead of
    // hanging.
    for (int i = 0; i < 100 && !summary.getText().contains("passed"); i++)
      Thread.sleep(100);
    return summary.getText();
  }

  @Test
  public void aRunShowsTheSummaryAndTheTreeView() throws Exception
  {
    ReporterInternalFrame frame = new ReporterInternalFrame(true, new ClassTester(Mixed.class.getName()));

    // Mixed has one passing and one failing case, giving "1 of 2".
    assertEquals("1 of 2 test cases passed", waitForSummary(frame));
    TreeModel tree = ((JTree) ClearBox.getField(frame, "testCaseCollectionTree")).getModel();
    // The root is named after the tested class and has one child for the collection; the test
    // expects the cases as short names, Fails before Passes.
    assertEquals(Mixed.class.getName(), tree.getRoot().toString());
    assertEquals(1, tree.getChildCount(tree.getRoot()));
    Object collection = tree.getChild(tree.getRoot(), 0);
    assertEquals(Mixed.class.getName(), collection.toString());
    assertEquals("Fails", tree.getChild(collection, 0).toString());
    assertEquals("Passes", tree.getChild(collection, 1).toString());
  }

  @Test
  public void aDirectoryRunWithProgressReachesItsResults() throws Exception
  {
    File dir = temp.getRoot();
    // Copies each compiled class file, from wherever it was loaded, into the folder under its
    // simple name; Mixed adds 2 cases and Passing 1, so 2 of 3 pass.
    for (Class clazz : new Class[] { Mixed.class, Passing.class })
      Files.copy(new File(clazz.getProtectionDomain().getCodeSource().getLocation().getPath(),
                          clazz.getName().replace('.', '/') + ".class").toPath(),
                 new File(dir, clazz.getSimpleName() + ".class").toPath());

    ReporterInternalFrame frame = new ReporterInternalFrame(true, new DirectoryTester(dir, false));
    assertEquals("2 of 3 test cases passed", waitForSummary(frame));

    // Re-Exercise, now that the progress window knows the total
    ((JLabel) ClearBox.getField(frame, "summaryLabel")).setText("");
    frame.exercise(false, true);
    assertEquals("2 of 3 test cases passed", waitForSummary(frame));
  }

  @Test
  public void cancelStopsTheRun() throws Exception
  {
    Blocking.started = new CountDownLatch(1);
    Blocking.release = new CountDownLatch(1);
    Blocking.finished = new CountDownLatch(1);
    Blocking.ran = 0;

    ReporterInternalFrame frame = new ReporterInternalFrame(true, new ClassTester(Blocking.class.getName()));
    // Waits until the first case is blocked, so the Cancel click lands mid-run.
    assertTrue(Blocking.started.await(10, TimeUnit.SECONDS));

    JInternalFrame progress = null;
    for (JInternalFrame each : Resources.getDesktop().getAllFrames())
      if (each instanceof ProgressInternalFrame)
        progress = each;
    // findButton looks only at direct children of the content pane and returns null when nothing
    // matches.
    findButton(progress.getContentPane(), "Cancel").doClick();
    // Released only after Cancel, so when the blocked case returns the run is already stopped and
    // the second case never starts.
    Blocking.release.countDown();

    assertTrue(Blocking.finished.await(10, TimeUnit.SECONDS));
    assertEquals(1, Blocking.ran);
    assertTrue(((TestCaseCollection) ClearBox.getField(frame, "tester")).wasStopped());
    // Gives the frame time to finish its handling after the run; a cancelled run is expected to
    // leave no result collection stored.
    Thread.sleep(200);
    assertNull(ClearBox.getField(frame, "testResultCollection"));
  }

  @Test
  public void aRunUpdatesTheListsOnTheEventThread() throws Exception
  {
    // With a single case the summary uses the singular "test case".
    ReporterInternalFrame frame = new ReporterInternalFrame(true, new ClassTester(Passing.class.getName()));
    assertEquals("1 of 1 test case passed", waitForSummary(frame));
    // Synchronized because the listener may be called from a thread other than the one reading the
    // list.
    final List threads = java.util.Collections.synchronizedList(new ArrayList());
    frame.testCaseCollectionListModel.addListDataListener(new ListDataListener() {
      public void intervalAdded(ListDataEvent e) { threads.add(Thread.currentThread()); }
      public void intervalRemoved(ListDataEvent e) { threads.add(Thread.currentThread()); }
      public void contentsChanged(ListDataEvent e) { threads.add(Thread.currentThread()); }
    });

    ((JLabel) ClearBox.getField(frame, "summaryLabel")).setText("");
    frame.exercise(false, true);
    assertEquals("1 of 1 test case passed", waitForSummary(frame));
    assertFalse(threads.isEmpty());
    // Every list-model event must arrive on the Swing event thread, whose name contains
    // AWT-EventQueue.
    for (Object each : threads)
      assertTrue(each.toString(), each.toString().contains("AWT-EventQueue"));
  }

  @Test
  public void clearingTheListModelClearsTheSelection()
  {
    TestCaseCollectionListModel model = new TestCaseCollectionListModel();
    JList list = new JList(model);
    model.add("First", null);
    model.add("Second", null);
    list.setSelectedIndex(1);

    // clear() is expected to drop the selection too, leaving index -1 rather than pointing at a
    // removed row.
    model.clear();
    assertEquals(-1, list.getSelectedIndex());
  }

  private static JButton findButton(Container container, String text)
  {
    for (Component each : container.getComponents())
      if (each instanceof JButton && ((JButton) each).getText().equals(text))
        return (JButton) each;
    return null;
  }
}
