package talvalix.BQJAA000.models;

import java.util.Vector;

/**
 * Riga di griglia: i valori delle colonne e un oggetto nascosto (la riga di business).
 */
public class ItemGrid {
	private final Vector rowVector;
	private Object hideObject;
	public ItemGrid(Vector row, Object hidden) {rowVector = row; hideObject = hidden;}
	public Vector getRowVector() {return rowVector;}
	public Object getHideObject() {return hideObject;}
	public void setHideObject(Object o) {hideObject = o;}
}
