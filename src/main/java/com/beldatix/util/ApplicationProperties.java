package com.beldatix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The settings of an application, kept in a properties file between runs.
 */
@SuppressWarnings("serial")
public class ApplicationProperties extends Properties {

    ////////////
    // fields //
    ////////////

    private final String fileName;

    //////////////////////
    // constructor //
    //////////////////////

    /**
     * Reads the settings from the file when it exists; a missing file is a first start.
     * @param fileName the properties file.
     * @exception IOException if the file exists but cannot be read.
     */
    public ApplicationProperties(String fileName) throws IOException {
        this.fileName = fileName;
        // With no file, the settings start empty and storeProperties later creates the file.
        if (new File(fileName).exists()) {
            FileInputStream input = new FileInputStream(fileName);
            try {
                // load(InputStream) reads ISO 8859-1, which matches the escapes that store writes.
                load(input);
            } finally {
                // The file is closed even when load fails.
                input.close();
            }
        }
    }

    /////////////
    // methods //
    /////////////

    /**
     * Writes the settings back to the file.
     * @exception IOException if the file cannot be written.
     */
    public void storeProperties() throws IOException {
        // Opening the file empties it before store writes the current entries.
        FileOutputStream output = new FileOutputStream(fileName);
        try {
            // A null comment leaves only the date line above the entries.
            store(output, null);
        } finally {
            output.close();
        }
    }
}
