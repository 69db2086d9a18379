package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.QuadroRiepilogativo;

/**
 * Row bounds come from the constructor, so one subclass can describe one year's RX layout while
 * sharing these checks.
 */
public abstract class QuadroRX extends QuadroRiepilogativo {

	/**
	 * Last row of section I; that loop runs from row 1 up to and including this row.
	 */
	protected int ultimaRigaSezI;
	/**
	 * Section II rows at or beyond this one also get a CONFERMA 1016 when their column 1 field is
	 * absent.
	 */
	protected int primaRigaSezIIdaControllare;
	protected int primaRigaSezII;
	protected int ultimaRigaSezII;
	protected int rigaIVACredito;
	protected int rigaIVADebito;

	protected abstract void controllaRiporti();
	protected abstract void controllaCongruenzeQuadri();
	
	@Override
	protected void liquidaComponente() {
		String riga = "001";
		String colonna = "004";
		double comodo = 0;
		long totaleConsolidato = 0;
		String codiceConsolidato = "";

		if (!Costanti.ASSISTENZA)
			controllaRiporti();
		else {
			controllaCongruenzeQuadri();
			controllaCreditoImposta();
		}
		if (I("B20")==1)
			controllaIVABase();

			int limite = 12;
			String diagn = "4434";
			for(int indriga=1; indriga<=ultimaRigaSezI; indriga++) {
				riga = Util.formNum(3,indriga);
				colonna = "004";
				
				//Se c' un dato presente in c3 la soluzione  sempre con riporto.
				if (D("RX"+riga+"00300000001")>0)
					colonna = "003";
				
				//Se c' un dato nella colonna 4 la procedura deve considerare blocchi 
				//diversi rispetto alla casistica del riporto. Se sia nel campo 3 che
				//nel campo 4 ci sono dati, il 4 sempre considerato.

				if (D("RX"+riga+"00400000001")>0)
					colonna = "004";
				
				if (indriga<=rigaIVACredito-1) {
					//IVA a credito (righe precedenti alla riga a) di VA)
					diagn = "4434";
					limite = 12;
				} else {
					//IVA a debito (righe precedenti alla riga b) di VA)
					diagn = "4435";
					limite = 10;
				}
				
				long credito = 
					L("RX"+riga+"00100000001") +
					L("RX"+riga+"00200000001");
				
				// When VA015 column 1 equals 4, only column 2 counts as credit on the VAT-credit
				// row.
				if (indriga==rigaIVACredito && L("VA01500100000001")==4) {
					//Se l'IVA a debito  compresa tra i debiti allora l'IVA a credito non  dichiarata
					credito = L("RX"+riga+"00200000001");
				}
				
				// Credit rows with credit and split both within the limit are ignored when the
				// split is zero. A nonzero matching split gets a CONFERMA and a mismatch gets a
				// block. Example: limit 12, credit 8, split 8 gives a CONFERMA, while split 5
				// gives a block.
				if (indriga<=rigaIVACredito-1) {
					//IVA a credito (righe precedenti alla riga a) di VA)
					if (credito > limite || 
							D("RX"+riga+"00300000001")+D("RX"+riga+"00400000001")+D("RX"+riga+"00500000001") > limite) {
						// A split above the limit against a small credit is compared with zero.
						// Example: credit 8 and split 15 make credito 0, so 15 != 0 blocks.
						if (credito <= limite)
							credito = 0;
						if (D("RX"+riga+"00300000001")+D("RX"+riga+"00400000001")+D("RX"+riga+"00500000001") != credito)
							DIA(Costanti.BLOCCANTE_NO_BP, "4414", "RX"+riga+colonna+"00000001", "");
					} else if (D("RX"+riga+"00300000001")+D("RX"+riga+"00400000001")+D("RX"+riga+"00500000001")!=0) {
						if (D("RX"+riga+"00300000001")+D("RX"+riga+"00400000001")+D("RX"+riga+"00500000001") != credito)
							DIA(Costanti.BLOCCANTE_NO_BP, "4414", "RX"+riga+colonna+"00000001", "");
						else	
							DIA(Costanti.CONFERMA, "4414", "RX"+riga+colonna+"00000001", "");
					}
				} else {
					//IVA a debito (righe da quella a) di VA in poi)
					if (!Costanti.ASSISTENZA && credito <= 10) {
						//Credito poco rilevante?
						if (
								(D("RX"+riga+"00300000001")+D("RX"+riga+"00400000001")+D("RX"+riga+"00500000001") != credito) &&
								(D("RX"+riga+"00300000001")+D("RX"+riga+"00400000001")+D("RX"+riga+"00500000001") != 0) )
							DIA(Costanti.BLOCCANTE_NO_BP, "4414", "RX"+riga+colonna+"00000001", "");
					} else {
						//Se c' l'imputazione dell'IVA a debito (RX004) e questo  minore rispetto
						//alla colonna 1 dello stesso rigo viene generato un blocco con R-generico.
						if (indriga==rigaIVACredito && L("VA01500100000001")!=0 && L("VA01500100000001")!=4 && D("RX"+riga+"00400000001")<D("RX"+riga+"00100000001"))
							DIA(Costanti.BLOCCANTE_NO_BP, "4340", "RX"+riga+"00400000001", S("RX"+riga+"00400000001"), S("RX"+riga+"00100000001"));
						// Debit rows (and every row in assistance mode or with credit over 10)
						// need an exact match. In the branch above, a zero split is accepted for
						// small credit.
						if (D("RX"+riga+"00300000001")+D("RX"+riga+"00400000001")+D("RX"+riga+"00500000001") != credito)
							DIA(Costanti.BLOCCANTE_NO_BP, "4414", "RX"+riga+colonna+"00000001", "");
					}
				}
				
				//C3>0 non supera il limite imposto sulle singole righe
				String codice = "RX"+riga+"00300000001";
				// A positive carry-over in column 3 that does not exceed the row limit is blocked
				// with the credit or debit code chosen above, for example 10 on a debit row.
				if (L(codice)>0 && L(codice)<=limite)
					DIA(Costanti.BLOCCANTE_NO_BP, diagn, codice, S(codice),0L);
				
				//C4>0 non supera il limite imposto sulle singole righe
				codice = "RX"+riga+"00400000001";
				if (indriga<=rigaIVACredito-1 && L(codice)>0 && L(codice)<=limite)
					DIA(Costanti.BLOCCANTE_NO_BP, diagn, codice, S(codice),0L);
				
				// Row 3 column 5 is left out of the consolidated total.
				if (indriga!=3)
					totaleConsolidato += L("RX"+riga+"00500000001");
				
				// Remembers the first field that made the running total positive, so a later 5044
				// points there.
				if (codiceConsolidato.equals("") && totaleConsolidato>0)
					codiceConsolidato = "RX"+riga+"00500000001";
			}

			// In section II, the positive part of column 2 minus column 3 must equal columns
			// 4+5+6. Example: 100-30 needs 70, and 20-30 clamps to 0, so the three columns must
			// sum to 0.
			for(int indriga=primaRigaSezII; indriga<=ultimaRigaSezII; indriga++) {
				riga = Util.formNum(3,indriga);
				colonna = "005";
				
				if (D("RX"+riga+"00400000001")>0)
					colonna = "004";
				
				if (D("RX"+riga+"00500000001")>0)
					colonna = "005";
				
				comodo = D("RX"+riga+"00200000001") - D("RX"+riga+"00300000001");
				if (comodo < 0) comodo = 0;

				if (comodo!=
						D("RX"+riga+"00400000001")+
						D("RX"+riga+"00500000001")+
						D("RX"+riga+"00600000001")) {
					DIA(Costanti.BLOCCANTE_NO_BP, "4414", "RX"+riga+colonna+"00000001", "","");
				}
				
				//Nel caso in cui a fronte di un credito da imposte sostitutive si sia
				//che l'importo riporto all'anno successivo non sia superiore a 10 viene
				//generato un blocco.
				if (D("RX"+riga+"00400000001")<=10 && D("RX"+riga+"00400000001")!=0)
					DIA(Costanti.BLOCCANTE_NO_BP, "4435", "RX"+riga+"00400000001", "","");
				
				// The presence checks apply only to rows that exist in the model for this section.
				if (doc.dich.esisteQuadroRigaModello("RX"+riga+"00000001")) {
					if (indriga>=primaRigaSezIIdaControllare && !doc.esisteCampo("RX"+riga+"00100000001"))
						DIA(Costanti.CONFERMA, "1016","RX"+riga+"00100000001","","");
					if (L("RX"+riga+"00200000001")==0)
						DIA(Costanti.WARNING_CONTROLLI, "1016","RX"+riga+"00200000001","","");
				}
				totaleConsolidato += L("RX"+riga+"00600000001");
				if (codiceConsolidato.equals("") && totaleConsolidato>0)
					codiceConsolidato = "RX"+riga+"00600000001";
			}
			
			if (totaleConsolidato>516457)
				DIA(Costanti.CONFERMA, "5044", codiceConsolidato, Util.format(totaleConsolidato));
			
		
		if (Costanti.ASSISTENZA) {
			// nMax is the highest module count over these sections, and at least 1. V1 is rebuilt
			// from scratch for each module number.
			String[] quadri = {"VA","VC","VE","VF","VJ","VH","VK","VL","VO"};
			int nMax = 1;
			for(int q=0; q<quadri.length; q++)
				nMax = Math.max(nMax, doc.dich.maxModuliDaQuadro(quadri[q]));
			
			doc.dich.eliminaQuadro("V1");
			String nMod;
			for (int mm=1; mm<=nMax; mm++) {
				nMod = Util.formNum(8,mm);
				compilaCaselleQuadri(nMod);
			}
		}
	}

	/**
	 * Cross-checks RU credit totals across all RU modules against the module-1 total fields, and
	 * then against the credit declared in VL.
	 */
	private void controllaCreditoImposta() {
		int indmod;
		String mioModello, modello;

		long creditoUtilizzato = 0;
		long creditoDichiarato = 0;
		long eccedenze2008 = 0;
		long eccedenze2009 = 0;
		String codice;
		
		int r;
		int numMaxMod = doc.dich.maxModuliDaQuadro("RU");
		for (indmod=1; indmod<=numMaxMod; indmod++) {
			modello = Util.formNum(8,indmod);
			creditoUtilizzato += L("RU010002"+modello)
			+ L("RU026003"+modello)
			+ L("RU056001"+modello)
			+ L("RU056002"+modello)
			+ L("RU056003"+modello)
			+ L("RU056004"+modello)
			+ L("RU064003"+modello)
			+ L("RU111003"+modello);
			// RU rows 140-145 and 146-151, column 3, are summed separately and compared with RU129
			// column 4 and RU132 column 1.
			for (r=140; r<=145; r++)
				eccedenze2008 += L("RU"+Util.formNum(3,r)+"003"+modello);
			for (r=146; r<=151; r++)
				eccedenze2009 += L("RU"+Util.formNum(3,r)+"003"+modello);
		}
		
		if (L("RU13900200000001")!=creditoUtilizzato)
			DIA(Costanti.BLOCCANTE_NO_BP, "4831", "RU13900200000001", S("RU13900200000001"), creditoUtilizzato);

		codice = "RU12900400000001";
		if (L(codice)!=eccedenze2008)
			DIA(Costanti.CONFERMA, "4850", codice, S(codice),eccedenze2008);
		
		codice = "RU13200100000001";
		if (L(codice)!=eccedenze2009)
			DIA(Costanti.CONFERMA, "4865", codice, S(codice),eccedenze2009);
		
		numMaxMod = doc.dich.maxModuliDaQuadro("VL");
		mioModello = "";
		// mioModello ends as the last VL module number, which the 3213 diagnostic uses.
		for (indmod=1; indmod<=numMaxMod; indmod++) {
			mioModello = Util.formNum(8,indmod);
			creditoDichiarato += L("VL028001"+mioModello)-L("VL028002"+mioModello)+L("VL034001"+mioModello);
		}
		
		if (creditoDichiarato!=creditoUtilizzato)
			DIA(Costanti.BLOCCANTE_NO_BP, "3213", "VL      "+mioModello, Util.format(creditoDichiarato), creditoUtilizzato);

	}
	
	/**
	 * With B20 set to 1, raises 4258 for each listed section that is present and 4259 for each
	 * disallowed row or field that is present, all keyed to XXB20.
	 */
	private void controllaIVABase() {
		int r;
		String[] quadri_non_mini = { "VC", "VD", "VK", "VS", "VV", "VW", "VY", "VZ" };
		for(int q=0; q<quadri_non_mini.length; q++)
			if (doc.esisteQuadro(quadri_non_mini[q]))
				DIA(Costanti.BLOCCANTE_NO_BP, "4258", "XXB20", quadri_non_mini[q]);
		
		if (doc.dich.esisteQuadroRiga("VA001"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4259", "XXB20", "VA001", "");
		for (r=3; r<=4; r++)
			if (doc.dich.esisteQuadroRiga("VA", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4259", "XXB20", "VA"+Util.formNum(3,r), "");
		
		if (doc.dich.esisteQuadroRiga("VA012"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4259", "XXB20", "VA012", "");
		
		for (r=1; r<=9; r++)
			if (doc.dich.esisteQuadroRiga("VE", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4259", "XXB20", "VE"+Util.formNum(3,r), "");

		if (doc.dich.esisteQuadroRiga("VE030"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4259", "XXB20", "VE030", "");
		
		if (doc.dich.esisteQuadroRiga("VF023"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4259", "XXB20", "VF023", "");
		
		int m,c;
		String[] codici_non_ammessi = { "VF030001", "VF030002", "VF030004", "VF030005", "VF030006", "VF030007", "VF030008" };
		// Fields are searched in every VF module, but the diagnostic always names module 1.
		for(m=1; m<=doc.dich.maxModuliDaQuadro("VF"); m++)
			for(c=0; c<codici_non_ammessi.length; c++)
				if (doc.esisteCampo(codici_non_ammessi[c]+Util.formNum(8,m)))
					DIA(Costanti.BLOCCANTE_NO_BP, "4259", "XXB20", codici_non_ammessi[c]+"00000001");

		
		for(r=35; r<=52; r++) {
			// VF rows 35 to 52 are disallowed, except row 37.
			if (r!=37 && doc.dich.esisteQuadroRiga("VF", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4259", "XXB20", "VF"+Util.formNum(3,r), "");
		}

		for(r=1; r<=5; r++)
			if (r!=3 && doc.dich.esisteQuadroRiga("VJ", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4259", "XXB20", "VJ"+Util.formNum(3,r), "");
		
		for(r=9; r<=11; r++)
			if (doc.dich.esisteQuadroRiga("VJ", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4259", "XXB20", "VJ"+Util.formNum(3,r), "");
		
		for(r=20; r<=31; r++)
			if (doc.dich.esisteQuadroRiga("VH", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4259", "XXB20", "VH"+Util.formNum(3,r), "");

		codici_non_ammessi = new String[] { "VL010001", "VL024001", "VL025001", "VL028002", "VL029002", "VL030001", "VL035001", "VL037001", "V1000002" };
		for(m=1; m<=doc.dich.maxModuliDaQuadro("VL"); m++)
			for(c=0; c<codici_non_ammessi.length; c++)
				if (doc.esisteCampo(codici_non_ammessi[c]+Util.formNum(8,m)))
					DIA(Costanti.BLOCCANTE_NO_BP, "4259", "XXB20", codici_non_ammessi[c]+"00000001");
	}
	
	/**
	 * Concatenates two-letter codes of the sections present in module nMod, in fixed order, and
	 * stores the result in V1 row 0, column 1. VO counts only when B13 is 0.
	 */
	private void compilaCaselleQuadri(String nMod) {
		String quadriCompilati = "";

		if (doc.dich.esisteQuadroModulo("VA"+nMod))
			quadriCompilati += "VA";
		if (doc.dich.esisteQuadroModulo("VC"+nMod))
			quadriCompilati += "VC";
		if (doc.dich.esisteQuadroModulo("VE"+nMod))
			quadriCompilati += "VE";
		if (doc.dich.esisteQuadroModulo("VF"+nMod))
			quadriCompilati += "VF";
		if (doc.dich.esisteQuadroModulo("VH"+nMod))
			quadriCompilati += "VH";
		if (doc.dich.esisteQuadroModulo("VJ"+nMod))
			quadriCompilati += "VJ";
		if (doc.dich.esisteQuadroModulo("VL"+nMod))
			quadriCompilati += "VL";
		if (doc.dich.esisteQuadroModulo("VO"+nMod) && I("B13")==0)
			quadriCompilati += "VO";
		if (doc.dich.esisteQuadroModulo("VT"+nMod))
			quadriCompilati += "VT";
		if (doc.dich.esisteQuadroModulo("VX"+nMod))
			quadriCompilati += "VX";
		
		//TODO - Definire il delimitatore delle caselle
		if (quadriCompilati.trim().length()<17)
			quadriCompilati = Util.formStr(16,quadriCompilati,'R');
		else
			quadriCompilati = Util.formStr(quadriCompilati.trim().length(),quadriCompilati,'R');

		inserisciCampo("V1000001"+nMod,quadriCompilati);
	}
	
	/**
	 * Delegates with primaRigaSezIIdaControllare equal to primaRigaSezII, so every section II row
	 * gets the column 1 presence check.
	 */
	public QuadroRX(ContenutoDocumento doc, String quadroDaLiquidare, int ultimaRigaSezI, int primaRigaSezII, int ultimaRigaSezII, int rigaIVACredito, int rigaIVADebito) {
		this(doc,quadroDaLiquidare, ultimaRigaSezI, primaRigaSezII, primaRigaSezII, ultimaRigaSezII, rigaIVACredito, rigaIVADebito);
	}

	public QuadroRX(ContenutoDocumento doc, String quadroDaLiquidare, int ultimaRigaSezI, int primaRigaSezII, int primaRigaSezIIdaControllare, int ultimaRigaSezII, int rigaIVACredito, int rigaIVADebito) {
		super(doc,"RX",quadroDaLiquidare);
		this.ultimaRigaSezI = ultimaRigaSezI;
		this.primaRigaSezIIdaControllare = primaRigaSezIIdaControllare;
		this.primaRigaSezII = primaRigaSezII;
		this.ultimaRigaSezII = ultimaRigaSezII;
		this.rigaIVACredito = rigaIVACredito;
		this.rigaIVADebito = rigaIVADebito;
	}

}
