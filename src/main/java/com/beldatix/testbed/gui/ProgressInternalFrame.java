/*
 * Shows the progress of one test run in an internal frame, with a count label, the run title, a
 * progress bar and a Cancel button. The tester reports each step through progressMade, which moves
 * to the event thread before touching any component. The bar starts green, turns yellow after a
 * normal failure and red after an abnormal one, and never changes back. Cancel stops the
 * collection given to setTestCaseCollection, so that must be set before the button is used; the
 * frame closes itself when progress reports done.
 */
package com.beldatix.testbed.gui;

import com.beldatix.swing.WindowInternalFrame;
import com.beldatix.testbed.TestCaseCollection;
import com.beldatix.testbed.TestResult;
import com.beldatix.testbed.TesterListener;
import com.beldatix.testbed.TesterProgress;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ProgressInternalFrame
    extends WindowInternalFrame
    implements TesterListener {
  private int counter;
  /**
   * One-way latches: once a colour is reached the bar keeps it.
   */
  private boolean goneYellow = false, goneRed = false;
  private JProgressBar progressBar;
  /**
   * Kept as a field because progressMade rewrites its text on every update.
   */
  private JLabel progressLabel = new JLabel("Test Progress", JLabel.CENTER);
  private TestCaseCollection testCaseCollection;
  private String title;

  public ProgressInternalFrame(String title) {
    super(Resources.getWindowMenu());
    setIconifiable(true);
    setMaximizable(true);
    setClosable(true);
    this.title = title;
    setTitle("Test Progress: " + title);

    progressBar = new JProgressBar();
    // An empty painted string reserves the text area before the first test name arrives.
    progressBar.setString("");
    progressBar.setStringPainted(true);
    progressBar.setForeground(Resources.GREEN);

    Container root = getContentPane();
    root.setLayout(new GridBagLayout());

    JLabel contentsLabel = new JLabel(title, JLabel.CENTER);

    JButton cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Stops the collection, so the run ends after the test in progress, then closes this
        // window; disposal is queued rather than done inside the listener.
        testCaseCollection.stop();
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            dispose();
          }
        });
      }
    });

    int INSET = Resources.INSET;
    // One column in rows 0 to 3; only this label has weight, so it takes any extra space.
    root.add(progressLabel,
             new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
                                    GridBagConstraints.HORIZONTAL,
                                    new Insets(INSET, INSET, INSET, INSET), 0,
                                    0));
    root.add(contentsLabel,
             new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER,
                                    GridBagConstraints.HORIZONTAL,
                                    new Insets(INSET, INSET, INSET, INSET), 0,
                                    0));
    root.add(progressBar,
             new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.CENTER,
                                    GridBagConstraints.HORIZONTAL,
                                    new Insets(INSET, INSET, INSET, INSET), 0,
                                    0));
    // No fill, so the button keeps its natural size instead of stretching across the frame.
    root.add(cancelButton,
             new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.CENTER,
                                    GridBagConstraints.NONE,
                                    new Insets(INSET, INSET, INSET, INSET), 0,
                                    0));
    setSize(500, 200);
  }

  public void progressMade(final TesterProgress progress) {
    // The tester calls back on its worker thread; the window is updated on the event thread.
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          progressMade(progress);
        }
      });
      return;
    }
    // Only the latest result is checked per call, so a failure is caught only if a callback
    // arrives after that test. For example, with 3 tests exercised the result at index 2 is
    // examined.
    int size = progress.getNumberOfTestsExercised();
    if(!goneYellow && size > 0) {
      TestResult tr = progress.getTestResult(size - 1);
      if(!tr.didTestPass() && !tr.didTestFailAbnormally()) {
        goneYellow = true;
        progressBar.setForeground(Resources.YELLOW);
      }
    }
    if(!goneRed && size > 0) {
      TestResult tr = progress.getTestResult(size - 1);
      // An abnormal failure also sets goneYellow, so a later normal failure cannot turn a red bar
      // back to yellow.
      if(!tr.didTestPass() && tr.didTestFailAbnormally()) {
        goneYellow = true;
        goneRed = true;
        progressBar.setForeground(Resources.RED);
      }
    }
    progressBar.setString(progress.getTestCaseBeingExercised());
    progressBar.setMinimum(0);
    // The range runs from 0 to the total, so 3 of 10 exercised fills the bar to 30 percent.
    progressBar.setMaximum(progress.getTotalNumberOfTestsToExercise());
    progressBar.setValue(progress.getNumberOfTestsExercised());

    progressLabel.setText("Test Progress: " + progress.getNumberOfTestsExercised() + " of " +
        progress.getTotalNumberOfTestsToExercise());
    // Closing is queued and the frame is also taken off the desktop, so a finished run leaves no
    // frame behind.
    if(progress.isDone()) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          dispose();
          Resources.getDesktop().remove(ProgressInternalFrame.this);
        }
      });

    }
  }

  /**
   * Must be called before Cancel is pressed, since the button calls stop on this collection.
   */
  public void setTestCaseCollection(TestCaseCollection testCaseCollection) {
    this.testCaseCollection = testCaseCollection;
  }

}
