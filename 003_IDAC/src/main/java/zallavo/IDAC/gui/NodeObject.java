package zallavo.IDAC.gui;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.DataObject;
import zallavo.IDAC.struct.EmptyState;
import zallavo.IDAC.struct.GhostFolderState;
import zallavo.IDAC.struct.GhostState;
import zallavo.IDAC.struct.GuiObject;
import zallavo.IDAC.struct.Quadro;
import zallavo.IDAC.struct.State;

/** Nodo degli alberi di navigazione: il dato, il testo e il nome del form (task). */
public class NodeObject extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;
	protected String text;
	protected Object task;

	public NodeObject(GuiObject g) {this(g, g.getChildren());}
	public NodeObject(GuiObject g, Vector children) {
		super(g.data);
		text = g.text;
		task = g.task;
		g.data.nodo = this;
		for (Object c : children) add(new NodeObject((GuiObject) c));
	}
	public DataObject getDataObject() {return (DataObject) getUserObject();}
	/** Il quadro del nodo; null per un modulo IVA. */
	public Quadro getQuadro() {return getUserObject() instanceof Quadro ? (Quadro) getUserObject() : null;}
	public State getState() {return getDataObject().getState();}
	public Object getTaskObject() {return task;}
	public String getText() {return text;}
	public String toString() {return App.getWindow() != null ? App.getWindow().getNodeText(this) : text;}

	/** Rende grigio (cancellato) il nodo; con messaggio avvisa l'utente. */
	public void discard(boolean messaggio) {
		getDataObject().setState(getChildCount() > 0 ? new GhostFolderState() : new GhostState());
		if (messaggio && App.getWindow() != null)
			App.getWindow().stateMessage = "'" + App.getWindow().getNodeText(this) + "' e' stato cancellato.";
	}
	/**
	 * Ripristina il nodo cancellato come da compilare; i figli tornano con lui solo se erano
	 * tutti cancellati (una cartella grigia da sola, come la radice IVA, lascia i figli come sono).
	 */
	public void restore() {
		boolean tutti = true;
		for (int i = 0; i < getChildCount(); i++) tutti &= ((NodeObject) getChildAt(i)).getState().isGhost();
		if (getDataObject().getState().isGhost()) getDataObject().setState(new EmptyState());
		for (int i = 0; tutti && i < getChildCount(); i++) ((NodeObject) getChildAt(i)).restore();
	}
}
