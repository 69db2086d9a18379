/*
 * Builds the navigation JTrees over a DefaultTreeModel of NodeObject nodes, with single selection
 * and a renderer that colours and styles each node by its State. completeSavedTree then wires a
 * tree to the controller through two shared static listeners: selecting a node forwards it to
 * selectNode, and a double click opens the controller's current node. A tree is meant to go
 * through initializeTree first and completeSavedTree afterwards; empty folder trees and
 * program-built nodes come from the small factory methods at the end.
 */
package zallavo.IDAC.struct;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import zallavo.IDAC.gui.NodeObject;

/** Costruisce gli alberi di navigazione dalle definizioni o dai modelli salvati. */
public class TreeFactory implements Serializable {
	private static final long serialVersionUID = 1L;
	public static boolean onceFilled = false;
	public static String availableQuadro = "";

	/** Nodo costruito dal programma, non letto dal file di definizione. */
	public static class DynamicUtilNodeObject extends NodeObject {
		private static final long serialVersionUID = 1L;
		public DynamicUtilNodeObject(GuiObject g, Vector children) {super(g, children);}
	}

	/** Colore e stile del nodo secondo lo stato del suo dato. */
	static class Renderer extends DefaultTreeCellRenderer {
		private static final long serialVersionUID = 1L;
		public Component getTreeCellRendererComponent(JTree t, Object v, boolean sel, boolean exp, boolean leaf, int row, boolean focus) {
			super.getTreeCellRendererComponent(t, v, sel, exp, leaf, row, focus);
			// Values that are not NodeObject get a null state, so they keep the default colours
			// and a plain font.
			State s = v instanceof NodeObject ? ((NodeObject) v).getState() : null;
			if (s instanceof GhostState || s instanceof UnavailableState) setForeground(Color.gray);
			else if (s instanceof AvailableState && !sel) setForeground(new Color(0, 110, 0));
			// Ghost nodes are italic, available nodes bold, and all others (including unavailable)
			// plain.
			setFont(t.getFont().deriveFont(s instanceof GhostState ? Font.ITALIC : s instanceof AvailableState ? Font.BOLD : Font.PLAIN));
			return this;
		}
	}

	/**
	 * One listener instance is shared by every tree, which lets completeSavedTree find and remove
	 * it; a cleared selection yields null and is ignored.
	 */
	private static final TreeSelectionListener selezione = e -> {
		JTree t = (JTree) e.getSource();
		if (App.getController() != null && t.getLastSelectedPathComponent() instanceof NodeObject)
			App.getController().selectNode(t, (NodeObject) t.getLastSelectedPathComponent());
	};
	private static final MouseAdapter doppioClic = new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			// Acts only on the second click and only when the controller already has a current
			// node.
			if (e.getClickCount() == 2 && App.getController() != null && App.getController().getCurrentNode() != null)
				App.getController().opApriNodo();
		}
	};

	public static JTree initializeTree(GuiObject g) {return initializeTree(new DefaultTreeModel(new NodeObject(g)));}
	public static JTree initializeTree(TreeModel m) {
		JTree t = new JTree(m);
		t.setCellRenderer(new Renderer());
		t.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		return t;
	}
	public static JScrollPane createTreePane(JTree t) {return new JScrollPane(t);}
	/** Collega l'albero al controller e ne apre la radice. */
	public static void completeSavedTree(JTree t) {
		// Removing before adding keeps each shared listener registered once, even if a tree is
		// completed again; a double registration would forward every event twice.
		t.removeTreeSelectionListener(selezione);
		t.addTreeSelectionListener(selezione);
		t.removeMouseListener(doppioClic);
		t.addMouseListener(doppioClic);
		t.expandPath(new TreePath(getTreeRoot(t).getPath()));
	}
	public static NodeObject getTreeRoot(JTree t) {return (NodeObject) t.getModel().getRoot();}
	public static JTree initEmptyTree(String text, int allowDelete) {
		Folder f = new Folder("");
		f.setAllowDelete((byte) allowDelete);
		return initializeTree(new GuiObject(f, text, null));
	}
	public static DynamicUtilNodeObject createGenericNode(Quadro q, String text, String task, Object children) {
		// A null children argument becomes an empty Vector; any other object must be a Vector or
		// the cast fails.
		return new DynamicUtilNodeObject(new GuiObject(q, text, task), children == null ? new Vector() : (Vector) children);
	}
}
