package com.melveza.devsys.newApp;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextField;

import javax.swing.JFileChooser;

/**
 * The frame is the top-level window itself, and its controls are package-private fields so the
 * handlers below can read them after construction.
 */
public class NewApp extends Frame {
    /**
     * The layout is installed first because each component registers its constraints through a
     * cast of getLayout(). Listeners are attached only at the end, once every component they
     * compare against exists.
     */
    public NewApp() {
        GridBagLayout gridBagLayout;
        gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);
        // This goes through the setVisible override below with false, so it does not move the
        // window.
        setVisible(false);
        setSize(526,358);
        setFont(new Font("Dialog", Font.PLAIN, 12));
        setForeground(new Color(0));
        // Color ints are packed 0xRRGGBB values, and each label below reuses this same background
        // value as the frame.
        setBackground(new Color(12632256));
        appName = new Label("Application Name:");
        // The layout manager replaces these bounds when it lays out the frame, so the constraints
        // that follow decide the real placement.
        appName.setBounds(186,30,102,24);
        appName.setFont(new Font("Dialog", Font.PLAIN, 12));
        appName.setForeground(new Color(0));
        appName.setBackground(new Color(12632256));
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // The grid puts the image in column 0, the captions in column 1, the text fields in column
        // 5 and the browse buttons in column 6. Rows 0 to 4 hold one input each.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(30,18,0,0);
        // A negative ipadx shrinks the label below its minimum width, here by 12 pixels in total.
        gridBagConstraints.ipadx = -12;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(appName, gridBagConstraints);
        add(appName);
        copyName = new Label("Copyright Name:");
        copyName.setBounds(186,90,97,24);
        copyName.setFont(new Font("Dialog", Font.PLAIN, 12));
        copyName.setForeground(new Color(0));
        copyName.setBackground(new Color(12632256));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(36,18,0,0);
        gridBagConstraints.ipadx = -9;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(copyName, gridBagConstraints);
        add(copyName);
        rootDir = new Label("Root Directory:");
        rootDir.setBounds(186,144,90,24);
        rootDir.setFont(new Font("Dialog", Font.PLAIN, 12));
        rootDir.setForeground(new Color(0));
        rootDir.setBackground(new Color(12632256));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(30,18,0,0);
        gridBagConstraints.ipadx = -4;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(rootDir, gridBagConstraints);
        add(rootDir);
        packDir = new Label("Package Directory:");
        packDir.setBounds(186,204,108,24);
        packDir.setFont(new Font("Dialog", Font.PLAIN, 12));
        packDir.setForeground(new Color(0));
        packDir.setBackground(new Color(12632256));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(36,18,0,0);
        gridBagConstraints.ipadx = -8;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(packDir, gridBagConstraints);
        add(packDir);
        melvezaDir = new Label("Melveza Directory:");
        melvezaDir.setBounds(186,264,97,24);
        melvezaDir.setFont(new Font("Dialog", Font.PLAIN, 12));
        melvezaDir.setForeground(new Color(0));
        melvezaDir.setBackground(new Color(12632256));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(36,18,0,0);
        gridBagConstraints.ipadx = -2;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(melvezaDir, gridBagConstraints);
        add(melvezaDir);
        // Each text field also gets the shared action listener, so pressing Enter in it starts
        // createAction.
        applicationName = new TextField();
        applicationName.setBounds(294,30,216,24);
        applicationName.setFont(new Font("Dialog", Font.PLAIN, 12));
        applicationName.setForeground(new Color(0));
        applicationName.setBackground(new Color(16777215));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(30,0,0,16);
        // An ipadx of 192 widens the name field by that many pixels beyond its minimum width.
        // Because it spans columns 5 and 6, its right edge lines up with the browse buttons below.
        gridBagConstraints.ipadx = 192;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(applicationName, gridBagConstraints);
        add(applicationName);
        copyrightName = new TextField();
        copyrightName.setText("Example Software");
        copyrightName.setBounds(294,90,216,24);
        copyrightName.setFont(new Font("Dialog", Font.PLAIN, 12));
        copyrightName.setForeground(new Color(0));
        copyrightName.setBackground(new Color(16777215));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(36,0,0,16);
        gridBagConstraints.ipadx = 83;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(copyrightName, gridBagConstraints);
        add(copyrightName);
        rootDirectory = new TextField();
        // If the user leaves "default" unchanged, that literal text is what createAction passes
        // on. The package and other directory fields behave the same way.
        rootDirectory.setText("default");
        rootDirectory.setBounds(294,144,192,24);
        rootDirectory.setFont(new Font("Dialog", Font.PLAIN, 12));
        rootDirectory.setForeground(new Color(0));
        rootDirectory.setBackground(new Color(16777215));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(30,0,0,0);
        gridBagConstraints.ipadx = 131;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(rootDirectory, gridBagConstraints);
        add(rootDirectory);
        packageDirectory = new TextField();
        packageDirectory.setText("default");
        packageDirectory.setBounds(294,204,192,24);
        packageDirectory.setFont(new Font("Dialog", Font.PLAIN, 12));
        packageDirectory.setForeground(new Color(0));
        packageDirectory.setBackground(new Color(16777215));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(36,0,0,0);
        gridBagConstraints.ipadx = 131;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(packageDirectory, gridBagConstraints);
        add(packageDirectory);
        melvezaDirectory = new TextField();
        melvezaDirectory.setText("default");
        melvezaDirectory.setBounds(294,264,192,24);
        melvezaDirectory.setFont(new Font("Dialog", Font.PLAIN, 12));
        melvezaDirectory.setForeground(new Color(0));
        melvezaDirectory.setBackground(new Color(16777215));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(36,0,0,0);
        gridBagConstraints.ipadx = 131;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(melvezaDirectory, gridBagConstraints);
        add(melvezaDirectory);
        createButton = new Button();
        createButton.setLabel("Create");
        // The Create button sits in row 6. Row 5 holds no component, and the left inset of 114
        // pushes the button toward the right edge.
        createButton.setBounds(408,318,102,22);
        createButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        createButton.setForeground(new Color(0));
        createButton.setBackground(new Color(8421504));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(18,114,18,16);
        gridBagConstraints.ipadx = 51;
        gridBagConstraints.ipady = -1;
        ((GridBagLayout)getLayout()).setConstraints(createButton, gridBagConstraints);
        add(createButton);
        // The image panel fills column 0 across rows 0 to 5 (gridheight 6) and takes its picture
        // from a classpath resource.
        classLoaderImagePanel1 = new ClassLoaderImagePanel();
        try {
            classLoaderImagePanel1.setImageName("/com/melveza/devsys/newApp/media/AppWizard.gif");
        } catch (ImageNotFoundException e) {
        }
        classLoaderImagePanel1.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
        classLoaderImagePanel1.setBounds(18,18,150,282);
        classLoaderImagePanel1.setFont(new Font("Dialog", Font.PLAIN, 12));
        classLoaderImagePanel1.setForeground(new Color(0));
        classLoaderImagePanel1.setBackground(new Color(16777215));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(18,18,0,0);
        gridBagConstraints.ipadx = 140;
        // ipadx 140 and ipady 272 enlarge the panel's minimum size to give the tall image column.
        gridBagConstraints.ipady = 272;
        ((GridBagLayout)getLayout()).setConstraints(classLoaderImagePanel1, gridBagConstraints);
        add(classLoaderImagePanel1);
        // The three browse buttons share column 6 with rows 2 to 4. SymAction ties each one to the
        // directory field on its row.
        button1 = new Button();
        button1.setLabel(". . .");
        button1.setBounds(486,144,24,24);
        button1.setFont(new Font("Dialog", Font.BOLD, 12));
        button1.setForeground(new Color(0));
        button1.setBackground(new Color(12632256));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(30,0,0,16);
        gridBagConstraints.ipadx = -5;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(button1, gridBagConstraints);
        add(button1);
        button2 = new Button();
        button2.setLabel(". . .");
        button2.setBounds(486,204,24,24);
        button2.setFont(new Font("Dialog", Font.BOLD, 12));
        button2.setForeground(new Color(0));
        button2.setBackground(new Color(12632256));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(36,0,0,16);
        gridBagConstraints.ipadx = -5;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(button2, gridBagConstraints);
        add(button2);
        button3 = new Button();
        button3.setLabel(". . .");
        button3.setBounds(486,264,24,24);
        button3.setFont(new Font("Dialog", Font.BOLD, 12));
        button3.setForeground(new Color(0));
        button3.setBackground(new Color(12632256));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(36,0,0,16);
        gridBagConstraints.ipadx = -5;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout)getLayout()).setConstraints(button3, gridBagConstraints);
        add(button3);
        setTitle("New Application Wizard");
        // Disabling resizing keeps the GridBag layout at the size set above.
        setResizable(false);
        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
        // One listener instance serves all nine sources. It tells them apart by reference in
        // actionPerformed.
        SymAction lSymAction = new SymAction();
        createButton.addActionListener(lSymAction);
        applicationName.addActionListener(lSymAction);
        copyrightName.addActionListener(lSymAction);
        rootDirectory.addActionListener(lSymAction);
        packageDirectory.addActionListener(lSymAction);
        melvezaDirectory.addActionListener(lSymAction);
        button1.addActionListener(lSymAction);
        button2.addActionListener(lSymAction);
        button3.addActionListener(lSymAction);
    }

    /**
     * Each time the frame is shown it is placed at (50, 50) on screen. Hiding it skips the move.
     */
    public void setVisible(boolean b) {
        if(b) {
            setLocation(50, 50);
        }
        super.setVisible(b);
    }

    /**
     * Entry point: builds the wizard frame and shows it.
     */
    static public void main(String args[]) {
        (new NewApp()).setVisible(true);
    }

    /**
     * Grows the window by its border insets so the client area keeps the size set in the
     * constructor, and shifts each component by the same offset. For example, 526x358 with insets
     * left 4, right 4, top 23 and bottom 4 becomes 534x385.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();
	// The native peer is created here, and from then on getInsets reports the real border sizes
	// that the adjustment uses.
	super.addNotify();
        // The flag makes the adjustment run once, so a later addNotify (after dispose and show
        // again) does not grow the window a second time.
        if (fComponentsAdjusted)
            return;
        // Adjust components according to the insets
        setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
        // Each component moves right by the left inset and down by the top inset, so nothing sits
        // under the title bar or border.
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    // Used for addNotify check.
  boolean fComponentsAdjusted = false;

    /**
     * Caption labels, one per input row.
     */
    Label appName;
    Label copyName;
    Label rootDir;
    Label packDir;
    Label melvezaDir;
    TextField applicationName;
    TextField copyrightName;
    TextField rootDirectory;
    TextField packageDirectory;
    TextField melvezaDirectory;
    Button createButton;
    ClassLoaderImagePanel classLoaderImagePanel1;
    /**
     * Browse buttons for rows 2, 3 and 4, in that order.
     */
    Button button1;
    Button button2;
    Button button3;

    /**
     * Routes each action event by reference comparison of its source. Sources that match none of
     * the branches are ignored.
     */
    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == createButton)
                createButton_ActionPerformed(event);
            else if (object == applicationName)
                applicationName_EnterHit(event);
            else if (object == copyrightName)
                copyrightName_EnterHit(event);
            else if (object == rootDirectory)
                rootDirectory_EnterHit(event);
            else if (object == packageDirectory)
                packageDirectory_EnterHit(event);
            else if (object == melvezaDirectory)
                melvezaDirectory_EnterHit(event);
            else if (object == button1)
                chooseDirectory(rootDirectory);
            else if (object == button2)
                chooseDirectory(packageDirectory);
            else if (object == button3)
                chooseDirectory(melvezaDirectory);
        }
    }

    /**
     * Create and Enter in every text field all lead to the same createAction call.
     */
    void createButton_ActionPerformed(java.awt.event.ActionEvent event) {
        createAction();
    }

    void applicationName_EnterHit(java.awt.event.ActionEvent event) {
        createAction();
    }

    void copyrightName_EnterHit(java.awt.event.ActionEvent event) 
    {
       createAction() ;
    }
    
    /**
     * Validates only the application name. The other four values are passed through even when they
     * are empty.
     */
    void createAction()
    {
           // For example, a blank name field opens ErrorDialog, while "Demo" opens the
           // confirmation dialog with "Demo" and the other four fields' current text. Both dialogs
           // are modal, with this frame as parent.
           if (!applicationName.getText().equals(""))
            new ConfirmationDialog(this, true, 
                                   applicationName.getText(), 
                                   copyrightName.getText(), 
                                   rootDirectory.getText(), 
                                   packageDirectory.getText(), 
                                   melvezaDirectory.getText()).setVisible(true); 
        else
            new ErrorDialog(this, true).setVisible(true);
    }

    void rootDirectory_EnterHit(java.awt.event.ActionEvent event) {
        createAction();
    }

    void packageDirectory_EnterHit(java.awt.event.ActionEvent event) {
        createAction();
    }

    void melvezaDirectory_EnterHit(java.awt.event.ActionEvent event) {
        createAction();
    }

    /**
     * Opens a directory chooser and puts the chosen directory into the field.
     */
    void chooseDirectory(TextField field) {
        // The chooser starts in the process's current working directory.
        JFileChooser chooser = new JFileChooser(".");
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // On cancel or error the field keeps its current text. Only an approved choice replaces it
        // with the selected path.
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            field.setText(chooser.getSelectedFile().getPath());
    }

    /**
     * Handles only the close request for this frame.
     */
    class SymWindow extends java.awt.event.WindowAdapter {
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            if (object == NewApp.this)
                Frame1_WindowClosing(event);
        }
    }

    /**
     * Hides and releases the frame, then ends the JVM with status 0, which also closes any open
     * dialogs.
     */
    void Frame1_WindowClosing(java.awt.event.WindowEvent event) {
        setVisible(false);
        dispose();
        System.exit(0);
    }

}
