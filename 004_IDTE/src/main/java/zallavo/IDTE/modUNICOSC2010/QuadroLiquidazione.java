/*
 * Holds the shared settlement and cross-check logic for the income-tax return sections. Subclasses
 * supply determinaREDDITO_IMP. The impostaREDDITO_PERDITA, impostaTOT_REDDITO_DA_TRASPARENZA and
 * impostaREDDITO_IMP_PERD methods fill the protected REDDITO/PERDITA family of fields, which later
 * checks such as controllaLiberalita read. The controlla* methods compare declared field codes
 * against bounds derived from other codes and call DIA with a diagnostic number when a bound is
 * crossed. coerenzaQuadri chains many section and quadro objects, each built on the same doc and
 * run through liquida. Field codes are built as quadro, a three-digit row, a three-digit column
 * and an eight-digit module number.
 */
package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modCNM2010.SezioneIQuadroNI;
import zallavo.IDTE.modUNICO2010.BonusCapitalizzazione;
import zallavo.IDTE.modUNICO2010.ComponentiEC;
import zallavo.IDTE.modUNICO2010.IncentivoFiscale;
import zallavo.IDTE.modUNICO2010.QuadroCE;
import zallavo.IDTE.modUNICO2010.RedditoPerditaImpreseMarittime;
import zallavo.IDTE.modUNICO2010.SezioneAccontiCedutiRicevuti;
import zallavo.IDTE.modUNICO2010.SezioneOperativita;

/**
 * Abstract base; the shared state lives in the protected long fields below, so each instance
 * carries its own totals across calls.
 */
public abstract class QuadroLiquidazione extends Quadro 
{
	public QuadroLiquidazione(ContenutoDocumento doc, String quadro, String quadroDaLiquidare) 
	{
		super(doc, quadro, quadroDaLiquidare);
	}

	/**
	 * Hook run at the very start of impostaREDDITO_IMP_PERD, so the REDDITO_IMP, REDDITO_MINIMO,
	 * PERDITE_NON_COMPENSATE and PROVENTI_ESENTI values read there reflect whatever the subclass
	 * sets here.
	 */
	protected abstract void determinaREDDITO_IMP();	
	
	 
	 /**
	  * Checks five consecutive rows starting at primaRigaEccedenze, all on column 001 of module 1,
	  * against the income still available after earlier rows are subtracted. The fifth row is then
	  * written as the residue.
	  */
	 protected void controllaProspettoEccedenze(int primaRigaEccedenze)
	{
		
		String codice1, codice2, codice3, codice4, codice5;
		long reddito_disponibile, raffronto;

		codice1 = quadro + Util.formNum(3,primaRigaEccedenze)+"001"+"00000001";
		codice2 = quadro + Util.formNum(3,primaRigaEccedenze+1)+"001"+"00000001";
		codice3 = quadro + Util.formNum(3,primaRigaEccedenze+2)+"001"+"00000001";
		codice4 = quadro + Util.formNum(3,primaRigaEccedenze+3)+"001"+"00000001";
		codice5 = quadro + Util.formNum(3,primaRigaEccedenze+4)+"001"+"00000001";

        //reddito disponibile a fronte del quale poter attribuire perdite a soci o consolidanti
        reddito_disponibile = L(codice1)-L(codice2);
        // Negative availability is clamped, so any positive row-3 value triggers 1027. Example:
        // 1000 minus 300 gives 700; a row-3 value of 800 exceeds it.
        if (reddito_disponibile<0) reddito_disponibile=0;
             
        //controllo 1027
        raffronto = L(codice3);
        if (raffronto>reddito_disponibile) DIA(Costanti.CONFERMA,"1027",codice3,S(codice3),reddito_disponibile);
      
        //controllo 1027
        reddito_disponibile = L(codice1)-L(codice2)-L(codice3);
        if (reddito_disponibile<0) reddito_disponibile=0;
        raffronto = L(codice4);
        if (raffronto>reddito_disponibile) DIA(Costanti.CONFERMA,"1027",codice4,S(codice4),reddito_disponibile);
        
        // Same check, different diagnostic number when Costanti.ASSISTENZA is set.
        String diagn = "1017";
        if (Costanti.ASSISTENZA) diagn = "5407";
        
       //controllo 1017/5407
       if (!quadro.equals("GC"))
       {
         	// Outside quadro GC, row 4 must equal RK001001 exactly; a mismatch in either direction
         	// is reported.
         	reddito_disponibile = L("RK"+"001"+"001"+"00000001");
         	raffronto = L(codice4);
         	if (raffronto!=reddito_disponibile) DIA(Costanti.CONFERMA,diagn,codice4,S(codice4),reddito_disponibile);
       }
        
        // Residue written to row 5: with 1000, 300, 200 and 600 the difference is negative, so 0
        // is inserted and then compared.
        raffronto = L(codice1)-L(codice2)-L(codice3)-L(codice4);
        if (raffronto<0) raffronto=0;
        inserisciCampo(codice5,raffronto);
        controllaUguaglianza(codice5, raffronto, Costanti.CONFERMA);
	} // controllaProspettoEccedenze
	
	 
	 /**
	  * Builds and liquidates a QuadroCE whose income base is RN006002 plus RN001001, with the
	  * final flag false. It then returns CE026001 plus RF065003. liquida runs before those codes
	  * are read, so anything it sets is included.
	  */
	 protected long calcolaCreditiImpostaEstere()
	 {
		 long reddito_complessivo = L("RN00600200000001")+L("RN00100100000001");
		 long imposta_lorda=L("RN00900100000001");
		 long imposta_netta=L("RN01100100000001");
	
		 Quadro q = new QuadroCE(doc,"CE", "UNI10_SezioneRedditiEsteri_CE", reddito_complessivo, imposta_lorda, imposta_netta, Inf.aliquote,"UNI10_SezioneRedditiEsteri_CE_comma6",false);
		 q.liquida();
		 return L("CE02600100000001")+L("RF06500300000001");
	 }  
	 
	 
	/*
	 * Dichiarazione Unico
	 */
	 
	 
	 
	 protected long REDDITO=0, 
	 				PERDITA=0, 
	 				REDDITO_IMP=0, 
	 				PERDITE_NON_COMPENSATE=0,
	 				PROVENTI_ESENTI=0,
	 				TOT_REDDITO_DA_TRASPARENZA=0,
	 				REDDITO_MINIMO=0;
	 
	 
	 /**
	  * Full sixteen-character codes, used directly with L; REDDITO_DA_TRASPARENZA is only an
	  * eight-character prefix that needs a module number appended.
	  */
	 protected String PERDITE_ESERCIZIO = "RS08300300000001";
	 protected String PERDITE_ILLIMITATE = "RS08900300000001";
	 protected String REDDITO_IMPONIBILE_MINIMO = "RF08300100000001";
	 protected String REDDITO_MINIMO_PARTECIPAZIONE = "RF05700300000001";
	 protected String REDDITO_DA_TRASPARENZA = "RF090002";
 
	  /**
	    * Impostazione del reddito e della perdita dell'esercizio nel caso della 
	    * dichiarazione UNICO
	    */
	   
	   
	   protected void impostaREDDITO_PERDITA()
	   {
		   long comodo=0;
		   
		   if (doc.dich.esisteQuadroRigaModello("RQ01300000001"))                                   
		   {	      
			   REDDITO=0;
			   PERDITA=0;
		   }
		   else
			   {
			   	if (!doc.dich.esisteQuadro("RF"))
			   	{
			   		comodo = L("RT01300100000001");
			   		if (comodo>0) REDDITO=comodo;
			   		else PERDITA = Math.abs(comodo);
			   	}
			   	else
			   	{     
			   		comodo = L("RF06100100000001")-L("RF06200100000001")+L("RF07300200000001");           
			   		if (comodo>0) REDDITO=comodo;
			   		else PERDITA = Math.abs(comodo);          
			   	}     
			   } // se non esiste il rigo RQ013  
	   
	   } // impostaREDDITO_PERDITA  

	    /**
	    * Impostazione del reddito imponibile e delle perdite non compensate
	    */

	   
	   protected long[] impostaREDDITO_IMP_PERD()
	   {
	   	//Determinazione REDDITO_IMP
	   	determinaREDDITO_IMP();
	   	// Index 0 holds the taxable income and index 1 the loss; both start at 0 and stay 0 when
	   	// no branch assigns them.
	   	long[] valori = new long[2];
	   	long reddito = 0;
	   	long perdita = 0;
	   	//soggetto operativo
	   	if (isSoggettoOperativo())
	   	{
	   		// Marks field MN with X for an operating subject and with an empty string otherwise.
	   		inserisciCampo("MN00000000000001","X");
	   		// Example with REDDITO_MINIMO 0, REDDITO_IMP -8000 and PROVENTI_ESENTI 3000: the
	   		// income is 0 and the loss is 8000 minus 3000, which is 5000.
	   		reddito = Math.max(REDDITO_MINIMO, REDDITO_IMP);
	   		if (REDDITO_MINIMO==0)
	   		{
	   			if (REDDITO_IMP<0) 
	   				perdita = Math.max(0, Math.abs(REDDITO_IMP)-PROVENTI_ESENTI);
	   		}
	   		else
	   		{
	   			//REDDITO_MINIMO<>0
	   			perdita = Math.max(0, PERDITE_NON_COMPENSATE-PROVENTI_ESENTI);
	   		}
	   	} 
	   	else
	   	{
	   		//soggetto NON operativo
	   		
	   		inserisciCampo("MN00000000000001","");
	   		// The loss path is taken only when RF057003 is zero and RF083001 is negative. Any
	   		// other combination takes the larger of REDDITO_IMP and REDDITO_MINIMO and leaves the
	   		// loss at 0.
	   		if ((L(REDDITO_MINIMO_PARTECIPAZIONE)==0)&&(L(REDDITO_IMPONIBILE_MINIMO)<0))
	   		{	
	   			//calcolo senza REDDITO_MINIMO di trasparenza
	   			if (REDDITO_IMP>=0) reddito = REDDITO_IMP;
	   		
	   			//calcolo senza REDDITO_MINIMO di trasparenza						
	   			//perdite utilizzabili da soci
	   			else perdita = Math.min(Math.max(0,Math.abs(REDDITO_IMP)-PROVENTI_ESENTI),Math.abs(L(REDDITO_IMPONIBILE_MINIMO)));
	   		
	   		}
	   		else
	   		{
	   			reddito = Math.max(REDDITO_IMP, REDDITO_MINIMO);
	   		}
	   	}
	   	valori[0]=reddito;
	   	valori[1]=perdita;

		return valori;
	   } // impostaREDDITO_IMP_PERD  

	   /**
	    * Verificare se è soddisfatta una delle condizioni del prospetto
	    * di operatività (righi RF074 e RF081)
	    */
	   protected boolean isSoggettoOperativo()
	   {
		   String riga_1_prospetto_operativita = "074", riga_8_prospetto_operativita = "081";
		   // Any of these makes the subject operating: RF074000 equal to 1, RF074001 equal to one
		   // of 1 to 11, 20, 30, 70 or 99, or RF074002 or RF074005 equal to 1.
		   if (L("RF"+riga_1_prospetto_operativita+"000"+"00000001")!=1) 
		   		if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=1)
		   			if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=2)
		   				if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=3)
		   					if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=4)
		   						if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=5)
		   							if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=6)
		   								if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=7)
		   									if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=8)
		   										if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=9)
		   											if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=10)
		   												if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=11)
		   													if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=20)
		   														if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=30)
		   															if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=70)
		   																if (L("RF"+riga_1_prospetto_operativita+"001"+"00000001")!=99)
		   																	if (L("RF"+riga_1_prospetto_operativita+"002"+"00000001")!=1)
		   																		if (L("RF"+riga_1_prospetto_operativita+"005"+"00000001")!=1)
		   																		{
		   																			// Reached only with no exclusion present; the
		   																			// subject is non-operating if RF081003 is below
		   																			// RF081002 or RF074002 is non-zero.
		   																			if ( (L("RF"+riga_8_prospetto_operativita+"003"+"00000001")<L("RF"+riga_8_prospetto_operativita+"002"+"00000001")) || (L("RF"+riga_1_prospetto_operativita+"002"+"00000001")!=0)  )
		   																			return false;
		   																		} 
		   return true;
	   } // isSoggettoOperativo
	   
	   /**
	    * Calcolo del reddito minimo
	    */

	   
	   protected long calcolaRedditoMinimo()
	   {
		   long calcolato=0;
		   // Uses the same codes as REDDITO_MINIMO_PARTECIPAZIONE and REDDITO_IMPONIBILE_MINIMO,
		   // written out literally, so a subclass that changes those fields does not affect this
		   // method.
		   if (L("RF07400200000001")==0) calcolato=Math.max(L("RF05700300000001"),L("RF08300100000001"));
		   else calcolato = L("RF05700300000001");
		   return calcolato;
	   } // calcolaRedditoMinimo
	   
	   /**
	    * Controllo perdita scomputabile
	    */
	   protected void controllaPerditeScomputabili(String perdite_scomputabili, String perdite_scomputabili_prec, String perdite_non_compensate_analitica ,String perdite_non_compensate_forfetaria,String reddito, String perdita, String credito_fondi, String reddito_minimo )
	   {
		   	long PERDITE_SCOMPUTABILI =0;
		   	long LIMITE_1=0;
		   	long LIMITE_2=0;
	   		long limite=0;
	   		String codice;
	   	
	   		PERDITE_SCOMPUTABILI = 
	   		Math.max( 0 , L(perdite_scomputabili_prec+"00000001") + L(perdite_non_compensate_analitica+"00000001") - L(perdite_non_compensate_forfetaria+"00000001") );
	   		LIMITE_1 = Math.max( 0 , L(reddito+"00000001") - L(perdita+"00000001") + L(credito_fondi+"00000001") );
	   		LIMITE_2 = Math.max( 0 , L(reddito+"00000001") + L(credito_fondi+"00000001") - L(reddito_minimo+"00000001") );
	   		// Example: previous losses 10000, analytic 2000, flat-rate 1000 give 11000. Income
	   		// 9000, loss 0, fund credit 1000 and minimum 4000 give 10000 and 6000, so the ceiling
	   		// is 6000.
	   		limite = Math.min(LIMITE_1,LIMITE_2);
	   		limite = Math.min(PERDITE_SCOMPUTABILI, limite);
	   		codice = perdite_scomputabili+"00000001";
	   		if (L(codice)>limite) DIA(Costanti.CONFERMA,"1027",codice,S(codice),limite);
	   } // controllaPerditeScomputabili
	   
	   /**
	    * Controllo perdita non scomputabile
	    */
	   protected void controllaPerditeNonCompensate(String perdite_non_compensate, String perdite_non_compensate_analitica, String perdite_non_compensate_forfetaria, String reddito, String credito_fondi, String reddito_minimo)
	   {
		   long PERDITE_RF = 0;
		   long A = 0;
		   long calcolato = 0;
		   String codice = "";
		   
		   PERDITE_RF =	Math.max(0, L(perdite_non_compensate_analitica+"00000001") - L(perdite_non_compensate_forfetaria+"00000001") );
           A = Math.max( 0 , L(reddito+"00000001") + L(credito_fondi+"00000001") - L(reddito_minimo+"00000001") );
           if (A<0) A=0;
           // Example: analytic 12000 minus flat-rate 2000 gives PERDITE_RF 10000; with A at 4000
           // the value written is 6000.
           calcolato = Math.max(0,PERDITE_RF-A);
		   
		   codice = perdite_non_compensate;
		   inserisciCampo(codice,calcolato);
		   controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
	   } // controllaPerditeNonCompensate
	   
	   /**
	    * Controllo perdita riportabile
	    */
	   
	   protected void controllaPerditaRiportabile(long perdita)
	   {
		   // Only a zero or negative RF105001 contributes; its magnitude becomes the SIIQ loss,
		   // and a positive value gives 0.
		   long perditaSIIQ = Math.abs(L("RF10500100000001"));
		   if (L("RF10500100000001")>0) perditaSIIQ=0;
		   
		   // The three runs use columns 1, 2 and 3 of RS083 and columns 1 to 6 of RS089. Each run
		   // gets its own loss amount: SIIQ, additional IRES and the passed perdita.
		   Sezione sez = new SezionePerditeNonCompensate(doc, perditaSIIQ, "RS083001","RS089001","RS089004");
		   sez.liquida();
		   
		   long perditaAddizionaleIres =L("RQ05000500000001");
		   // The additional IRES loss from RQ050005 is dropped when B10 is 0.
		   if (L("B10")==0) perditaAddizionaleIres=0;
		   
		   sez = new SezionePerditeNonCompensate(doc, perditaAddizionaleIres,"RS083002","RS089002","RS089005");
		   sez.liquida();
		   
		   sez = new SezionePerditeNonCompensate(doc, perdita,"RS083003","RS089003","RS089006");
		   sez.liquida();
		   
	   } // controllaPerditaRiportabile

	   /**
	    * Impostazione del reddito da trasparenza dell'esercizio
	    */
	      
	   protected void impostaTOT_REDDITO_DA_TRASPARENZA()
	   {
		   long calcolato = 0;
		   int indmod=0, numMaxMod=0;
		   String modello = "";
		   
		   // Sums RF090002 across every RF module from 1 to the module count. With no modules, the
		   // total stays 0.
		   numMaxMod = doc.dich.maxModuliDaQuadro("RF");
		   for (indmod=1;indmod<=numMaxMod;indmod++)
		   {
			   modello=Util.formNum(8,indmod);
			   calcolato = calcolato+L(REDDITO_DA_TRASPARENZA+modello);   
		   } // per ogni modello di RF
		   TOT_REDDITO_DA_TRASPARENZA=calcolato;

	   } // impostaTOT_REDDITO_DA_TRASPARENZA
	   
	   
	   /**
	    * Controllo crediti abruzzo
	    */
	   protected void controllaCreditiAbruzzo(String codice)
	   {
		   long calcolato = 0, tetto = 0;
		   String quadro="";
		   int numMaxMod=0, indmod=0, tolleranza = 0;
		   String modello="";
		   
		   quadro = codice.substring(0, 2);
		   numMaxMod=doc.dich.maxModuliDaQuadro("RS");
		   for (indmod=1;indmod<=numMaxMod;indmod++)
		   {
			   modello = Util.formNum(8,indmod);						
			   if (L("RS142005"+modello)>0) 
			   {
				   calcolato = calcolato + L("RS142005"+modello);
				   // Each contributing module adds one unit of rounding tolerance. Two modules of
				   // 10000 and 9000 give 19000 with tolerance 2.
				   tolleranza++;
			   }
		   } // per ogni modulo di RS
		   tetto = calcolato;
		   
		   if (quadro.equals("RN")) tetto=16000;
		   else if (quadro.equals("GN")) tetto=80000;
		   calcolato = Math.min(calcolato, tetto);
		   // For RN the value is also capped by RN011001. With the example above, the cap of 16000
		   // and an RN011001 of 12000 give 12000, so a declared 12001 stays within tolerance.
		   if (quadro.equals("RN")) calcolato=Math.min(calcolato, L("RN01100100000001"));
		   // Diagnostics use only the first eight characters of codice as the field. The 1018
		   // mismatch is tested only when the cap is not exceeded.
		   if (L(codice)>tetto) DIA(Costanti.CONFERMA,"1027",codice.substring(0,8),S(codice),tetto);
		   
		   else if (Math.abs(L(codice)-calcolato)>tolleranza) DIA(Costanti.CONFERMA,"1018",codice.substring(0,8),S(codice),calcolato);
		   controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
	   } // controllaCreditiAbruzzo
	   
	    /**
	     * Reads REDDITO, so impostaREDDITO_PERDITA must run first; otherwise the limit is 0.
	     * Example: REDDITO 500000 gives the smaller of 70000 and 50000, which is 50000.
	     */
	    protected void controllaLiberalita(String codice)
		{
			long limite = Math.min(70000L,Math.round(REDDITO*0.1));
			if (L(codice)>limite) DIA(Costanti.CONFERMA,"1027",codice,S(codice),limite);
		}
		
		/**
		 * This check and the next four are lower bounds: the declared code must reach the matching
		 * RF065 column, otherwise DIA is called with that amount.
		 */
		protected void controllaCreditoFondi(String codice)
		{
			long limite = L("RF06500200000001");
			if (L(codice)<limite) DIA(Costanti.CONFERMA,"5444",codice,S(codice),limite);
		}
		
		protected void controllaAltriCrediti(String codice)
		{
			long limite = L("RF06500400000001");
			
			// In quadro TN the floor also includes TN014001.
			if (codice.substring(0,2).equals("TN")) limite+=L("TN01400100000001");
			
			if (L(codice)<limite) DIA(Costanti.CONFERMA,"5446",codice,S(codice),limite);
		}
		
		protected void controllaRitenute(String codice)
		{
			long limite = L("RF06500500000001");
			if (L(codice)<limite) DIA(Costanti.CONFERMA,"5447",codice,S(codice),limite);
		}
		
		protected void controllaEccedenza(String codice)
		{
			long limite = L("RF06500600000001");
			if (L(codice)<limite) DIA(Costanti.CONFERMA,"5448",codice,S(codice),limite);
		}
		
		protected void controllaAccontiVersati(String codice)
		{
			int indmod;
			String modello;
			long limite = L("RF06500700000001");
			// Adds column 004 of RK018 and RK019 from every RK module. RK017004 is added only when
			// RK017002 equals 1.
			for (indmod=1;indmod<=doc.dich.maxModuliDaQuadro("RK");indmod++)
			{
				modello = Util.formNum(8,indmod);
				limite+=L("RK018004"+modello)+L("RK019004"+modello);
			}
			if (L("RK01700200000001")==1) limite+=L("RK01700400000001");
			if (L(codice)<limite) DIA(Costanti.CONFERMA,"5449",codice,S(codice),limite);
		}
		
		protected void controllaAccontiCeduti(String codice)
		{
			int indmod;
			int r;
			long calcolato=0;
			
			for (indmod=1;indmod<=doc.dich.maxModuliDaQuadro("RK");indmod++)
			{
				for (r=10;r<=11;r++)
				{
					// Only rows RK010 and RK011 whose column 002 equals 1 contribute their column
					// 004, summed over all modules.
					if (L("RK"+Util.formNum(3,r)+"002"+Util.formNum(8,indmod))==1) calcolato+=L("RK"+Util.formNum(3,r)+"004"+Util.formNum(8,indmod)); 
				}
			}
			
			inserisciCampo(codice,calcolato);
			if (L(codice)!=calcolato) DIA(Costanti.CONFERMA,"5420",codice,S(codice),calcolato);
		}
	 
		@Override
		protected void coerenzaQuadri()
		{
			
			
			
			// The whole cross-check runs only when Costanti.ASSISTENZA is set.
			if (!Costanti.ASSISTENZA) return;
			
			Riga r;
			Sezione sez;
			long calcolato=0;
			String codice = "";
			String dataInizio = "B62", dataFine = "B63";
			// Both severities share the value 16 and are passed to the section objects and to DIA
			// in place of the Costanti constants.
			int rcAppoBloccante = 16, rcAppoConferma = 16;
			
			if (doc.esisteQuadro("RF"))
			{
			
				//SEZIONE III - PROSPETTO DI CALCOLO DEL REDDITO COMPLESSIVO O DELLE PERDITE
			 	
				//Componenti del quadro EC
				r = new ComponentiEC(doc,this.quadro,6,7,12,19,rcAppoBloccante);
				r.liquida();
				
				//REDDITO IMPRESE SOTTOPOSTE A TONNAGE TAX
				sez = new RedditoPerditaImpreseMarittime(doc,this.quadro,
						"RT01300100000001",
						"RF01000100000001",
						"RF03700100000001",
						rcAppoConferma);
				sez.liquida();
				
				// Redditi dei terreni
				codice = "RF04100100000001";
				calcolato = L("RS09600200000001");
				if (L(codice)<calcolato) DIA(rcAppoConferma,"5426",codice,S(codice),calcolato);
	
				//PROVENTI CONSEGUITI DA CHI OPTA PER LA TRASPARENZA
				codice = "RF04100200000001";
				calcolato=L("RF04100100000001")+L("RS10100300000001");
				if (L(codice)<calcolato) DIA(rcAppoConferma,"5427",codice,S(codice),calcolato);
	
				//REDDITI NON ASSOGGETTATI AD IMPOSIZIONE O A RITENUTA ALLA FONTE A TITOLO 
				//DI IMPOSTA, ESCLUSI DALLA BASE IMPONIBILE, REDDITI PRODOTTI ALL'ESTERO 
				//E REDDITI ESENTI
				codice = "RF05000400000001";
				calcolato= L("RF05000100000001")+L("RF05000200000001")+L("RF05000300000001");
				
				for (int m=1;m<=doc.dich.maxModuliDaQuadro("RS");m++)
				{
					calcolato+= L("RS109006"+Util.formNum(8,m))+L("RS110006"+Util.formNum(8,m))+L("RS111006"+Util.formNum(8,m));
				} 
				if (L(codice)<calcolato) DIA(rcAppoBloccante,"5084",codice,S(codice),calcolato);
				
				codice = "RF05700100000001";
				if (L(codice)<L("RS13900200000001")) DIA(rcAppoConferma,"5601",codice,S(codice),L("RS13900200000001"));
	
				codice = "RF05700300000001";
				if (L(codice)<L("RS13900100000001")) DIA(rcAppoConferma,"5602",codice,S(codice),L("RS13900100000001"));
				
				boolean obbligo_operativita=false;
				// Operativity becomes mandatory when RF section 3 row 62 exists and B65 is 1, 2, 3
				// or any value from 30 to 44.
				if ((doc.esisteSezione("RF", 3, 62))&&((I("B65")==1)||(I("B65")==2)||(I("B65")==3)||
						(I("B65")==30)||(I("B65")==31)||(I("B65")==32)||(I("B65")==33)||(I("B65")==34)||
						(I("B65")==35)||(I("B65")==36)||(I("B65")==37)||(I("B65")==38)||(I("B65")==39)||
						(I("B65")==40)||(I("B65")==41)||(I("B65")==42)||(I("B65")==43)||(I("B65")==44))) 
						obbligo_operativita=true;
				sez = new SezioneOperativita(doc,"RF", 74, obbligo_operativita,true);
				sez.liquida();
					
				
			} // se presente quadro RF
	
			else if (doc.esisteQuadro("EC")) DIA(Costanti.CONFERMA, "5518", quadro, "", ""); 
			
			
			/*
			 * SEZIONE IV - PROSPETTO ECCEDENZE - PERDITE SOGGETTI ARTICOLI 115 - 118
			 */
			
			// Verifica proposte di utilizzo dell'eccedenza

			Quadro q = new QuadroRQ(doc, "RQ", Costanti.CONFERMA);
	        q.liquida();
	        
	        sez = new SezioneRKUtilizzoEccedenze(doc, Costanti.BLOCCANTE_NO_BP);
			sez.liquida();
	        
	  		// Sezione Acconti ceduti/ricevuti collegati trasparenza/Consolidato  		
	  		Sezione sezioneAcconti = new SezioneAccontiCedutiRicevuti(doc,
				"RK", doc.dich.maxModuliDaQuadro("RK"), 10, 11, 
				Inf.DATA_INIZIO, Inf.DATA_FINE);
			sezioneAcconti.liquida();

			for (int m=1;m<=doc.dich.maxModuliDaQuadro("RK");m++)
			{
				String modulo = Util.formNum(8,m);
				for (int r1=12;r1<=16;r1++)
				{
					String riga = Util.formNum(3,r1);
					if (doc.dich.esisteQuadroRigaModello("RK",riga, modulo))
					{
									
						codice = "RK"+riga+"003"+modulo;
						// For RK rows 12 to 16 that exist in a module, diagnostic 5475 fires when
						// column 003 gives 0 from L and Util.isData1minoreUgualeData2 is false for
						// Inf.DATA_INIZIO against its string form.
						if (L(codice)==0&&
						    !Util.isData1minoreUgualeData2(Inf.DATA_INIZIO, S(codice)))
						{
									DIA(rcAppoBloccante, "5475", codice, S(codice), "");
						}
					
					}		
				} 
		   } // per ogni modulo di RK
								
			       
	        
			/*
			 * SEZIONE V - PROSPETTO DI DETERMINAZIONE DEL CREDITO D'IMPOSTA PER REDDITI ESTERI
			 */
			
			/*
			 * SEZIONE VI - PROSPETTO DIMOSTRATIVO CREDITI D'IMPOSTA RECUPERO IMPOSTE ESTERE
			 * ALTRI CREDITI - RIMBORSI
			 */

			q = new QuadroRM(doc, "RM");
			q.liquida();        
	        
	        // Same QuadroCE as calcolaCreditiImpostaEstere, but the base uses RN001002 instead of
	        // RN001001 and the final flag is true.
	        q = new QuadroCE(doc,"CE", "UNI10_SezioneRedditiEsteri_CE", L("RN00600200000001")+L("RN00100200000001"), L("RN00900100000001"), L("RN01100100000001"), Inf.aliquote, "UNI10_SezioneRedditiEsteri_CE_comma6", true);
			q.liquida();
			
			if (doc.esisteQuadro("NI"))
			{
				// The NI section receives the code names B62 and B63 as its start and end dates.
				sez = new SezioneIQuadroNI(doc,doc.dich.maxModuliDaQuadro("NI"), dataInizio, dataFine);
				sez.liquida();
			}
			
			// Incentivo fiscale
			long somma = L("RF05000200000001")+L("RT01200100000001");
			r =	new IncentivoFiscale(doc,"RS",141,somma, rcAppoConferma);
			r.liquida();
			
			// Bonus capitalizzazione
			somma = L("RF05000300000001")+L("RT01200200000001");
			r =	new BonusCapitalizzazione(doc,"RS",143,somma, rcAppoConferma);
			r.liquida();
			
			if(doc.esisteQuadro("RT"))
			{
				String modulo="";
				String riga="";
				
				for (int m=1;m<=doc.dich.maxModuliDaQuadro("RT");m++)
				{
					modulo=Util.formNum(8,m);
					for (int r1=2;r1<=7;r1++)
					{
						riga=Util.formNum(3,r1);
						codice = "RT"+riga+"009"+modulo;
						// Column 009 of RT rows 2 to 7 in every module may not exceed the day
						// count between Inf.DATA_INIZIO and Inf.DATA_FINE.
						int numGG = Util.countDays(Inf.DATA_INIZIO, Inf.DATA_FINE);
						if (I(codice)>numGG) 
							DIA(Costanti.CONFERMA,"5477",codice,S(codice),numGG);
					}
				} 
			}

		}
	 
	 
		
	 
}
