package zallavo.IDTE.modUNICOSP2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/**
 * 
 * Quadro RX - dichiarazioni integrative
 *
 */
public class QuadroRXPrepara extends zallavo.IDTE.modUNICO2010.QuadroRXPrepara {
		
	
	protected  void impostaRiporti(){

		// Carry-over slots filled before the integrative check. Slots 12 and 13 take RQ fields
		// that QuadroRQ zeroes during preliquidation.
		riporti[rigaIVACredito]=IVA_credito;
		riporti[2]=L("RT04200300000001");// trasparenza - da RT
		riporti[12]=L("RQ03100300000001"); // torna dal RQ 
		riporti[13]=L("RQ03200500000001"); // torna dal RQ
	}
    
	protected void liquidaIntegrativa() {
 		Sezione sez = new CaselleQuadriCompilati(doc);
		sez.liquida();


	}


// preparazione del quadro RX nel caso di integrativa
	
	
    public QuadroRXPrepara(ContenutoDocumento doc,String quadroDaLiquidare) {
	    super(doc,quadroDaLiquidare,13,1,18);
		// N_righe   N_control; max_colonne;
    }
}
