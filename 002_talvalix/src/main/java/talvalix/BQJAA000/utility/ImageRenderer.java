package talvalix.BQJAA000.utility;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer di celle che contengono un'icona (le altre mostrano il testo).
 */
public class ImageRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;
	protected void setValue(Object value) {
		setIcon(value instanceof Icon ? (Icon) value : null);
		setText(value instanceof Icon || value == null ? "" : value.toString());
	}
}
