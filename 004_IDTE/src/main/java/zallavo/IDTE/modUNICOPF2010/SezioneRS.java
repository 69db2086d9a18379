package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Righe del quadro RS di ogni modulo. */
public class SezioneRS extends Sezione {
	public SezioneRS(ContenutoDocumento doc, long numMaxMod) {
		super(doc, "RS", numMaxMod);
	}
}
