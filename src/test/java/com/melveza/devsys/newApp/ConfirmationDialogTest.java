package com.melveza.devsys.newApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfirmationDialogTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Reads a generated file given relative to the temporary root.
     */
    private String read(String path) throws Exception {
        return Files.readString(new File(temp.getRoot(), path).toPath());
    }

    @Test
    public void createsTheApplicationFromTheFiveValues() throws Exception {
        // A relative package directory lies under the root, and its slashes become the dots of
        // com.acme.shop.
        ConfirmationDialog.createApplication("Shop", "Acme Corp", temp.getRoot().getPath(),
                                             "com/acme/shop", "/opt/melveza");

        String source = read("com/acme/shop/Shop.java");
        assertTrue(source, source.startsWith("/*\n * Shop\n *\n * Copyright (c) Acme Corp\n */"));
        assertTrue(source, source.contains("package com.acme.shop;"));
        assertTrue(source, source.contains("public class Shop {"));
        assertTrue(source, source.contains("public static void main(String[] args) {"));
        assertEquals("melveza.dir=/opt/melveza\n", read("build.properties"));
    }

    @Test
    public void anAbsolutePackageDirectoryBelowTheRootNamesItsPackageFromTheRoot() throws Exception {
        File books = new File(temp.getRoot(), "org/books");
        // An absolute package directory under the root takes its package name from the part after
        // the root.
        ConfirmationDialog.createApplication("Shelf", "Acme Corp", temp.getRoot().getPath(),
                                             books.getPath(), "default");

        assertTrue(read("org/books/Shelf.java").contains("package org.books;"));
        assertEquals("melveza.dir=default\n", read("build.properties"));
    }

    @Test
    public void anAbsolutePackageDirectoryOutsideTheRootWritesNothing() throws Exception {
        File root = temp.newFolder("projects");
        File outside = temp.newFolder("elsewhere");
        try {
            ConfirmationDialog.createApplication("Shelf", "Acme Corp", root.getPath(), outside.getPath(), "default");
            fail();
        } catch (NewAppException e) {
            // The message names both paths, and the count check after it shows that neither
            // directory received a file.
            assertTrue(e.getMessage(), e.getMessage().contains(outside.getPath()) && e.getMessage().contains(root.getPath()));
        }
        assertEquals(0, root.list().length + outside.list().length);
    }

    @Test
    public void defaultValuesResolveToTheCurrentDirectoryAndTheLowerCaseName() throws Exception {
        String userDir = System.getProperty("user.dir");
        // user.dir is changed for the call and restored in finally, so later tests see the real
        // working directory.
        System.setProperty("user.dir", temp.getRoot().getPath());
        try {
            ConfirmationDialog.createApplication("Shop", "Acme Corp", "default", "default", "default");
        } finally {
            System.setProperty("user.dir", userDir);
        }

        // The package and its directory are named "shop", the lower-case form of "Shop".
        assertTrue(read("shop/Shop.java").contains("package shop;"));
        assertEquals("melveza.dir=default\n", read("build.properties"));
    }

    @Test
    public void anUnwritableRootEndsInNewAppException() throws Exception {
        File notADirectory = temp.newFile("file");
        try {
            // The root is an existing plain file, so the directory cannot be created.
            ConfirmationDialog.createApplication("Shop", "Acme Corp", notADirectory.getPath(), "default", "default");
            fail();
        } catch (NewAppException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Could not create the directory"));
        }
    }
}
