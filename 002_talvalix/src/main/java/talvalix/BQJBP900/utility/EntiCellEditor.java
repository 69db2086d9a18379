package talvalix.BQJBP900.utility;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import talvalix.BQJAA000.models.GridModel;
import zallavo.BQJCB102.strutture.RigaEnti;
import zallavo.IDAC.swingset.ComboInput;

/**
 * Editor delle celle della griglia ICI (tributo, ente e importi), sul modello di InpsCellEditor:
 * le combo sono caricate con il codice della cella senza ricostruire l'elenco, i campi di testo
 * come in InpsCellEditor; la riga vuota in fondo riceve la sua RigaEnti quando si sceglie il tributo.
 */
public class EntiCellEditor extends InpsCellEditor {
	private static final long serialVersionUID = 1L;
	public EntiCellEditor(JTextField textField) {super(textField);}
	public EntiCellEditor(JComboBox comboBox) {super(comboBox);}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (!(editorComponent instanceof ComboInput)) return super.getTableCellEditorComponent(table, value, isSelected, row, column);
		GridModel model = (GridModel) table.getModel();
		model.getCellAttribute().setBackground(Color.white, row, column);
		if (column == 0 && model.getItemRow(row).getHideObject() == null) model.getItemRow(row).setHideObject(new RigaEnti());
		ComboInput cbo = (ComboInput) editorComponent;
		lock = true;
		if (value instanceof String) {
			cbo.setEnabled(false);
			cbo.setValore((String) value);
			cbo.setEnabled(true);
		}
		lock = false;
		return editorComponent;
	}
}
