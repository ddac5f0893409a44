package com.melveza.util;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * A PersistentStore is a mechanism for storing, retrieving,
 *  and removing Java Serializable objects. Implementors
 *  could use databases to implement this interface.
 */
public interface PersistentStore {

    public void delete(String key) throws PersistentStoreException;

    public boolean exists(String key) throws PersistentStoreException;

    public Enumeration keys() throws PersistentStoreException;

    /**
     * Returns the removed object, where delete returns nothing; all methods report backing store
     * failures as PersistentStoreException.
     */
    public Object remove(String key) throws PersistentStoreException;

    public Object retrieve(String key) throws PersistentStoreException;

    public void store(String key, Serializable obj)
            throws PersistentStoreException;

}
