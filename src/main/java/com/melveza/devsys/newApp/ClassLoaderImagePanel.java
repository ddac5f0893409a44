package com.melveza.devsys.newApp;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.net.URL;

/**
 * A panel that paints an image loaded from the class path at its top left corner.
 */
public class ClassLoaderImagePanel extends Panel {

    Image image;

    /**
     * Loads the image from the class-path resource of that name, for example
     * "/com/melveza/devsys/newApp/media/AppWizard.gif".
     */
    public void setImageName(String imageName) throws ImageNotFoundException {
        // A name without a leading slash is looked up relative to the package of this object's
        // class.
        URL url = getClass().getResource(imageName);
        if (url == null)
            throw new ImageNotFoundException(imageName);
        // getImage may return before the pixels are loaded. Passing this as the observer in paint
        // repaints as they arrive.
        image = Toolkit.getDefaultToolkit().getImage(url);
        repaint();
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (image != null)
            g.drawImage(image, 0, 0, this);
    }

}
