/*
 * Lays out one run of text as word-wrapped rows no wider than limit pixels after a 4-pixel margin,
 * and paints it with a highlighted selection. calculatePaint fills vec with the rows, breaking
 * after spaces through getTail or mid-word through cropUnspacedString; the first row starts at
 * x_start, later rows at x 4, each sHeight lower. Every paint redoes the layout and caret
 * placement, then calcSel turns the character range selectionStart..selectionEnd into per-row
 * pieces for drawing. setCaret and calculateCaretCoordinates convert between row/pixel positions
 * and caretPosition using the same rows.
 */
package com.quanerio.edugen.client.testing.textComponent;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

public class StringElement extends ElementTC {
    /**
     * Wrapped rows in order; joined together they equal text, which is why character offsets can
     * be found by summing row lengths.
     */
    Vector vec;
    /**
     * Parallel lists filled by calcSel: the selected part of each row, its left x, and its
     * baseline y before scrolling.
     */
    Vector sel;
    Vector sel_x;
    Vector sel_y;
    Color m_selectColor=new Color(10,36,106);
    /**
     * Scroll offset in rows, visible row count and this element's first row index, as read by the
     * last paint.
     */
    int offset;
    int maxLines;
    int startLine;

    /**
     * Expects selectionStart <= selectionEnd, both within text, or substring throws.
     */
    public String getSelectedText () {
        return text.substring(selectionStart, selectionEnd);
    }

    public void setStartSelection (int startSel) {
        selectionStart=startSel;

    }

    /**
     * startTot is the character offset of the current row; the row holding the start gets x from
     * its prefix width, and if the selection runs past that row the rest continues at offset 0 of
     * each next row, with endE cut to the remaining length. Example: rows "ab " and "cde",
     * selection 1..5 give "b " (endE becomes 5-(1+2)=2) then "cd", reading "b cd".
     */
    public void calcSel () {
        sel.removeAllElements();
        sel_x.removeAllElements();
        sel_y.removeAllElements();

        int startTot=0, start, end;
        int startE, endE;

        start=selectionStart; //start index of selection
        end=selectionEnd;     //end index of selection
        endE=end;
        startE=start;

        String s;
        int x=4, y;

        for (startTot=0, startE=start, endE=end, x=4, y=0; y<vec.size(); y++) {
            s=(String)vec.elementAt(y);
            // A start equal to the row length belongs to the next row, so a start at the very end
            // of text yields no pieces.
            if ((startE>=startTot) && (startE<startTot+s.length())) {
                if (y==0) x=x_start;
                else x=4;
                x+=getLength(s.substring(0, startE-startTot));
                int y_sel=y_start+y*sHeight;
                String s_final=s.substring(startE-startTot);

                if (s_final.length()<endE-startE) {
                    sel.addElement(s_final);
                    sel_x.addElement((new Integer(x)));
                    sel_y.addElement((new Integer(y_sel)));

                    endE-=startE+s_final.length();
                    startE=0;

                }
                else {
                    String tmpS=s_final.substring(0, endE-startE);
                    sel.addElement(tmpS);
                    sel_x.addElement((new Integer(x)));
                    sel_y.addElement((new Integer(y_sel)));
                    break;
                }
            }
            // once the selection has begun, following lines are matched from their start
            if (sel.size()==0) startTot+=s.length();
            else startTot=0;
        }

    }

    public StringElement (MyTextComponent parent, String text, Color color, Font font, int limit, int x_start, int y_start, int sHeight) {
        this.parent=parent;
        this.text=text;
        this.font=font;
        if (this.font==null) this.font=new Font("Courier", Font.PLAIN, 12);
        this.color=color;

        if (this.color==null) this.color=Color.black;
        // -1-v equals ~v, which inverts each colour channel, so black text is redrawn white over
        // the highlight.
        this.colorSelect=new Color(-1-this.color.getRGB());

        this.limit=limit;
        this.sHeight=sHeight;

        this.x_start=x_start;
        this.y_start=y_start;

        this.caretX=this.x_start;
        this.caretY=this.y_start;

        // Needs the resolved font, since every width used in layout and hit-testing comes from fm.
        fm=this.parent.getFontMetrics(this.getFont());

        init();
    }

    /**
     * When the element starts mid-row, it first moves to the next row's start if its first word,
     * or the whole text when there is no space, would overrun limit, unless that word is wider
     * than limit anyway. x_finish and y_finish end just after the last character.
     */
    public void calculatePaint () {

        vec.removeAllElements();

        if (x_start!=4) {
            int i=text.indexOf(" ");
            String sub;
            if (i!=-1) {
                sub=text.substring(0, i);
                if ((x_start+4+getLength(sub)>limit) && (getLength(sub)<limit)) {
                    x_start=4;
                    y_start+=sHeight;
                }
            }
            else if ((x_start+4+getLength(text)>limit) && (getLength(text)<limit)) {
                x_start=4;
                y_start+=sHeight;
            }
        }

        if (getLength(text)+x_start<=limit+4) {
            vec.addElement(text);
            x_finish=x_start+getLength(text);
            y_finish=y_start;
            return;
        }

        // Each getTail call appends one row and returns the rest; the loop stops once the rest
        // fits a full row.
        String s=getTail(text, x_start, y_start);
        while (limit>0) {
            if (getLength(s)<=limit) {
                vec.addElement(s);
                x_finish=4+getLength(s);
                y_finish=y_start+(vec.size()-1)*sHeight;
                return;
            }
            s=getTail(s, x_start, y_start);
        }
    }

    /**
     * Everything shifts up by offset rows; row i is drawn only if its visible number
     * startLine-offset+i+1 lies in 1..maxLines. Example: y_start 32, sHeight 16, offset 1 gives
     * startLine 1, so row 0 is visible row 1.
     */
    public void paint (Graphics g) {
        if (vec==null) return;
        calculatePaint();
        calculateCaretCoordinates();

        g.setFont(font);
        g.setColor(color);

        offset=parent.getScrollerValue();
        maxLines=parent.getMaxLines();
        startLine=(y_start-1)/sHeight;

        for (int i=0; i<vec.size(); i++) {
            if ((startLine-offset+(i+1)>0) && (startLine-offset+(i+1)<maxLines+1)) {
                if (i==0) g.drawString((String)vec.elementAt(i), x_start, y_start-offset*sHeight);
                else g.drawString((String)vec.elementAt(i), 4, y_start+sHeight*i-offset*sHeight);
            }
        }

        // Highlight boxes start sHeight-sHeight/4 above the baseline (12 for sHeight 16); all but
        // the last piece fill to limit+4, then the text is redrawn in colorSelect.
        if (selectionStart!=selectionEnd) {
            calcSel();
            for (int i=0; i<sel.size(); i++) {
                g.setColor(m_selectColor);
                if (i!=sel.size()-1) {
                    g.fillRect((Integer)sel_x.elementAt(i), (Integer)sel_y.elementAt(i)-(sHeight-sHeight/4)-offset*sHeight, limit+4-(Integer)sel_x.elementAt(i)+1, sHeight);
                }
                else {
                    g.fillRect((Integer)sel_x.elementAt(i), (Integer)sel_y.elementAt(i)-(sHeight-sHeight/4)-offset*sHeight, getLength((String)sel.elementAt(i))+1, sHeight);
                }
                g.setColor(colorSelect);
                g.drawString((String)sel.elementAt(i), (Integer)sel_x.elementAt(i), (Integer)sel_y.elementAt(i)-offset*sHeight);
            }
        }
    }

    public void paint(Graphics g, int x1, int y1) {
        if (vec==null) return;
        calculatePaint();
        calculateCaretCoordinates();

        g.setFont(font);
        g.setColor(color);

        offset=parent.getScrollerValue();
        maxLines=parent.getMaxLines();
        startLine=(y_start-1)/sHeight;

        for (int i=0; i<vec.size(); i++) {
            if ((startLine-offset+(i+1)>0) && (startLine-offset+(i+1)<maxLines+1)) {
                if (i==0) g.drawString((String)vec.elementAt(i), x1+x_start, y1+y_start-offset*sHeight);
                else g.drawString((String)vec.elementAt(i), x1+4, y1+y_start+sHeight*i-offset*sHeight);
            }
        }

        if (selectionStart!=selectionEnd) {
            calcSel();
            for (int i=0; i<sel.size(); i++) {
                g.setColor(m_selectColor);
                if (i!=sel.size()-1) {
                    g.fillRect(x1+(Integer)sel_x.elementAt(i), y1+(Integer)sel_y.elementAt(i)-(sHeight-sHeight/4)-offset*sHeight, limit+4-(Integer)sel_x.elementAt(i)+1, sHeight);
                }
                else {
                    g.fillRect(x1+(Integer)sel_x.elementAt(i), y1+(Integer)sel_y.elementAt(i)-(sHeight-sHeight/4)-offset*sHeight, getLength((String)sel.elementAt(i))+1, sHeight);
                }
                g.setColor(colorSelect);
                g.drawString((String)sel.elementAt(i), x1+(Integer)sel_x.elementAt(i), y1+(Integer)sel_y.elementAt(i)-offset*sHeight);
            }
        }

    }

    /**
     * Picks the first index k where x is at most the previous prefix width plus 3/2 of character
     * k-1's width; with 7-pixel characters x 0 gives 0, 1..10 gives 1, 11..17 gives 2. Past the
     * end of a non-last row the caret goes to that row's end; on the last row or for y outside the
     * rows, to the end of text.
     */
    public int setCaret (int y, int x) {

        if ((y>-1) && (y<vec.size())) {
            int length=0;

            for (int k=0; k<y; k++)
                length+=((String)vec.elementAt(k)).length();

            String s;
            s=(String)vec.elementAt(y);
            int i;
            int l0=0;
            for (int k=0; k<s.length()+1; k++) {
                i=getLength(s.substring(0, k));
                if (x<=l0+(i-l0)*3/2) {
                    caretPosition=length+k;
                    return caretPosition;
                }
                l0=i;
            }
            if (y<vec.size()-1) {
                caretPosition=length+s.length();
                return caretPosition;
            }
        }

        caretPosition=text.length();
        return caretPosition;
    }

    /**
     * Takes the longest prefix that fits limit, counting x minus 4 as indentation only on the
     * first row, appends it to vec and returns the rest. If not even one character fits, an empty
     * row is added and s comes back unchanged.
     */
    String cropUnspacedString (String s, int x) {
        int prevI=0;
        String returnStr="";

        if (vec.size()>0) x=0;
        else x-=4;

        for (int i=0; i<s.length(); i++) {
            String s1=s.substring(0, i);
            if (getLength(s1)+x>limit) break;
            prevI=i;
            returnStr=s1;
        }

        vec.addElement(returnStr);

        return s.substring(prevI);
    }

    /**
     * A caret on a row boundary counts as the end of the earlier row; within one space width of
     * the right edge it moves to the next row's start. A caretPosition beyond text leaves caretX
     * and caretY unchanged.
     */
    public void calculateCaretCoordinates () {
        int length=0;

        for (int k=0; k<vec.size(); k++) {
            String s=(String)vec.elementAt(k);
            if (caretPosition-length<s.length()+1) {
                if (k==0) caretX=x_start+getLength(s.substring(0, caretPosition-length));
                else caretX=4+getLength(s.substring(0, caretPosition-length));
                caretY=y_start+k*sHeight;
                if (caretX>4+limit-fm.stringWidth(" ")) {
                    caretX=4;
                    caretY+=sHeight;
                }
                return;
            }
            length+=s.length();
        }
    }

    private void init () {
        vec=new Vector(1, 1);
        sel=new Vector(1, 1);
        sel_x=new Vector(1, 1);
        sel_y=new Vector(1, 1);
    }

    /**
     * Packs whole words, each row ending with a space, into the row width (limit-x_start+4 on the
     * first row). For "aa bb cc" with "aa bb" fitting, the row is "aa bb " and "cc" is returned,
     * since text after the last space is left for the next row.
     */
    private String getTail (String s, int x, int y) {
        int prevI;
        int i=s.indexOf(" ");
        String term, termC;
        if (i==-1) return cropUnspacedString(s, x);

        term=s.substring(0, i);
        int limitTmp=limit;
        if (vec.size()==0) limitTmp=limit-x_start+4;
        if (getLength(term)>limitTmp)  return cropUnspacedString(s, x);

        prevI=i;
        termC=term+" ";
        i=s.indexOf(" ", i+1);
        while (i!=-1) {
            term=s.substring(0, i);
            if (getLength(term)>limitTmp) {
                vec.addElement(termC);
                return s.substring(prevI+1);
            }
            prevI=i;
            termC=term+" ";
            i=s.indexOf(" ", i+1);
        }
        vec.addElement(termC);
        return s.substring(prevI+1);
    }

    int getLength (String s) {
        return fm.stringWidth(s);
    }

    /**
     * Cuts text from selectionStart up to selectionEnd and puts caret and both ends at the old
     * start; with no selection, collapses it onto the caret.
     */
    public void deleteSelectedText() {
        if (selectionEnd!=selectionStart) {
            String textB=text.substring(0, selectionStart);
            String textA=text.substring(selectionEnd);
            text=textB+textA;
            selectionEnd=selectionStart;
            caretPosition=selectionEnd;
            sel.removeAllElements();
            sel_x.removeAllElements();
            sel_y.removeAllElements();
        }
        else {
            selectionEnd=caretPosition;
            selectionStart=caretPosition;
        }
    }

    public void setEndSelection(int x) {
        selectionEnd=x;
    }
}
