/*
 * Paints grid cells with the background, foreground, font and alignment that a GridModel keeps in
 * its DefaultCellAttribute. Cells of other models get only the default rendering, aligned left.
 */
package talvalix.BQJAA000.models;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer delle griglie: applica i colori, i font e gli allineamenti memorizzati nel
 * DefaultCellAttribute del GridModel.
 */
public class CellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The renderer instance is reused for every cell, so alignment is reset before any
		// column-specific value applies.
		setHorizontalAlignment(LEFT);
		if (table.getModel() instanceof GridModel) {
			DefaultCellAttribute a = ((GridModel) table.getModel()).getCellAttribute();
			// Attributes are stored by model column, so a column moved in the view still finds its
			// own background and alignment.
			int col = table.convertColumnIndexToModel(column);
			Color bg = a.getBackground(row, col);
			Color fg = a.getForeground(row);
			Font f = a.getFont(row);
			Integer al = a.getHorizontalAlignment(col);
			// Selected cells keep the selection colours set by super; unselected cells with no
			// stored colour fall back to white and the table foreground.
			if (!isSelected) setBackground(bg != null ? bg : Color.white);
			if (!isSelected) setForeground(fg != null ? fg : table.getForeground());
			if (f != null) setFont(f);
			if (al != null) setHorizontalAlignment(al.intValue());
		}
		return this;
	}
}
