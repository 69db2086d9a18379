/*
 * Sezione for voluntary liquidation, built from record B fields of the given quadro.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Liquidazione volontaria (campi del record B). */
public class LiquidazioneVolontaria extends Sezione {
	public LiquidazioneVolontaria(ContenutoDocumento doc, String quadro, String campo1, String campo2, String dataInizio, String dataFine, String codiceCarica) {
		// Only the document and quadro go to Sezione, with no row range.
		super(doc, quadro);
	}
}
