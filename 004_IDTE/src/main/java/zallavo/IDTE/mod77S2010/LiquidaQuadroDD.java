package zallavo.IDTE.mod77S2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/**
 * Il quadro DD di un modulo, liquidato da QuadroDD (Modello77S10.liquidaDD), che ne legge la
 * gravita' da Costanti. Nessuna regola del quadro DD e' nota: il componente non emette diagnostici.
 */
public class LiquidaQuadroDD extends Sezione {
	public LiquidaQuadroDD(ContenutoDocumento doc, String quadro, String modulo) {
		super(doc, quadro);
	}
}
