/*
 * Table model that keeps, next to each data row, the ItemGrid it came from, a per-cell editable
 * mask and display attributes. Every add and remove updates these side lists together with super,
 * so row indexes agree across all of them.
 */
package talvalix.BQJAA000.models;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Modello di griglia: ogni riga e' un ItemGrid (il vettore delle colonne e' quello del modello,
 * piu' un oggetto nascosto), con editabilita' per cella e attributi grafici.
 */
public class GridModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	private final Vector<ItemGrid> righe = new Vector<ItemGrid>();
	private final Vector<boolean[]> editabili = new Vector<boolean[]>();
	private final DefaultCellAttribute attributi = new DefaultCellAttribute();

	public void addRow(ItemGrid riga, Color bg, Color fg, Font font) {
		// An empty mask makes every cell of the row read-only until setCellEditable marks some.
		aggiungi(riga, new boolean[0]);
		attributi.addRiga(bg, fg, font);
		// super.addRow comes last, so listeners it notifies already find the ItemGrid and
		// attributes of the new row.
		super.addRow(riga.getRowVector());
	}
	public void addRow(ItemGrid riga, boolean[] editabile) {
		// The mask is cloned, so later changes to the caller's array do not alter editability.
		aggiungi(riga, editabile == null ? new boolean[0] : editabile.clone());
		attributi.addRiga(Color.white, null, null);
		super.addRow(riga.getRowVector());
	}
	private void aggiungi(ItemGrid riga, boolean[] editabile) {righe.add(riga); editabili.add(editabile);}

	public ItemGrid getItemRow(int row) {return row >= 0 && row < righe.size() ? righe.get(row) : null;}
	public Object getRow(int row) {return getDataVector().elementAt(row);}
	public DefaultCellAttribute getCellAttribute() {return attributi;}

	public void removeRow(int row) {
		righe.remove(row); editabili.remove(row); attributi.removeRiga(row);
		super.removeRow(row);
	}
	public void removeAllRows() {
		righe.clear(); editabili.clear(); attributi.removeAll();
		// Setting the row count to 0 drops the data rows that super still holds.
		setRowCount(0);
	}
	public void setCellEditable(int row, int col, boolean editabile) {
		if (row < 0 || row >= editabili.size()) return;
		boolean[] e = editabili.get(row);
		// Short masks grow on demand: with an empty mask and 3 columns, col 5 grows it to length
		// 6.
		if (col >= e.length) {e = java.util.Arrays.copyOf(e, Math.max(col + 1, getColumnCount())); editabili.set(row, e);}
		e[col] = editabile;
	}
	public boolean isCellEditable(int row, int col) {
		if (row < 0 || row >= editabili.size()) return false;
		boolean[] e = editabili.get(row);
		// Columns beyond the mask are read-only.
		return col < e.length && e[col];
	}
}
