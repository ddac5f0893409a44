/*
 * Checked exception, constructed only within this package, with a default or given message.
 */
package com.melveza.devsys.newApp;

public class NewAppException extends Exception
{
  NewAppException()
  {
    super("NewApp Exception");
  }
  
  NewAppException(String message)
  {
    super(message);
  }
}
