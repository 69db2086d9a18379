package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Fabbricati, righe da primaRiga a ultimaRiga di ogni modulo; ogni modello aggiunge i suoi controlli. */
public class SezioneFabbricati extends Sezione {
	public SezioneFabbricati(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}

	protected void controlliParticolari(String riga, String modulo) {
	}

	protected void liquidaComponente() {
		for (int m = 1; m <= getNumMaxMod(); m++)
			for (int r = primaRiga; r <= ultimaRiga; r++)
				controlliParticolari(Util.formNum(3, r), Util.formNum(8, m));
	}
}
