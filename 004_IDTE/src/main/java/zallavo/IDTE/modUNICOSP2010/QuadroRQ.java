/*
 * Checks and completes the RQ form. preliquidaComponente first zeroes the calculated fields.
 * liquidaComponente then rebuilds credit rows 3, 4 and 6 in that order, because row 4 comes from
 * row 3 and row 6 comes from rows 4 and 5. Each rebuilt value is compared with the document, and
 * any mismatch raises a DIA diagnostic. Row 5 is checked against the RU excess credits that
 * abbinaCredito totals over every RU module. The remaining rows are handed to section and row
 * objects, which run one after another on the shared doc.
 */
package zallavo.IDTE.modUNICOSP2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.RigaTassaEtica;
import zallavo.IDTE.modUNICO2010.SezioneConferimentiSIIQ_SIINQ;
import zallavo.IDTE.modUNICO2010.SezioneImpostaSostitutivaDaRecuperare;
import zallavo.IDTE.modUNICO2010.SezioneImpostaSostitutivaMaggioriValoriBeni;
import zallavo.IDTE.modUNICO2010.SezioneImpostaSostitutivaRimanenzeFinali;
import zallavo.IDTE.modUNICO2010.SezioneImposteSostMaggioriValoriBilancio;
import zallavo.IDTE.modUNICO2010.SezioneImposteSostitutiveRiserveSospensione;
import zallavo.IDTE.modUNICO2010.SezionePlusvalenzeMetalliPreziosi;

public class QuadroRQ extends Quadro {
  
  
	/**
	 * Zeroes the module-1 fields that liquidation computes. This gives each calculated field a
	 * value even if its row was left blank.
	 */
	protected void preliquidaComponente() {

		
		// Crediti, ritenute d'acconto e detrazioni  

		this.inserisciCampo("RQ00300100000001",0.0);
    this.inserisciCampo("RQ00400100000001",0.0);
    this.inserisciCampo("RQ00600100000001",0.0);
    this.inserisciCampo("RQ01000100000001",0.0);
    this.inserisciCampo("RQ01000200000001",0.0);
    this.inserisciCampo("RQ01200700000001",0.0);
    this.inserisciCampo("RQ01300700000001",0.0);
    this.inserisciCampo("RQ01400700000001",0.0);
    this.inserisciCampo("RQ01500100000001",0.0);
    this.inserisciCampo("RQ01500300000001",0.0);
    this.inserisciCampo("RQ01600100000001",0.0);  
    this.inserisciCampo("RQ01700300000001",0.0);
    this.inserisciCampo("RQ01700500000001",0.0);
    this.inserisciCampo("RQ01800300000001",0.0); 
    this.inserisciCampo("RQ01800500000001",0.0);  
    this.inserisciCampo("RQ01900100000001",0.0);
    this.inserisciCampo("RQ02000100000001",0.0);
    this.inserisciCampo("RQ02100400000001",0.0);  
    this.inserisciCampo("RQ02100600000001",0.0);
    this.inserisciCampo("RQ02400400000001",0.0);  
    this.inserisciCampo("RQ02400600000001",0.0);  
    this.inserisciCampo("RQ02400700000001",0.0);  
    this.inserisciCampo("RQ02500200000001",0.0);
    this.inserisciCampo("RQ02600200000001",0.0);
    this.inserisciCampo("RQ02700200000001",0.0);  
    this.inserisciCampo("RQ02900200000001",0.0);
    this.inserisciCampo("RQ03000200000001",0.0);
    this.inserisciCampo("RQ03100300000001",0.0);
    this.inserisciCampo("RQ03200200000001",0.0);
    this.inserisciCampo("RQ03200400000001",0.0);
    this.inserisciCampo("RQ03200500000001",0.0);
 
	}


	/**
	* Calcoli generali 
	*
	*/ 
	protected void liquidaComponente() {

		long RQ003001calc=0;
		long RQ004001calc=0;
		long RQ005001calc=0;
		long RQ006001calc=0;
		long RQ011002calc=0;

		
		// Crediti, ritenute d'acconto e detrazioni 

		RQ003001calc = L("RQ00100100000001") + L("RQ00200100000001");
		inserisciCampo("RQ00300100000001",RQ003001calc);

		// L reads the field back after inserisciCampo. If it still differs from the computed sum,
		// blocking diagnostic 1018 reports both the stored and the computed value.
		if ( L("RQ00300100000001") != RQ003001calc ) {
 		    DIA(Costanti.BLOCCANTE_NO_BP,"1018","RQ00300100000001",S("RQ00300100000001"),RQ003001calc);
    }

		// Row 4 is row 3 times 0.19, rounded to a whole number. For example, 1000 gives 190 and
		// 1003 gives round(190.57) = 191.
		RQ004001calc = Math.round(L("RQ00300100000001")*.19);
		inserisciCampo("RQ00400100000001",RQ004001calc);


		// A difference of up to 1 is allowed, so small rounding differences on row 4 don't raise
		// 1018.
		if ( Math.abs(L("RQ00400100000001") - RQ004001calc) > 1 ) {
 		    DIA(Costanti.BLOCCANTE_NO_BP,"1018","RQ00400100000001",S("RQ00400100000001"),RQ004001calc);
    }

		
		// A credit used on row 5 that is larger than the tax on row 4 is blocking diagnostic 5123.
		if (L("RQ00500100000001") > L("RQ00400100000001")) {
  		DIA(Costanti.BLOCCANTE_NO_BP,"5123","RQ00500100000001",S("RQ00500100000001"),"");
		}

		RQ005001calc = abbinaCredito();

	  // The expected row 5 is the smaller of the RU total and row 4. For example, an RU total of
	  // 500 against row 4 of 190 expects 190. A mismatch is raised only at CONFERMA severity, not
	  // as a blocking error.
	  if (L("RQ00500100000001") != 
	          Math.min(RQ005001calc,L("RQ00400100000001"))) {
  		DIA(Costanti.CONFERMA,"1018","RQ00500100000001",S("RQ00500100000001"),Math.min(RQ005001calc,L("RQ00400100000001")));
		}
 
		// The residual is clamped at zero. For example, 190 - 150 gives 40, and 190 - 250 gives 0.
		RQ006001calc = Math.max(0,(L("RQ00400100000001") - L("RQ00500100000001")));

		inserisciCampo("RQ00600100000001", RQ006001calc);
			
		if ( L("RQ00600100000001") != RQ006001calc ) {
 		    DIA(Costanti.BLOCCANTE_NO_BP,"1018","RQ00600100000001",S("RQ00600100000001"),RQ006001calc);
    }

		/**
		 * conferimenti agevolati a favore di SIIQ e SIINQ
		 */
		Sezione sez = new SezioneConferimentiSIIQ_SIINQ(doc,getNumMaxMod(),7);
		// The sections are liquidated in the order written here, after the credit rows above have
		// been settled.
		sez.liquida();

		sez = new SezioneImposteSostitutiveRiserveSospensione(doc,12);
		sez.liquida();

		sez = new SezioneImposteSostMaggioriValoriBilancio(doc,17);
		sez.liquida();		

		sez = new SezioneImpostaSostitutivaMaggioriValoriBeni(doc,getNumMaxMod(),21);
		sez.liquida();

		sez = new SezioneImpostaSostitutivaDaRecuperare(doc,25);
		sez.liquida();	

		sez = new SezioneImpostaSostitutivaRimanenzeFinali(doc,29);
		sez.liquida();

		sez = new SezionePlusvalenzeMetalliPreziosi(doc,30);
		sez.liquida();
	 
		Riga r = new RigaTassaEtica(doc,quadro,32);
		r.liquida();
 
	}  

/**
 * abbina il totale delle eccedenze del quadro RU di tutti i moduli
 * a RQ005001
 */
	private long abbinaCredito() {

		String modulo = "00000001";
		// Counts the RU modules. If there are none, the loop is skipped and the total is 0.
		int numMaxMod = doc.dich.maxModuliDaQuadro("RU");
		long totale = 0;


        for (int numMod = 1; numMod <= numMaxMod; numMod++) {
		  // Each field code is a row-and-column prefix followed by the module number padded to 8
		  // characters. The initial "00000001" is overwritten on the first pass.
		  modulo = Util.formNum(8, numMod);
 		  // Adds, for each module, columns 6 of RU rows 26, 64 and 111 and columns 1 to 5 of row
 		  // 57.
 		  totale += L("RU026006"+modulo) + L("RU057001"+modulo) +
		            L("RU057002"+modulo) + L("RU057003"+modulo) +  
                    L("RU057004"+modulo) + L("RU057005"+modulo) + 
		            L("RU064006"+modulo) + L("RU111006"+modulo);
        } 
		return(totale);


	} 

/** 
 * costruttore
 */
	public QuadroRQ(ContenutoDocumento doc,String quadroDaLiquidare) {
		// Binds the base Quadro to form code "RS"... no, to form code "RQ".
		super(doc,"RQ",quadroDaLiquidare);
	}  
	 
}
