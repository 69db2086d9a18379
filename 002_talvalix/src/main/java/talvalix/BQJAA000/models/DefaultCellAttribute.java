/*
 * Holds display attributes for a GridModel in per-row lists that the model keeps aligned with its
 * rows through addRiga, removeRiga and removeAll. Column alignments are kept apart, keyed only by
 * column.
 */
package talvalix.BQJAA000.models;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Attributi delle celle di un GridModel: sfondo per cella (con lo sfondo della riga come
 * default), colore e font per riga, allineamento per colonna. Le righe seguono quelle del modello.
 */
public class DefaultCellAttribute {
	/**
	 * One table per row, keyed by column; key -1 holds the row's default background.
	 */
	private final Vector<Hashtable<Integer, Color>> sfondi = new Vector<Hashtable<Integer, Color>>();
	private final Vector<Color> colori = new Vector<Color>();
	private final Vector<Font> fonts = new Vector<Font>();
	private final Hashtable<Integer, Integer> allineamenti = new Hashtable<Integer, Integer>();

	void addRiga(Color bg, Color fg, Font font) {
		Hashtable<Integer, Color> h = new Hashtable<Integer, Color>();
		// A null background stores nothing, so the row has no default and unset cells return null.
		if (bg != null) h.put(-1, bg);
		sfondi.add(h); colori.add(fg); fonts.add(font);
	}
	/**
	 * All three lists are updated together, so an index means the same row in each.
	 */
	void removeRiga(int row) {sfondi.remove(row); colori.remove(row); fonts.remove(row);}
	void removeAll() {sfondi.clear(); colori.clear(); fonts.clear();}

	public void setBackground(Color c, int row, int col) {
		// Rows outside the list are ignored silently.
		if (row >= 0 && row < sfondi.size()) sfondi.get(row).put(col, c);
	}
	public Color getBackground(int row, int col) {
		if (row < 0 || row >= sfondi.size()) return null;
		Color c = sfondi.get(row).get(col);
		// Example: with row default white and setBackground(red, 0, 2), column 2 of row 0 gives
		// red and column 1 gives white.
		return c != null ? c : sfondi.get(row).get(-1);
	}
	public void setForeground(Color c, int row) {if (row >= 0 && row < colori.size()) colori.set(row, c);}
	public Color getForeground(int row) {return row >= 0 && row < colori.size() ? colori.get(row) : null;}
	public Font getFont(int row) {return row >= 0 && row < fonts.size() ? fonts.get(row) : null;}
	/**
	 * Alignments belong to columns and are not cleared by removeAll.
	 */
	public void setHorizontalAlignment(int align, int col) {allineamenti.put(col, align);}
	public Integer getHorizontalAlignment(int col) {return allineamenti.get(col);}
}
