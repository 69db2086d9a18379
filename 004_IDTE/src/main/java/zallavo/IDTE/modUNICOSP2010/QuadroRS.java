/*
 * Checks and completes the RS form. For each module, it computes the non-negative residual of rows
 * 2 to 4, and for start-up rows 21 and 22 it checks the required columns and computes column 7.
 * Between these steps it liquidates the gains prospectus and the operativity section. The
 * operativity section is compulsory only when an RF or RG form is present. Under ASSISTENZA, rows
 * 7 to 10 require RS001001 in module 1. The incentive row and the capitalization-bonus row receive
 * sums of module-1 fields from other forms, together with a shared severity. preliquidaComponente
 * zeroes every calculated column in each module before any of this runs.
 */
package zallavo.IDTE.modUNICOSP2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.BonusCapitalizzazione;
import zallavo.IDTE.modUNICO2010.IncentivoFiscale;
import zallavo.IDTE.modUNICO2010.ProspettoPlusvalenzeSopravvenienze;
import zallavo.IDTE.modUNICO2010.SezioneAmmortamentoTerreni;
import zallavo.IDTE.modUNICO2010.SezioneOperativita;
import zallavo.IDTE.modUNICO2010.ValoriFiscaliSocietaAgricole;

public class QuadroRS extends Quadro { 
  
	protected void liquidaComponente(){ 

        String modulo = "";
        long RS002004calc;
        long RS003004calc;
        long RS004004calc;

        // Runs once per module, from 1 to getNumMaxMod(). The code suffix is rebuilt on each pass.
        for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {

            modulo = Util.formNum(8,indmod);
           
            // Column 4 = max(0, col1 - col2 - col3). For example, 1000 - 300 - 200 gives 500, and
            // 100 - 300 - 0 gives 0.
            RS002004calc = 
			     Math.max(0
			          ,L("RS002001"+modulo) - L("RS002002"+modulo) -
					   L("RS002003"+modulo));
			inserisciCampo("RS002004"+modulo,RS002004calc);
		  
			// L reads the field back after insertion. A difference from the computed value raises
			// blocking diagnostic 1018.
			if ( L("RS002004"+modulo) != RS002004calc ) {
                    DIA(Costanti.BLOCCANTE_NO_BP,"1018",
                        "RS002004"+modulo,S("RS002004"+modulo),RS002004calc);
            }


            RS003004calc = 
			     Math.max(0
			          ,L("RS003001"+modulo) - L("RS003002"+modulo) -
					   L("RS003003"+modulo));
			inserisciCampo("RS003004"+modulo,RS003004calc);
		  
			if ( L("RS003004"+modulo) != RS003004calc ) {
                    DIA(Costanti.BLOCCANTE_NO_BP,"1018",
                        "RS003004"+modulo,S("RS003004"+modulo),RS003004calc);
            }


            RS004004calc = 
			     Math.max(0
			          ,L("RS004001"+modulo) - L("RS004002"+modulo) -
					   L("RS004003"+modulo));
			inserisciCampo("RS004004"+modulo,RS004004calc);
		  
			if ( L("RS004004"+modulo) != RS004004calc ) {
                    DIA(Costanti.BLOCCANTE_NO_BP,"1018",
                        "RS004004"+modulo,S("RS004004"+modulo),RS004004calc);
            }
        }

		Sezione sez = new ProspettoPlusvalenzeSopravvenienze(doc,quadro
		                                   ,getNumMaxMod(),7);
	    sez.liquida();

		// Only under ASSISTENZA: any of rows 007 to 010 requires RS001001 of module 1, and the
		// reported code is that module-1 field.
		if ( Costanti.ASSISTENZA && (
		    ( doc.dich.esisteQuadroRiga("RS","007") || doc.dich.esisteQuadroRiga("RS","008") ||  
               doc.dich.esisteQuadroRiga("RS","009") ||  doc.dich.esisteQuadroRiga("RS","010"))) &&
			 !doc.esisteCampo("RS00100100000001")
		   ) { 
               DIA(Costanti.BLOCCANTE_NO_BP,"1016","RS00100100000001","");
		 }


		/*
		 * sezione operatività
		 */
		boolean obbligo_operativita = false;
		// Operativity data becomes mandatory only when the declaration also holds an RF or RG
		// form.
		if ( doc.esisteQuadro("RF") || doc.esisteQuadro("RG")) obbligo_operativita = true;
		
		sez = new SezioneOperativita(doc,quadro,11,obbligo_operativita,false);
        sez.liquida();


		/*
		 * sezione start up
		 */
		 
		 for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
		 modulo = Util.formNum(8,indmod);
		 for (int rr=21; rr<=22;rr++) {

            String riga = Util.formNum(3,rr);
			// Start-up rows 21 and 22 are read for each module. Columns 1 and 2 are
			// required (5142), and column 6 may not exceed columns 4 + 5 (5185). Column 7 = max(0,
			// col4 + col5 - col6), e.g. 400 + 100 - 150 = 350.
			if (doc.dich.esisteQuadroRigaModello("RS"+riga+modulo)) { 

               // Each missing field is reported separately with code 5142, so both columns can be
               // flagged at once.
               if(!doc.esisteCampo("RS"+riga+"001"+modulo)) 
			   DIA(Costanti.BLOCCANTE_NO_BP,"5142","RS"+riga+"001"+modulo,"","");
			   if(!doc.esisteCampo("RS"+riga+"002"+modulo)) 
			   DIA(Costanti.BLOCCANTE_NO_BP,"5142","RS"+riga+"002"+modulo,"","");
			   if (L("RS"+riga+"006"+modulo) > 
			        L("RS"+riga+"004"+modulo) +L("RS"+riga+"005"+modulo)) {
					DIA(Costanti.BLOCCANTE_NO_BP,"5185",
					   "RS"+riga+"006"+modulo,S("RS"+riga+"006"+modulo),"");
			   }

			   long saldoCalc =
			   Math.max(0
			      ,(L("RS"+riga+"004"+modulo) +L("RS"+riga+"005"+modulo)) 
				     - L("RS"+riga+"006"+modulo));
				 
				inserisciCampo("RS"+riga+"007"+modulo,saldoCalc);
				if (L("RS"+riga+"007"+modulo) != saldoCalc) {
					DIA(Costanti.BLOCCANTE_NO_BP,"1018","RS"+riga+"007"+modulo
					                          ,S("RS"+riga+"007"+modulo),saldoCalc);
				}
			}
		}
		 }

		// r is reused for the incentive row and for the bonus row.
		Riga r;

		  /*
		   *** incentivo fiscale
		   */ 
		   
		int rcAppo=Costanti.CONFERMA;	
		// The severity handed to both rows is CONFERMA, or the literal 4 when ASSISTENZA is set.
		if (Costanti.ASSISTENZA) rcAppo=4;


		// Adds column 1 of RD012, RF047, RG022 and RJ012, all from module 1, and passes the sum to
		// the incentive row.
		long somma = L("RD01200100000001") + L("RF04700100000001") +
		             L("RG02200100000001") + L("RJ01200100000001");
        r = new IncentivoFiscale(doc,quadro,23,somma,rcAppo);				 
		r.liquida(); 
				

		/* 
		* sezione ammortamenti 
		*/

		sez = new SezioneAmmortamentoTerreni(doc,24);
		sez.liquida();

     		   
/******** VALORI FISCALI SOCIETA' AGRICOLE *******/
		sez = new ValoriFiscaliSocietaAgricole(doc,quadro,getNumMaxMod(),27,40);
		sez.liquida();
					
		// Reuses somma for the bonus row, now with column 2 of RF047, RG022 and RJ012.
		somma = L("RF04700200000001") + L("RG02200200000001") +
		        L("RJ01200200000001");
        r = new BonusCapitalizzazione(doc,quadro,41,somma,rcAppo);			
		r.liquida();
	} 

	/**
	 * Zeroes the calculated columns of every module, including RS019 columns 2 and 5, which are
	 * not recomputed in this file.
	 */
	protected void preliquidaComponente(){
		    
        String modulo = "";
        
        for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
            modulo = Util.formNum(8,indmod);

		    inserisciCampo("RS002004"+modulo,0.0);
		    inserisciCampo("RS003004"+modulo,0.0);
		    inserisciCampo("RS004004"+modulo,0.0);
		    inserisciCampo("RS019002"+modulo,0.0);
		    inserisciCampo("RS019005"+modulo,0.0);
		    inserisciCampo("RS021007"+modulo,0.0);
		    inserisciCampo("RS022007"+modulo,0.0);
	    }
	}

	
/** 
* costruttore
*/

	public QuadroRS(ContenutoDocumento doc,String quadroDaLiquidare) {
		super(doc,"RS",quadroDaLiquidare);
	}
}
