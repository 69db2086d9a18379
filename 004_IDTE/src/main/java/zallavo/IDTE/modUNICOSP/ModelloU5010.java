package zallavo.IDTE.modUNICOSP;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.modUNICO.ModelloUnico10;
import zallavo.IDTE.modUNICOSP2010.Inf;
import zallavo.IDTE.modUNICOSP2010.LiquidatoreU50;
import zallavo.IDTE.modUNICOSP2010.QuadroRXPrepara;

/**
 * Il modello Unico SP, come ModelloU6110 per le societa' di persone; l'albero non ha per SP
 * l'azzeramento dei dati dell'intermediario (Assistenza).
 */
public class ModelloU5010 extends ModelloUnico10 {
	protected Liquidatore createModelloUnico(ContenutoDocumento doc, String quadroDaLiquidare, int tipoFornitore,
			String cfFornitore, int progInvio, int numInvio) {
		return new LiquidatoreU50(doc, quadroDaLiquidare, tipoFornitore, cfFornitore, progInvio, numInvio);
	}

	public int liquidaRXPrepara(boolean studi, boolean parametri) {
		impostaCostanti(true, studi, parametri);
		new QuadroRXPrepara(new ContenutoDocumento(recordB, dich), "RX").liquida();
		return 0;
	}

	public boolean liquidaRXStudiAnnotazioniParametri() {
		return dich.esisteQuadro("RE") || dich.esisteQuadro("RF") || dich.esisteQuadro("RG");
	}

	/** Periodo d'imposta da B62/B63 (se vuoti l'anno solare precedente) e anni di Costanti come in ModelloU6110. */
	protected void impostaCostanti(boolean assistenza, boolean studi, boolean parametri) {
		super.impostaCostanti(assistenza, studi, parametri);
		codFiscDichiarante = BS(2).trim();
		Inf.DATA_INIZIO = BL(62) == 0 ? "01012009" : BS(62);
		Inf.DATA_FINE = BL(63) == 0 ? "31122009" : BS(63);
		Inf.studi = studi;
		Inf.parametri = parametri;
		Costanti.ANNO_RIFERIMENTO = Math.max(2009, Integer.parseInt(Inf.DATA_INIZIO.substring(4, 8)));
		Costanti.ANNO_PRESENTAZIONE = Costanti.ANNO_RIFERIMENTO + 1;
	}

	public String getVersione() {
		return "1.0.2";
	}
}
