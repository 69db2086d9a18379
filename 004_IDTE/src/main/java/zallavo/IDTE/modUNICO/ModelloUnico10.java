/*
 * Drives the liquidation of a declaration held in recordB and dich, and supplies helpers that read
 * and write its fields. Each entry point (liquida, liquida(studi, parametri), liquidaAssistenza)
 * first calls impostaCostanti. It then wraps recordB and dich in a ContenutoDocumento, obtains a
 * Liquidatore from the subclass's createModelloUnico and runs it. The static Costanti fields are
 * the shared state: impostaCostanti sets the levels and resets the return code, which
 * restituisciRC later reads back. The other members fill an AreaColloquioUnico from declaration
 * fields, cross-check credit totals and record counts, and set flags in recordB.
 */
package zallavo.IDTE.modUNICO;

import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.Campo;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.liquidatori2010.ModelloLiquidazione;
import zallavo.IDTE.liquidatori2010.QuadroRiepilogativo;
import zallavo.IDTE.modUNICO2010.AreaColloquioUnico;

import java.util.Iterator;
import java.util.Vector;

public abstract class ModelloUnico10 extends ModelloLiquidazione 
{

	/**
	 * Sets the static Costanti levels for the next run. In assistance all three are 16. Otherwise
	 * CONFERMA is 8 when BI(160) is 1 and 14 otherwise, and BLOCCANTE_NO_BP is 4 only when AI(4)
	 * is 7 and BI(221) is 1. WARNING_CONTROLLI keeps its earlier value in that case. azzeraRC must
	 * come last, so that restituisciRC reports only what the following liquidation produces.
	 */
	protected void impostaCostanti(boolean assistenza, boolean studi, boolean parametri)
	{
		Costanti.ASSISTENZA = assistenza;
		// costanti relative alla conferma errori: 
		// -> livelli ridotti e conferma totale in assistenza
		if (assistenza)
		{
			Costanti.CONFERMA 			= 16;
			Costanti.BLOCCANTE_NO_BP 	= 16;
			Costanti.WARNING_CONTROLLI 	= 16;
		} 
		else
		{
			Costanti.CONFERMA = 
				(BI(160) == 1 ? 8 : 14); 
			Costanti.BLOCCANTE_NO_BP = 
				(AI(4) == 7) && (BI(221) == 1 ) ? 
						4 : 16;
		}
		
		Costanti.azzeraRC();
	}
	
	/**
	 * Subclasses build the concrete Liquidatore. The overloads below forward to it with default
	 * arguments.
	 */
	protected abstract Liquidatore createModelloUnico(ContenutoDocumento doc, String quadroDaLiquidare,
			int tipo_fornitore, String cf_fornitore, int prog_invio, int num_invio);

	/**
	 * Per liquidare il modello con solo informazioni sui fornitori
	 */
	protected Liquidatore createModelloUnico(ContenutoDocumento doc, int tipo_fornitore, String cf_fornitore, int prog_invio, int num_invio)
	{
		// An empty quadroDaLiquidare is passed together with the caller's supplier data.
		return createModelloUnico(doc, "", tipo_fornitore, cf_fornitore, prog_invio, num_invio);
	}

	/**
	 * Per la liquidazione normale
	 */
	protected Liquidatore createModelloUnico(ContenutoDocumento doc, String quadroDaLiquidare)
	{
		// Fixed supplier values are passed: type 1, the literal code, and progressive and send
		// number 0.
		return createModelloUnico(doc, quadroDaLiquidare, 1, "XXXXXXXXXXX", 0, 0);
	}

	/**
	 * Per la liquidazione normale
	 */
	protected Liquidatore createModelloUnico(ContenutoDocumento doc)
	{
		return createModelloUnico(doc, "");
	}

	
	
	// Numero massimo di moduli gestiti, usato dalle liquida
	protected int getMaxModuli()
	{
		return 1000;
	}

	@Override
	public int liquida()
	{
		//CHIAMATA DA IDTE PER LA LIQUIDAZIONE DEL MODELLO UNICO COMPLETO
		boolean studi = false;
		boolean parametri = false;
		
		// Both flags become true when BL(15) or BL(16) is 1 or 2, respectively. Any other value
		// leaves them false.
		if (BL(15) == 1L || BL(15) == 2L)
			studi = true;
		
		if (BL(16) == 1L || BL(16) == 2L)
			parametri = true;
		
		impostaCostanti(false, studi, parametri);
		
		ContenutoDocumento doc = new ContenutoDocumento(recordB, dich); 
		
		Liquidatore newmodello = createModelloUnico(doc);
		newmodello.liquida();
		
		// Returns the code accumulated in Costanti while newmodello.liquida ran, counted from the
		// reset in impostaCostanti.
		return Costanti.restituisciRC();
	}
	
	public int liquida(boolean studi, boolean parametri)
	{
		//CHIAMATA DA IDTE PER LA LIQUIDAZIONE DEL MODELLO UNICO PER L'INSERISCI DICHIARAZIONE SEMPLIFICATO
		int rc = 0;
		
		// controllo il numero max di moduli
		int numMaxModDic = dich.maxModuli();
		int maxModGestiti = getMaxModuli();
		
		
		// With more modules than handled (e.g. 1001 against the default 1000), a level-16
		// diagnostic 1034 carrying the count is emitted. The method then returns before the
		// constants are set or any liquidation runs.
		if(numMaxModDic > maxModGestiti)
		{
			
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1034", "XXC", numMaxModDic, "");  
			return rc;
		}

		impostaCostanti(false, studi, parametri);
		
		ContenutoDocumento doc = new ContenutoDocumento(recordB, dich); 

		// Supplier type, code, progressive and number come from AI(4), AS(5), AI(7) and AI(8).
		Liquidatore newmodello = createModelloUnico(doc, AI(4), AS(5),
				AI(7), AI(8));
		newmodello.liquida();
		// rc is still 0 here, because the only earlier assignment returns immediately. The result
		// therefore equals the Costanti code as merged by Util.aggRc.
		rc = Util.aggRc(rc, Costanti.restituisciRC());
		return rc;
	}

	@Override
	public void liquidaAssistenza(String quadro, String modulo)
	{
		// Chiamata in assistenza.
		
		boolean studi = false;
		boolean parametri = false;

		if ( ( BL(15) == 1L ) || 
				( BL(15) == 2L )  )
			studi = true;
		
		if ( ( BL(16) == 1L )  ||  
				( BL(16) == 2L )   )
			parametri = true;

		// Assistance mode lowers every level to 16 and liquidates only the quadro passed in.
		// Nothing is returned to the caller.
		impostaCostanti(true, studi, parametri);
		
		ContenutoDocumento doc = new ContenutoDocumento(recordB, dich); 
		
		Liquidatore newmodello = createModelloUnico(doc, quadro);
		newmodello.liquida();

	}

	
	/**
	 * Numbers are rounded to whole units before writing, e.g. 12.5 becomes 13.0 and -12.5 becomes
	 * -12.0.
	 */
	public void inserisciCampo(String codice, double valore)
	{
		// Fuori dal sistema base si scrivono solo i campi X, Y e Z

		valore = Math.round(valore);
		
		// When currentSystem is 0 every code is written. Otherwise codes not starting with X, Y or
		// Z are silently dropped.
		if (BaseTelem.currentSystem == 0)
			dich.scriviValoreCampo(codice, valore);
		else
			if ( (codice.charAt(0) == 'X') || (codice.charAt(0) == 'Y') || (codice.charAt(0) == 'Z')  )
				dich.scriviValoreCampo(codice, valore);
		return;
		
	}


	public void inserisciCampo(String codice, String valore)
	{
		if (BaseTelem.currentSystem == 0)
			dich.scriviValoreCampo(codice, valore);
		else
			if ( (codice.charAt(0) == 'X') || (codice.charAt(0) == 'Y') || (codice.charAt(0) == 'Z')  )
				dich.scriviValoreCampo(codice, valore);
		return;
		
	}
	
	/**
	 * Copies declaration values into areaColloquio, choosing field codes by TIPO_MODELLO and by
	 * which quadri exist. The later blocks can overwrite values set by earlier ones.
	 */
	public void impostaColloquioStudi(AreaColloquioUnico areaColloquio)
	{
		// ********* Modello Unico ********* //

		// il soggetto...
		if ((AI(4) == 7) || (AI(4) == 8))
			areaColloquio.setFlag_BancheEPoste(true);

		// La conferma dopo gli errori...
		if (BI(162) == 1)
			areaColloquio.setFlag_ConfermaErrori(true);
		
		// Il conteggio "forfetario": 
		int forfetario = 0;
		// forfetario is 2 only for U61 when either RG field is positive, and 0 otherwise.
		if ((TIPO_MODELLO.equals("U61")) && 
				(( D("RG00200200000001") > 0 ) || (D("RG00400200000001") > 0)) )
			forfetario = 2; 
		areaColloquio.setFlag_Forfetario(forfetario);

		// pagina F:
		// i dati si prendono in base alla presenza del quadro.
		int quadroG = 0;
		String quadro_impresa = "RG";
		if ((dich.esisteQuadro("RG")) && ( ! TIPO_MODELLO.equals("U60")))
		{
			quadroG = 1;
			if (TIPO_MODELLO.equals("UNI"))
				areaColloquio.setRicaviAggi_unico(L("RG00200200000001"));
			else
				areaColloquio.setRicaviAggi_unico(L("RG00200300000001"));
			// For U61, i shifts each RG row down by one, e.g. rows 4, 7 and 8 become 5, 8 and 9.
			int i = 0;
			if (TIPO_MODELLO.equals("U61"))
				i = 1;
			areaColloquio.setAdeguamento_unico(L("RG" + Util.formNum(3, 4 + i) + "002" + mod1 ));
			areaColloquio.setRimanenze_unico(L("RG" + Util.formNum(3, 7 + i) + "001" + mod1 ));
			areaColloquio.setRimanenzeUA_unico(L("RG" + Util.formNum(3, 8 + i) + "001" + mod1 ));
			// U50 ha un ulteriore slittamento di 1 rigo...
			if (TIPO_MODELLO.equals("U50"))
				i = 1; 
			// For U50 and U61 these rows read 12 to 14. Every other model reads 11 to 13.
			areaColloquio.setEsistenze_unico(L("RG" + Util.formNum(3, 11 + i) + "001" + mod1 ));
			areaColloquio.setEsistenzeUA_unico(L("RG" + Util.formNum(3, 12 + i) + "001" + mod1 ));
			areaColloquio.setCosti_unico(L("RG" + Util.formNum(3, 13 + i) + "001" + mod1 ));
			
			if (TIPO_MODELLO.equals("UNI"))
				areaColloquio.setReddito_unico(L("RG02600200000001"));
			else
				areaColloquio.setReddito_unico(L("RG02700200000001"));
		}
		
		int quadroF = 0;
		// Runs after the RG block, so when both quadri exist RF takes over quadro_impresa. For the
		// four listed models it also overwrites adeguamento and reddito.
		if (dich.esisteQuadro("RF"))
		{
			quadroF = 2;
			quadro_impresa = "RF";
			areaColloquio.setRicaviDich_unico(L("RF00100400000001"));
			
			if (TIPO_MODELLO.equals("UNI"))
			{
				areaColloquio.setAdeguamento_unico(L("RF00900200000001"));
				areaColloquio.setReddito_unico(L("RF04400200000001"));
			}
			else
				if (TIPO_MODELLO.equals("U50"))
				{
					areaColloquio.setAdeguamento_unico(L("RF01200200000001"));
					areaColloquio.setReddito_unico(L("RF05200200000001"));
				}
				else
					if (TIPO_MODELLO.equals("U60"))
					{
						areaColloquio.setAdeguamento_unico(L("RF01300300000001"));
						areaColloquio.setReddito_unico(L("RF05900200000001"));
					}
					else
						if (TIPO_MODELLO.equals("U61"))
						{
							areaColloquio.setAdeguamento_unico(L("RF00900200000001"));
							areaColloquio.setReddito_unico(L("RF04600200000001"));
						}
		}
		if ((dich.esisteQuadro("RG")) || (dich.esisteQuadro("RF")))
		{
			if (TIPO_MODELLO.equals("UNI"))
				areaColloquio.setModello_F(1);
			else if (TIPO_MODELLO.equals("U50"))
					areaColloquio.setModello_F(2);
				else if (TIPO_MODELLO.equals("U60"))
						areaColloquio.setModello_F(3);
					else if (TIPO_MODELLO.equals("U61"))
						areaColloquio.setModello_F(4);
			// The regime is 1 for RG only, 2 for RF only and 3 for both. For U60, RG never counts,
			// so quadroG stays 0.
			areaColloquio.setRegime_F(quadroG + quadroF);
			// Row 1, columns 1 to 3 of the chosen business quadro's first module supply the
			// activity code and the two flags.
			areaColloquio.setCodAtt_F(S(quadro_impresa + "001001" + mod1)); 
			areaColloquio.setFlag_Esclusione_F(I(quadro_impresa + "001002" + mod1)); 
			areaColloquio.setFlag_Inapplicabilita_F(I(quadro_impresa + "001003" + mod1)); 
		}	
		
		// Modello G
		if (TIPO_MODELLO.equals("U60"))
			areaColloquio.setModello_G(3);
		
		// U60 has already received model G 3 above, so it skips the RE block entirely even when RE
		// exists.
		if (( dich.esisteQuadro("RE")) && ( ! TIPO_MODELLO.equals("U60")))
		{
			if (TIPO_MODELLO.equals("UNI"))
				areaColloquio.setModello_G(1);
			else
				if (TIPO_MODELLO.equals("U50"))
					areaColloquio.setModello_G(2);
				else
					if (TIPO_MODELLO.equals("U61"))
						areaColloquio.setModello_G(4);
			areaColloquio.setRegime_G(3);
			areaColloquio.setCodAtt_G(S("RE00100100000001")); 
			areaColloquio.setFlag_Esclusione_G(I("RE00100200000001")); 
			areaColloquio.setFlag_Inapplicabilita_G(I("RE00100300000001"));

			if (TIPO_MODELLO.equals("UNI"))
				areaColloquio.setCompensi_unico(L("RE00200200000001"));
			else
				areaColloquio.setCompensi_unico(L("RE00200100000001"));
			areaColloquio.setCompensiAdeg_unico(L("RE00500200000001"));
			areaColloquio.setSpese_unico(L("RE01100100000001"));
			areaColloquio.setCompensiTerzi_unico(L("RE01200100000001"));
			// The sum is four RE amounts plus RE019 column 2, minus RE019 column 1.
			areaColloquio.setAltreSpese_unico(
					L("RE01400100000001") +
					L("RE01500300000001") +
					L("RE01600300000001") +
					L("RE01700300000001") +
					L("RE01900200000001") -
					L("RE01900100000001"));
		}
		
		
		// IVA
		if (dich.esisteQuadro("VA"))
		{
			areaColloquio.setIva(true);
			areaColloquio.setAdeguamento_iva(L("VA04200100000001"));
			long VE40Calc = 0;
			long VE25Calc = 0;

			// Only VE modules whose matching VA001001 field is absent are summed into the volume
			// and taxable totals. The upper bound is re-read on each iteration.
			for (int i =1;i <= dich.maxModuliDaQuadro("VE");i++)
			{
				String nMod = Util.formNum(8,i);	

				if (! dich.esisteCampo("VA001001" + nMod ))
				{
					VE25Calc += L("VE025002" + nMod );
					VE40Calc += L("VE040001" + nMod );	
				}
			}
			
			areaColloquio.setVolumeAffari_iva(VE40Calc);
			areaColloquio.setImponibili_iva(VE25Calc);
		}
	}

	
	/**
	 * Adds seven RU fields per module into the credit used. That total is checked first against
	 * RU139 column 2 (diagnostic 4831), then against the declared credit from VL (diagnostic
	 * 3213). Both checks use level 16, and rc is accumulated through DIA.
	 */
	public int controllaCreditoImposta()
	{
		int rc = 0;
		long creditoUtilizzato = 0;
		long creditoDichiarato = 0;
		
		int numMaxMod = numeroModuliQuadro("RU");
		
		for (int indmod = 1; indmod <= numMaxMod; indmod++)
		{
			String mioModello = Util.formNum(8,indmod);
			creditoUtilizzato += 
				L("RU010002" + mioModello) + 
				L("RU026003" + mioModello) + 
				L("RU056001" + mioModello) + 
				L("RU056002" + mioModello) + 
				L("RU056003" + mioModello) + 
				L("RU056004" + mioModello) + 
				L("RU111003" + mioModello);
		}
		
		if (L("RU13900200000001") != creditoUtilizzato)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
					"4831", "RU13900200000001", S("RU13900200000001"), creditoUtilizzato);
		
		numMaxMod = numeroModuliQuadro("VL");
		String mioModello = "";
		for (int indmod = 1; indmod <= numMaxMod; indmod++)
		{
			mioModello = Util.formNum(8,indmod);
			// For each VL module, the declared credit adds column 1 minus column 2 of row 28, plus
			// row 34 column 1. For example, 500, 100 and 50 give 450.
			creditoDichiarato += 
				L("VL028001" + mioModello) - 
				L("VL028002" + mioModello) +
				L("VL034001" + mioModello);
		}
		
		// The diagnostic names the last VL module read. With no VL modules, mioModello stays
		// empty.
		if (creditoDichiarato != creditoUtilizzato)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,
					"3213", "VL      " + mioModello, creditoDichiarato, creditoUtilizzato);
		
		return rc;
	}

	@Override
	public boolean isDatiIncoerentiBanchePoste()
	{
		// True only when the supplier type is 7 and BI(212) is 1.
		if ((tipoFornitore == 7) &&
				(BI(212) == 1 ))
			return true;
		return false;
	}
	
	
	/**
	 * Builds a QuadroRiepilogativo in "NOLIQ" mode over the current declaration. It gives the
	 * summary the listed child quadri (null for anything but RN and RX) and returns what
	 * quadriDaConfermare reports.
	 */
	public String impostaGerarchia(String quadro)
	{
		QuadroRiepilogativo qr = new QuadroRiepilogativo(new ContenutoDocumento(recordB, dich), quadro, "NOLIQ");
		
		String[] listaQuadriFigli = null;
		
		// Il quadro RN da confermare è strutturato a parte... 
		if (quadro.equals("RN"))
			listaQuadriFigli =  new String[] { 
				"AN","RA","RB","RC","FA","RP","CR","RL","RM","RT","RW","AC"};
		
		if (quadro.equals("RX")) 
			listaQuadriFigli =  new String[] { 
					"RN" };
		
		qr.setQuadriFigli(listaQuadriFigli);
		return qr.quadriDaConfermare();
		
	}

	public String impostaGerarchiaMini(String quadro)
	{
		QuadroRiepilogativo qr = new QuadroRiepilogativo(new ContenutoDocumento(recordB, dich), quadro, "NOLIQ");
		
		String[] listaQuadriFigli = null;
		
		// I quadri figli di RN sono quelli delle imposte
		if (quadro.equals("RN"))
			listaQuadriFigli = new String[]{"AN","RA","RB","RC","FA","RP","RL"};
			
		if (quadro.equals("RX")) 
			listaQuadriFigli = new String[]{"RN"};
		
		
		qr.setQuadriFigli(listaQuadriFigli);
		return qr.quadriDaConfermare();
		
	}
	
	public void liquidaRiepilogo(String quadro)
	{
		// RX goes to liquidaRXPrepara with both flags false, and its return code is discarded. Any
		// other quadro is liquidated in assistance on module 00000001.
		if (quadro.equals("RX"))
		 liquidaRXPrepara(false, false);
		else
		liquidaAssistenza(quadro, "00000001");
	}
	
	public abstract int liquidaRXPrepara(boolean studi, boolean parametri); 
	
	public abstract boolean liquidaRXStudiAnnotazioniParametri();
	
	
	public void utility(String codiceCampo)
	{

		// Only this one code is handled; any other codiceCampo does nothing. Parsing gives quadro
		// "+P", riga 1 and colonna 2.
		if (codiceCampo.equals("MP001002"))
		{
			String quadro = "+" + codiceCampo.charAt(1);
			int riga = Integer.parseInt(codiceCampo.substring(2, 5));
			int colonna = Integer.parseInt(codiceCampo.substring(5, 8));
			
			Vector campi = dich.ricavaCampi(quadro, Util.formNum(2, riga) + Util.formNum(1, colonna),
												"???", "???"  );
			
			
			// somma dei campi con colonna 'x'2y
			Iterator iter = campi.iterator();
			
			double totale = 0;
			
			while(iter.hasNext())
			{
				Campo c = (Campo) iter.next();
				
				if (c.getColonna().charAt(2) == '2') 
				{
				totale += Util.valoreDouble(c.getValore());
				}
			}

			// The total of the fields whose column has '2' as its third character is rounded and
			// written to the first module of the same code.
			dich.scriviValoreCampo(codiceCampo + "00000001", Math.round(totale));
			
			return;
		}
	}
	
	public void confermaStudiEAnnotazione(boolean b) 
	{
		// true sets positions 162 and 8 to "1". false clears 162, but clears 8 only when BI(160)
		// and BI(161) are both 0. Position 8 therefore stays set while either of those flags is 1.
		if (b)
		{
			recordB.impostaValore("1", 162);
			recordB.impostaValore("1", 8);
		}
		else
		{
			recordB.impostaValore("0", 162);
			if ((BI(160) == 0) && (BI(161) == 0)) 
				recordB.impostaValore("0", 8);
		}

	}
	
	@Override
	public int liquidaTRecZ(int ctrRecords[])
	{
		int rc = 0; 
		
		// Slot 0 is never assigned and stays 0, so the first check compares Z field 3 with
		// ctrRecords[0]. Slot 1 counts the C records, the others the types of the CTR_*_INDEX constants.
		int[] indici = new int[8]; 
		indici[1] = 1;
		indici[2] = CTR_D_INDEX;
		indici[3] = CTR_L_INDEX;
		indici[4] = CTR_S_INDEX;
		indici[5] = CTR_T_INDEX;
		indici[6] = CTR_U_INDEX;
		indici[7] = CTR_X_INDEX;

		// Usato per i controlli di congruenza
		for (int i = 0; i < indici.length; i++)
		{
			// Numerici nel campo successivo al blocco... 
			int campo_recz = i + 3;

			if (ZD(campo_recz) != ctrRecords[indici[i]])
				rc = Diagnostici.DIA(rc, CODWARNING, "ZZZZZZZZZZZZZZZZ", 
						"1018", "XXZ" + Util.formNum(2,campo_recz), 
						ZD(campo_recz), ctrRecords[indici[i]] );
		}
		
		return rc; 
	}
	/**
	 * Module suffix of the first module, appended to field codes such as "RG001001".
	 */
	public static final String mod1 = "00000001";
	
	/**
	 * Slots of ctrRecords that liquidaTRecZ compares with the Z fields.
	 */
	public static final int CTR_D_INDEX = 2;
	
	public static final int CTR_L_INDEX = 10;
	public static final int CTR_S_INDEX = 17;
	public static final int CTR_T_INDEX = 18;
	public static final int CTR_U_INDEX = 19; 
	public static final int CTR_X_INDEX = 22; 
}
