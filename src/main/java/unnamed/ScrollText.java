package unnamed;

import java.util.Vector;

public final class ScrollText {
    private int barWidth = 4;

    /**
     * Actual scrollbar (thumb) dimensions.
     *
     * The values are set within setText(String) and the scrolling methods.
     */
    private int thumbLength = 0;
    private int thumbPos = 0;

    /**
     * Colour of the scrollbar thumb.
     */
    private int thumbColor = 255;
    private int borderWidth = 1;
    private FontMetrics font = FontMetrics.getDefault();
    private int textColor = 0xFFFFFF;
    private int innerPad = 1;
    private int lineSpacing = 2;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int textWidth = 0;
    private int textHeight = 0;
    private int scrollOffset = 0;
    private int contentHeight = 0;
    private String[] lines = null;

    // offset parameters for layout purpose
    private int offsetX;
    private int offsetY;

    // Public methods
    public final void setSize(int w, int h) {
        // setting size
        // width
        viewWidth = w;
        // height
        viewHeight = h;

        // Computation of inner dims
        textWidth = w - (2 * borderWidth) - (2 * innerPad) - barWidth;
        // Worked example: w=176 with border 1, padding 1 and bar 4 gives textWidth 176-2-2-4 =
        // 168.
        textHeight = h - (2 * borderWidth) - (2 * innerPad);

    }
    
    public final void setMargins(int offsetX, int offsetY) {
    	// fixed placement; the arguments are ignored
    	this.offsetX = 25;
    	this.offsetY = 10;
    }

    public final void draw(Graphics2 g2d) {
        g2d.translate(offsetX, offsetY);

        g2d.setColor(textColor);
        g2d.setFont(font);
        g2d.translate(borderWidth + innerPad, borderWidth + innerPad);
        g2d.setClip(0, 0, textWidth, textHeight);

        // Output the text if any
        if (lines != null) {
            for (int i = 0; i < lines.length; i++) {
                // Each line sits one font height plus spacing below the last; with height 14, line
                // 3 starts at 48 minus scrollOffset.
                g2d.drawString(lines[i], 0, i * (font.getHeight() + lineSpacing) - scrollOffset);
            }
        }

        // Restore the clip for the scrollbar
        g2d.setClip(0, 0, viewWidth, viewHeight);

        // The thumb is drawn only when it is at least 15 px shorter than the view.
        if (thumbLength < viewHeight - 15) {
            // Draw the scroller only when there is something to scroll!
            g2d.setColor(thumbColor);
            g2d.fillRect(textWidth, thumbPos, barWidth, thumbLength);
        }

        // Reset the transformation
        g2d.translate(-(borderWidth + innerPad), -(borderWidth + innerPad));
        // Undone in reverse order of the translations above, so the caller's origin is restored.
        g2d.translate(-offsetX, -offsetY);
    }

    public final void scrollDown() {
        scrollBy(25);
    }

    public final void scrollUp() {
        scrollBy(-25);
    }

    // Helper methods
    private void scrollBy(int step) {
        scrollOffset += step;

        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        else if (scrollOffset > contentHeight - textHeight) {
            // Math.max keeps the offset at 0 when the content is shorter than the view.
            scrollOffset = Math.max(0, contentHeight - textHeight);
        }

        // With no lines (contentHeight 0) the offset is 0 and so is the thumb position.
        thumbPos = (scrollOffset * textHeight) / Math.max(1, contentHeight);

    }

    public final void setText(String text) {
        Vector tempLines = new Vector();
        StringBuffer sb = new StringBuffer();

        int linePos = 0, wordPos;
        int lineWidth = 0,
                wordWidth,
                spaceWidth = 0;
        String word;
        // A "!" right after a space ends the current line and is skipped.
        String newSpace = "";

        // First word boundary
        wordPos = text.indexOf(' ');
        if (wordPos == -1) {
            wordPos = text.length();
        }

        // Computation of spaceWidth
        spaceWidth = font.stringWidth(" ");

        while (true) {
            word = text.substring(linePos, wordPos);
            // The "!" marker is only looked for when at least three characters follow the space.
            newSpace = "";
            if (wordPos < text.length() - 3) {
                newSpace = text.substring(wordPos + 1, wordPos + 2);

            }

            newSpace = newSpace.trim();
            wordWidth = font.stringWidth(word);

            lineWidth += wordWidth;

            if (sb.length() > 0) {
                lineWidth += spaceWidth;
            }

            // A word that would overflow a non-empty line starts a new one; after a "!" marker it
            // ends the current line instead.
            if ((sb.length() > 0 && lineWidth > textWidth) || newSpace.equalsIgnoreCase("!")) {
                if (newSpace.equalsIgnoreCase("!")) {
                    sb.append(word);
                }
                tempLines.addElement(sb.toString());
                sb.setLength(0);
                // The new line's width starts at the carried word's width.
                lineWidth = wordWidth;
                if (!newSpace.equalsIgnoreCase("!")) {
                    sb.append(word);
                }
            }
            else {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(word);
            }

            if (wordPos == text.length()) {
                // EOL
                break;
            }
            else {
                if (newSpace.equalsIgnoreCase("!")) {
                    // Skips both the space and the "!" marker.
                    linePos = wordPos + 2;
                }
                else {
                    linePos = wordPos + 1;
                }

                wordPos = text.indexOf(' ', linePos);
                if (wordPos == -1) {
                    wordPos = text.length();
                }
            }
        }

        if (sb.length() > 0) {
            tempLines.addElement(sb.toString());
        }

        // Copy lines as an array
        String[] res = new String[tempLines.size()];
        tempLines.copyInto(res);
        lines = res;

        // Compute scrollBar dims
        contentHeight = lines.length * (lineSpacing + font.getHeight());

        // Thumb length is textHeight squared over contentHeight, capped at textHeight; 100 and 400
        // give 25.
        thumbLength = Math.min(textHeight, (textHeight * textHeight) / Math.max(1, contentHeight));
        thumbPos = 0;
        scrollOffset = 0;
        
    }
    
   

}
