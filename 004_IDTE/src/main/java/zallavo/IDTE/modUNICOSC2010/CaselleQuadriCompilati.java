package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.StudiParametri;
import zallavo.IDTE.modUNICO2010.TipoDichiarazione;

/**
 * Caselle del frontespizio dei quadri compilati: B9 (redditi), B14 (AC) e B15/B16 (studi e
 * parametri), quelle che LiquidatoreU60 nomina.
 */
public class CaselleQuadriCompilati extends Sezione {
	public CaselleQuadriCompilati(ContenutoDocumento doc) {
		this(doc, 0, 0);
	}

	public CaselleQuadriCompilati(ContenutoDocumento doc, int progInvio, int numInvio) {
		super(doc, "AN");
		aggiungi(new TipoDichiarazione(doc, "AN", new String[] { "NI", "RF", "RG", "RH", "RI", "RK", "RM", "RO", "RQ",
				"RS", "RT", "RU", "RV", "RX", "RZ", "EC", "FC", "RN", "TN", "GN", "GC", "PN" }, progInvio, numInvio, "B9"));
		aggiungi(new TipoDichiarazione(doc, "AN", new String[] { "AC" }, progInvio, numInvio, "B14", "B23"));
		aggiungi(new StudiParametri(doc, "AN", "B15", "B16", Inf.studi, Inf.parametri, "B23"));
	}
}
