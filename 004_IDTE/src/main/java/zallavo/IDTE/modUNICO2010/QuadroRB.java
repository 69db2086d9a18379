/*
 * preliquidaComponente zeroes the total field and XN00300100000001. liquidaComponente then adds
 * the taxable column as doubles over rows 1 to n_rigo_tot-1 of modules 1 to getNumMaxMod(). The
 * sum goes into the total row of module 1.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.liquidatori2010.Quadro;

/**
 * QuadroRB: calcola il totale della colonna imponibile su tutti i moduli, lo
 * confronta con quello indicato nel rigo di totale e, se richiesto, controlla
 * la tolleranza totale della prima sezione.
 */

public class QuadroRB extends Quadro {
	int n_rigo_tot;
	String rigo_tot;
	String col_imponibile;
    boolean tolleranza;
	
	/**
	 * The column arrives as a number and is turned into its three-character code by Util.formNum.
	 * The shorter constructor uses column 8.
	 */
	public QuadroRB(ContenutoDocumento doc, String quadroDaLiquidare, int n_rigo_tot, int n_col_imponibile, boolean controllo_tolleranza) {
		super(doc, "RB", quadroDaLiquidare);
		this.n_rigo_tot = n_rigo_tot;
		this.rigo_tot = Util.formNum(3, n_rigo_tot);
		this.col_imponibile = Util.formNum(3, n_col_imponibile);
		this.tolleranza = controllo_tolleranza;
	}
	
	public QuadroRB(ContenutoDocumento doc, String quadroDaLiquidare, int n_rigo_tot, boolean b) {
		this(doc, quadroDaLiquidare, n_rigo_tot, 8, b);
	}
	
    protected void preliquidaComponente() {
		inserisciCampo("XN00300100000001", 0.00);
		inserisciCampo(quadro + rigo_tot+col_imponibile+"00000001", 0.00);
	}

    protected void liquidaComponente() {
		String codice;
		
		// Totale imponibile
		double imponibile = 0;
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			for (int indriga = 1; indriga <= n_rigo_tot-1; indriga++)
				imponibile += D(quadro+Util.formNum(3, indriga)+col_imponibile+Util.formNum(8, indmod));
		}
		codice = quadro+rigo_tot+col_imponibile+"00000001";
		inserisciCampo(codice, imponibile);
		// A mismatch between the field and the computed sum is blocking (1018).
		if (D(codice) != imponibile)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), imponibile);
		if (tolleranza) {
			// The tolerance is read from the first component's computed values. Exceeding 60 only
			// asks for confirmation (4086).
			Liquidatore SezI = componenti.elementAt(0);
			double tolleranzaTotale = SezI.getCalcolati().leggiDouble("tolleranzaTotale");
			if (tolleranzaTotale > 60)
				DIA(Costanti.CONFERMA, "4086", quadro, "");
		}
	}
}
