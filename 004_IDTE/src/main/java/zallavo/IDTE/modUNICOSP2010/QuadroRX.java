/*
 * Adds RX-specific steps to the general RX form. controllaRiporti runs QuadroRXPrepara to carry
 * values over from other forms. The cross-form congruence check is turned off by an empty
 * override. liquidaComponente runs the inherited logic first, then checks transparency row 19
 * against whether the tax period is a calendar year.
 */
package zallavo.IDTE.modUNICOSP2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;

/**
 * 
 * Quadro RX - dichiarazioni integrative
 *
 */
public class QuadroRX extends zallavo.IDTE.modUNICO2010.QuadroRX {
 
	protected void controllaRiporti() {

		//------------ scarico delle colonne 1 delle integrazioni  : sezione 1 e sezione 2

		Quadro RX = new QuadroRXPrepara(doc,"RX");
		RX.liquida();
		

	}

	/**
	 * Empty on purpose, so the inherited congruence checks do not run here.
	 */
	protected void controllaCongruenzeQuadri() {}
	

	protected void liquidaComponente() {

		super.liquidaComponente();
        boolean solare = true;
        // Parses characters 4 to 7 of DATA_FINE as the year. A non-numeric value there throws
        // NumberFormatException.
        int anno_fine = Integer.parseInt(Inf.DATA_FINE.substring(4,8));
 
         if (anno_fine > Costanti.ANNO_RIFERIMENTO) { //  esercizio diverso dall'anno solare 

             solare = false;
        } 

        String codice = "RX01900100000001"; 
        
		/*
 		* Controlli trasparenza
		* colonna 1 : crediti di impresa ceduti da trasparenza
         * casella piena non ammessa per esercizio solare
		 */
		if (doc.esisteCampo(codice) && solare) 
			DIA(Costanti.BLOCCANTE_NO_BP, "4860", codice, S(codice));

        codice = "RX01900200000001"; // colonna 2

        if (doc.esisteCampo(codice) && solare) 
			DIA(Costanti.BLOCCANTE_NO_BP, "4860", codice, S(codice));

        codice = "RX01900300000001"; // colonna 3
        long calcolato = 0;

        // Column 3 is the total of column 012 of RK rows 1 to 13 across all RK modules.
        for (int m = 1; m <= doc.dich.maxModuliDaQuadro("RK"); m++) {

		   String nMod = Util.formNum(8, m);
           for (int r = 1; r <= 13; r++) {

			  String nRiga = Util.formNum(3, r);
              calcolato += L("RK"+nRiga+"012"+nMod);
           }
        }  
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);

        codice = "RX01900400000001"; // colonna 4
        String colonna = "005";

		// The diagnostic is placed on column 4 if that column is positive, and on column 5
		// otherwise.
		if (D("RX01900400000001") > 0) colonna="004";
		
        // The expected value is max(0, col1 - col2 + col3). For example, 0 - 0 + 250 gives 250, so
        // columns 4 and 5 together must equal 250.
        calcolato = L("RX01900100000001") -
                   L("RX01900200000001") + L("RX01900300000001");
            
		if (calcolato < 0) calcolato = 0;
            
			if ( (D("RX01900400000001") + D("RX01900500000001")) != calcolato) {
                 DIA(Costanti.BLOCCANTE_NO_BP,"4414","RX019"+colonna+"00000001",""); 
                 // segnalata la colonna 4 se valorizzata - altrimenti la colonna 5
		    }
        

    }
	
	public QuadroRX(ContenutoDocumento doc,String quadroDaLiquidare) {
		super(doc,quadroDaLiquidare,13,14,17,1,18 );
   
	}        
 
}
