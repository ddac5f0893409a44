package com.beldatix;

/**
 * A SoftwareFaultException indicates an internal software error that
 *  could not be resolved and was not caused by end-user activity.
 */
public class SoftwareFaultException
        extends RuntimeException {
    /**
     * Kept in its own field and not passed to super as the cause, so getCause does not return it.
     */
    private Throwable exception;

    /**
     * Constructs a new SoftwareFaultException with the given message.
     *
     * @param message a message describing the failure
     */
    public SoftwareFaultException(String message) {
        // super must come first, so the null check follows; a null message ends in
        // NullPointerException.
        super(message);

        if (message == null) {
            throw new NullPointerException("message is null");
        }
    }

    /**
     * Constructs a new SoftwareFaultException with the given message and
     *  exception that was caught.
     *
     * @param message a message describing the failure
     * @param exception the exception that was caught
     */
    public SoftwareFaultException(String message, Throwable exception) {
        super(message);

        if (message == null) {
            throw new NullPointerException("message is null");
        }

        if (exception == null) {
            throw new NullPointerException("exception is null");
        }

        // Only this constructor sets it; after the one-argument constructor getException returns
        // null.
        this.exception = exception;
    }

    /**
     * Returns the embedded exception.
     *
     * @return the embedded exception (can be null)
     */
    public Throwable getException() {
        return exception;
    }
}
