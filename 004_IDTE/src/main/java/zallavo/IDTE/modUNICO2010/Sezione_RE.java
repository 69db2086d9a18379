package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Determinazione del reddito di lavoro autonomo del quadro RE. */
public class Sezione_RE extends Sezione {
	public Sezione_RE(ContenutoDocumento doc, boolean persona) {
		super(doc, "RE");
	}

	public Sezione_RE(ContenutoDocumento doc) {
		super(doc, "RE");
	}
}
