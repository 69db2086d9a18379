/*
 * Assembles the whole tree of checks for one declaration: the constructor adds a Frontespizio with
 * its own sections, then each quadro in a fixed order, attaching sub-sections only to quadri whose
 * isAggiungibile is set. Field values are read while building (L, S, I), so a few checks and
 * totals are computed here rather than inside the components. Costanti.ASSISTENZA changes which
 * sections are attached and which response code some of them receive. At the end, depending on
 * quadroDaLiquidare, integration boxes are remapped and copied into MX fields, or three
 * frontespizio sections are also attached at top level.
 */
package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.AnagraficaPNFContribuente;
import zallavo.IDTE.liquidatori2010.BanchePoste;
import zallavo.IDTE.liquidatori2010.CertificazioneTributaria;
import zallavo.IDTE.liquidatori2010.CodiciStatistici;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.CorrettivaIntegrativa;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.DatePeriodoImposta;
import zallavo.IDTE.liquidatori2010.DomiciliazioneAttiSocieta;
import zallavo.IDTE.liquidatori2010.FirmaDichiarante;
import zallavo.IDTE.liquidatori2010.FirmaDichiarazione;
import zallavo.IDTE.liquidatori2010.Frontespizio;
import zallavo.IDTE.liquidatori2010.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Rappresentante;
import zallavo.IDTE.liquidatori2010.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.liquidatori2010.SezioneAggiungibile;
import zallavo.IDTE.liquidatori2010.TelefonoFaxEmail;
import zallavo.IDTE.liquidatori2010.VistoConformita;
import zallavo.IDTE.modCNM2010.SezioneConImportoObbligatorio;
import zallavo.IDTE.modCNM2010.SezioneIIIQuadroNI;
import zallavo.IDTE.modCNM2010.SezioneIQuadroNI;
import zallavo.IDTE.modUNICO2010.BonusCapitalizzazione;
import zallavo.IDTE.modUNICO2010.CoerenzaFlagsConferma;
import zallavo.IDTE.modUNICO2010.ImpreseMarittime;
import zallavo.IDTE.modUNICO2010.IncentivoFiscale;
import zallavo.IDTE.modUNICO2010.OpStraordinarieAvanzo;
import zallavo.IDTE.modUNICO2010.OpStraordinarieDatiOperazione;
import zallavo.IDTE.modUNICO2010.OpStraordinarieDatiSocieta;
import zallavo.IDTE.modUNICO2010.OpStraordinarieDisavanzo;
import zallavo.IDTE.modUNICO2010.OpStraordinariePatrimonioNetto_CapitaleSociale;
import zallavo.IDTE.modUNICO2010.OpStraordinarieRiserveFondiAltriDati;
import zallavo.IDTE.modUNICO2010.ProspettoCrediti;
import zallavo.IDTE.modUNICO2010.QuadroAC;
import zallavo.IDTE.modUNICO2010.QuadroCE;
import zallavo.IDTE.modUNICO2010.QuadroEC;
import zallavo.IDTE.modUNICO2010.QuadroFC;
import zallavo.IDTE.modUNICO2010.QuadroRU;
import zallavo.IDTE.modUNICO2010.SezioneAmmortamentoTerreni;
import zallavo.IDTE.modUNICO2010.SezioneCFC;
import zallavo.IDTE.modUNICO2010.SezioneCreditiImpostaImpreseDaImputare;
import zallavo.IDTE.modUNICO2010.SezioneCreditoAbruzzo;
import zallavo.IDTE.modUNICO2010.SezionePerditeSncSas;
import zallavo.IDTE.modUNICO2010.SezioneRedditiEsteriComma6DaImputare;
import zallavo.IDTE.modUNICO2010.SezioneRedditiEsteriDaImputare;
import zallavo.IDTE.modUNICO2010.SezioneRiconciliazione;
import zallavo.IDTE.modUNICO2010.SezioneSpeseMotoriVariatoriVelocita;
import zallavo.IDTE.modUNICO2010.SezioneSpeseRiqualificazioneEnergetica;
import zallavo.IDTE.modUNICO2010.ValoriFiscaliSocietaAgricole;

/**
 * Has no methods of its own; everything is registered in the constructor through aggiungi, in the
 * order the calls appear.
 */
public class LiquidatoreU60 extends Liquidatore {

	/**
	 * Box codes for the start and end of the tax period: the NI sections get the codes themselves,
	 * while S(dataFine) passes the end date's value. DatePeriodoImposta repeats the literals
	 * B62/B63, so changing these fields alone does not move it.
	 */
	String dataInizio = "B62";
	String dataFine = "B63";

	public LiquidatoreU60(ContenutoDocumento doc, String quadroDaLiquidare, int tipo_fornitore, String cf_fornitore, int prog_invio, int num_invio) {
		super(doc);
		// Response code handed to QuadroRQ, IncentivoFiscale and BonusCapitalizzazione; under
		// ASSISTENZA it is 4 instead of CONFERMA.
		int rcAppo=Costanti.CONFERMA;
		if (Costanti.ASSISTENZA) rcAppo=4;
		
		// quadri che possono essere integrativi
		String quadri_da_integrare[] = {
				"10", "11", "13", "14", "15", "16", "17", "113", "114", "115", "116", "117", "119", "120", 
				"121", "123", "125", "126", "127", "128", "129", "131", "134", "136", "137", "138", "139", 
				"140", "143", "156"};

		// *********** FRONTESPIZIO
		Frontespizio frontespizio = new Frontespizio(doc, quadroDaLiquidare);
		// Added first; its getQuadro() is the quadro code passed to every frontespizio section
		// that follows.
		aggiungi(frontespizio);
		
		//sezione consolidato trasparenza
		Sezione sezConsolidatoTrasparenza=
				new ConsolidatoTrasparenza (doc,frontespizio.getQuadro(),
						"B18","B19","B12","B139","B138","B156","B120");

		//quando è integrativa
		Sezione sezCorrettivaIntegrativa=new CorrettivaIntegrativa(doc,frontespizio.getQuadro(),
				"B21","B22","B23",S(dataFine),quadri_da_integrare);
		
		// sezione conferma uso flags
		Sezione sezConferma=
				new CoerenzaFlagsConferma(doc,frontespizio.getQuadro(),"B8",160,162,
						new String[]{"B9","B14"},new String[]{"B11"},new String[]{"B15","B16"});
		
		//Sezioni relative alle caselle di accesso e uniformità dati
		Sezione quadriCompilati=new CaselleQuadriCompilati (doc,prog_invio,num_invio);

		// The four sections built above are created regardless of this test because the RX branch
		// at the end attaches three of them again; here they join the frontespizio only outside
		// ASSISTENZA, together with BanchePoste.
		if (!Costanti.ASSISTENZA) {
			frontespizio.aggiungi(quadriCompilati);
			frontespizio.aggiungi(sezConsolidatoTrasparenza);
			frontespizio.aggiungi(sezConferma);
			frontespizio.aggiungi(sezCorrettivaIntegrativa);

			Sezione BP = new BanchePoste (doc, frontespizio.getQuadro(), tipo_fornitore, "U6010","U10_BanchePoste");
			frontespizio.aggiungi(BP);
		}
		
		Sezione sez = new AnagraficaPNFContribuente(doc, frontespizio.getQuadro(),tipo_fornitore,"B2","B27");
		frontespizio.aggiungi(sez);
		
		sez = new ResidenzaPNFContribuente(doc, frontespizio.getQuadro(),"U10_Societa_ResidenzaPNFContribuente",false,54,59);
		frontespizio.aggiungi(sez);
		
		sez = new DomiciliazioneAttiSocieta(doc, frontespizio.getQuadro(),"U10_Societa_DomiciliazioneAtti","B51","B57","B75");
		frontespizio.aggiungi(sez);
		   
		sez = new DatePeriodoImposta(doc, frontespizio.getQuadro(),"B62","B63",Inf.ANNO_MODELLO);
		frontespizio.aggiungi(sez);

		sez = new CodiciStatistici(doc, frontespizio.getQuadro(),"B64","B65","B66","B75",true);
		frontespizio.aggiungi(sez);

		sez = new TelefonoFaxEmail(doc, frontespizio.getQuadro(), "U10_TelefonoFaxEmail");
		frontespizio.aggiungi(sez);

		sez = new Rappresentante(doc, frontespizio.getQuadro(),tipo_fornitore,"U10_Rappresentante",true);
		frontespizio.aggiungi(sez);
		
		sez=new FirmaDichiarante(doc,frontespizio.getQuadro(),"B159");
		frontespizio.aggiungi(sez);

		frontespizio.aggiungi(new FirmaDichiarazione(doc,frontespizio.getQuadro(),90));
		
		sez=new ImpegnoTrasmettere(doc,frontespizio.getQuadro(),"U10_ImpegnoTrasmettere",tipo_fornitore,cf_fornitore,Inf.DATA_INIZIO);
		frontespizio.aggiungi(sez);
		
		//visto di conformità
		sez=new VistoConformita(doc,frontespizio.getQuadro(),"B207","B208","B209","B210",tipo_fornitore);
		frontespizio.aggiungi(sez);
		
		//certificazione tributaria
		sez=new CertificazioneTributaria(doc,frontespizio.getQuadro(),"B211","B212","B213",
				207,210,tipo_fornitore);
		frontespizio.aggiungi(sez);
		
		// *********** QUADRO AC
		Quadro q = new QuadroAC(doc, quadroDaLiquidare);
		aggiungi(q);
		
		// *********** QUADRO NI
		q = new Quadro(doc, "NI", quadroDaLiquidare);
		// NI and its three sections are attached only when the quadro can be added; each section
		// gets getNumMaxMod() as the number of modules to scan.
		if (q.isAggiungibile) {
			aggiungi(q);

			sez=new SezioneIQuadroNI(doc,q.getNumMaxMod(),dataInizio,dataFine);
			q.aggiungi(sez);

			sez=new SezioneConImportoObbligatorio(doc,"NI",q.getNumMaxMod(),8,13,new int[]{2},false);
			q.aggiungi(sez);

			sez=new SezioneIIIQuadroNI(doc,q.getNumMaxMod());
			q.aggiungi(sez);
		}

		// *********** QUADRO RF
		q = new QuadroRF(doc, quadroDaLiquidare);
		aggiungi(q);

		q = new QuadroRG(doc, quadroDaLiquidare);
		aggiungi(q);

		q = new QuadroRH(doc, quadroDaLiquidare);
		aggiungi(q);

		q = new QuadroRI(doc, quadroDaLiquidare);
		aggiungi(q);

		// *********** QUADRO RK
		q = new QuadroRK(doc, quadroDaLiquidare);
		aggiungi(q);
		// The excess-use section goes at top level, not under RK, and only in ASSISTENZA when RK
		// itself can be added; RM below is likewise attached only in ASSISTENZA.
		if (Costanti.ASSISTENZA && q.isAggiungibile) {
			sez = new SezioneRKUtilizzoEccedenze(doc,4);
			aggiungi(sez);
		}

		if (Costanti.ASSISTENZA) {
			q = new QuadroRM(doc, quadroDaLiquidare);
			aggiungi(q);
		}

		q = new QuadroRO(doc, quadroDaLiquidare);
		aggiungi(q);

		q = new QuadroRQ(doc, quadroDaLiquidare,rcAppo);
		aggiungi(q);
		
		q = new QuadroRS(doc, quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);
			sez=new ProspettoCrediti(doc, q.getQuadro(), 90);
			q.aggiungi(sez);
			sez=new SezioneCFC(doc, q.getNumMaxMod(),114,115);
			q.aggiungi(sez);
			sez=new SezioneAmmortamentoTerreni(doc,116);
			q.aggiungi(sez);
			sez=new SezioneSpeseRiqualificazioneEnergetica(doc, q.getNumMaxMod(), 119,S(dataFine));
			q.aggiungi(sez);
			sez=new SezioneSpeseMotoriVariatoriVelocita(doc,q.getNumMaxMod(),124);
			q.aggiungi(sez);
			sez=new ValoriFiscaliSocietaAgricole(doc,q.getQuadro(),q.getNumMaxMod(),127,129);
			q.aggiungi(sez);
			sez=new SezionePerditeSncSas(doc,q.getQuadro(),q.getNumMaxMod(),130);
			q.aggiungi(sez);
			// Field codes follow the layout quadro + three-digit row + three-digit column +
			// eight-digit module, so this is RF row 50 column 2 plus RT row 12 column 1 of module
			// 1, read once at construction. With 1000 and 500, incentive row 141 receives 1500;
			// the bonus on row 143 below sums RF row 50 column 3 and RT row 12 column 2 the same
			// way.
			long somma=L("RF05000200000001")+L("RT01200100000001");
			Riga r=new IncentivoFiscale(doc,q.getQuadro(),141,somma,rcAppo);
			q.aggiungi(r);
			sez=new SezioneCreditoAbruzzo(doc,q.getQuadro(),q.getNumMaxMod(),142);
			q.aggiungi(sez);
			somma=L("RF05000300000001")+L("RT01200200000001");
			r=new BonusCapitalizzazione(doc,q.getQuadro(),143,somma,rcAppo);
			q.aggiungi(r);
		}
		q = new QuadroRU(doc, quadroDaLiquidare,"U60");
		aggiungi(q);

		q = new ImpreseMarittime(doc, "RT", quadroDaLiquidare, Inf.DATA_INIZIO,Inf.DATA_FINE);
		aggiungi(q);
		
		q = new Quadro(doc, "RV", quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);

			Sezione sezI;
			Sezione sezII;
			Sezione sezIII;
			// Reconciliation rows 1 to 9 are attached at top level rather than under RV.
			sez=new SezioneRiconciliazione(doc,q.getNumMaxMod(),1,9);
			aggiungi(sez);
			// For each module m, sections are built over fixed row ranges: 10–32, 33–65, and the
			// two blocks 66–69 and 70–73; each group's sub-sections are added to the
			// SezioneAggiungibile covering those rows.
			for (int m = 1; m <= q.getNumMaxMod(); m++) {

				// contenuto quadro
				sezI=new SezioneAggiungibile(doc,q.getQuadro(),m,10,32);//INCORPORAZIONE, SCISSIONE
				aggiungi(sezI);
				// Only module 1 is checked: if rows 10–32 can be added but RV row 10 column 1 is
				// 0, blocking error 1016 is raised. The nested ifs without braces bind the DIA to
				// the innermost condition.
				if (m == 1)
					if (sezI.isAggiungibile)
						if (L("RV01000100000001") == 0)
							DIA(Costanti.BLOCCANTE_NO_BP, "1016", "RV01000100000001", S("RV01000100000001"));

				sez=new OpStraordinarieDatiSocieta(doc,q.getQuadro(),m,10);
				sezI.aggiungi(sez);
				sez=new OpStraordinarieDatiOperazione(doc,q.getQuadro(),m,10,sezI.isAggiungibile);
				sezI.aggiungi(sez);
				sez=new OpStraordinariePatrimonioNetto_CapitaleSociale(doc,q.getQuadro(),m,18,sezI.isAggiungibile);
				sezI.aggiungi(sez);
				sez=new OpStraordinariePerditeFiscali(doc,q.getQuadro(),m,23,29);
				sezI.aggiungi(sez);
				sez=new OpStraordinarieRetrodatazioneInteressiPassivi(doc,q.getQuadro(),m,30,32);
				sezI.aggiungi(sez);

				sezII=new SezioneAggiungibile(doc,q.getQuadro(),m,33,65,new int[]{39,40,41,42,44,45,46,47});//STORNO
				aggiungi(sezII);

				sez=new OpStraordinarieDatiSocieta(doc,q.getQuadro(),m,33,sezII.isAggiungibile);
				sezII.aggiungi(sez);
				sez=new OpStraordinarieDisavanzo(doc,q.getQuadro(),m,37,42,33);
				sezII.aggiungi(sez);
				sez=new OpStraordinarieAvanzo(doc,q.getQuadro(),m,43,47,33);
				sezII.aggiungi(sez);
				sez=new OpStraordinarieRiserveFondiAltriDati(doc,q.getQuadro(),m,48);
				sezII.aggiungi(sez);
				sez=new OpStraordinariePerditeFiscali(doc,q.getQuadro(),m,56,62);
				sezII.aggiungi(sez);
				sez=new OpStraordinarieRetrodatazioneInteressiPassivi(doc,q.getQuadro(),m,63,65);
				sezII.aggiungi(sez);

				
				// sezioni dedicate alle donate/trasformate
				boolean presenza_errata=true;
				// presenza_errata is cleared when row 10 column 1 of module m equals 1, or when
				// row 10 and row 33 column 1 are both 0. Example: row 10 = 2 and row 33 = 0 leave
				// it true, so each addable block at row 66 or 70 of that module raises 4175 at
				// CONFERMA level.
				if (L("RV010001"+Util.formNum(8,m))==1 || (L("RV010001"+Util.formNum(8,m))==0 && L("RV033001"+Util.formNum(8,m))==0)) presenza_errata=false;

				sezIII=new SezioneAggiungibile(doc,q.getQuadro(),m,66,69);//DONATE/TRASFORMATE
				aggiungi(sezIII);
				sez=new OpStraordinarieDatiSocieta(doc,q.getQuadro(),m,66,sezIII.isAggiungibile);
				sezIII.aggiungi(sez);
				// The warning is keyed on column 1 of the block's first row, row 66 here and row
				// 70 in the next block.
				if (presenza_errata && sezIII.isAggiungibile) DIA(Costanti.CONFERMA,"4175","RV066001"+Util.formNum(8,m),S("RV066001"+Util.formNum(8,m)));
				
				sezIII=new SezioneAggiungibile(doc,q.getQuadro(),m,70,73);//DONATE/TRASFORMATE
				aggiungi(sezIII);
				sez=new OpStraordinarieDatiSocieta(doc,q.getQuadro(),m,70,sezIII.isAggiungibile);
				sezIII.aggiungi(sez);
				if (presenza_errata && sezIII.isAggiungibile) DIA(Costanti.CONFERMA,"4175","RV070001"+Util.formNum(8,m),S("RV070001"+Util.formNum(8,m)));
				
			}
		}

		q = new QuadroRZ(doc, quadroDaLiquidare);
		aggiungi(q);

        // Total income adds RN row 6 column 2 and RN row 1 column 1, e.g. 40000 + 5000 gives
        // 45000; these totals, the gross and net tax and the rate table Inf.aliquote are fixed
        // when CE is built.
        if (Costanti.ASSISTENZA){
            long reddito_complessivo=L("RN00600200000001")+L("RN00100100000001");//RN6/2+RN1/1
            long imposta_lorda=L("RN00900100000001");//RN9/1
            long imposta_netta=L("RN01100100000001");//RN11/1
            q=new QuadroCE(doc, "CE", "UNI10_SezioneRedditiEsteri_CE", reddito_complessivo,imposta_lorda,imposta_netta,
                           Inf.aliquote,"UNI10_SezioneRedditiEsteri_CE_comma6", false);
            aggiungi(q);
        }
        q = new QuadroEC(doc, quadroDaLiquidare,7,12,19);
        aggiungi(q);

        q = new QuadroFC(doc, quadroDaLiquidare);
		aggiungi(q);

		q = new QuadroRN(doc, quadroDaLiquidare);
		aggiungi(q);

		q = new QuadroTN(doc, quadroDaLiquidare);
		// TN, GN, GC and PN follow one pattern: when addable, three imputation sections are
		// attached over row ranges that differ per quadro, here 17–21, 22–24 and 25–29.
		if (q.isAggiungibile) {
			aggiungi(q);

			sez=new SezioneCreditiImpostaImpreseDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),17,21,Inf.DATA_FINE);
			q.aggiungi(sez);

			sez=new SezioneRedditiEsteriDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),22,24);
			q.aggiungi(sez);

			sez=new SezioneRedditiEsteriComma6DaImputare(doc,q.getQuadro(),q.getNumMaxMod(),25,29);
			q.aggiungi(sez);

		}

		q = new QuadroGN(doc, quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);

			sez = new SezioneCreditiImpostaImpreseDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),22,26,Inf.DATA_FINE);
			q.aggiungi(sez);

			sez = new SezioneRedditiEsteriDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),27,29);
			q.aggiungi(sez);

			sez = new SezioneRedditiEsteriComma6DaImputare(doc,q.getQuadro(),q.getNumMaxMod(),30,34);
			q.aggiungi(sez);

		}

		q = new QuadroGC(doc, quadroDaLiquidare);
		if (q.isAggiungibile) {
			// Same rule as rcAppo, recomputed locally; only the GC credit section receives it,
			// while the TN, GN and PN ones use the constructor without a response code.
			int rc=Costanti.CONFERMA;
			if (Costanti.ASSISTENZA) rc=4;
			aggiungi(q);

			sez = new SezioneCreditiImpostaImpreseDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),22,26,rc,Inf.DATA_FINE); //ASSISTENZA
			q.aggiungi(sez);

			sez = new SezioneRedditiEsteriDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),27,29);
			q.aggiungi(sez);

			sez = new SezioneRedditiEsteriComma6DaImputare(doc,q.getQuadro(),q.getNumMaxMod(),30,34);
			q.aggiungi(sez);

		}

		q = new QuadroPN(doc, quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);

			sez = new SezioneCreditiImpostaImpreseDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),14,18,Inf.DATA_FINE);
			q.aggiungi(sez);

			sez = new SezioneRedditiEsteriDaImputare(doc,q.getQuadro(),q.getNumMaxMod(),19,21);
			q.aggiungi(sez);

			sez = new SezioneRedditiEsteriComma6DaImputare(doc,q.getQuadro(),q.getNumMaxMod(),22,26);
			q.aggiungi(sez);

		}

		// *********** QUADRO RX
		q = new QuadroRX(doc, quadroDaLiquidare);
		aggiungi(q);

		// eventuali riporti...
		if (quadroDaLiquidare.equals("AN")) { 
			// Only for quadroDaLiquidare "AN" with B23 equal to 0 is each integrable quadro box
			// remapped: a 2 becomes 1 and a 3 becomes 0, then the value is copied to the matching
			// MX field.
			if (L("B23") == 0) { // normali
				for (int ind = 0; ind < quadri_da_integrare.length; ind++) {

					String codice_casella_quadro = "B" + quadri_da_integrare[ind];

					// Each test and the MX copy call I() again, so if inserisciCampo updates the
					// box, B113 = 2 ends as 1 in both the box and the MX field and does not match
					// the second test; 0 or 1 is copied unchanged.
					if (I(codice_casella_quadro) == 2)
						inserisciCampo(codice_casella_quadro, "1"); // da casella 0 a casella 1

					if (I(codice_casella_quadro) == 3)
						inserisciCampo(codice_casella_quadro, "0"); // da casella 1 a casella 0

					inserisciCampo("MX" + Util.formNum(6, quadri_da_integrare[ind]) + "00000001", I(codice_casella_quadro));
				}
			}
		}
				
		
		// For RX only, the box, confirmation and corrective/integrative sections are also added at
		// top level; consolidato-trasparenza and BanchePoste are not.
		if (quadroDaLiquidare.equals("RX")) { // minuta
			aggiungi(quadriCompilati);
			aggiungi(sezConferma);
			aggiungi(sezCorrettivaIntegrativa);
		}
	}
	

}
