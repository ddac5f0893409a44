/*
 * Shows the results of running a test case collection in an internal frame. The constructor builds
 * a layout with a collection list and tree, a test-case list, and tabbed Result, Stdout and Stderr
 * text areas, then calls exercise. exercise starts a TesterThread, which runs the tester off the
 * event dispatch thread, stores the returned TestResultCollection in this frame and queues
 * initializeTestResultCollection. That method rebuilds the collection list, the tree and the
 * summary, then reselects a collection row. The collection row's listener fills the test-case
 * list, and that list's listener fills the text areas.
 */
package com.beldatix.testbed.gui;

import com.beldatix.swing.SwingUtilities;
import com.beldatix.swing.WindowInternalFrame;
import com.beldatix.testbed.TestCaseCollection;
import com.beldatix.testbed.TestResult;
import com.beldatix.testbed.TestResultCollection;
import com.beldatix.testbed.TesterException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Window in which results from Tester are displayed in graphical detail.
 */
public class ReporterInternalFrame extends WindowInternalFrame {

	/**
	 * Results of the latest completed run, null until TesterThread assigns it. The collection-list
	 * listener, initializeTestResultCollection and selective re-runs all read it.
	 */
	private TestResultCollection testResultCollection;
	private TestCaseCollection tester;

	private JTabbedPane testCaseResultsTabbedPane;
	/**
	 * Read-only areas that the test-case list listener fills for one selected test case: the
	 * outcome text, the captured standard output and the captured standard error.
	 */
	private JTextArea testCaseMethodTextArea;
	private JTextArea testCaseOutTextArea;
	private JTextArea testCaseErrTextArea;

	/**
	 * Holds the test cases of the currently selected collection. TestCaseRenderer reads it by row
	 * index, so its rows must stay in step with testCaseList.
	 */
	private TestCaseCollectionListModel testCaseListModel = new TestCaseCollectionListModel();
	JList testCaseList = new JList(testCaseListModel);
	
	/**
	 * initializeTestResultCollection adds an entry for every test result, keyed by its collection
	 * class name. The TestResult stored for a row is later used to find all results of that
	 * collection.
	 */
	TestCaseCollectionListModel testCaseCollectionListModel = new TestCaseCollectionListModel();
	private JList testCaseCollectionList = new JList(testCaseCollectionListModel);
	/**
	 * No listener is attached to the tree, so it only displays. initializeTestResultCollection
	 * replaces its model on each refresh.
	 */
	private JTree testCaseCollectionTree;

	private JTabbedPane testCasesTabbedPane;
	private JSplitPane testCasesSplitPane;
	private JSplitPane methodsSplitPane;
	private JLabel summaryLabel = new JLabel();


	/**
	 * Shown on a right click over the test-case list; Re-Exercise is enabled only while at least
	 * one row is selected.
	 */
	final JPopupMenu popupMenu = new JPopupMenu();
	private final JMenuItem selectAllMenuItem = new JMenuItem("Select All");
	private final JMenuItem clearAllMenuItem = new JMenuItem("Clear All");
	final JMenuItem selectiveExerciseMenuItem = new JMenuItem("Re-Exercise");


public ReporterInternalFrame(boolean runNow, TestCaseCollection tester) 
	throws TesterException {

	super(Resources.getWindowMenu());

	selectAllMenuItem.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Builds every index from 0 to size-1, e.g. a size of 3 gives {0, 1, 2}, so the whole
			// list is selected in one call.
			int[] all = new int[testCaseList.getModel().getSize()];
			for (int index = 0; index < all.length; index++)
				all[index] = index;
			testCaseList.setSelectedIndices(all);
		}
	});

	clearAllMenuItem.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			testCaseList.clearSelection();
		}
	});

	selectiveExerciseMenuItem.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			try {
				// Reruns only the test cases selected in testCaseList, with the run flag set.
				exercise(true, true);
			} catch (TesterException ee) {}
		}
	}); 
	popupMenu.add(selectiveExerciseMenuItem);
	popupMenu.add(clearAllMenuItem);
	popupMenu.add(selectAllMenuItem);

	setTitle(tester.getName());
	this.tester = tester;

	setResizable(true);
	setClosable(true);
	setIconifiable(true);
	setMaximizable(true);
	Container root = getContentPane();
	root.setLayout(new BorderLayout());

	testCaseResultsTabbedPane = new JTabbedPane();

	testCaseMethodTextArea = new JTextArea();
	testCaseMethodTextArea.setEditable(false);

	testCaseOutTextArea = new JTextArea();
	testCaseOutTextArea.setEditable(false);
	
	testCaseErrTextArea = new JTextArea();
	testCaseErrTextArea.setEditable(false);


	Font summaryFont = summaryLabel.getFont();
	// Enlarges the summary font by a quarter, truncated to an int: 12 points gives 15, and 13
	// gives 16 (from 16.25).
	int newSize = (int) (summaryFont.getSize() * 1.25);
	summaryLabel.setFont(new Font(summaryFont.getName(), summaryFont.getStyle(), newSize));

	final int INSET = Resources.INSET;
	JPanel testCaseResultPanel = new JPanel();
	testCaseResultPanel.setLayout(new GridBagLayout());
	// Each panel uses the same GridBag pattern: a title in row 0 with no weight and horizontal
	// fill, and content in row 1 with weight 1.0 and full fill, so all extra space goes to the
	// content.
	testCaseResultPanel.add(new ConstrainedJLabel("Test Case Result"), new GridBagConstraints(0, 0,
		1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(INSET, INSET, INSET, INSET), 0, 0));
	testCaseResultPanel.add(testCaseResultsTabbedPane, new GridBagConstraints(0, 1,
		1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(INSET, INSET, INSET, INSET), 0, 0));

	testCaseResultsTabbedPane.addTab("Result", new JScrollPane(testCaseMethodTextArea));
	testCaseResultsTabbedPane.addTab("Stdout", new JScrollPane(testCaseOutTextArea));
	testCaseResultsTabbedPane.addTab("Stderr", new JScrollPane(testCaseErrTextArea));


	// define cell renderer
	testCaseList.setCellRenderer(new TestCaseRenderer(this, testCaseList.getCellRenderer()));

		JPanel testCaseListPanel = new JPanel();
		testCaseListPanel.setLayout(new GridBagLayout());
		testCaseListPanel.add(new ConstrainedJLabel("Test Cases"), new GridBagConstraints(0, 0,
			1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(INSET, INSET, INSET, INSET), 0, 0));
		testCaseListPanel.add(new JScrollPane(testCaseList), new GridBagConstraints(0, 1,
			1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(INSET, INSET, INSET, INSET), 0, 0));

	// The left side holds the test-case list and the right side holds the result tabs.
	methodsSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
	methodsSplitPane.add(testCaseListPanel);
	methodsSplitPane.add(testCaseResultPanel);
	methodsSplitPane.resetToPreferredSizes();


	testCasesTabbedPane = new JTabbedPane();

		// Starts with only the root node; initializeTestResultCollection installs the full tree
		// after a run.
		testCaseCollectionTree = new JTree(new DefaultMutableTreeNode(tester.getName()));

		// On a valid selection, fetches every result of the selected row's collection, refills the
		// test-case list and selects its first row, which in turn fires the test-case listener. An
		// index of -1, as after clearSelection, or any out-of-range index empties the list and all
		// three text areas.
		testCaseCollectionList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int index = testCaseCollectionList.getSelectedIndex();
				if ((index >= 0) && (index < testCaseCollectionListModel.getSize())) {
					TestResult testResult = testCaseCollectionListModel.getTestResult(index);
					TestResult[] testResults = testResultCollection.findTestResults(
						testResult.getTestCaseCollectionClassName());
					testCaseListModel.clear();
					for (int i = 0; i < testResults.length; i++)
						testCaseListModel.add(testResults[i].getTestCaseName(), testResults[i]);
					// If findTestResults returned nothing, the list is empty and JList ignores an
					// index past its size.
					testCaseList.setSelectedIndex(0);
				} else {
					testCaseListModel.clear();
					testCaseOutTextArea.setText("");
					testCaseErrTextArea.setText("");
					testCaseMethodTextArea.setText("");
				}
			}
		});

		testCaseList.addMouseListener(new MouseAdapter() {																// popup menu
			public void mouseClicked(MouseEvent e) {
				// Only a right click opens the menu; the Re-Exercise item is enabled or disabled
				// first to match the current selection.
				if (javax.swing.SwingUtilities.isRightMouseButton(e)) {
					boolean enabled = (testCaseList.getSelectedIndex() >= 0);
					selectiveExerciseMenuItem.setEnabled(enabled);
					popupMenu.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		});
		
		testCaseList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int[] indices = testCaseList.getSelectedIndices();
				// Details appear only when exactly one in-range row is selected. No selection or
				// multiple selection clears all three areas.
				if ((indices.length != 1) || (indices[0] < 0) || (indices[0] >= testCaseListModel.getSize())) {
					testCaseOutTextArea.setText("");
					testCaseErrTextArea.setText("");
					testCaseMethodTextArea.setText("");
				} else {
					TestResult testResult = testCaseListModel.getTestResult(indices[0]);
					// A result whose test case never ran has no outcome or streams to show, so the
					// areas are cleared.
					if (!testResult.didTestCaseRun()) {
						testCaseOutTextArea.setText("");
						testCaseErrTextArea.setText("");
						testCaseMethodTextArea.setText("");
					} else {
						StringBuffer result = new StringBuffer();
						// Exactly one of three outcome texts is built: passed, failed abnormally
						// through an exception, or failed through an assertion.
						if (testResult.didTestPass()) {
							result.append("Passed (all assertions passed)\n\n");
							StringBuffer message = new StringBuffer("Execution time: ");
							long time = testResult.getExecutionTimeInMilliseconds();
							// Times under one millisecond are written as "< 1": 0 gives "Execution
							// time: < 1 ms", and 42 gives "Execution time: 42 ms".
							if (time < 1)
								message.append("< 1");
							else
								message.append(time);
							message.append(" ms");
							result.append(message.toString() + "\n\n");
						} else if (testResult.didTestFailAbnormally()) {
							result.append("Failed abnormally (an exception was thrown out of the test case)\n\n");
							Throwable exception = testResult.getTestFailureException();
							StringWriter stringWriter = new StringWriter();
							PrintWriter printWriter = new PrintWriter(stringWriter, false);
							// The stack trace is printed into a StringWriter so that it becomes
							// plain text appended to the result.
							exception.printStackTrace(printWriter);
							printWriter.flush();
							stringWriter.flush();
							result.append(stringWriter.toString() + "\n\n");
						} else { // test failed normally
							result.append("Failed (an assertion did not pass)\n\n");
							result.append("Assertion message: " + testResult.getTestFailureDescription() + "\n\n");
						}

						testCaseOutTextArea.setText(testResult.getOutStreamData());
						// Moving the caret to 0 after setText makes each area show the top of its
						// new text.
						testCaseOutTextArea.setCaretPosition(0);
						
						testCaseErrTextArea.setText(testResult.getErrStreamData());
						testCaseErrTextArea.setCaretPosition(0);
						
						testCaseMethodTextArea.setText(result.toString());
						testCaseMethodTextArea.setCaretPosition(0);							
					}
				}
			}
		});

		testCasesTabbedPane.addTab("Tree View", new JScrollPane(testCaseCollectionTree));
		testCasesTabbedPane.addTab("List View", new JScrollPane(testCaseCollectionList));
		// Index 1 is the List View tab, the only view whose selection drives the rest of the
		// frame.
		testCasesTabbedPane.setSelectedIndex(1); // list view

	// The outer split holds the collection views on the left and the methods split pane on the
	// right.
	testCasesSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		JPanel tabbedPanel = new JPanel();
		tabbedPanel.setLayout(new GridBagLayout());
		tabbedPanel.add(new ConstrainedJLabel("Test Case Collections"), new GridBagConstraints(0, 0,
			1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(INSET, INSET, INSET, INSET), 0, 0));
		tabbedPanel.add(testCasesTabbedPane, new GridBagConstraints(0, 1,
			1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(INSET, INSET, INSET, INSET), 0, 0));
	testCasesSplitPane.add(tabbedPanel);
	testCasesSplitPane.add(methodsSplitPane);
	testCasesSplitPane.resetToPreferredSizes();

	
	// Row 0 holds the summary label, row 1 the split panes (which take all extra space), and row 2
	// the Re-Exercise button.
	JPanel rootPanel = new JPanel();
	rootPanel.setLayout(new GridBagLayout());
	rootPanel.add(summaryLabel, new GridBagConstraints(0, 0,
		1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(INSET, INSET, INSET, INSET), 0, 0));
	rootPanel.add(testCasesSplitPane, new GridBagConstraints(0, 1,
		1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(INSET, INSET, INSET, INSET), 0, 0));

	JButton reexerciseButton = new JButton("Re-Exercise");
	reexerciseButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			try {
				// Reruns every test case in the collection, not just the selection, with the run
				// flag set.
				exercise(false, true);
			} catch (TesterException ee) {}
		}
	});
	rootPanel.add(reexerciseButton, new GridBagConstraints(0, 2,
		1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(INSET, INSET, INSET, INSET), 0, 0));

	root.add(rootPanel, BorderLayout.CENTER);
	setSize(Resources.INTERNAL_FRAME_SIZE);

	// The first exercise passes the caller's runNow flag; a progress frame is created only when it
	// is true. Results reach this frame later through invokeLater, after the frame is already
	// visible.
	exercise(false, runNow);

	setVisible(true);
}


/**
 * Returns as soon as the worker thread starts, and results are applied asynchronously. The wait
 * cursor is restored in finally, so it covers only the setup and not the run itself. When
 * selective is true, the current test-case selection decides what is rerun.
 */
public void exercise(boolean selective, boolean runNow) throws TesterException {

	Cursor oldCursor = getCursor();
	try {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		ProgressInternalFrame progress = null;
		if (runNow) {
			progress = new ProgressInternalFrame(getTitle());
			// Placed on the desktop's palette layer so it sits above ordinary internal frames, and
			// then centered on the desktop.
			Resources.getDesktop().add(progress, JLayeredPane.PALETTE_LAYER);
			progress.setVisible(true);
			SwingUtilities.centerOnParent(progress, Resources.getDesktop());
		}
		
		TestResult[] selectedTestResults = null;
		if (selective) {
			// Selected rows are turned into TestResult objects here on the event thread. An empty
			// selection gives a zero-length array, which still takes the selective path in
			// TesterThread.
			int[] indices = testCaseList.getSelectedIndices();
			selectedTestResults = new TestResult[indices.length];
			for (int j = 0; j < indices.length; j++)
				selectedTestResults[j] = testCaseListModel.getTestResult(indices[j]);
		}

		Thread t = new TesterThread(this, runNow, progress, selectedTestResults);
		if(progress != null) {
			// The progress frame learns which collection is running before the thread starts.
			progress.setTestCaseCollection(tester);
		}
		// Raises the worker priority by two, capped at MAX_PRIORITY: 5 becomes 7, while 9 would
		// give 11 and is capped to 10.
		int newPriority = t.getPriority() + 2;
		if (newPriority > Thread.MAX_PRIORITY)
			newPriority = Thread.MAX_PRIORITY;
		t.setPriority(newPriority);
		t.start();

	} finally {
		setCursor(oldCursor);
	}
}

/**
 * Runs on the event dispatch thread after TesterThread has stored a non-null testResultCollection.
 * It empties both lists, rebuilds them with the tree and the summary from the new results, and
 * then restores the collection selection.
 */
private void initializeTestResultCollection() {

	Iterator iterator = testResultCollection.getIterator();
	int passedTests = 0;
	int totalTests = 0;
	int abnormallyFailedTests = 0;
	TestResult testResult = null;
	boolean atLeastOneRan = false;

	int[] testCaseListSelections = testCaseList.getSelectedIndices();
	if (testCaseListSelections.length == 0) {
		testCaseListSelections = new int[1];
		testCaseListSelections[0] = 0;
	}
	// Clearing a non-empty selection fires the test-case listener, which empties the three text
	// areas.
	testCaseList.clearSelection();

	// The collection selection is saved, or set to row 0 when there is none, and reapplied at the
	// end so the same collection stays selected after a refresh.
	int[] testCaseCollectionListSelections = testCaseCollectionList.getSelectedIndices();
	if (testCaseCollectionListSelections.length == 0) {
		testCaseCollectionListSelections = new int[1];
		testCaseCollectionListSelections[0] = 0;
	}
	testCaseCollectionList.clearSelection();

	testCaseListModel.clear();
	testCaseCollectionListModel.clear();
	testCaseMethodTextArea.setText("");

	// Every result counts toward the total. Results that neither passed nor failed abnormally are
	// assertion failures or cases that never ran.
	while (iterator.hasNext()) {
		testResult = (TestResult)iterator.next();
		if (testResult.didTestCaseRun())
			atLeastOneRan = true;
		totalTests++;
		if (testResult.didTestPass())
			passedTests++;
		else if (testResult.didTestFailAbnormally())
			abnormallyFailedTests++;

		String testCaseCollectionName = testResult.getTestCaseCollectionClassName();
		testCaseCollectionListModel.add(testCaseCollectionName, testResult);
	}

	// The tree view shows the same collections as the list view, with their test cases below.
	DefaultMutableTreeNode treeRoot = new DefaultMutableTreeNode(tester.getName());
	// Each collection row becomes a tree node, with one child for each test case name found for
	// that collection.
	for (int i = 0; i < testCaseCollectionListModel.getSize(); i++) {
		String testCaseCollectionName = testCaseCollectionListModel.getElementAt(i).toString();
		DefaultMutableTreeNode collectionNode = new DefaultMutableTreeNode(testCaseCollectionName);
		TestResult[] testResults = testResultCollection.findTestResults(testCaseCollectionName);
		for (int j = 0; j < testResults.length; j++)
			collectionNode.add(new DefaultMutableTreeNode(testResults[j].getTestCaseName()));
		treeRoot.add(collectionNode);
	}
	testCaseCollectionTree.setModel(new DefaultTreeModel(treeRoot));

	// With 3 of 4 passed and no abnormal failures, the text is "3 of 4 test cases passed" in
	// yellow. "1 of 1 test case passed" is shown in green, and any abnormal failure turns the
	// label red.
	if (atLeastOneRan) {
		StringBuffer summary = new StringBuffer(passedTests + " of " + totalTests + " test case");
		if (totalTests != 1)
			summary.append("s");
		summary.append(" passed");
		summaryLabel.setText(summary.toString());
		if (passedTests == totalTests)
			summaryLabel.setForeground(Resources.GREEN);
		else if ((abnormallyFailedTests == 0) && (totalTests > 0))
			summaryLabel.setForeground(Resources.YELLOW);
		else
			summaryLabel.setForeground(Resources.RED);
	} else
		summaryLabel.setText("No test cases have been exercised yet");

	// Reselecting fires the collection listener, which fills the test-case list and selects its
	// first row. JList skips saved indices that lie past the new model size.
	testCaseCollectionList.setSelectedIndices(testCaseCollectionListSelections);
}


/**
 * Wraps the list's original renderer and recolors that renderer's component by outcome: green for
 * passed, red for an abnormal failure, and yellow for a case that ran but failed. Cases that never
 * ran keep the default color.
 */
private static class TestCaseRenderer extends JLabel
	implements ListCellRenderer {

	private final ReporterInternalFrame frame;
	private Color originalColor;
	private ListCellRenderer prototype;

	public TestCaseRenderer(ReporterInternalFrame frame, ListCellRenderer prototype) {

		this.frame = frame;
		this.prototype = prototype;
	}

	// return cell component
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

		Component result = prototype.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		if (originalColor == null)
			originalColor = result.getForeground();
		
		// Looks up the result by row index in the frame's testCaseListModel, so this renderer only
		// fits testCaseList.
		TestResult testResult = frame.testCaseListModel.getTestResult(index);
		if (testResult.didTestPass())
			result.setForeground(Resources.GREEN);
		else if (testResult.didTestFailAbnormally())
			result.setForeground(Resources.RED);
		else if (testResult.didTestCaseRun())
			result.setForeground(Resources.YELLOW);

		return result;
	}
}

/**
 * Worker thread that runs the tester and hands the results back to the frame on the event dispatch
 * thread.
 */
static class TesterThread extends Thread {

	final ReporterInternalFrame frame;
	private final ProgressInternalFrame progress;
	private TestResult[] selectedTestResults;
	private final boolean runNow;

	TesterThread(ReporterInternalFrame frame, boolean runNow, ProgressInternalFrame newProgress, TestResult[] newSelectedTestResults) {
		this.frame = frame;
		this.runNow = runNow;
		progress = newProgress;
		selectedTestResults = newSelectedTestResults;
	}

	public void run() {

		TestResultCollection results = null;

		try {
			// Earlier marks are cleared before every run. For a selective run, each chosen test
			// case is then marked by collection class name and test name, and the run receives the
			// previous collection and the count of chosen cases.
			frame.tester.clearMarkedMethods();
			if (selectedTestResults != null) {
				for (int i = 0; i < selectedTestResults.length; i++) {
					TestResult tr = selectedTestResults[i];
					frame.tester.markForTesting(tr.getTestCaseCollectionClassName(), tr.getTestCaseName());
				}
				// The selective path passes true for running regardless of the runNow flag.
				results = frame.tester.exercise(true, progress, frame.testResultCollection, selectedTestResults.length);
			} else
				results = frame.tester.exercise(runNow, progress);
		} catch (final Throwable e) {
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(frame, "The test run failed: " + e.getMessage(), "Failed", JOptionPane.ERROR_MESSAGE);
				}
			});
			return;
		}
		
		// A stopped run leaves testResultCollection and the display unchanged.
		if (frame.tester.wasStopped()) {
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(frame, "The test run was canceled.", "Canceled", JOptionPane.ERROR_MESSAGE);
				}
			});
			return;
		}
		
		// Assigned on the worker thread before the refresh queued below reads it.
		frame.testResultCollection = results;
		// Queued on the event dispatch thread, like the dialogs above, because it rebuilds both list
		// models and the summary label from the new results.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frame.initializeTestResultCollection();
			}
		});
	}
}


}
