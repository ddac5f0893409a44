package com.beldatix.testbed;

/**
Since different implementations of testers can exercise different types
of tests in different ways, it may not always be a traced back
to any particular method handling. This class provides the facilities
to do generalized exception handling.
*/

public class TesterException extends Exception {

public TesterException(String message) {
  // Checked exception, so callers of exercise() must handle or declare it.
  super(message);
}

} // TesterException
