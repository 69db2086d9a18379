package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Perdite non compensate: la perdita e le colonne di RS83 e RS89 che la riprendono (codici di 8 caratteri). */
public class SezionePerditeNonCompensate extends Sezione {
	public SezionePerditeNonCompensate(ContenutoDocumento doc, long perdita, String perdite, String perditeA, String perditeB) {
		super(doc, "RS");
	}
}
