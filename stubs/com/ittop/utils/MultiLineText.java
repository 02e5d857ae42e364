package com.ittop.utils;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Working replacement of the text box: the text wrapped at spaces, drawn in the current colour
 * from (x, y) up to the right edge width and the bottom edge height, and scrolled by dragging
 * when it is taller than that.
 */
public class MultiLineText {

    private final Font font = Font.getDefaultFont();
    private final Vector lines = new Vector();
    private final int height;
    private final int x;
    private final int y;
    private int scroll;
    private int lastY;

    /**
     * Every single space counts, so a run of spaces pads the line. A word wider than the box
     * stands alone on its line.
     */
    public MultiLineText(String text, int width, int height, int x, int y) {
        this.height = height;
        this.x = x;
        this.y = y;
        String line = null;
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            if (line == null) {
                line = word;
            } else if (font.stringWidth(line + " " + word) <= width - x) {
                line = line + " " + word;
            } else {
                lines.addElement(line);
                line = word;
            }
            start = end + 1;
        }
        lines.addElement(line);
    }

    public void paint(Graphics g) {
        g.setFont(font);
        int lineHeight = font.getHeight();
        for (int i = 0; i < lines.size(); i++) {
            int lineY = y + scroll + i * lineHeight;
            if (lineY >= y && lineY + lineHeight <= height) {
                g.drawString((String) lines.elementAt(i), x, lineY, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public void pointerPressed(int x, int y) {
        lastY = y;
    }

    /**
     * Moves the text with the finger, no further than its first and last lines.
     */
    public void pointerDragged(int x, int y) {
        int lowest = height - this.y - lines.size() * font.getHeight();
        scroll = Math.max(Math.min(scroll + y - lastY, 0), Math.min(lowest, 0));
        lastY = y;
    }
}
