/*
 * Builds the check and calculation tree for one declaration: the constructor attaches the
 * frontispiece and its sections, then each quadro from AC to RX, each given quadroDaLiquidare.
 * Quadri built as a plain Quadro (RD, RE, RF, RG, RV) are attached, along with their sections,
 * only when isAggiungibile is set, while the dedicated quadro classes are attached
 * unconditionally. Costanti.ASSISTENZA decides which frontispiece sections are attached and the
 * level that rcAppo passes on. Inf dates must be set beforehand. At the end the constructor
 * rewrites frontispiece boxes when liquidating AN, and re-attaches three frontispiece sections at
 * top level when liquidating RX.
 */
package zallavo.IDTE.modUNICOSP2010;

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
import zallavo.IDTE.liquidatori2010.QuadroRiepilogativo;
import zallavo.IDTE.liquidatori2010.Rappresentante;
import zallavo.IDTE.liquidatori2010.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.liquidatori2010.SezioneAggiungibile;
import zallavo.IDTE.liquidatori2010.TelefonoFaxEmail;
import zallavo.IDTE.liquidatori2010.VistoConformita;
import zallavo.IDTE.modUNICO2010.CoerenzaFlagsConferma;
import zallavo.IDTE.modUNICO2010.ComponentiEC;
import zallavo.IDTE.modUNICO2010.CorrispettiviNonAnnotati;
import zallavo.IDTE.modUNICO2010.DatiBilancio;
import zallavo.IDTE.modUNICO2010.ImpreseMarittime;
import zallavo.IDTE.modUNICO2010.OpStraordinarieAvanzo;
import zallavo.IDTE.modUNICO2010.OpStraordinarieDatiOperazione;
import zallavo.IDTE.modUNICO2010.OpStraordinarieDatiSocieta;
import zallavo.IDTE.modUNICO2010.OpStraordinarieDisavanzo;
import zallavo.IDTE.modUNICO2010.OpStraordinariePatrimonioNetto_CapitaleSociale;
import zallavo.IDTE.modUNICO2010.OpStraordinarieRiserveFondiAltriDati;
import zallavo.IDTE.modUNICO2010.ParametriStudiCause;
import zallavo.IDTE.modUNICO2010.PlusvalenzeSopravvenienze;
import zallavo.IDTE.modUNICO2010.ProspettoCrediti;
import zallavo.IDTE.modUNICO2010.QuadroAC;
import zallavo.IDTE.modUNICO2010.QuadroEC;
import zallavo.IDTE.modUNICO2010.QuadroFC;
import zallavo.IDTE.modUNICO2010.QuadroNS;
import zallavo.IDTE.modUNICO2010.QuadroRA;
import zallavo.IDTE.modUNICO2010.QuadroRB;
import zallavo.IDTE.modUNICO2010.QuadroRT;
import zallavo.IDTE.modUNICO2010.QuadroRU;
import zallavo.IDTE.modUNICO2010.QuadroRW;
import zallavo.IDTE.modUNICO2010.RedditoAttivitaAgricole;
import zallavo.IDTE.modUNICO2010.RedditoImpresa;
import zallavo.IDTE.modUNICO2010.RicercaCanoniConvenzionali;
import zallavo.IDTE.modUNICO2010.SezCodAtt;
import zallavo.IDTE.modUNICO2010.SezioneCanoniConvenzionali;
import zallavo.IDTE.modUNICO2010.SezioneFabbricati;
import zallavo.IDTE.modUNICO2010.SezioneRiconciliazione;
import zallavo.IDTE.modUNICO2010.SezioneTerreni;
import zallavo.IDTE.modUNICO2010.Sezione_RE;

public class LiquidatoreU50 extends Liquidatore {

	/**
	 * quadroDaLiquidare reaches every quadro and selects the two closing steps; prog_invio and
	 * num_invio go only to CaselleQuadriCompilati, and cf_fornitore goes only to
	 * ImpegnoTrasmettere.
	 */
	public LiquidatoreU50(ContenutoDocumento doc, String quadroDaLiquidare, int tipo_fornitore,
		String cf_fornitore, int prog_invio, int num_invio) {
		super(doc);
		Frontespizio frontespizio;
		Quadro q;
		Sezione sez;
		SezioneAggiungibile sezI, sezII, sezIII;
		Riga riga;
		// The 31 codes (11 to 17, 108 to 115, 117 to 130, 136 and 137) serve twice: as the list
		// given to CorrettivaIntegrativa, and, with a B prefix, as the box names rewritten at the
		// end.
		String[] quadri_da_integrare = {"11","12","13","14","15","16","17","108","109","110","111","112","113","114","115","117","118","119","120","121","122","123","124","125","126","127","128","129","130","136","137"};
		frontespizio = new Frontespizio(doc,quadroDaLiquidare);
		aggiungi(frontespizio);
			// dataFine already holds "B63" here, because field initializers run after super(doc)
			// and before the rest of this body.
			Sezione sezCorrettivaIntegrativa = new CorrettivaIntegrativa(doc, frontespizio.getQuadro(), "B21", "B22", "B23",S(dataFine),quadri_da_integrare);
			Sezione sezConferma = new CoerenzaFlagsConferma(doc,	frontespizio.getQuadro(), "B8", 160, 162, new String[]{"B9","B14"}, new String[]{"B11"},new String[]{"B15","B16"});
			// These three instances are kept in locals because the RX branch at the end attaches
			// the same objects a second time.
			Sezione quadriCompilati = new CaselleQuadriCompilati(doc, prog_invio, num_invio);

			// In assistance mode the four sections are built but not placed under the
			// frontispiece; BanchePoste is then never attached, while the other three can still be
			// attached by the RX branch.
			if (!Costanti.ASSISTENZA) {
				frontespizio.aggiungi(quadriCompilati);
				frontespizio.aggiungi(sezConferma);
				frontespizio.aggiungi(sezCorrettivaIntegrativa);
				Sezione BP = new BanchePoste(doc, frontespizio.getQuadro(), tipo_fornitore, "U5010","U10_BanchePoste");
				frontespizio.aggiungi(BP);
			}

			// The sections from here on are attached whatever Costanti.ASSISTENZA says.
			sez = new AnagraficaPNFContribuente(doc, frontespizio.getQuadro(), tipo_fornitore, "B2", "B27");
			frontespizio.aggiungi(sez);
			sez = new ResidenzaPNFContribuente(doc, frontespizio.getQuadro(), "U10_Societa_ResidenzaPNFContribuente", false);
			frontespizio.aggiungi(sez);
			sez = new DomiciliazioneAttiSocieta(doc, frontespizio.getQuadro(), "U10_Societa_DomiciliazioneAtti","B51","B57","B75");
			frontespizio.aggiungi(sez);
			sez = new DatePeriodoImposta(doc, frontespizio.getQuadro(), "B62","B63",Costanti.ANNO_PRESENTAZIONE);
			frontespizio.aggiungi(sez);

			sez = new CodiciStatistici(doc, frontespizio.getQuadro(), "B64","B65","B66");
			frontespizio.aggiungi(sez);
			sez = new TelefonoFaxEmail(doc, frontespizio.getQuadro(), "U10_TelefonoFaxEmail");
			frontespizio.aggiungi(sez);
			sez = new Rappresentante(doc, frontespizio.getQuadro(), tipo_fornitore, "U10_Rappresentante", true);
			frontespizio.aggiungi(sez);

			// firma dich./tratt. dati sensibili
			sez = new FirmaDichiarante(doc, frontespizio.getQuadro(), "B159");
			frontespizio.aggiungi(sez);

			// firma dichiarazione unica
			frontespizio.aggiungi(new FirmaDichiarazione(doc, frontespizio.getQuadro(), 90));
			// dati impegno trasmissione telematica
			sez = new ImpegnoTrasmettere(doc, frontespizio.getQuadro(),
				"U10_ImpegnoTrasmettere", tipo_fornitore, cf_fornitore, Inf.DATA_INIZIO);
			frontespizio.aggiungi(sez);
			sez = new VistoConformita(doc, frontespizio.getQuadro(), "B207", "B208", "B209", "B210",
				tipo_fornitore);
			frontespizio.aggiungi(sez);
			sez = new CertificazioneTributaria(doc, frontespizio.getQuadro(), "B211", "B212", "B213",
				207, 210, tipo_fornitore);
			frontespizio.aggiungi(sez);
		// quadro AC
		q = new QuadroAC(doc, quadroDaLiquidare);
		// QuadroAC, like the other dedicated quadro classes below, is attached here without any
		// isAggiungibile check.
		aggiungi(q);

		// quadro EC
			q = new QuadroEC(doc, quadroDaLiquidare, 7, 12, 19);
			// The same 7, 12 and 19 are passed again to ComponentiEC under quadro RF.
			aggiungi(q);

		// quadro FC
			q = new QuadroFC(doc, quadroDaLiquidare);
			aggiungi(q);

		// modulo imprese marittime

		q = new ImpreseMarittime(doc, "RJ", quadroDaLiquidare, Inf.DATA_INIZIO, Inf.DATA_FINE);
		aggiungi(q);
		// quadro RA
		q = new QuadroRA(doc, quadroDaLiquidare, 52, false);
		aggiungi(q);

		// q is the QuadroRA just attached; its terreni section is added only when the quadro is
		// aggiungibile, and it is sized by the quadro's module count.
		if (q.isAggiungibile) {
			// sezione terreni
			sez = new SezioneTerreni(doc, q.getQuadro(), q.getNumMaxMod(), 1, 51);
			q.aggiungi(sez);
		}
		// rcAppo is the level given to RicercaCanoniConvenzionali, ComponentiEC and both
		// PlusvalenzeSopravvenienze sections; it is Costanti.CONFERMA unless assistance mode
		// replaces it with 4.
		int rcAppo=Costanti.CONFERMA;

		if (Costanti.ASSISTENZA){
		rcAppo=4;
		}


		// quadro RB
		q = new QuadroRB(doc, quadroDaLiquidare,35, true);
		aggiungi(q);

		if (q.isAggiungibile) {
			// sezione fabbricati
			sez = new SezioneFabbricati(doc, q.getQuadro(), q.getNumMaxMod(), 1, 34);
			q.aggiungi(sez);

			sez = new SezioneCanoniConvenzionali(doc, q.getQuadro(), q.getNumMaxMod(),36, 50);
			q.aggiungi(sez);
			// Takes its module count from doc.dich.maxModuliDaQuadro("RB") rather than from
			// q.getNumMaxMod() as the two sections before it do, and receives both ranges, 1 to 35
			// and 36 to 50.
			sez = new RicercaCanoniConvenzionali(doc, q.getQuadro(), doc.dich.maxModuliDaQuadro("RB"), 1, 35,36,50,rcAppo);
			q.aggiungi(sez);
		}

		// quadro RD frontespizio
		q = new Quadro(doc, "RD", quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);
			sez = new SezCodAtt(doc, q.getQuadro());
			q.aggiungi(sez);
			sez = new RedditoAttivitaAgricole(doc);
			q.aggiungi(sez);
			sez = new RedditoAttivitaAgricoleSP(doc);
			q.aggiungi(sez);
		}
		// quadro RE frontespizio
		q = new Quadro(doc, "RE", quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);
			sez = new SezCodAtt(doc, q.getQuadro());
			q.aggiungi(sez);
			// sezione dati studi
			sez = new ParametriStudiCause(doc, q.getQuadro(), 1,"B15","B16");
			q.aggiungi(sez);
			// sezione corrispettivi non annotati
			sez = new CorrispettiviNonAnnotati(doc, q.getQuadro(), 5);
			q.aggiungi(sez);
			sez = new Sezione_RE(doc);
			q.aggiungi(sez);
		}

		// quadro RF frontespizio
		q = new Quadro(doc, "RF", quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);

			// aggiungo riga che contiene componenti EC
			riga = new ComponentiEC(doc, q.getQuadro(), 6, 7, 12, 19,rcAppo);
			q.aggiungi(riga);
			sez = new SezCodAtt(doc, q.getQuadro());
			q.aggiungi(sez);
			// sezione dati studi
			sez = new ParametriStudiCause(doc, q.getQuadro(), 1,"B15","B16");
			q.aggiungi(sez);
			// sezione plusvalenze e sopravvenienze attive
			sez = new PlusvalenzeSopravvenienze(doc, q.getQuadro(), "RF007001", "RF007002", "RF008001",
				"RF031001", "RF031002", "RF032001","RS007001","RS007002","RS008001","RS008002","RS009001","RS010001",rcAppo);
			q.aggiungi(sez);
			// sezione corrispettivi non annotati
			sez = new CorrispettiviNonAnnotati(doc, q.getQuadro(), 12);
			q.aggiungi(sez);

			sez = new  RedditoContabilitaOrdinaria(doc);
			q.aggiungi(sez);

			sez = new RedditoImpresa(doc, q.getQuadro(), 49,true,"002");
			q.aggiungi(sez);

			// dati desunti da bilancio (+ libro inventari)
			sez = new DatiBilancio(doc, q.getQuadro(), 56);
			q.aggiungi(sez);
			// prospetto utilizzo e riporto crediti
			sez = new ProspettoCrediti(doc, q.getQuadro(), 77);
			q.aggiungi(sez);
		}

		// quadro RG frontespizio
		q = new Quadro(doc, "RG", quadroDaLiquidare);

		if (q.isAggiungibile) {
			aggiungi(q);
			sez = new SezCodAtt(doc, q.getQuadro());
			q.aggiungi(sez);
			// sezione dati studi
			sez = new ParametriStudiCause(doc, q.getQuadro(), 1,"B15","B16");
			q.aggiungi(sez);
			// sezione corrispettivi non annotati
			sez = new CorrispettiviNonAnnotati(doc, q.getQuadro(), 4);
			q.aggiungi(sez);
			// sezione plusvalenze e sopravvenienze attive
			sez = new PlusvalenzeSopravvenienze(doc, q.getQuadro(), "RG005001", "RG005002",
				"RG006001", "RS008001","RS008002","RS010001",rcAppo);
			q.aggiungi(sez);
			// dati Contabilita Semplificata
			sez = new RedditoContabilitaSemplificata(doc);
			q.aggiungi(sez);
			// dati per calcolo frontespizio
			sez = new RedditoImpresa(doc, q.getQuadro(), 24,true,"002");
			q.aggiungi(sez);
		}

		// quadro RH frontespizio
		q = new QuadroRH(doc, quadroDaLiquidare);
		aggiungi(q);

		// quadro RK frontespizio
		q = new QuadroRK(doc, quadroDaLiquidare);
		aggiungi(q);


		// quadro RL frontespizio
		q = new QuadroRL(doc, quadroDaLiquidare);
		aggiungi(q);



		// quadro RM frontespizio
		q = new QuadroRM(doc, quadroDaLiquidare);
		aggiungi(q);

		// quadro RO frontespizio
		q = new QuadroRO(doc, quadroDaLiquidare);
		aggiungi(q);

		// quadro RP frontespizio
		q = new QuadroRP(doc, quadroDaLiquidare);
		aggiungi(q);

		// quadro RQ frontespizio
		q = new QuadroRQ(doc, quadroDaLiquidare);
		aggiungi(q);

		// quadro RS frontespizio
		q = new QuadroRS(doc, quadroDaLiquidare);
		aggiungi(q);

		// quadro RT frontespizio
		q = new QuadroRT(doc, quadroDaLiquidare);
		aggiungi(q);

		q = new QuadroNS(doc, quadroDaLiquidare,6,new int[] {4,5,6}, 16, new int[] {14,15,16},21);
		aggiungi(q);

		q = new QuadroRU(doc, quadroDaLiquidare, "U50");
		aggiungi(q);

		// For quadro RV, the reconciliation section and each module's three sub-sections are
		// attached to this liquidator itself, not to q; only the individual pieces go inside sezI,
		// sezII and sezIII.
		q = new Quadro(doc, "RV", quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);

			// sezione riconciliazione
			sez = new SezioneRiconciliazione(doc, q.getNumMaxMod(), 1, 9);
			aggiungi(sez);

			// Runs once per module, so with a module count of zero nothing after the
			// reconciliation section is built.
			for (int m = 1; m <= q.getNumMaxMod(); m++) {
				// requisiti soggettivi
				sezI = new SezioneAggiungibile(doc, q.getQuadro(), m, 10, 22);
				aggiungi(sezI);
				// Applies to the first module only: if its requirements section is aggiungibile
				// but the literal field RV01000100000001 reads 0, a diagnostic 1016 of level
				// BLOCCANTE_NO_BP is raised on that field.
				if (m == 1 && sezI.isAggiungibile &&
					L("RV01000100000001") == 0) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", "RV01000100000001", S("RV01000100000001"));
				}
				sez = new OpStraordinarieDatiSocieta(doc, q.getQuadro(), m, 10);
				sezI.aggiungi(sez);
				sez = new OpStraordinarieDatiOperazione(doc, q.getQuadro(), m, 10,
					sezI.isAggiungibile);
				sezI.aggiungi(sez);
				sez = new OpStraordinariePatrimonioNetto_CapitaleSociale(doc, q.getQuadro(), m, 18,
					sezI.isAggiungibile);
				sezI.aggiungi(sez);

				// riallineamento e rivalutazione
				sezII = new SezioneAggiungibile(doc, q.getQuadro(), m, 23, 45,new int[] {29,30,31,32,34,35,36,37});
				aggiungi(sezII);
				sez = new OpStraordinarieDatiSocieta(doc, q.getQuadro(), m, 23,
					sezII.isAggiungibile);
				sezII.aggiungi(sez);
				sez = new OpStraordinarieDisavanzo(doc, q.getQuadro(), m, 27, 32,23);
				sezII.aggiungi(sez);
				sez = new OpStraordinarieAvanzo(doc, q.getQuadro(), m, 33, 37,23);
				sezII.aggiungi(sez);
				sez = new OpStraordinarieRiserveFondiAltriDati(doc, q.getQuadro(), m, 38);
				sezII.aggiungi(sez);
				// Marks module m as inconsistent unless RV010001 is 1, or RV010001 and RV023001
				// are both 0. For example, RV010001 = 0 with RV023001 = 3, or RV010001 = 2, leaves
				// it true, and a CONFERMA diagnostic 4175 then follows on RV046001 if the fusion
				// section is aggiungibile.
				boolean presenza_errata = true;
				if ((L("RV010001"+Util.formNum(8, m)) == 1) ||
					((L("RV010001"+Util.formNum(8, m)) == 0) &&
					(L("RV023001"+Util.formNum(8, m)) == 0))) {
					presenza_errata = false;
				}
				// fusione scissione
				sezIII = new SezioneAggiungibile(doc, q.getQuadro(), m, 46, 49);
				aggiungi(sezIII);
				sez = new OpStraordinarieDatiSocieta(doc, q.getQuadro(), m, 46,
					sezIII.isAggiungibile);
				sezIII.aggiungi(sez);
				if (presenza_errata && sezIII.isAggiungibile) {
					DIA(Costanti.CONFERMA, "4175", "RV046001" + Util.formNum(8, m),
						S("RV046001" + Util.formNum(8, m)));
				}
			}
		}

		// quadro RW frontespizio
		q = new QuadroRW(doc, quadroDaLiquidare);
		aggiungi(q);

		// RN and RX are built as QuadroRiepilogativo and attached after all other quadri.
		QuadroRiepilogativo qr;
		// quadro RN frontespizio
		qr = new QuadroRN(doc, quadroDaLiquidare);
		aggiungi(qr);

		// quadro RX frontespizio
		qr = new QuadroRX(doc, quadroDaLiquidare);
		aggiungi(qr);

		//imposto i flag dei quadri non compilati x un campo in IDTE
		if (quadroDaLiquidare.equals("AN") && L("B23")==0){
			for (int ind = 0; ind < quadri_da_integrare.length; ind++) {
				String codice_casella_quadro="B"+quadri_da_integrare[ind];
				if (I(codice_casella_quadro)==2){
					inserisciCampo(codice_casella_quadro,"1");
				}
				if (I(codice_casella_quadro)==3){
					inserisciCampo(codice_casella_quadro,"0");
				}
				inserisciCampo("MX"+Util.formNum(6,quadri_da_integrare[ind])+"00000001",I(codice_casella_quadro));
			}
		}
		//rigenero le caselle x i quadri da integrare
		if (quadroDaLiquidare.equals("RX")){
			aggiungi(quadriCompilati);

			aggiungi(sezConferma);
			aggiungi(sezCorrettivaIntegrativa);
		}
	}

	/**
	 * These are the same box codes that DatePeriodoImposta receives as literals; as instance
	 * initializers they are already set when the constructor body reads dataFine.
	 */
	String dataInizio="B62";
	String dataFine="B63";
}
