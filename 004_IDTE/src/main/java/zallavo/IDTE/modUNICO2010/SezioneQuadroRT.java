package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Una sezione del quadro RT che comincia a primaRiga, con la sua aliquota. */
public class SezioneQuadroRT extends Sezione {
	public SezioneQuadroRT(ContenutoDocumento doc, int primaRiga, boolean minusvalenze, boolean eccedenze,
			boolean perdite, double aliquota) {
		super(doc, "RT", 1L, primaRiga);
	}
}
