/*
 * Sezione for land depreciation in quadro RS, which the constructor fixes.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Ammortamento dei terreni, riga di RS. */
public class SezioneAmmortamentoTerreni extends Sezione {
	public SezioneAmmortamentoTerreni(ContenutoDocumento doc, int riga) {
		// The single row is given as both first and last row.
		super(doc, "RS", riga, riga);
	}
}
