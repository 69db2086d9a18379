package talvalix.BQJAA000.utility;

import javax.swing.Icon;

import talvalix.BQJAA000.models.CellRenderer;

/**
 * Renderer di celle che contengono un'icona (le altre mostrano il testo), con i colori della griglia.
 */
public class ImageRenderer extends CellRenderer {
	private static final long serialVersionUID = 1L;
	protected void setValue(Object value) {
		setIcon(value instanceof Icon ? (Icon) value : null);
		setText(value instanceof Icon || value == null ? "" : value.toString());
	}
}
