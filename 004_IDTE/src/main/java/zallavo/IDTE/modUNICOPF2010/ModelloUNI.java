/*
 * Assembles the checking and settlement tree for a personal return: a front page (frontespizio)
 * carrying its sections, then the income quadri with their row sections, then RN, FA, CR and
 * finally RX, each registered with aggiungi. The constructor also rewrites some fields after
 * building the tree: B8 from B160-B162 and, for AN, the B and MX flags of the integrable quadri.
 * The flag isMini (I("B10")==1) is shared across the whole build: it changes which front-page
 * sections are attached, the row counts, and adds the restrictions checked by controllaMini. At
 * run time liquidaComponente acts only in web mode, where it calls liquidaWeb and
 * impostaStatiGerarchia.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.generale2010.CF;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.AnagraficaPFContribuente;
import zallavo.IDTE.liquidatori2010.BanchePoste;
import zallavo.IDTE.liquidatori2010.CertificazioneTributaria;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.CorrettivaIntegrativa;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.DomiciliazioneAtti;
import zallavo.IDTE.liquidatori2010.FirmaDichiarante;
import zallavo.IDTE.liquidatori2010.Frontespizio;
import zallavo.IDTE.liquidatori2010.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.QuadroRiepilogativo;
import zallavo.IDTE.liquidatori2010.Rappresentante;
import zallavo.IDTE.liquidatori2010.Scelte;
import zallavo.IDTE.liquidatori2010.ScelteCinque;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.liquidatori2010.SezioneRedditiEsteri;
import zallavo.IDTE.liquidatori2010.TelefonoFaxEmail;
import zallavo.IDTE.liquidatori2010.VistoConformita;
import zallavo.IDTE.modUNICO2010.CoerenzaFlagsConferma;
import zallavo.IDTE.modUNICO2010.QuadroAC;
import zallavo.IDTE.modUNICO2010.QuadroRA;
import zallavo.IDTE.modUNICO2010.QuadroRB;
import zallavo.IDTE.modUNICO2010.QuadroRP;
import zallavo.IDTE.modUNICO2010.QuadroRT;
import zallavo.IDTE.modUNICO2010.QuadroRW;
import zallavo.IDTE.modUNICO2010.RicercaCanoniConvenzionali;
import zallavo.IDTE.modUNICO2010.SezioneCanoniConvenzionali;
import zallavo.IDTE.modUNICO2010.SezioneCreditoAbruzzo;
import zallavo.IDTE.modUNICO2010.SezioneDeterminazioneCreditiRedditiEsteri;
import zallavo.IDTE.modUNICO2010.SezioneTerreni;

/**
 * Children are registered in this order: frontespizio, RA, RB, RC, RL, RP, AC, RW, RM, RT, the
 * optional integrale model, RN, FA, CR when aggiungibile, and RX; for RX the three front-page
 * sections are appended after these.
 */
public class ModelloUNI extends Liquidatore {

	/**
	 * Kept so liquidaComponente can test for "AN" and pass it to impostaStatiGerarchia; the
	 * constructor also hands it to every quadro it creates.
	 */
	String quadroDaLiquidare;

	/**
	 * quadroDaLiquidare must be non-null, because equals is called on it. prog_invio and num_invio
	 * reach only CaselleQuadriCompilati, cf_fornitore reaches only ImpegnoTrasmettere, and
	 * tipo_fornitore reaches several sections and controllaMini.
	 */
	public ModelloUNI(ContenutoDocumento doc, String quadroDaLiquidare, int tipo_fornitore, String cf_fornitore, int prog_invio, int num_invio) {
		super(doc);
		this.quadroDaLiquidare=quadroDaLiquidare;
		// Read once here. For mini returns sezConferma, AnagraficaPFContribuente and AltriDati are
		// skipped, controllaMini runs instead, and the row sections get 3 rows instead of 8.
		boolean isMini=(I("B10")==1);

		// This shared array goes to the front page and to most quadri; RN gets {"RX"} instead, and
		// RX gets none.
		String [] quadriRiepilogativi = {"MN"};

		Frontespizio frontespizio=new Frontespizio(doc,quadroDaLiquidare);
		this.aggiungi(frontespizio);

		//quadri per i quali si possono inserire col W integrativo
		String [] quadri_da_integrare = {"11","12","13","14","15","16","17",
										 "108","109","110","111","112","113","114","115","118","119","120","122","123","124","125","126","127","128","129","132","133","134","135","136","137"};
		// The same quadri_da_integrare array is reused at the end of the constructor to rewrite
		// the B and MX flags of each listed code when liquidating AN.
		Sezione sezCorrettivaIntegrativa=new CorrettivaIntegrativa(doc, frontespizio.getQuadro(), "B21", "B22", "B23", "3112" + Costanti.ANNO_RIFERIMENTO, quadri_da_integrare);
		// The section is always built but attached to the front page only outside assistance mode;
		// when liquidating RX it is also added directly to this model at the end.
		if (!Costanti.ASSISTENZA)
			frontespizio.aggiungi(sezCorrettivaIntegrativa);

		// This section receives B8, yet B8 is overwritten near the end of the constructor from
		// B160, B161 and B162.
		Sezione sezConferma=new CoerenzaFlagsConferma(doc, frontespizio.getQuadro(), "B8", 160, 162, new String [] {"B9", "B12","B14"}, new String [] {"B11"}, new String [] {"B15", "B16"});

		Sezione quadriCompilati = new CaselleQuadriCompilati(doc, prog_invio, num_invio);
		// Outside assistance mode, quadriCompilati and BanchePoste are always attached;
		// sezConferma is attached only for non-mini returns.
		if (!Costanti.ASSISTENZA) {
			frontespizio.aggiungi(quadriCompilati);
			if (!isMini)
				frontespizio.aggiungi(sezConferma);
			Sezione sez = new BanchePoste(doc,frontespizio.getQuadro(),tipo_fornitore,"UNI10","U10_BanchePoste");
			frontespizio.aggiungi(sez);
		}

		if (!isMini) {
			Sezione sez;
			sez=new AnagraficaPFContribuente(doc,frontespizio.getQuadro(),tipo_fornitore, "UNI10_AnagraficaPF");
			frontespizio.aggiungi(sez);
			sez=new AltriDati(doc, frontespizio.getQuadro(),"B36","B182");
			frontespizio.aggiungi(sez);
		} else {
			controllaMini(tipo_fornitore);
		}

		Sezione sez;
		sez=new LiquidazioneVolontaria(doc, frontespizio.getQuadro(), "B69", "B64", "B62", "B63","B182");
		frontespizio.aggiungi(sez);

		sez=new ResidenzaPFContribuente (doc, frontespizio.getQuadro(), "UNI10_ResidenzaPFContribuente");
		frontespizio.aggiungi(sez);

		sez = new TelefonoFaxEmail(doc, frontespizio.getQuadro(), "U10_TelefonoFaxEmail");
		frontespizio.aggiungi(sez);

		sez=new DomiciliazioneAtti(doc, frontespizio.getQuadro(),"UNI10_DomiciliazioneAtti","B40");
		frontespizio.aggiungi(sez);

		boolean residenzaAmmessa=true;
		// residenzaAmmessa is false only when L("B200") is 0 and L("B182") is not 11; for example
		// B200=0 with B182=5 gives false, and B200=0 with B182=11 gives true.
		if(L("B200")==0 && L("B182")!=11)
			residenzaAmmessa=false;
		sez=new Rappresentante(doc, frontespizio.getQuadro(), tipo_fornitore, "U10_Rappresentante", false, residenzaAmmessa);
		frontespizio.aggiungi(sez);

		sez=new RappresentanteProcedura(doc, frontespizio.getQuadro(), 196, 181);
		frontespizio.aggiungi(sez);

		sez=new Scelte(doc, 81);
		frontespizio.aggiungi(sez);

		sez=new ScelteCinque(doc, "U10_CinquePerMille");
		frontespizio.aggiungi(sez);

		sez=new FirmaDichiarante(doc, frontespizio.getQuadro(), "B159");
		frontespizio.aggiungi(sez);

		sez=new ImpegnoTrasmettere(doc, frontespizio.getQuadro(),"U10_ImpegnoTrasmettere", tipo_fornitore, cf_fornitore, "0101" + Costanti.ANNO_RIFERIMENTO);
		frontespizio.aggiungi(sez);

		sez=new VistoConformita(doc, frontespizio.getQuadro(), "B207", "B208", "B209", "B210", tipo_fornitore);
		frontespizio.aggiungi(sez);

		sez=new CertificazioneTributaria(doc, frontespizio.getQuadro(), "B211", "B212", "B213", 207, 210, tipo_fornitore);
		frontespizio.aggiungi(sez);

		// Quadri di liquidazione

		frontespizio.setQuadriRiepilogativi(quadriRiepilogativi);

		// The row sections receive n_righi right after a starting value of 1: SezioneTerreni,
		// SezioneFabbricatiPF and RicercaCanoniConvenzionali.
		int n_righi=8;
		if (isMini)
			n_righi=3;

		Quadro q;
		q=new QuadroRA(doc, quadroDaLiquidare, 11, true);
		this.aggiungi(q);
		q.setQuadriRiepilogativi(quadriRiepilogativi);

		// Sections are attached only when the quadro reports isAggiungibile; otherwise the quadro
		// is still registered, but with no row sections.
		if (q.isAggiungibile) {
			sez=new SezioneTerreni(doc, q.getQuadro(), q.getNumMaxMod(), 1, n_righi);
			q.aggiungi(sez);
		}

		// rcAppo is passed only to RicercaCanoniConvenzionali.
		int rcAppo = Costanti.CONFERMA;
		if (Costanti.ASSISTENZA)
			// nel caso non ci sia conferma si usa un valore di stampa diverso da confermato sul menu a tendina (pari a 4)
			rcAppo = 4;

		q=new QuadroRB(doc, quadroDaLiquidare, 11, true);
		q.setQuadriRiepilogativi(quadriRiepilogativi);
		this.aggiungi(q);

		if (q.isAggiungibile) {
			sez=new SezioneFabbricatiPF(doc, q.getQuadro(), q.getNumMaxMod(), 1, n_righi, "B75");
			q.aggiungi(sez);

			// The convention rent section covers rows 12 to 14. The search section takes its
			// module count from doc.dich.maxModuliDaQuadro("RB") rather than from
			// q.getNumMaxMod().
			sez = new SezioneCanoniConvenzionali(doc, q.getQuadro(), q.getNumMaxMod(), 12,14);
			q.aggiungi(sez);
			sez = new RicercaCanoniConvenzionali(doc, q.getQuadro(), doc.dich.maxModuliDaQuadro("RB"),  1,n_righi, 12,14,rcAppo);
			q.aggiungi(sez);
		}

		// These quadri are registered with no extra sections. Each receives the shared MN summary
		// list.
		q = new QuadroRC(doc, quadroDaLiquidare);		q.setQuadriRiepilogativi(quadriRiepilogativi);
		this.aggiungi(q);
		q = new QuadroRL(doc, quadroDaLiquidare);		q.setQuadriRiepilogativi(quadriRiepilogativi);
		this.aggiungi(q);
		q = new QuadroRP(doc, quadroDaLiquidare);		q.setQuadriRiepilogativi(quadriRiepilogativi);
		this.aggiungi(q);
		q = new QuadroAC(doc, quadroDaLiquidare);		q.setQuadriRiepilogativi(quadriRiepilogativi);
		this.aggiungi(q);
		q = new QuadroRW(doc, quadroDaLiquidare);		q.setQuadriRiepilogativi(quadriRiepilogativi);
		this.aggiungi(q);
		q = new QuadroRM(doc, quadroDaLiquidare);		q.setQuadriRiepilogativi(quadriRiepilogativi);
		this.aggiungi(q);
		q = new QuadroRT(doc, quadroDaLiquidare);		q.setQuadriRiepilogativi(quadriRiepilogativi);
		this.aggiungi(q);

		// The integrale model is added only when AltreCostanti.integrale is set, and it is placed
		// before RN.
		if (AltreCostanti.integrale) {
			Liquidatore integrale =  new ModelloUNIIntegrale(doc, quadroDaLiquidare);
			this.aggiungi(integrale);
		}

		QuadroRiepilogativo qr;

		qr = new QuadroRN(doc, quadroDaLiquidare);
		// RN is summarised into RX, not MN, which keeps the MN, RN, RX chain used by
		// impostaStatiGerarchia.
		qr.setQuadriRiepilogativi(new String [] {"RX"});
		this.aggiungi(qr);

		Quadro q_FA = new Familiari(doc, "FA", quadroDaLiquidare, "B74", "XN018000");
		q_FA.setQuadriRiepilogativi(quadriRiepilogativi);
		this.aggiungi(q_FA);

		// CR is a plain Quadro and is registered only when aggiungibile. Its foreign-income
		// sections exist only in assistance mode, while the Abruzzo credit (row 10) and
		// other-credit (row 12) sections are always attached.
		q=new Quadro(doc, "CR", quadroDaLiquidare);
		if (q.isAggiungibile) {
			q.setQuadriRiepilogativi(quadriRiepilogativi);
			this.aggiungi(q);

			if (Costanti.ASSISTENZA) {
				// The base amount is D(creditiFondi)+D(complessivo)-D(perditeCompensabili); for
				// example 1000 + 20000 - 500 gives 20500, passed along with the gross tax, the net
				// tax and AltreCostanti.aliquote, over rows 1 to 4.
				sez=new SezioneRedditiEsteri(doc, "CR", q.getNumMaxMod(), 1, 4, "UNI10_SezioneRedditiEsteri_CR", D(QuadroRN.creditiFondi)+D(QuadroRN.complessivo)-D(QuadroRN.perditeCompensabili), D(QuadroRN.impostaLorda), D(QuadroRN.impostaNetta), AltreCostanti.aliquote);
				q.aggiungi(sez);

				sez = new SezioneDeterminazioneCreditiRedditiEsteri(doc, q.getQuadro(), q.getNumMaxMod(), 5, 6);
				q.aggiungi(sez);
			}

			sez=new SezioneCreditoAbruzzo(doc, "CR", q.getNumMaxMod(), 10);
			q.aggiungi(sez);

			sez=new SezioneCRAltriCrediti(doc, q.getNumMaxMod(), 12);
			q.aggiungi(sez);

		}

		qr = new QuadroRX(doc, quadroDaLiquidare);
		this.aggiungi(qr);

		///Controllo sulla correttiva integrativa di AN
		if (quadroDaLiquidare.equals("AN") && L("B23")==0){
			for (int ind=0; ind<quadri_da_integrare.length;ind++){
				String codice_casella_quadro="B"+quadri_da_integrare[ind];
				if (I(codice_casella_quadro)==2)
					inserisciCampo(codice_casella_quadro, "1");
				if (I(codice_casella_quadro)==3)
					inserisciCampo(codice_casella_quadro, "0");
				inserisciCampo("MX"+Util.formNum(6,quadri_da_integrare[ind])+"00000001",I(codice_casella_quadro));
			}

		}


		//controllo su campi di conferma del CF
		if (I("B160")==0 && I("B161")==0 && I("B162")==0)
			inserisciCampo("B8", "0");
		else
			inserisciCampo("B8", "1");


		// When liquidating RX, these three front-page sections are added again directly to this
		// model, so they are processed there as well.
		if(quadroDaLiquidare.equals("RX")){
			aggiungi(quadriCompilati);
			aggiungi(sezConferma);
			aggiungi(sezCorrettivaIntegrativa);
		}
	}



	/**
	 * Called only for AN in web mode. A B20 of "C" needs at least one of B21, B22 or B23, and a
	 * B20 of "I" needs B22 or B23. Setting more than one of the three (for example B21=1 and
	 * B23=1, total 2) gives code 1440. B20 is reset to "0" only after these checks, because the
	 * checks read it.
	 */
	private void liquidaWeb() {
		String correttiva="B21";
		String integrativa_favore="B22";
		String integrativa="B23";

		//per il web e' obbligatorio mettere la correttiva integrativa
		if(S("B20").equals("C") && I(correttiva)==0 && I(integrativa_favore) == 0 && I(integrativa) == 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "4134", "XX"+correttiva,"");
		if(S("B20").equals("I") && I(integrativa_favore) == 0 && I(integrativa) == 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "4135", "XX"+integrativa_favore,"");

		String codice_errore="1440";
		if(integrativa_favore.equals(""))
			codice_errore="1314";
		int totale=I(correttiva)+I(integrativa_favore)+I(integrativa);
		if(totale>1){
			DIA(Costanti.BLOCCANTE_NO_BP,codice_errore,"XX"+"B","","");
		}
		if(S("B20").equals("C") || S("B20").equals("I")){
			inserisciCampo("B20", "0");
		}
	}


	/**
	 * Runs only from the constructor, for mini returns. It checks the taxpayer code in B2 and the
	 * name fields, then reports code 4256 for every forbidden B field or quadro row, 4255 for
	 * every forbidden quadro, and 4257 for disallowed values in column 002 of RA and RB rows 1-3.
	 */
	private void controllaMini(int tipo_fornitore) {
		//Per i mini i campi cognome e nome sono obbligatori
		String CF1 = "B2", cognome="B25", nome="B26";

		String CF10="";
		boolean errore;
		boolean isCfAssente=false;

		// The length guard keeps substring(0,10) from throwing. A shorter value leaves CF10 empty,
		// so the code counts as present and goes through Util.controlloCF.
		if(S(CF1).length() > 9)	CF10=S(CF1).substring(0,10);
		isCfAssente= CF10.equals("PROG REC N");
		String codice=CF1;
		boolean isCFerrato=false;
		if (!isCfAssente)
			isCFerrato = !Util.controlloCF(S(CF1));

		errore = true;
		// The absent or wrong B2 code is reported only when errore stays true, which is every case
		// except tipo_fornitore 7 with both B25 and B26 non-empty.
		if (tipo_fornitore==7 && !(S(cognome).length()==0) && !(S(nome).length()==0))
			errore = false;

		if (errore) {
			if (isCfAssente)
				DIA(16, "1016", restituisciCodiceCampo("XX"+codice), "");

			if(isCFerrato)
				DIA(16, "1013", restituisciCodiceCampo("XX"+codice), S(codice));
		}

		// Missing surname or name fields get 1016 regardless of tipo_fornitore.
		if (!doc.esisteCampo(cognome))
			DIA( 16, "1016", "XX" + cognome, "");

		if (!doc.esisteCampo(nome))
			DIA( 16, "1016", "XX" + nome, "");

		CF cf=new CF(S(CF1), S(cognome), S(nome), "0000", 0, 0, " ", " ", " ");
		// Return code 5 from CF yields warning 1385 on the surname, and 6 yields 1383 on the name;
		// any other code adds nothing here.
		if (cf.getCfCodiceRitorno()==5)
			DIA(Costanti.WARNING_CONTROLLI, "1385", restituisciCodiceCampo(cognome), "","");
		if (cf.getCfCodiceRitorno()==6)
			DIA(Costanti.WARNING_CONTROLLI, "1383", restituisciCodiceCampo(nome), "","");

		//Nei mini non sono ammessi il modulo e i quadri seguenti
		int [] codici_recB={157};
		// Each existing B field in these fixed ranges (157, 11-24, 27-47, 52-57, 73-80, 161-199,
		// 207-213) yields 4256.
		for (int r=0;r<codici_recB.length;r++){
			if(doc.esisteCampo("B"+codici_recB[r]))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", restituisciCodiceCampo("XXB"+codici_recB[r]),"");
		}
		for (int r=11;r<=24;r++){
			if(doc.esisteCampo("B"+r))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "XXB"+r,"");
		}
		for (int r=27;r<=47;r++){
			if(doc.esisteCampo("B"+r))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "XXB"+r,"");
		}
		for (int r=52;r<=57;r++){
			if(doc.esisteCampo("B"+r))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "XXB"+r,"");
		}
		for (int r=73;r<=80;r++){
			if(doc.esisteCampo("B"+r))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "XXB"+r,"");
		}
		for (int r=161;r<=199;r++){
			if(doc.esisteCampo("B"+r))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", restituisciCodiceCampo("XXB"+r),"");
		}
		for (int r=207;r<=213;r++){
			if(doc.esisteCampo("B"+r))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", restituisciCodiceCampo("XXB"+r),"");
		}
		String [] quadri_non_mini={"RW", "AC",	"RD","RE","RF","RG","RH","RM","RQ","RR","RS","RT","RU",
									"CM", "CR", "CE", "EC", "FC"};

		// Each listed quadro found in the document raises 4255 against B10, with the quadro code
		// as the reported value.
		for (int q=0;q<quadri_non_mini.length;q++){
			if(doc.esisteQuadro(quadri_non_mini[q]))
			//il diagnostico e' il 4255
				DIA(Costanti.BLOCCANTE_NO_BP, "4255", "XXB10", quadri_non_mini[q]);
		}
		//Quadri e righe non ammessi nei MINI
		//se ritenuto opportuno, i quadri riportati di seguito possono essere spostati in tabelle del dichiarativo per rendere piu' parametrico il liquidatore
		//Una volta ottenuti i codici amministrativi non dovrebbe essere difficile associarli al quadro antecedente alla quale vanno posizionati
		for (int r=5;r<=6;r++){
			if(doc.dich.esisteQuadroRiga("FA", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "FA"+ Util.formNum(3,r),"");
		}
		for (int r=4;r<=8;r++){
			if(doc.dich.esisteQuadroRiga("RA", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RA"+ Util.formNum(3,r),"");
		}
		for (int r=4;r<=8;r++){
			if(doc.dich.esisteQuadroRiga("RB", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RB"+ Util.formNum(3,r),"");
		}
		for (int r=12;r<=14;r++){
			if(doc.dich.esisteQuadroRiga("RB", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RB"+ Util.formNum(3,r),"");
		}


		if(doc.dich.esisteQuadroRiga("RC", "003"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RC"+ "003","");
		for (int r=8;r<=9;r++){
			if(doc.dich.esisteQuadroRiga("RC", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RC"+ Util.formNum(3,r),"");
		}

		for (int r=15;r<=16;r++){
			if(doc.dich.esisteQuadroRiga("RC", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RC"+ Util.formNum(3,r),"");
		}

		for (int r=1;r<=13;r++){
			if(doc.dich.esisteQuadroRiga("RL", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RL"+ Util.formNum(3,r),"");
		}
		if(doc.dich.esisteQuadroRiga("RL", "017"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RL"+ "017","");

		for (int r=21;r<=31;r++){
			if(doc.dich.esisteQuadroRiga("RL", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RL"+ Util.formNum(3,r),"");
		}



		String [] codici_non_ammessi={"RP001001","RP002001","RP004001","RP005001","RP006001","RP006002","RP022001","RP022002","RP022003" };
		// The RP codes are checked in every RP module, suffixed with the module number at width 8.
		// The diagnostic always names module 00000001 but carries the value read from module m.
		for (int m=1;m<=doc.dich.maxModuliDaQuadro("RP");m++){
			for(int c=0;c<codici_non_ammessi.length;c++){
				if(doc.esisteCampo(codici_non_ammessi[c]+Util.formNum(8,m)))
					DIA(Costanti.BLOCCANTE_NO_BP, "4256", codici_non_ammessi[c]+"00000001",S(codici_non_ammessi[c]+Util.formNum(8,m)));
			}
		}
		//I campi non ammessi riportati di seguito hanno il numero progressivo a 8 cifre. I campi non possono avere piu' di un progressivo
		codici_non_ammessi=new String [] {"RN001001", "RN001002", "RN001003", "RN014001", "RN014002", "RN014003",
											"RN023001", "RN024001", "RN025001", "RN026001", "RN028001", "RN029001", "RN030001", "RN031001", "RN031002",
											"RN032001", "RN032002", "RN033001", "RN033002", "RN033003", "RN035001", "RN038001", "RN038002", "RN038003",
											"RN040002", "RN041001", "RN041002", "RN041003", "RN044001", "RN044002", "RN044003", "RN044004", "RV003001",
											"RV003002", "RV006001", "RV006002", "RV006003","RV011004","RV011005",
											"RV014001","RV014002", "RV014003","RV017006"};
		for(int c=0;c<codici_non_ammessi.length;c++){
			if(doc.esisteCampo(codici_non_ammessi[c]+"00000001"))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", codici_non_ammessi[c]+"00000001",S(codici_non_ammessi[c]+"00000001"));
		}
		for (int r=29;r<=33;r++){
			if(doc.dich.esisteQuadroRiga("RP", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RP"+ Util.formNum(3,r),"");
		}
		if(doc.dich.esisteQuadroRiga("RP", "037"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RP"+ "037","");
		if(doc.dich.esisteQuadroRiga("RP", "041"))
			DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RP"+ "041","");
		for (int r=46;r<=47;r++){
			if(doc.dich.esisteQuadroRiga("RP", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RP"+ Util.formNum(3,r),"");
		}
		for (int r=49;r<=50;r++){
			if(doc.dich.esisteQuadroRiga("RP", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RP"+ Util.formNum(3,r),"");
		}
		for (int r=4;r<=12;r++){
			if(doc.dich.esisteQuadroRiga("RX", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RX"+ Util.formNum(3,r),"");
		}
		for (int r=14;r<=30;r++){
			if(doc.dich.esisteQuadroRiga("RX", Util.formNum(3,r)))
				DIA(Costanti.BLOCCANTE_NO_BP, "4256", "RX"+ Util.formNum(3,r),"");
		}

		// Column 002 of RA rows 1-3 accepts only 0, 1, 3 or 4; for example a value of 2 in module
		// 1 raises 4257 with that value.
		for (int m=1; m<=doc.dich.maxModuliDaQuadro("RA"); m++) {
			for (int r=1; r<=3; r++) {
				codice="RA"+Util.formNum(3,r)+"002"+Util.formNum(8,m);
				if (!(L(codice)==0 || L(codice)==1 || L(codice)==3 || L(codice)==4 ))
					DIA(Costanti.BLOCCANTE_NO_BP, "4257", codice, S(codice));
			}
		}
		//quadri RB
		for (int m=1; m<=doc.dich.maxModuliDaQuadro("RB"); m++) {
			// For RB the rule is the reverse: only the values 6, 8, 14 and 15 are rejected, and
			// every other value passes.
			for (int r=1; r<=3; r++) {
				codice="RB"+Util.formNum(3,r)+"002"+Util.formNum(8,m);
				if (L(codice)==6 || L(codice)==8 || L(codice)==14 || L(codice)==15)
					DIA(Costanti.BLOCCANTE_NO_BP, "4257", codice, S(codice));
			}

		}
	}

	/**
	 * For quadri other than RN and RX, MN's status field becomes "2" as soon as one existing child
	 * quadro has a 999999 status other than 1, and "3" otherwise. For example, RA at 1 and RB at 0
	 * gives "2", and the loop stops at RB. For RN, MX becomes "2" when RN exists and MN's status
	 * is not 1, and "3" otherwise. RX changes nothing.
	 */
	private void impostaStatiGerarchia(String quadroDaLiquidare) {
		boolean RN_unavailable=false;
		if (!quadroDaLiquidare.equals("RN") && !quadroDaLiquidare.equals("RX")) {
			String [] listaQuadriFigli={"RA", "RB", "RC", "FA", "RP", "CR", "RL", "RM", "RT", "RW", "AC"};
			for (int i=0; i<listaQuadriFigli.length && !RN_unavailable; i++) {
				if (doc.esisteQuadro(listaQuadriFigli[i]) && L(listaQuadriFigli[i]+"999999"+"00000001")!=1)
					RN_unavailable=true;
			}
			if (RN_unavailable)
				inserisciCampo("MN99999900000001","2");
			else
				inserisciCampo("MN99999900000001","3");

			//per il momento il quadro RX e' sempre impostato a "2"
			inserisciCampo("MX99999900000001","2");
		}


		if (quadroDaLiquidare.equals("RN")) {
			if (doc.esisteQuadro("RN") && L("MN99999900000001")!=1)
				inserisciCampo("MX99999900000001","2");
			else
				inserisciCampo("MX99999900000001","3");
		}
	}

	/**
	 * Does nothing unless AltreCostanti.web is set. In web mode, liquidaWeb runs for AN before the
	 * status fields are set.
	 */
	protected void liquidaComponente() {
		if(AltreCostanti.web){
			if(quadroDaLiquidare.equals("AN"))
				liquidaWeb();
			impostaStatiGerarchia(quadroDaLiquidare);
		}
	}
}
