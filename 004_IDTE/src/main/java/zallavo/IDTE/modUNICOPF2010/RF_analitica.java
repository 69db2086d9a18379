package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Determinazione analitica del reddito del quadro RF. */
public class RF_analitica extends Sezione {
	public RF_analitica(ContenutoDocumento doc) {
		super(doc, "RF");
	}
}
