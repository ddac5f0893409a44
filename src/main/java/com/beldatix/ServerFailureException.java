package com.beldatix;

import java.rmi.RemoteException;

/**
 * A ServerFailureException is thrown by remote method calls to
 *  indicate a problem with the remote server.
 */
public class ServerFailureException extends RemoteException {
    /**
     * Creates a new ServerFailureException with the given message.
     *
     * @param message a message describing the failure
     */
    public ServerFailureException(String message) {
        // As a RemoteException it is checked and can be declared by remote interface methods.
        super(message);
    }
}
