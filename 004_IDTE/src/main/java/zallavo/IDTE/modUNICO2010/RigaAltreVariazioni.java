package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Riga;

/** Riga delle altre variazioni, con il totale nella colonna indicata. */
public class RigaAltreVariazioni extends Riga {
	public RigaAltreVariazioni(ContenutoDocumento doc, String quadro, int riga, int colonnaTotale, String codiceAggiuntivo) {
		super(doc, quadro, riga);
	}

	public RigaAltreVariazioni(ContenutoDocumento doc, String quadro, int riga, int colonnaTotale) {
		super(doc, quadro, riga);
	}
}
