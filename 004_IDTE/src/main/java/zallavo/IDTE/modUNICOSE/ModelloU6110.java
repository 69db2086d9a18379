/*
 * Adapts the ModelloUnico10 flow to this model. It supplies LiquidatoreU61 as the liquidator and a
 * limit of 50000 modules, and it sets record B assistance fields for RX and for the intermediary
 * section. impostaCostanti fills the static Inf and Costanti values from record B.
 * liquidaRXPrepara calls it before it builds a document from recordB and dich and liquidates the
 * RX quadro.
 */
package zallavo.IDTE.modUNICOSE;

import zallavo.IDTE.generale2010.Assistenza;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.modUNICO.ModelloUnico10;
import zallavo.IDTE.modUNICOSE2010.Inf;
import zallavo.IDTE.modUNICOSE2010.LiquidatoreU61;
import zallavo.IDTE.modUNICOSE2010.QuadroRXPrepara;
import zallavo.IDTE.resources.RecordParser;

public class ModelloU6110 extends ModelloUnico10 implements Assistenza {
	protected Liquidatore createModelloUnico(ContenutoDocumento doc, String quadroDaLiquidare, int tipoFornitore, String cfFornitore,
			int progInvio, int numInvio) {
		return new LiquidatoreU61(doc, quadroDaLiquidare, tipoFornitore, cfFornitore, progInvio, numInvio);
	}

	protected int getMaxModuli() {
		return 50000;
	}

	/**
	 * Always returns 0. The constants are set first, so the static period and year values belong
	 * to this declaration before RX is liquidated.
	 */
	public int liquidaRXPrepara(boolean studi, boolean parametri) {
		impostaCostanti(true,studi, parametri);
		ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);		
		Quadro RX = new QuadroRXPrepara(doc, "RX");
		RX.liquida();
		return 0;		
	}
	
	public boolean liquidaRXStudiAnnotazioniParametri() {
		// True when the declaration has any of the RE, RF or RG quadri.
		return  dich.esisteQuadro("RE") || dich.esisteQuadro("RF") || dich.esisteQuadro("RG");
	}

	public void liquidaAssistenza(String quadro, String modulo) {
		if (quadro.equals("RX")) {
			// When MZ000000 on module 1 is 1, ordinary accounting and the SCAU flag are both
			// forced to 1. Otherwise SCAU is cleared, and field 8 is set to 0 only when fields 161
			// and 162 are both 0.
			if (L("MZ000000" + mod(1)) == 1) {
				recordB.impostaValore("1",8); //contabilita' ordinaria
				recordB.impostaValore("1",160); //coltivatore SCAU
			} else {
				recordB.impostaValore("0",160); //coltivatore SCAU
				if (BI(161) == 0 && BI(162) ==0)
					recordB.impostaValore("0",8); //contabilita' semplificata
			}
		}
		// The RX adjustments are made to record B before the parent's assistance handling runs.
		super.liquidaAssistenza(quadro, modulo);
	}
	
	public void resetSezioneIntermediario(RecordParser recB, String[] intermediario) {
		// For type "10", intermediario[1] and [2] go into fields 201 and 202. Any other type
		// blanks or zeroes 201–206.
		if (intermediario[0].equals("10")) {
			recB.impostaValore(intermediario[1],201); //cap
			recB.impostaValore(intermediario[2],202); //sede di riferimento
			recB.impostaValore("0",203); //giorno di nomina
			recB.impostaValore("1",204); //mese di nomina fisso a 1
			recB.impostaValore("",205); // autorizzazione
			recB.impostaValore("0",206); // caf
		} else {
			recB.impostaValore("",201); //cap
			recB.impostaValore("0",202); //sede di riferimento
			recB.impostaValore("0",203); //giorno di nomina
			recB.impostaValore("0",204); //mese di nomina
			recB.impostaValore("",205); // autorizzazione
			recB.impostaValore("0",206); // caf
		}
		// For every type except "10", fields 207–213 are emptied on recordB.
		if (!intermediario[0].equals("10")) {
			for (int i = 207; i <= 213; i++) {
				recordB.impostaValore("",i);
			}
		}
		
	}
	
	protected void impostaCostanti(boolean assistenza, boolean studi, boolean parametri) {
		super.impostaCostanti(assistenza, studi, parametri);
		codFiscDichiarante = BS(2).trim();
		Inf.ANNO_MODELLO = 2010;
		// An empty field 62 falls back to 0101 of the year before ANNO_MODELLO, giving 01012009.
		// An empty field 63 likewise gives 31122009.
		Inf.DATA_INIZIO = (BL(62)==0?("0101" + (Inf.ANNO_MODELLO - 1)) : BS(62));
		Inf.DATA_FINE =   (BL(63)==0?("3112" + (Inf.ANNO_MODELLO - 1)) : BS(63));
		
		Inf.studi = studi;
		Inf.parametri = parametri;
		// The year is read from positions 4–8 of the DDMMYYYY start date and raised to at least
		// 2009. For example, 01012010 gives 2010, and presentation is then 2011. parseInt throws
		// if those characters are not digits.
		Costanti.ANNO_RIFERIMENTO = Math.max(2009, Integer.parseInt(Inf.DATA_INIZIO.substring(4,8)));
		Costanti.ANNO_PRESENTAZIONE = Costanti.ANNO_RIFERIMENTO + 1; 
	}


	public String getVersione() { return "1.0.1"; }

}
