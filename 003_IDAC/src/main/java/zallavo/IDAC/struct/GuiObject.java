package zallavo.IDAC.struct;

import java.util.Vector;

/** Descrittore di un nodo da costruire: dato, testo, nome del form e figli. */
public class GuiObject {
	public DataObject data;
	public String text, task;
	private Vector<GuiObject> children = new Vector<GuiObject>();

	public GuiObject(DataObject data) {this(data, "", null);}
	public GuiObject(DataObject data, String text, String task) {
		this.data = data;
		this.text = text;
		this.task = task;
	}
	public void add(GuiObject child) {children.add(child);}
	public Vector<GuiObject> getChildren() {return children;}
}
