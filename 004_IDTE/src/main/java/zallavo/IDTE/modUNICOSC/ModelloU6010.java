package zallavo.IDTE.modUNICOSC;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.modUNICO.ModelloUnico10;
import zallavo.IDTE.modUNICOSC2010.Inf;
import zallavo.IDTE.modUNICOSC2010.LiquidatoreU60;
import zallavo.IDTE.modUNICOSC2010.QuadroRXPrepara;

/**
 * Il modello Unico SC, come ModelloU6110 per le societa' di capitali; l'albero non ha per SC
 * l'azzeramento dei dati dell'intermediario (Assistenza).
 */
public class ModelloU6010 extends ModelloUnico10 {
	protected Liquidatore createModelloUnico(ContenutoDocumento doc, String quadroDaLiquidare, int tipoFornitore,
			String cfFornitore, int progInvio, int numInvio) {
		return new LiquidatoreU60(doc, quadroDaLiquidare, tipoFornitore, cfFornitore, progInvio, numInvio);
	}

	public int liquidaRXPrepara(boolean studi, boolean parametri) {
		impostaCostanti(true, studi, parametri);
		new QuadroRXPrepara(new ContenutoDocumento(recordB, dich), "RX").liquida();
		return 0;
	}

	/** Nell'albero SC solo il quadro RF ha studi e parametri (ParametriStudiCause). */
	public boolean liquidaRXStudiAnnotazioniParametri() {
		return dich.esisteQuadro("RF");
	}

	/**
	 * Oltre a quanto fa ModelloU6110: trust dalla casella B12, trasparenza (B18) e consolidato
	 * (B19) se compilate, le caselle che LiquidatoreU60 passa a ConsolidatoTrasparenza.
	 */
	protected void impostaCostanti(boolean assistenza, boolean studi, boolean parametri) {
		super.impostaCostanti(assistenza, studi, parametri);
		codFiscDichiarante = BS(2).trim();
		Inf.ANNO_MODELLO = 2010;
		Inf.DATA_INIZIO = BL(62) == 0 ? "0101" + (Inf.ANNO_MODELLO - 1) : BS(62);
		Inf.DATA_FINE = BL(63) == 0 ? "3112" + (Inf.ANNO_MODELLO - 1) : BS(63);
		Inf.studi = studi;
		Inf.parametri = parametri;
		Inf.TRUST = BI(12);
		Inf.TRASPARENZA = BI(18) != 0;
		Inf.CONSOLIDATO = BI(19) != 0;
		Costanti.ANNO_RIFERIMENTO = Math.max(2009, Integer.parseInt(Inf.DATA_INIZIO.substring(4, 8)));
		Costanti.ANNO_PRESENTAZIONE = Costanti.ANNO_RIFERIMENTO + 1;
	}

	public String getVersione() {
		return "1.0.1";
	}
}
