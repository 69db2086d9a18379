package zallavo.IDTE.modUNICOSP2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Sezione;

/**
 * 
 * Classe per l'attivit&agrave; agricole relativa ai redditi diversi dal reddito di impresa
 * righi RD13 - RD16
 *
 */
public class RedditoAttivitaAgricoleSP extends Sezione {

	/**
	 * Costruttore
	 * @param doc
	 */
	public RedditoAttivitaAgricoleSP(ContenutoDocumento doc) {
		super(doc,"RD");

	}
	
	protected void preliquidaComponente(){ 

		this.inserisciCampo("RD01600100000001",0.0);

	}

	/**
	 * Calcoli generali
	 */
    protected void liquidaComponente() { 

		long calcolato = 0;
        
		// When RD013 is not positive, RD014 and RD015 must not be positive either (5189).
		if ( L("RD01300100000001") <= 0) {

        if ( L("RD01400100000001") > 0 )
           DIA(Costanti.BLOCCANTE_NO_BP,"5189","RD01400100000001",S("RD01300100000001"),"");
         if ( L("RD01500100000001") > 0 )
           DIA(Costanti.BLOCCANTE_NO_BP,"5189","RD01500100000001",S("RD01500100000001"),"");
      }  
      else {

        // RD014 may not exceed RD013.
        if ( L("RD01400100000001") > L("RD01300100000001") ) {
           DIA(Costanti.BLOCCANTE_NO_BP,"5145","RD01400100000001","","");
         }

         /*
	       * Confronto il rigo RD014 con il rigo RH009; se la colonna 1 del rigo
	       * RH007 non e' valorizzata, con la differenza (non negativa) tra il rigo
	       * RH008 e la colonna 2 del rigo RH007
	       */

             calcolato = L("RH00900100000001");

          // A zero RH007 column 1 counts as empty. The limit then becomes RH008 minus RH007 column
          // 2, floored at 0. For example, 600 - 800 gives 0, and any positive RD014 then raises
          // 1027.
          if ( L("RH00700100000001") == 0 ) {

            calcolato = L("RH00800100000001") - L("RH00700200000001");
		 
	        if (calcolato < 0) calcolato = 0;
          }
		 
	      if ( L("RD01400100000001") > calcolato )
            DIA(Costanti.BLOCCANTE_NO_BP,"1027","RD01400100000001","","");
          // RD015 is limited to what RD014 leaves of RD013.
          if ( L("RD01500100000001") > L("RD01300100000001") - L("RD01400100000001"))
            DIA(Costanti.BLOCCANTE_NO_BP,"5145","RD01500100000001",S("RD01500100000001"),"");
       }

       String codice = "RD01600100000001";
 
       // RD016 is always computed, even after the diagnostics above. For example, 1000 - 300 - 200
       // = 500, and negative results become 0.
       calcolato = L("RD01300100000001") - L("RD01400100000001")
			           - L("RD01500100000001"); 

    	 if (calcolato < 0) {
		   calcolato = 0;
         }
       
		inserisciCampo(codice, calcolato);

      if ( L(codice) != calcolato ) {
        DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato); 
      }

    }  

}
