package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Determinazione analitica del reddito del quadro RG. */
public class RG_analitica extends Sezione {
	public RG_analitica(ContenutoDocumento doc) {
		super(doc, "RG");
	}
}
