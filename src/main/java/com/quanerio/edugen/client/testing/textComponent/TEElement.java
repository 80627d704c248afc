/*
 * Draws a fixed-size labelled box that the surrounding text treats as a single character: text is
 * one space, and caret and selection positions are only ever 0 (before) or 1 (after). setWord
 * sizes the box to its label, calculatePaint places it on the current row or wraps it to the next,
 * and paint draws it in colours that depend on value and on whether it is selected. getExportText
 * gives the bracketed marker used in place of the box.
 */
package com.quanerio.edugen.client.testing.textComponent;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

public class TEElement extends ElementTC {
    Vector sel;
    Vector sel_x;
    Vector sel_y;
    Color m_selectColor=new Color(10,36,106);

    /**
     * Box width in pixels; setWord keeps it at least 90.
     */
    int thisWidth=90;
    Font write = new Font("Courier", Font.BOLD, 14);
    String value;
    String word="";

    Color lightBlue=new Color(200, 200, 255);

    public String getSelectedText () {
        return getExportText();
    }

    public String getExportText() {
        // Example: word "cat" gives "[TE WWWWW TE]", with word.length()+2 letters W.
        if (value.equals("TEXT ENTRY")) {
            //[TE  TE]
            String r="[TE ";
            for (int i=0; i<word.length()+2; i++) r+="W";
            return r+" TE]";
        }
        else {
            //[DA]
            return "[DA]";
        }
    }


    /**
     * Clamped to 0 or 1, the only positions inside this element.
     */
    public void setStartSelection (int startSel) {
        if (startSel>0) selectionStart=1;
        else selectionStart=0;
    }

    public TEElement (MyTextComponent parent, String value, Color color, Font font, int limit, int x_start, int y_start, int sHeight) {
        this.parent=parent;
        this.font=new Font("Courier", Font.PLAIN, 12);
        this.color=Color.black;
        this.colorSelect=Color.white;
        this.limit=limit;

        this.color=color;
        this.font=font;

        this.x_start=x_start;
        this.y_start=y_start;

        this.caretX=this.x_start;
        this.caretY=this.y_start;

        this.sHeight=sHeight;
        // Upper-cased so "text entry" in any case selects the text-entry form.
        this.value=value.toUpperCase();

        // A one-character placeholder; emptying it through deleteSelectedText makes the box
        // zero-width and undrawn.
        text=" ";
        caretPosition=1;
        fm=this.parent.getFontMetrics(this.font);
    }

    public void calculatePaint () {
        if (!text.equals("")) {
            // A box that would pass limit wraps whole to the next row at x 4; the box spans
            // x_finish-thisWidth to x_finish.
            if (x_start+thisWidth>limit) {
                y_finish=y_start+sHeight;
                x_finish=4+thisWidth;
            }
            else {
                y_finish=y_start;
                x_finish=x_start+thisWidth;
            }
        }
        else {
            y_finish=y_start;
            x_finish=x_start;
        }
    }

    protected void setWord (String word) {
        this.word=word;
        int width=parent.getFontMetrics(write).stringWidth(this.word);
        // Label width plus 6 pixels of padding; a width of 84 or less keeps 90, so the size
        // changes smoothly at that point.
        if (width>84) thisWidth=width+6;
        else thisWidth=90;
    }

    public void paint (Graphics g) {
        g.getFontMetrics(font);

        calculatePaint();
        calculateCaretCoordinates();

        g.setFont(font);
        g.setColor(Color.white);

        if (text.equals("")) return;

        int offset=parent.getScrollerValue();
        int maxLines=parent.getMaxLines();
        int startLine=(y_finish-1)/sHeight;

        // Drawn only if the row holding the box is within the visible rows after scrolling.
        if ((startLine-offset>=0) && (startLine-offset<=maxLines)) {
            if (selectionStart!=selectionEnd) {
                g.setColor(m_selectColor);
                g.fillRect(x_finish-thisWidth, y_finish-(sHeight-sHeight/4)-offset*sHeight, thisWidth, sHeight);
                if (!value.equals("TEXT ENTRY")) g.setColor(Color.blue);
                else g.setColor(Color.red);
                g.fillRect(x_finish-thisWidth+2, y_finish-12 - offset*sHeight, thisWidth-4, 13);
                if (!value.equals("TEXT ENTRY")) g.setColor(Color.yellow);
                else g.setColor(Color.white);
                g.setFont(write);
                FontMetrics bf = g.getFontMetrics(write);
                // Centres the label: for thisWidth 90 and a label 40 wide it starts 25 pixels into
                // the box.
                g.drawString(word, (x_finish-thisWidth)+
        ((thisWidth-bf.stringWidth(word))/2),y_finish-1 - offset*sHeight);
                g.setColor(Color.black);
                g.drawRect(x_finish-thisWidth+2, y_finish-12 - offset*sHeight, thisWidth-4, 13);
            }
            else {
                if (!value.equals("TEXT ENTRY")) g.setColor(Color.yellow);
                else g.setColor(Color.white);
                g.fillRect(x_finish-thisWidth+2, y_finish-12 - offset*sHeight, thisWidth-4, 13);
                g.setColor(lightBlue);
                g.setFont(write);
                FontMetrics bf = g.getFontMetrics(write);
                g.drawString(word, (x_finish-thisWidth)+
        ((thisWidth-bf.stringWidth(word))/2),y_finish-1 - offset*sHeight);
                g.setColor(Color.black);
                g.drawRect(x_finish-thisWidth+2, y_finish-12 - offset*sHeight, thisWidth-4, 13);
            }
        }
    }

    public int setCaret (int y, int x) {

        // For a wrapped box, y is compared with the row index of y_start: that row gives 0, any
        // other gives 1; otherwise a click in the left half gives 0.
        if (y_start!=y_finish) {
            int y_s=y_start/sHeight;
            if (y==y_s) {
                caretPosition=0;
                return caretPosition;
            }
            caretPosition=1;
            return caretPosition;
        }

        if (x<thisWidth/2) {
            caretPosition=0;
            return caretPosition;
        }

        caretPosition=1;
        return caretPosition;
    }

    public void calculateCaretCoordinates () {
        if (caretPosition==0) {
            caretX=x_start;
            caretY=y_start;
            return;
        }
        caretX=x_finish;
        caretY=y_finish;
    }

    /**
     * Removes the box when selected.
     */
    public void deleteSelectedText() {
        if (selectionStart!=selectionEnd) {
            text="";
        }
    }

    public void setEndSelection(int x) {
        if (x>0) selectionEnd=1;
        else selectionEnd=0;
    }
}
