/*
 * Recomputes the total row of quadro RA. Columns 009 and 010 of every row above the total row are
 * summed over all modules and written to the total row of module 1. A blocking 1018 message
 * follows when the field differs from its sum. Optionally, tolerance values computed by the first
 * component raise confirmation messages.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.liquidatori2010.Quadro;

/**
 * QuadroRA: Vale il discorso già fatto per il quadro RB. 
 */

public class QuadroRA extends Quadro {
	int n_rigo_tot;
	String rigo_tot;
	boolean tolleranza;
	
	/**
	 * n_rigo_tot is the total row, and rows 1 to n_rigo_tot-1 are summed. With 23, rows 1–22 feed
	 * row 23.
	 */
	public QuadroRA(ContenutoDocumento doc, String quadroDaLiquidare, int n_rigo_tot, boolean controllo_tolleranza) {
		super(doc, "RA", quadroDaLiquidare);
		this.n_rigo_tot = n_rigo_tot;
		this.rigo_tot = Util.formNum(3, n_rigo_tot);
		this.tolleranza = controllo_tolleranza;
	}
	
    protected void preliquidaComponente() {
		// Totali colonne 9 e 10
    	inserisciCampo(quadro + rigo_tot+"009"+"00000001", 0.00);
    	inserisciCampo(quadro + rigo_tot+"010"+"00000001", 0.00);
	}

    protected void liquidaComponente() {
		String codice;
		
		// Totale dominicale e agrario
		long totale_dominicale = 0;
		long totale_agrario = 0;
		// Totals are accumulated as long across modules 1 to getNumMaxMod().
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			for (int indriga = 1; indriga <= n_rigo_tot-1; indriga++) {
				totale_dominicale += L(quadro+Util.formNum(3, indriga)+"009"+Util.formNum(8, indmod));
				totale_agrario += L(quadro+Util.formNum(3, indriga)+"010"+Util.formNum(8, indmod));
			}
		}
		codice = quadro+rigo_tot+"009"+"00000001";
		inserisciCampo(codice, totale_dominicale);
		if (D(codice) != totale_dominicale)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), totale_dominicale);
		codice = quadro+rigo_tot+"010"+"00000001";
		inserisciCampo(codice, totale_agrario);
		if (D(codice) != totale_agrario)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), totale_agrario);
		if (tolleranza) {
			// Only the first component's computed values are read. Exceeding 75 or 50 asks for
			// confirmation (4087, 4088) and does not block.
			Liquidatore SezI = componenti.elementAt(0);
			double tolleranzaTotale = SezI.getCalcolati().leggiDouble("tolleranzaTotale");
			if (tolleranzaTotale > 75)
				DIA(Costanti.CONFERMA, "4087", quadro, "");
			tolleranzaTotale = SezI.getCalcolati().leggiDouble("tolleranzaTotaleAgrario");
			if (tolleranzaTotale > 50)
				DIA(Costanti.CONFERMA, "4088", quadro, "");
		}
	}
	
    /**
     * Adds nothing to the inherited liquida.
     */
    public void liquida() {
		super.liquida();
	}
}
