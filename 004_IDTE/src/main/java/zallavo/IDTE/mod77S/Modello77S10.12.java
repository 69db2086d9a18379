package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.mod770.Dichiarazione77S10;
import zallavo.IDTE.mod770.Modello77010;

/**
 * Checks for quadro DB, quadro DC and section X of the S form. Each method returns an rc that
 * collects every diagnostic it raised.
 */
public class Modello77S10 extends Modello77010 {
	
	/**
	 * Stays empty in this class. It is still passed as the last argument of every DB diagnostic,
	 * so the call shape stays the same.
	 */
	private String cfDip = "";
	
	// variabili ad uso del programma per i controlli incrociati
	boolean mancaRigo1INAIL = false;
	boolean mancaRigo1INPDAP = false;
	boolean mancaRigo1INPS = false ;
	boolean mancaRigo1IPOST = false;
	
	// importi dei crediti da recuperare usati nei controlli della sezione X
	private long credito_famiglie_recup = 0L;
	private long numeroCreditoFamiglieRecup = 0L;
	private long SX_credito_famiglie_recup = 0L;
	private long credito_locazioni_recup = 0L;
	private long numeroCreditoLocazioniRecup = 0L;
	private long SX_credito_locazioni_recup = 0L;
	
	/*
	 * controlli sui dati del coniuge e dei familiari a carico di una riga del quadro
	 */
	private int liquidaConiugeFamiliariCarico(String quadro, String riga, String modulo) {
		// rc must be passed into every Diagnostici.DIA call and reassigned, or diagnostics raised
		// earlier in this row are lost.
		int rc = 0;
		// --1-- presenza del campo 277
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"278","279"},modulo)) {
			// A missing 277 uses the incoherent-data severity. A missing 279 below only asks for
			// confirmation, so the two checks are not interchangeable.
			if (!dich.esisteCampo(quadro+riga+"277"+modulo))
				rc =  Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",
					quadro+riga+"277"+modulo,S(quadro+riga+"277"+modulo),"","",cfDip);
		}
		// --2-- presenza del campo 279
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"277","278"},modulo)) {
			if (!dich.esisteCampo(quadro+riga+"279"+modulo))
				rc =  Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6348",
					quadro+riga+"279"+modulo,S(quadro+riga+"279"+modulo),"","",cfDip);
		}
		// --3-- deve essere presente uno solo tra 280 e 281
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"282","283","284","C85","D85"},modulo)) {
			// Both present and both absent raise the same code 6393, always anchored on field 280.
			if (dich.esisteCampo(quadro+riga+"280"+modulo) 
			&&  dich.esisteCampo(quadro+riga+"281"+modulo)) {
				rc =  Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6393",
					quadro+riga+"280"+modulo,S(quadro+riga+"280"+modulo),"","",cfDip);
			}
			else if (!dich.esisteCampo(quadro+riga+"280"+modulo) 
				  && !dich.esisteCampo(quadro+riga+"281"+modulo)) {
				rc =  Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6393",
						quadro+riga+"280"+modulo,S(quadro+riga+"280"+modulo),"","",cfDip);
			}
		}
		// --4-- presenza del campo 283
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"280","281","282","284","C85","D85"},modulo)) {
			if (!dich.esisteCampo(quadro+riga+"283"+modulo))
				rc =  Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6348",
					quadro+riga+"283"+modulo,S(quadro+riga+"283"+modulo),"","",cfDip);
		}
		// --5-- 284 non superiore a 283
		if (L(quadro+riga+"284"+modulo) > L(quadro+riga+"283"+modulo)) {
			rc =  Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6395",
				quadro+riga+"284"+modulo,S(quadro+riga+"284"+modulo),"","",cfDip);
		}
		// --6-- deve essere presente uno solo tra C85 e D85
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"280","281","282","283","284"},modulo)) {
			if (dich.esisteCampo(quadro+riga+"C85"+modulo)
			&&  dich.esisteCampo(quadro+riga+"D85"+modulo)) {
				rc =  Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6440",
					quadro+riga+"D85"+modulo,S(quadro+riga+"D85"+modulo),"","",cfDip);
			}
			else if (!dich.esisteCampo(quadro+riga+"C85"+modulo)
				  && !dich.esisteCampo(quadro+riga+"D85"+modulo)) {
				rc =  Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6441",
					quadro+riga+"C85"+modulo,S(quadro+riga+"D85"+modulo),"","",cfDip);
			}
		}
		
		//---7--- deve essere presente uno solo tra 286, 287 e 288
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"289","290","291","C92","D92"},modulo)) {
			// Only the first matching branch fires, so at most one 6394 is raised per row even if
			// all three fields are filled.
			if (dich.esisteCampo(quadro+riga+"286"+modulo)
			&&  dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"287","288"},modulo)) {
				rc =  Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
				quadro+riga+"286"+modulo,"","","",cfDip);
			}
			else if (dich.esisteCampo(quadro+riga+"287"+modulo)
				  && dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"286","288"},modulo)) {
				rc =  Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
				quadro+riga+"287"+modulo,"","","",cfDip);
			}
			else if (dich.esisteCampo(quadro+riga+"288"+modulo)
				  && dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"286","287"},modulo)) {
				rc =  Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
				quadro+riga+"288"+modulo,"","","",cfDip);
			}
			else if (!dich.esisteCampo(quadro+riga+"286"+modulo)
				  && !dich.esisteCampo(quadro+riga+"287"+modulo)
				  && !dich.esisteCampo(quadro+riga+"288"+modulo)) {
				rc =  Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
				quadro+riga+"286"+modulo,"","","",cfDip);
			}
		}
		
		//---8--- presenza del campo 290
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"286","287","288","289","291","C92","D92"},modulo)) {
			if (!dich.esisteCampo(quadro+riga+"290"+modulo)) {
				rc =  Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6348",
				quadro+riga+"290"+modulo,S(quadro+riga+"290"+modulo),"","",cfDip);
			}
		}
		
		//---9--- 291 non superiore a 290
		if (L(quadro+riga+"291"+modulo) > L(quadro+riga+"290"+modulo)) {
			rc =  Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6395",
			quadro+riga+"291"+modulo,S(quadro+riga+"291"+modulo),"","",cfDip);
		}
		
		//---10---
		if (dich.esisteCampo(quadro+riga+"D92"+modulo)) {
			if (dich.esisteCampo(quadro+riga+"287"+modulo)) {
				rc =  Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6398",
				quadro+riga+"D92"+modulo,S(quadro+riga+"D92"+modulo),"","",cfDip);
			}
		} 
		
		//---11--- deve essere presente uno solo tra C92 e D92
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"286","287","288","289","290","291"},modulo)) {
			// Having both C92 and D92 and having neither raise the same code 6397.
			if (dich.esisteCampo(quadro+riga+"C92"+modulo)) {
				if (dich.esisteCampo(quadro+riga+"D92"+modulo)) {
					rc =  Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6397",
					quadro+riga+"C92"+modulo,"","","",cfDip);
				}
			} else {
				if (!dich.esisteCampo(quadro+riga+"D92"+modulo)) {
					rc =  Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6397",
					quadro+riga+"C92"+modulo,"","","",cfDip);
				}
			}
		} 
				
		// con il campo 293 presente occorrono almeno quattro righi di familiari
		int maxRighe = dich.maxRigaDaQuadroModulo(quadro,modulo);
		int righiFamiliari = 0;
		for (int r = 1; r <= maxRighe; r++) {
			String[] colonna1 = { "277" },colonna2 = {"280","281"},colonna3 = {"286","287","288"};
			if (dich.esisteAlmenoUnCampo(quadro, riga, colonna1, modulo))
				righiFamiliari++;
			if (dich.esisteAlmenoUnCampo(quadro, riga, colonna2, modulo))
				righiFamiliari++;
			if (dich.esisteAlmenoUnCampo(quadro, riga, colonna3, modulo))
				righiFamiliari++;
		}
		
		if (dich.esisteCampo(quadro+riga+"293"+modulo) && righiFamiliari < 4) {
			rc =  Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6399",
			quadro+riga+"293"+modulo,S(quadro+riga+"293"+modulo),"","",cfDip);
		}
		
		return rc;
	} // liquidaConiugeFamiliariCarico
	

	private int controlloSX_certificazioni() {
		int rc = 0;
		// Section X is read only from module 1, formatted to eight characters like every other
		// module suffix.
		String modulo = Util.formNum(8, 1);
		String codice_campo = "";
		
		codice_campo = "SX038002"+modulo;
		// A null result means the amounts are within limits and nothing is reported.
		long []limiti = restituisciLimitiTroncamento(SX_credito_famiglie_recup,   credito_famiglie_recup,
													 numeroCreditoFamiglieRecup, 
													 0L
													);


		if (limiti!=null) {
			// Equal bounds are reported as a single value. Otherwise both bounds go into the
			// diagnostic as a range.
			if (limiti[0] == limiti[1])
			{
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6479", codice_campo,SX_credito_famiglie_recup,limiti[0],"","");
			}
			else {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6479", codice_campo,SX_credito_famiglie_recup,limiti[0],limiti[1],"");
			}
		}//limiti != null
	

		codice_campo = "SX039002"+modulo;
		limiti = restituisciLimitiTroncamento( SX_credito_locazioni_recup,   credito_locazioni_recup,
				numeroCreditoLocazioniRecup, 
				0L
	);

		if (limiti!=null) {
			if (limiti[0] == limiti[1])
			{
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6481", codice_campo,SX_credito_locazioni_recup,limiti[0],"","");
			}
			else {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6481", codice_campo,SX_credito_locazioni_recup,limiti[0],limiti[1],"");
			}
		}//limiti != null
		
		return rc;
	}//controlloSX_certificazioni
	
	
	private int liquidaDBAnnotazioniFamiliariBassoreddito(String modulo){
		// inizializzo le va di lavoro quadro riga ecc....
		String quadro = "DB"; String riga = "";
		int rc = 0, numMaxRighi = 0;
		
		// The cast is needed because maxRigaDaQuadroModulo is called on the S-form declaration
		// type.
		numMaxRighi = ((Dichiarazione77S10) dich).maxRigaDaQuadroModulo(quadro,modulo);
	    for (int indriga=1;indriga<=numMaxRighi;indriga++) {
	    	riga = Util.formNum(3, indriga);
	    	// la riga 001 e' esclusa dal controllo del codice annotazione
	    	boolean isDatiRelativiAlConiugeFamiliariCarico = dich.esisteAlmenoUnCampo(quadro,riga,
	    			new String[] { "277","278","279","280","281","282","283","284","C85","D85","286","287","288","289","290","291","C92","D92","293" },
	    			modulo);
	    	// rendo generica la lettura dei codici annotazione dei familiari
	    	for (int colonna=238;colonna<=276;colonna++) {
	    		if (!riga.equals("001")) {
	    			// ok e' diverso da 001 verifico
	    			if (dich.esisteCampo(quadro+riga+colonna+modulo)) {
		    			if (isCodiceAnnotazioni(S(quadro+riga+colonna+modulo)))
		    				rc =  Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6402",
		    						quadro+riga+colonna+modulo,S(quadro+riga+colonna+modulo),"","",cfDip);
	    			}
				}
			}
	    	// Row 001 is skipped only for the annotation codes. Spouse and dependant checks still
	    	// run on it whenever it holds any of those fields.
	    	if (isDatiRelativiAlConiugeFamiliariCarico) {
	    		rc = Util.aggRc(rc,liquidaConiugeFamiliariCarico(quadro,riga,modulo));
	    	}
		}
		
		
		
		return rc;
	}


	private int liquidaDC(String modulo) {
		int rc = 0, indriga = 0;
		// inizializzo le va di lavoro quadro riga ecc....
		String quadro = "DC"; String riga = "";
		// ricavo il numero massimo di righi
		int numMaxRighi = ((Dichiarazione77S10) dich).maxRigaDaQuadroModulo(quadro,
				modulo);
		/*
		 * I campi del quadro DC vengono suddivisi per codice istituto della filiera
		 * contributiva dichiarata. Per ciascuno istituto occorrono controlli diversi.
		 * Vengono quindi gestiti 4 blocchi in base ai codici filiera 
		 */
		// 1-le colonne e i testi
		//001 riferimenti allo spazio contributivo INPS senza le colonne da 12 a 17
		String[] colINPSnocococo = new String[11];
		//002 riferimenti allo spazio contributivo INPS completi
		String[] colINPS = new String[17];
		// le colonne incluse tra la 1 e l'8
		for (int i = 1; i <= 8; i++) {
			colINPSnocococo[i] = Util.formNum(3, i);
			colINPS[i] = Util.formNum(3, i);
		}
		// la colonna 9 e' esclusa
		// le colonne incluse tra la 10 e l 11
		for (int i = 10; i <= 11; i++) {
			colINPSnocococo[i - 1] = Util.formNum(3, i);
			colINPS[i - 1] = Util.formNum(3, i);
		}
		// le colonne da 12 a 17
		for (int i = 12; i <= 17; i++) {
			colINPS[i - 1] = Util.formNum(3, i);
		}
		//003 riferimenti allo spazio contributivo INPDAP (19 colonne)
		String[] colINPDAP = new String[19];
		// i primi 6 sono manuali
		colINPDAP[0] = "018";
		colINPDAP[1] = "019";
		colINPDAP[2] = "020";
		colINPDAP[3] = "021";
		colINPDAP[4] = "A22";
		colINPDAP[5] = "B22";
		// le rimanenti sono in automatico
		for (int i = 23; i <= 35; i++) {
			colINPDAP[i - 17] = Util.formNum(3, i);
		}
		// 004 riferimenti allo spazio contributivo IPOST
		String[] colIPOST = new String[47];
		for (int i = 37; i <= 80; i++) {
    		colIPOST[i - 37] = Util.formNum(3, i);
		}
		// le colonne A36, B36 e C36 occupano le ultime tre posizioni
		colIPOST[44] = "A36";
		colIPOST[45] = "B36";
		colIPOST[46] = "C36";
		//005 riferimenti allo spazio contributivo INAIL
		String[] colINAIL = new String[6];
		// 081 to 086 go to slots 0 to 5.
		for (int i = 81; i <= 86; i++) {
			colINAIL[i - 81] = Util.formNum(3, i);
		}
		
		// esistenza del rigo 1 per sezione contributiva
		
		mancaRigo1INPS   = dich.esistenzaTuttiCampi(quadro, "001", colINPS, modulo,false);
		mancaRigo1INPDAP = dich.esistenzaTuttiCampi(quadro, "001", colINPDAP, modulo,false);
		mancaRigo1IPOST  = dich.esistenzaTuttiCampi(quadro, "001", colIPOST, modulo,false);
		mancaRigo1INAIL  = dich.esistenzaTuttiCampi(quadro, "001", colINAIL, modulo,false);
		
		// controlli per riga
		
		for (indriga = 1; indriga <= numMaxRighi; indriga++) {
			// indirizzo la riga
			// formalizzo la riga 3 caratteri tipo 002
			riga = Util.formNum(3, indriga);
			//controlli per sezione dei quattro istituti della filiera
			//testo se ho dati nell'INPS
			if (dich.esisteAlmenoUnCampo(quadro, riga, colINPSnocococo, modulo)) {
				rc = Util.aggRc(rc,liquidaDCInps(quadro, riga,modulo));
			}
			
			//testo se ho dati nell' INPDAP
			if (dich.esisteAlmenoUnCampo(quadro, riga, colINPDAP, modulo)) {
				rc = Util.aggRc(rc,liquidaDCInpdapBlok(quadro, riga, modulo));
			}
			//fine testo se ho dati nell'INPDAP
			
			//testo se ho dati nell' IPOST
			if (dich.esisteAlmenoUnCampo(quadro, riga, colIPOST, modulo)) {
					rc = Util.aggRc(rc,liquidaDCIpostBlok(quadro, riga, modulo));
			}
			//fine testo se ho dati nell'IPOST
			
			//testo se ho dati nell' INAIL
			if (dich.esisteAlmenoUnCampo(quadro, riga, colINAIL, modulo)) {
				rc = Util.aggRc(rc,liquidaDCInailBlok(quadro, riga, modulo));
			}
			//fine testo se ho dati nell'INAIL
		}//end ciclo righe
		
		return rc;
	}

 

}
