package com.beldatix.testbed.gui;

import com.beldatix.testbed.TestResult;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * Maintains the contents for a list of class names that have already been
 *    successfully instantiated and from which test cases could be run.
 * <p>
 * Duplicate entries are not added to the list.
 */
@SuppressWarnings("serial")
public class TestCaseCollectionListModel extends AbstractListModel {
    ////////////////
    // inner class //
    ////////////////
    private class ObjectTestResultPair implements Comparable {
        /**
         * Display name of the entry; it alone decides equality and ordering.
         */
        private String object;
        /**
         * Result kept alongside the name; ignored by equals() and compareTo().
         */
        private TestResult testResult;

        private ObjectTestResultPair(String object, TestResult testResult) {
            this.object = object;
            this.testResult = testResult;
        }

        /**
         * Orders entries by name only, so two pairs with the same name but different results
         * compare as equal.
         */
        public int compareTo(Object o) {
            // Throws ClassCastException if given anything other than an ObjectTestResultPair.
            ObjectTestResultPair t = (ObjectTestResultPair) o;
            return(object.compareTo(t.object));
        }

        /**
         * Equality by name only is what lets add() reject duplicates through List.contains().
         */
        public boolean equals(Object o) {
            if (!(o instanceof ObjectTestResultPair)) {
                return(false);
            }
            ObjectTestResultPair t = (ObjectTestResultPair) o;
            // A null name would throw NullPointerException here.
            return(object.equals(t.object));
        }

        public String toString() {
            // The list shows this text, since Swing renders list cells with toString().
            return(object);
        }
    }

    ////////////
    // fields //
    ////////////
    final List elements = new ArrayList();

	/////////////
	// methods //
	/////////////

    /**
     * Adds an element to the end of the list, unless an element of the same
     *    name is already in the list.
     * @param element the element to add to the end of the list.
     */
	public void add(String element, TestResult testResult) {
        // The pair is built before the check because contains() compares through the pair's
        // equals().
        ObjectTestResultPair pair = new ObjectTestResultPair(element, testResult);

        // A name already present is silently ignored, and the first result stored under it is
        // kept.
        if (!elements.contains(pair)) {
            elements.add(pair);
            // After the add, the new element is the last one.
            fireIntervalAdded(this, getSize() - 1, getSize() - 1);
        }
    }

    /**
     * Clears the list of elements.
     */
	public void clear() {
        int oldSize = getSize();
        elements.clear();
        // The removal covers every old row, so views drop them and their selection.
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize - 1);
        }
	}

    /**
     * Gets the element at an index in the list.
     * @param index which element to return.
     * @return the element at the index or an empty string, if there
     *    is no element at the index.
     */
    public Object getElementAt(int index) {
        // Only the upper bound is checked; a negative index reaches List.get() and throws.
        if (index < elements.size()) {
            return(elements.get(index));
        } else {
            // Out-of-range indices give an empty string rather than throwing.
            return("");
        }
    }

    /**
     * Returns the number of elements in the list.
     * @return the number of elements in the list.
     */
    public int getSize() {
        return(elements.size());
    }

    /**
     * Returns the test result for the index in the list.
     * @param index which test result to return.
     * @return the test result for the index.
     */
    public TestResult getTestResult(int index) {
        // Unlike getElementAt(), an out-of-range index throws here instead of returning a default.
        return(((ObjectTestResultPair) elements.get(index)).testResult);
    }
}
