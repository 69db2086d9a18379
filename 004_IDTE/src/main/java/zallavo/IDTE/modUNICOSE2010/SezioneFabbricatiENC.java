package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.modUNICO2010.SezioneFabbricati;

/** Fabbricati degli enti non commerciali: le colonne del quadro e la casella B65 sono date dal chiamante. */
public class SezioneFabbricatiENC extends SezioneFabbricati {
	public SezioneFabbricatiENC(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga,
			String c1, String c2, String c3, String c4, String c5, String c6, String c7, String c8, String c9, String c10,
			String c11, String casellaNaturaGiuridica) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}
}
