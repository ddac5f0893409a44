package com.melveza.devsys.newApp;

/**
 * Thrown by ClassLoaderImagePanel when no image is found under the name.
 */
public class ImageNotFoundException extends Exception
{
  /**
   * The constructor is package-private, so only classes in newApp can throw it. The message is the
   * image name.
   */
  ImageNotFoundException(String message)
  {
    super(message);
  }
}
