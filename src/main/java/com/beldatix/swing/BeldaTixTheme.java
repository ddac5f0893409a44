/*
 * Supplies a Metal look-and-feel theme that swaps four of DefaultMetalTheme's colors (black,
 * white, primary 2, secondary 3) for fixed RGB values and inherits every other color and font.
 */
package com.beldatix.swing;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * A custom Metal theme for Swing.
 */
public class BeldaTixTheme extends DefaultMetalTheme {
    /**
     * White and black are shared static constants, while the other two are per instance but
     * equally fixed.
     */
    private static final ColorUIResource white = new ColorUIResource(247, 244, 244);
    private static final ColorUIResource black = new ColorUIResource(34, 30, 31);
    private final ColorUIResource primary2 = new ColorUIResource(186, 196, 197);
    private final ColorUIResource secondary3 = new ColorUIResource(176, 198, 206);

    protected ColorUIResource getBlack() {
        return black;
    }

    public String getName() {
        return "BeldaTixTheme";
    }

    protected ColorUIResource getPrimary2() {
        return primary2;
    }

    protected ColorUIResource getSecondary3() {
        return secondary3;
    }

    protected ColorUIResource getWhite() {
        return white;
    }
}
