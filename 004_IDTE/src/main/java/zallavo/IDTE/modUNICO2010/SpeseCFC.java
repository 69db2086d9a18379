package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Riga;

/** Spese di societa' controllate estere (CFC) della riga indicata; codice e' il campo di 8 caratteri che le riprende. */
public class SpeseCFC extends Riga {
	public SpeseCFC(ContenutoDocumento doc, String quadro, int riga, int colonna, String codice) {
		super(doc, quadro, riga);
	}
}
