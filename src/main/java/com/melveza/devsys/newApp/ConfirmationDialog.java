/*
 * Lays out five value labels and an OK and a Cancel button in a GridBagLayout, then waits for one
 * of the two buttons or the window's close box. The constructor copies the wizard's values into
 * fields, so the OK handler can pass them to the static createApplication once the dialog is gone.
 * createApplication resolves the root and package directories, makes the package directory, and
 * writes the application's source file and build.properties through write. The first failure comes
 * back as a NewAppException, whose message the OK handler shows in an ErrorDialog instead of the
 * SuccessDialog.
 */
package com.melveza.devsys.newApp;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Shows the five values of the wizard before the application is created. The values sit in rows
 * 0 to 4, and the OK and Cancel buttons in row 5. OK creates the application and shows
 * SuccessDialog over the wizard; Cancel goes back to the wizard.
 */
public class ConfirmationDialog extends Dialog {
    public ConfirmationDialog(Frame parent, boolean modal, String applicationName, String copyrightName,
                              String rootDirectory, String packageDirectory, String melvezaDirectory) {
        // With modal true, setVisible(true) on this dialog blocks the caller until the dialog is
        // disposed or hidden.
        super(parent, modal);
        // The fields keep the raw wizard values, "default" included; createApplication resolves
        // them only when OK is pressed.
        this.applicationName = applicationName;
        this.copyrightName = copyrightName;
        this.rootDirectory = rootDirectory;
        this.packageDirectory = packageDirectory;
        this.melvezaDirectory = melvezaDirectory;
        GridBagLayout gridBagLayout;
        gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);
        setVisible(false);
        setSize(400,250);
        setFont(new Font("Dialog", Font.PLAIN, 12));
        setForeground(new Color(0));
        setBackground(new Color(12632256));
        // Each string becomes one label, and its index in this array becomes its grid row, so the
        // order here is the order on screen.
        String[] values = {"Application Name:  " + applicationName, "Copyright Name:  " + copyrightName,
                           "Root Directory:  " + rootDirectory, "Package Directory:  " + packageDirectory,
                           "Melveza Directory:  " + melvezaDirectory};
        GridBagConstraints gridBagConstraints;
        for (int i = 0; i < values.length; i++) {
            Label label = new Label(values[i]);
            // The rows are 30 pixels apart: row 0 starts at y = 24 and row 4 at y = 24 + 4 * 30 =
            // 144.
            label.setBounds(24,24 + i * 30,352,24);
            label.setFont(new Font("Dialog", Font.PLAIN, 12));
            label.setForeground(new Color(0));
            label.setBackground(new Color(12632256));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = i;
            // A width of 2 spans both button columns, OK at gridx 0 and Cancel at gridx 1, so the
            // labels stay as wide as the button row.
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.weightx = 1;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            // Only the first row gets the 24-pixel gap from the top edge; the later rows are 6
            // pixels apart, each with 24 pixels on the left and the right.
            gridBagConstraints.insets = new Insets(i == 0 ? 24 : 6,24,0,24);
            ((GridBagLayout)getLayout()).setConstraints(label, gridBagConstraints);
            add(label);
        }
        okButton = new Button();
        okButton.setLabel("OK");
        okButton.setBounds(96,190,96,24);
        okButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        okButton.setForeground(new Color(0));
        okButton.setBackground(new Color(8421504));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 5 is the row just below the last value label, which sits in row 4.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(24,0,24,0);
        // ipadx adds 50 pixels to the OK button's width beyond its preferred size; Cancel gets 30
        // further down.
        gridBagConstraints.ipadx = 50;
        ((GridBagLayout)getLayout()).setConstraints(okButton, gridBagConstraints);
        add(okButton);
        cancelButton = new Button();
        cancelButton.setLabel("Cancel");
        cancelButton.setBounds(208,190,96,24);
        cancelButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        cancelButton.setForeground(new Color(0));
        cancelButton.setBackground(new Color(8421504));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(24,0,24,0);
        gridBagConstraints.ipadx = 30;
        ((GridBagLayout)getLayout()).setConstraints(cancelButton, gridBagConstraints);
        add(cancelButton);
        setTitle("Create New Application");
        // This centres the dialog over the wizard's frame.
        setLocationRelativeTo(parent);
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
        // One SymAction instance serves both buttons and tells them apart by the event's source.
        SymAction lSymAction = new SymAction();
        okButton.addActionListener(lSymAction);
        cancelButton.addActionListener(lSymAction);
    }

    /**
     * Same inset adjustment as the main window, done only once.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();
        // The peer is made here, and only after that does getInsets give the real border sizes; d
        // was taken before, so it is still the content size.
        super.addNotify();
        // A second addNotify, for example when the dialog is shown again after dispose, would grow
        // the window and shift the components once more.
        if (fComponentsAdjusted)
            return;
        // Adjust components according to the insets
        setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            // Each component moves right by the left inset and down by the top inset, so its
            // position counts from inside the border and title bar.
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    /**
     * Creates the application. A root directory of "default" is the current directory; a package
     * directory of "default" is the application name in lower case, made below the root
     * directory, as is any other relative one; an absolute one must lie below the root
     * directory. It holds the application's class, in the package that the package directory
     * names; the root directory gets build.properties with the Melveza directory.
     */
    static void createApplication(String applicationName, String copyrightName, String rootDirectory,
                                  String packageDirectory, String melvezaDirectory) throws NewAppException {
        // user.dir is the working directory of the JVM.
        File root = new File(rootDirectory.equals("default") ? System.getProperty("user.dir") : rootDirectory);
        // For example, the application name "MyApp" gives the package directory "myapp".
        if (packageDirectory.equals("default"))
            packageDirectory = applicationName.toLowerCase();
        // The root is made absolute and normalized so that startsWith below compares paths of the
        // same form.
        Path rootPath = root.getAbsoluteFile().toPath().normalize();
        Path packagePath = Paths.get(packageDirectory).normalize();
        if (packagePath.isAbsolute()) {
            // Path.startsWith compares whole name elements, so /work/ab is not below /work/a; a
            // path equal to the root is refused because it would leave no package directory.
            if (!packagePath.startsWith(rootPath) || packagePath.equals(rootPath))
                throw new NewAppException("The package directory " + packageDirectory
                                          + " is not below the root directory " + rootPath);
            // For example, root /work and package /work/com/acme give "com/acme", which then goes
            // through the same steps as a relative package directory.
            packageDirectory = rootPath.relativize(packagePath).toString();
        }
        File packageFile = new File(root, packageDirectory);
        // An existing directory is used as it is; mkdirs also makes missing parent directories and
        // returns false when it cannot make the directory.
        if (!packageFile.isDirectory() && !packageFile.mkdirs())
            throw new NewAppException("Could not create the directory " + packageFile.getPath());
        // Both the platform separator and '/' turn into dots, so "com/acme" gives the package name
        // "com.acme" on any platform.
        String packageName = packageDirectory.replace(File.separatorChar, '.').replace('/', '.');
        // The file name must match the public class name for the source to compile; the class
        // holds only an empty main.
        write(new File(packageFile, applicationName + ".java"),
              "/*\n * " + applicationName + "\n *\n * Copyright (c) " + copyrightName + "\n */\n\n"
              + "package " + packageName + ";\n\n"
              + "public class " + applicationName + " {\n\n"
              + "    public static void main(String[] args) {\n    }\n\n}\n");
        // Files.write with no options creates the file or truncates an existing build.properties.
        write(new File(root, "build.properties"), "melveza.dir=" + melvezaDirectory + "\n");
    }

    static void write(File file, String text) throws NewAppException {
        try {
            // getBytes encodes the text in the platform's default charset.
            Files.write(file.toPath(), text.getBytes());
        } catch (IOException e) {
            // Only the path goes into the message, which is what the OK handler shows in the
            // ErrorDialog.
            throw new NewAppException("Could not write " + file.getPath());
        }
    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

    String applicationName;
    String copyrightName;
    String rootDirectory;
    String packageDirectory;
    String melvezaDirectory;
    Button okButton;
    Button cancelButton;

    class SymWindow extends java.awt.event.WindowAdapter {
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            // The close box disposes this dialog only; the wizard stays open.
            if (object == ConfirmationDialog.this)
                dispose();
        }
    }

    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == okButton)
                okButton_ActionPerformed(event);
            else if (object == cancelButton)
                cancelButton_ActionPerformed(event);
        }
    }

    /**
     * Closes this dialog first, so the success or error dialog shows over the wizard.
     */
    void okButton_ActionPerformed(java.awt.event.ActionEvent event) {
        dispose();
        // getParent returns the Frame passed to the constructor, so the cast holds; both follow-up
        // dialogs are modal over that frame.
        Frame parent = (Frame) getParent();
        try {
            createApplication(applicationName, copyrightName, rootDirectory, packageDirectory, melvezaDirectory);
            new SuccessDialog(parent, true).setVisible(true);
        } catch (NewAppException e) {
            new ErrorDialog(parent, true, e.getMessage()).setVisible(true);
        }
    }

    /**
     * Cancel writes nothing and leaves the wizard as it was.
     */
    void cancelButton_ActionPerformed(java.awt.event.ActionEvent event) {
        dispose();
    }

}
