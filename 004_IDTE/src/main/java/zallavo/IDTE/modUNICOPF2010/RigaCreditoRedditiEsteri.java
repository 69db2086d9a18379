/*
 * Computes the foreign-income tax credit for a row. liquidaComponente first checks that CR rows 1
 * to 6 and section CE are not both present. It then liquidates CR, only when CE is absent, and
 * after that CE, through their own section objects. Only afterwards does it sum RF, RG and RH,
 * plus RL and CR or CE values per module, so it reads fields those liquidations may have set. The
 * total goes into the row's column field, and a blocking or confirming diagnostic follows when the
 * stored value exceeds the limits.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.liquidatori2010.SezioneRedditiEsteri;
import zallavo.IDTE.modUNICO2010.QuadroCE;
import zallavo.IDTE.modUNICO2010.SezioneDeterminazioneCreditiRedditiEsteri;

public class RigaCreditoRedditiEsteri extends Riga 
{

	private long credito_altro_quadro;
	private long tetto;

	String codiceCampo;

	int rc;

	public RigaCreditoRedditiEsteri(ContenutoDocumento doc, String quadro, int _nRiga, int _nColonna, long credito_altro_quadro, int rc)
	{
		this(doc, quadro, _nRiga, _nColonna, credito_altro_quadro, rc, 0);
	}

	public RigaCreditoRedditiEsteri(ContenutoDocumento doc, String quadro, int _nRiga, int _nColonna, long credito_altro_quadro, int rc, long tetto)
	{
		super(doc,quadro, _nRiga);
		this.codiceCampo = quadro + Util.formNum(3,_nRiga) + Util.formNum(3,_nColonna) + "00000001";
		this.credito_altro_quadro = credito_altro_quadro;
		this.tetto = tetto;
		this.rc = rc;
	}
	
	protected void liquidaComponente()
	{
		 String riga, modulo;

		 String diagn = "5512";
		 String codice = "CR00100100000001";
		 // In assistance mode the CE-with-CR conflict uses diagnostic 5513 and is attached to the
		 // QuadroRN.creditiFondi field instead of CR001001.
		 if (Costanti.ASSISTENZA)
		 {
			diagn = "5513";
			codice = QuadroRN.creditiFondi;
		 }

		 boolean esisteCR = false;
		 for (int ind = 1; ind <=6; ind ++)
		 {
			riga = Util.formNum(3,ind);
			if (doc.dich.esisteQuadroRiga("CR",riga))
			esisteCR = true;
		 }
		 if (doc.dich.esisteQuadro("CE") && esisteCR)
			DIA(Costanti.BLOCCANTE_NO_BP, diagn, codice, "");

		 // The CR section is built here with rows 1 to 4 for foreign income and rows 5 to 6 for
		 // credit determination.
		 if (!doc.dich.esisteQuadro("CE"))
		 {
			Quadro q = new Quadro(doc,"CR","CR");
			Sezione sez = new SezioneRedditiEsteri(doc, q.getQuadro(), q.getNumMaxMod(), 1, 4, "UNI10_SezioneRedditiEsteri_CR",
			D(QuadroRN.creditiFondi) + D(QuadroRN.complessivo) - D(QuadroRN.perditeCompensabili),
					D(QuadroRN.impostaLorda), D(QuadroRN.impostaNetta), AltreCostanti.aliquote);
			q.aggiungi(sez);
			sez = new SezioneDeterminazioneCreditiRedditiEsteri(doc, q.getQuadro(), q.getNumMaxMod(), 5, 6);
			q.aggiungi(sez);
			q.liquida();
		 }
		 
		 Quadro q = new QuadroCE(doc,"CE","UNI10_SezioneRedditiEsteri_CE",
					L(QuadroRN.creditiFondi) + L(QuadroRN.complessivo) - L(QuadroRN.perditeCompensabili),
					L(QuadroRN.impostaLorda), L(QuadroRN.impostaNetta), AltreCostanti.aliquote,
					"UNI10_SezioneRedditiEsteri_CE_comma6",true,true);
				q.liquida();
				
		long totCredito = L("RF05200300000001") + L("RG03500300000001") + L("RH02100100000001") - credito_altro_quadro;

		for (int indmod=1; indmod <= doc.dich.maxModuliDaQuadro("RL"); indmod++)
		{
			modulo = Util.formNum(8,indmod);
			totCredito += L("RL004004" + modulo);
		} 

		// sezIA starts from the same base as totCredito but is a double. For CR it grows only with
		// rows 1 to 4, while totCredito grows only with rows 5 and 6.
		double sezIA = totCredito;
		String quadroCrediti = "CR";
		
		// When CE exists, its row 26 column 1 is added and the CR module loop below is skipped.
		if (doc.dich.esisteQuadro("CE"))
		{
			quadroCrediti = "CE";
			totCredito = totCredito + L(quadroCrediti + "026001" + "00000001");
		}

		if (quadroCrediti.equals("CR"))
		{
			for (int indmod=1; indmod <= doc.dich.maxModuliDaQuadro("CR"); indmod++)
			{
				modulo = Util.formNum(8,indmod);
				for (int indriga = 1; indriga <= 6; indriga++)
				{
					riga = Util.formNum(3,indriga);
					if (indriga <= 4)
					{
						sezIA +=  D(quadroCrediti + riga + "004" + modulo);
					}
					else
					{
						totCredito +=  L(quadroCrediti + riga + "004" + modulo);
					}
				}
			}
		}



		codice = codiceCampo;

		// There is no negative clamp here; for CM the total is capped by tetto, which is 0 with
		// the six-argument constructor.
		if ((quadro.equals("CM")) && (totCredito > tetto))
			totCredito=tetto;

		inserisciCampo(codice,totCredito);

		int rcAppoConferma = Costanti.CONFERMA;
		int rcAppoBloccante = Costanti.BLOCCANTE_NO_BP;
		diagn = "4248";
		if (quadro.equals("CM"))
			diagn = "4249";
		// rc 4 replaces both severities, so the two diagnostics then differ only in the value
		// reported.
		if (rc == 4)
		{
			rcAppoBloccante = 4;
			rcAppoConferma = 4;
		}

		if (quadroCrediti.equals("CR"))
		{
			// Exceeding sezIA is blocking. Exceeding only totCredito is a confirmation, for
			// example a value of 900 with sezIA 1000 and totCredito 800.
			if (D(codice) > sezIA)
			{
				DIA(rcAppoBloccante, diagn, codice.substring(0,8), S(codice), sezIA);
			}
			else if (D(codice) > totCredito)
			{
				DIA(rcAppoConferma, diagn, codice.substring(0,8), S(codice), totCredito);
			}
		}
		else
		{
			if (D(codice) > totCredito)
			{
				DIA(rcAppoConferma, diagn, codice.substring(0,8), S(codice), totCredito);
			}
		}

	}

}
