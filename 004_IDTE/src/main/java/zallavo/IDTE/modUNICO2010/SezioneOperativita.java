package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Sezione della verifica di operativita' alla riga indicata; obbligo dice se la societa' deve compilarla. */
public class SezioneOperativita extends Sezione {
	public SezioneOperativita(ContenutoDocumento doc, String quadro, int riga, boolean obbligo, boolean riepilogo) {
		super(doc, quadro, riga, riga);
	}
}
