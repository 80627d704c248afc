/*
 * Holds a snapshot of a MyTextComponent's state for undo: its exported script plus current
 * element, caret, str and selection ends.
 */
package com.quanerio.edugen.client.testing.textComponent;

import java.util.Vector;

public class Undo {
	protected Vector elms;
	protected String script;
	protected int currentElement;
	protected int caretPosition;
	protected String str;
	protected int selectionStartElement, selectionStartCaret;
	protected int selectionEndElement, selectionEndCaret;
	MyTextComponent parent;

	/**
	 * Call before a change to capture state; until then getScript returns "".
	 */
	public void updateData() {
		script=parent.exportScript();
		currentElement=parent.currentElement;
		caretPosition=parent.caretPosition;
		str=parent.str;
		selectionStartElement=parent.selectionStartElement;
		selectionStartCaret=parent.selectionStartCaret;
		selectionEndElement=parent.selectionEndElement;
		selectionEndCaret=parent.selectionEndCaret;
	}

	public Undo (MyTextComponent parent) {
		this.parent=parent;
		elms=new Vector(1, 1);
		str="";
		script="";
	}

	public String getScript() {
		return script;
	}
}
