package talvalix.BQJBP900.utility;

import javax.swing.JTextField;

/**
 * Editor della colonna degli importi nelle griglie dei debiti e dei crediti: il campo di testo
 * (con documento ValutaDoc) e' caricato con l'importo della cella come in InpsCellEditor; il
 * valore e' memorizzato dal pannello alla perdita del fuoco.
 */
public class DebitoCreditoCellEditor extends InpsCellEditor {
	private static final long serialVersionUID = 1L;
	public DebitoCreditoCellEditor(JTextField textField) {super(textField);}
}
