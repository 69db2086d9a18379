/*
 * Combo model with helpers to copy its elements to and from a Vector, find an Item by its text and
 * select by index.
 */
package talvalix.BQJAA000.models;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * Modello di combo composto da Item.
 */
public class ComboBoxDoc extends DefaultComboBoxModel {
	private static final long serialVersionUID = 1L;

	public Vector getElencoCombo() {
		Vector v = new Vector();
		for (int i = 0; i < getSize(); i++) v.addElement(getElementAt(i));
		return v;
	}
	public void addAllElement(Vector v) {for (int i = 0; i < v.size(); i++) addElement(v.elementAt(i));}
	public void removeAllObjects() {removeAllElements();}
	public Object getItemWithDescr(String descr) {
		for (int i = 0; i < getSize(); i++) {
			Object o = getElementAt(i);
			// Elements that are not Item are skipped; the first exact, case-sensitive text match
			// wins.
			if (o instanceof Item && ((Item) o).getItemText().equals(descr)) return o;
		}
		return null;
	}
	/**
	 * Out-of-range indexes, including -1, are ignored and leave the selection unchanged.
	 */
	public void setSelectedIndex(int idx) {if (idx >= 0 && idx < getSize()) setSelectedItem(getElementAt(idx));}
}
