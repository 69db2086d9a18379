/*
 * Builds the ordered list of quadri that a declaration of this model is liquidated through. The
 * frontespizio and its sections come first, then RA through RX. Some quadri depend on the
 * assistance mode, on the trust type in box B17 and on the quadro being liquidated. Several quadri
 * are anonymous subclasses that zero computed fields in preliquidaComponente, then recompute and
 * check those fields when they are liquidated. QuadroRS is built early because its
 * operating-subject flag is passed to RF, RG, RH, RN and PN.
 */
package zallavo.IDTE.modUNICOSE2010;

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
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.liquidatori2010.TelefonoFaxEmail;
import zallavo.IDTE.liquidatori2010.VistoConformita;
import zallavo.IDTE.modUNICO2010.CoerenzaFlagsConferma;
import zallavo.IDTE.modUNICO2010.CorrispettiviNonAnnotati;
import zallavo.IDTE.modUNICO2010.ParametriStudiCause;
import zallavo.IDTE.modUNICO2010.QuadroAC;
import zallavo.IDTE.modUNICO2010.QuadroCE;
import zallavo.IDTE.modUNICO2010.QuadroEC;
import zallavo.IDTE.modUNICO2010.QuadroFC;
import zallavo.IDTE.modUNICO2010.QuadroRA;
import zallavo.IDTE.modUNICO2010.QuadroRB;
import zallavo.IDTE.modUNICO2010.QuadroRT;
import zallavo.IDTE.modUNICO2010.QuadroRU;
import zallavo.IDTE.modUNICO2010.QuadroRW;
import zallavo.IDTE.modUNICO2010.RedditoAttivitaAgricole;
import zallavo.IDTE.modUNICO2010.RicercaCanoniConvenzionali;
import zallavo.IDTE.modUNICO2010.SezCodAtt;
import zallavo.IDTE.modUNICO2010.SezioneCanoniConvenzionali;
import zallavo.IDTE.modUNICO2010.SezioneCreditiImpostaImpreseDaImputare;
import zallavo.IDTE.modUNICO2010.SezioneImputazioneSociTrust;
import zallavo.IDTE.modUNICO2010.SezioneRedditiEsteriComma6DaImputare;
import zallavo.IDTE.modUNICO2010.SezioneRedditiEsteriDaImputare;
import zallavo.IDTE.modUNICO2010.SezioneTerreni;
import zallavo.IDTE.modUNICO2010.Sezione_RE;
import zallavo.IDTE.modUNICO2010.Trust;

public class LiquidatoreU61 extends Liquidatore {

  /**
   * quadroDaLiquidare goes to most quadri and also picks the extra steps at the end: "AN" rewrites
   * the modifiability flags and "RX" appends the control sections. tipo_fornitore, cf_fornitore,
   * prog_invio and num_invio reach only the frontespizio sections that take them.
   */
  public LiquidatoreU61(ContenutoDocumento doc,String quadroDaLiquidare,int tipo_fornitore,String cf_fornitore,int prog_invio,int num_invio) {

    super(doc);

    // quadri integrabili: caselle "B" + codice del frontespizio

    String quadri_da_integrare[] = { "12","13","14","108","109","110","111","112","113","114","115","116","117","118","119","120","121","123","125",
        "126","127","129","131","134","136","137","156" };

    // The frontespizio is created first because every section below is built against its
    // getQuadro() result before being attached with aggiungi.
    Frontespizio frontespizio = new Frontespizio(doc,quadroDaLiquidare);

    // i blocchi successivi non sono aggiunti al frontespizio nei servizi di assistenza

    Sezione        sezTrust = new Trust(doc,frontespizio.getQuadro(),"B17","B156","B120");
    // sezTrust, this section, sezConferma and quadriCompilati are built on every path. In
    // assistance mode they are used only when liquidating RX, where they are appended after the
    // quadri. CorrettivaIntegrativa gets the same box list that the AN branch walks at the end,
    // plus B63 read as a string.
    Sezione sezCorrettivaIntegrativa = new CorrettivaIntegrativa(doc,frontespizio.getQuadro(),"B21","B22","B23",S("B63"),quadri_da_integrare);
    Sezione           sezConferma = new CoerenzaFlagsConferma(doc,frontespizio.getQuadro(),"B8",160,162,new String[] { "B9","B14" }, 
                                                              new String[] { "B11" },new String[] {  "B15","B16" });

    Sezione quadriCompilati = new CaselleQuadriCompilati(doc,prog_invio,num_invio);

    // Outside assistance mode the four control sections and BanchePoste join the frontespizio
    // before the registry sections added below, so they sit ahead of them in its section list.
    if (!Costanti.ASSISTENZA) {
      frontespizio.aggiungi(quadriCompilati);
      frontespizio.aggiungi(sezTrust);
      frontespizio.aggiungi(sezConferma);
      frontespizio.aggiungi(sezCorrettivaIntegrativa);
      Sezione BP = new BanchePoste(doc,frontespizio.getQuadro(),tipo_fornitore,"U6110","U10_BanchePoste");
      frontespizio.aggiungi(BP);
    }

    // These sections are attached in every mode, in the order written.
    frontespizio.aggiungi(new AnagraficaPNFContribuente(doc,frontespizio.getQuadro(),tipo_fornitore,"B2","B27"));
    frontespizio.aggiungi(new ResidenzaPNFContribuente(doc,frontespizio.getQuadro(),"U10_Societa_ResidenzaPNFContribuente",false,54,59));
    frontespizio.aggiungi(new DomiciliazioneAttiSocieta(doc,frontespizio.getQuadro(),"U10_Societa_DomiciliazioneAtti","B51","B57","B75"));
    frontespizio.aggiungi(new DatePeriodoImposta(doc,frontespizio.getQuadro(),"B62","B63",Inf.ANNO_MODELLO));
    frontespizio.aggiungi(new CodiciStatistici(doc,frontespizio.getQuadro(),"B64","B65","B66","B75",true));
    frontespizio.aggiungi(new TelefonoFaxEmail(doc,frontespizio.getQuadro(),"U10_TelefonoFaxEmail"));
    frontespizio.aggiungi(new Rappresentante(doc,frontespizio.getQuadro(),tipo_fornitore,"U10_Rappresentante",true));
    frontespizio.aggiungi(new FirmaDichiarante(doc,frontespizio.getQuadro(),"B159"));
    frontespizio.aggiungi(new FirmaDichiarazione(doc,frontespizio.getQuadro(),90));
    frontespizio.aggiungi(new ImpegnoTrasmettere(doc,frontespizio.getQuadro(),"U10_ImpegnoTrasmettere",tipo_fornitore,cf_fornitore,Inf.DATA_INIZIO));
    frontespizio.aggiungi(new VistoConformita(doc,frontespizio.getQuadro(),"B207","B208","B209","B210",tipo_fornitore));
    frontespizio.aggiungi(new CertificazioneTributaria(doc,frontespizio.getQuadro(),"B211","B212","B213",207,210,tipo_fornitore));

    // inserisco il quadro nella lista dei quadri

    aggiungi(frontespizio);
    // RA follows the frontespizio; the helper attaches the land section only when RA reports
    // isAggiungibile.
    aggiungi(createQuadroRA(quadroDaLiquidare));

    // livello di controllo per i quadri RS e RB: conferma, 4 nei servizi di assistenza

    int rcAppo = Costanti.CONFERMA;
    if (Costanti.ASSISTENZA)
      rcAppo = 4;

    // RS is constructed before RB so that isSoggettoOperativo can feed RF, RG, RH, RN and PN, but
    // it is registered later, after RQ, so construction order and list order differ.
    QuadroRS quadroRS = new QuadroRS(doc,quadroDaLiquidare,rcAppo);
    boolean  isOperativo = quadroRS.isSoggettoOperativo();

    aggiungi(createQuadroRB(quadroDaLiquidare,rcAppo));
    aggiungi(new QuadroRC(doc,"RC"));
    aggiungi(createQuadroRD(quadroDaLiquidare));
    aggiungi(createQuadroRE(quadroDaLiquidare));
    aggiungi(new QuadroRF(doc,quadroDaLiquidare,isOperativo));
    aggiungi(new QuadroRG(doc,quadroDaLiquidare,isOperativo));
    aggiungi(new QuadroRH(doc,quadroDaLiquidare,isOperativo));
    aggiungi(new QuadroRI(doc,quadroDaLiquidare));
    aggiungi(new QuadroRK(doc,quadroDaLiquidare));
    aggiungi(new QuadroRL(doc,quadroDaLiquidare));
    aggiungi(new QuadroRM(doc,quadroDaLiquidare));
    aggiungi(new QuadroRO(doc,quadroDaLiquidare));
    aggiungi(new QuadroRQ(doc,quadroDaLiquidare));
    aggiungi(quadroRS);
    aggiungi(createQuadroRT(quadroDaLiquidare));
    aggiungi(new QuadroRU(doc,quadroDaLiquidare,"U61"));
    aggiungi(new QuadroRW(doc,quadroDaLiquidare));
    aggiungi(new QuadroRZ(doc,quadroDaLiquidare));
    aggiungi(new QuadroAC(doc,quadroDaLiquidare));

    // il quadro CE è utilizzato dai servizi di assistenza

    if (Costanti.ASSISTENZA) {  
      // CE takes its amounts from RN: the three RN013 columns are summed, RN019 is the gross tax
      // and RN021 the net tax. A negative net tax is clamped to 0, e.g. -150 becomes 0.
      long complessivo = L("RN01300200000001") + L("RN01300300000001") + L("RN01300400000001");
      long impostaLorda = L("RN01900100000001");
      long impostaNetta = L("RN02100100000001"); if (impostaNetta < 0) impostaNetta = 0;

      Quadro q = new QuadroCE(doc,"CE","UNI10_SezioneRedditiEsteri_CE",complessivo,impostaLorda,impostaNetta,Inf.aliquote,"UNI10_SezioneRedditiEsteri_CE_comma6",true);
      aggiungi(q);
    }

    aggiungi(new QuadroEC(doc,quadroDaLiquidare,7,12,18));
    aggiungi(new QuadroFC(doc,quadroDaLiquidare));

    // il quadro RN non è aggiunto per trust di tipo 2

    int trust = I("B17");
    if (trust != 2)
      aggiungi(new QuadroRN(doc,quadroDaLiquidare,isOperativo));

    // il quadro PN è aggiunto per trust di tipo 2 o 3

    if (trust == 2 || trust == 3) {
      // PN gets four imputation sections, each sized by PN's own module count. The credits section
      // also receives B63 as a string, and the socio imputation section checks at CONFERMA level.
      Quadro   quadroPN = new QuadroPN(doc,"PN",isOperativo);
      Sezione           sez = new SezioneCreditiImpostaImpreseDaImputare(doc,quadroPN.getQuadro()
                                                                           ,quadroPN.getNumMaxMod(),14,18,S("B63"));
      quadroPN.aggiungi(sez);
      sez = new SezioneRedditiEsteriDaImputare(doc,quadroPN.getQuadro(),quadroPN.getNumMaxMod(),19,21,Costanti.BLOCCANTE_NO_BP,true);
      quadroPN.aggiungi(sez);
      sez = new SezioneRedditiEsteriComma6DaImputare(doc,quadroPN.getQuadro(),quadroPN.getNumMaxMod(),22,26);
      quadroPN.aggiungi(sez);
      sez = new SezioneImputazioneSociTrust(doc,quadroPN.getQuadro(),quadroPN.getNumMaxMod(),27,30,"PN003001","PN004001",Costanti.CONFERMA);
      quadroPN.aggiungi(sez);
      aggiungi(quadroPN);
    }

    // RX is registered after PN in every mode; only the RX branch below adds entries after it.
    aggiungi(new QuadroRX(doc,quadroDaLiquidare));

    // Runs only when liquidating AN with B23 equal to zero. Each integrable box is normalised and
    // copied into an MX field.
    if (quadroDaLiquidare.equals("AN") && L("B23") == 0) {

      // predispongo i flags di modificabilità dei quadri precompilati

      for (int ind = 0;ind < quadri_da_integrare.length;ind++) {

        // E.g. the entry "108" reads box B108.
        String codice_casella_quadro = "B"+quadri_da_integrare[ind];

        // A stored 2 becomes "1" and a stored 3 becomes "0". The second test reads the box again,
        // so a 2 already rewritten to 1 cannot also match it. Any other value is left unchanged.
        if (I(codice_casella_quadro) == 2) inserisciCampo(codice_casella_quadro,"1");
        if (I(codice_casella_quadro) == 3) inserisciCampo(codice_casella_quadro,"0");

        // The MX field for this entry gets the box value read again after the two rewrites above.
        // Its code is "MX", the entry formatted by Util.formNum with width 6, then module
        // 00000001.
        inserisciCampo("MX" + Util.formNum(6,quadri_da_integrare[ind]) + "00000001",I(codice_casella_quadro));

      } // for ind
    } // if AN

    // in liquidazione del quadro RX le sezioni di controllo sono aggiunte comunque

    if (quadroDaLiquidare.equals("RX")) {
      // Outside assistance mode these same objects are already attached to the frontespizio and
      // are appended here a second time as list entries. In assistance mode this is the only place
      // they are used.
      aggiungi(quadriCompilati);
      aggiungi(sezTrust);
      aggiungi(sezConferma);
      aggiungi(sezCorrettivaIntegrativa);
    }

  } // costruttore
  
  /**
   * Quadro RE
   */
  private Quadro createQuadroRE(String quadroDaLiquidare) {

    // preliquidaComponente zeroes RE006 and column 3 of RE015, RE016 and RE017 before liquidation.
    Quadro q = new Quadro(doc,"RE",quadroDaLiquidare) {
      @Override
      protected void preliquidaComponente() {
        inserisciCampo("RE00600100000001",0.0);
        inserisciCampo("RE01500300000001",0.0);
        inserisciCampo("RE01600300000001",0.0);
        inserisciCampo("RE01700300000001",0.0);
      }
    };

    // Sections are attached only when RE reports isAggiungibile; otherwise RE is still returned
    // and registered, with no sections.
    if (q.isAggiungibile) {
      q.aggiungi(new SezCodAtt(doc,q.getQuadro()));
      q.aggiungi(new ParametriStudiCause(doc,q.getQuadro(),1,"B15","B16"));
      q.aggiungi(new CorrispettiviNonAnnotati(doc,q.getQuadro(),5));

      // Sezione_RE is subclassed so that RE022 and RE023 are checked only after the inherited
      // liquidation has run.
      Sezione sez = new Sezione_RE(doc,false) {
        @Override
        protected void liquidaComponente() {
          super.liquidaComponente();
          String codice  = "RE02200100000001";
          long   calcolato = L("RE02100100000001");
          // If RE021 is zero or negative, any positive RE022 raises 5227. Otherwise RE022 above
          // RE021 raises 1027, e.g. RE021 800 with RE022 900.
          if (calcolato <= 0) {
            if (L(codice) > 0)
              DIA(Costanti.BLOCCANTE_NO_BP,"5227",codice,"","");
          } else if (L(codice) > calcolato) {
            DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice,S(codice),calcolato);
          } // if else
          
          codice  = "RE02300100000001";
          // RE023 is RE021 minus RE022 only when RE021 is not negative; a negative RE021 passes
          // through unchanged. E.g. 1000 and 300 give 700, while -200 gives -200 whatever RE022
          // holds.
          calcolato = L("RE02100100000001");
          // sottraggo solo se il valore non è negativo
          if (calcolato >= 0)
            calcolato -= L("RE02200100000001");
          inserisciCampo(codice,calcolato);
          controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);
        } // liquida
      };
      q.aggiungi(sez);
    } // if q

    return q;

  }

  /**
   * Quadro RD: redditi da attività agricole
   */
  private Quadro createQuadroRD(String quadroDaLiquidare) {

    Quadro q = new Quadro(doc,"RD",quadroDaLiquidare);
    if (q.isAggiungibile) {
      q.aggiungi(new SezCodAtt(doc,q.getQuadro()));

      // The agricultural income section is subclassed twice over: once to zero eight RD fields
      // before liquidation, and once to replace the income or loss check.
      Sezione sez = new RedditoAttivitaAgricole(doc) {
        @Override
        protected void preliquidaComponente() {
          inserisciCampo("RD00400100000001",0.0);
          inserisciCampo("RD00500100000001",0.0);
          inserisciCampo("RD00700100000001",0.0);
          inserisciCampo("RD00900100000001",0.0);
          inserisciCampo("RD01000400000001",0.0);
          inserisciCampo("RD01100100000001",0.0);
          inserisciCampo("RD01400100000001",0.0);
          inserisciCampo("RD01600100000001",0.0);
        }
        @Override
        protected void controllaRedditoPerdita() {
          // RD014 = RD011 + RD012 − RD013, e.g. 5000 + 1000 − 2000 = 4000.
          String codice = "RD01400100000001";
          long calcolato = L("RD01100100000001") +
                           L("RD01200100000001") -
                           L("RD01300100000001");
          inserisciCampo(codice,calcolato);
          controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);
          codice = "RD01500100000001";
          calcolato = L("RD01500200000001");
          // Column 1 of RD015 may not exceed its column 2; a higher value raises 1416.
          if (L(codice) > calcolato) {
            DIA(Costanti.BLOCCANTE_NO_BP,"1416",codice,S(codice),calcolato);
          }
          codice = "RD01500200000001";
          calcolato = L("RD01400100000001");
          // provvedo solo se è un reddito
          boolean isReddito = (calcolato > 0);
          if (isReddito && L(codice) > calcolato) {
            DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice,S(codice),calcolato);
          } // if
          calcolato -= L(codice);
          codice = "RD01600100000001";
          if (isReddito) {
            inserisciCampo(codice,calcolato);
            controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);
          }
        }
     };
      q.aggiungi(sez);
    } // if q
    return q;
  }

  /**
   * Quadro RA: terreni
   */
  private Quadro createQuadroRA(String quadroDaLiquidare) {

    // The land section is attached only when RA is aggiungibile, and it is sized by RA's own
    // module count.
    Quadro q = new QuadroRA(doc,quadroDaLiquidare,52,false);
    if (q.isAggiungibile)
      q.aggiungi(new SezioneTerreni(doc,q.getQuadro(),q.getNumMaxMod(),1,51));

    return q;
  }

  /**
   * Quadro RB: fabbricati
   */
  private Quadro createQuadroRB(String quadroDaLiquidare,int rc) {

    // rc is the control level chosen in the constructor; only the convention-rent search receives
    // it. The three sections are attached only when RB is aggiungibile.
    Quadro q = new QuadroRB(doc,quadroDaLiquidare,35,9,false);
    if (q.isAggiungibile) {
      q.aggiungi(new SezioneFabbricatiENC(doc,q.getQuadro()
                                             ,q.getNumMaxMod()
                                             ,1,34
                                             ,"001"
                                             ,"002"
                                             ,"003"
                                             ,"004"
                                             ,"005"
                                             ,"006"
                                             ,"007"
                                             ,"008"
                                             ,"009"
                                             ,"010"
                                             ,"011","B65"));
      q.aggiungi(new SezioneCanoniConvenzionali(doc,q.getQuadro()
                                               ,q.getNumMaxMod()
                                               ,36,50));
      q.aggiungi(new RicercaCanoniConvenzionali(doc,q.getQuadro()
                                                   ,q.getNumMaxMod()
                                                   ,1,35
                                                   ,36,50,rc));
    } // if q

    return q;
  }
  
  /**
   * Quadro RT
   */
  private Quadro createQuadroRT(String quadroDaLiquidare) {

    // RT is subclassed so that, after the inherited liquidation, rows 44 to 48 of every module are
    // checked as products.
    Quadro h = new QuadroRT(doc,quadroDaLiquidare) {
      @Override
      protected void liquidaComponente() {
        super.liquidaComponente();
        long calcolato = 0;
        // Modules 1 to getNumMaxMod are scanned, and a row is checked only where the declaration
        // holds it for that module. Field codes are quadro, a 3-digit row, a 3-digit column and an
        // 8-digit module, e.g. RT04400300000001.
        for (int indmod = 1;indmod <= getNumMaxMod();indmod++) {
          String modulo = Util.formNum(8,indmod);
          for (int indriga = 44;indriga < 49;indriga++) {
            String riga = Util.formNum(3,indriga);
            if (doc.dich.esisteQuadroRigaModello(quadro+riga+modulo)) {
              // A zero in column 1 asks for confirmation 1016, but the product check below still
              // runs.
              if (D(quadro+riga+"001"+modulo) == 0.00) {
                DIA(Costanti.CONFERMA,"1016",quadro+riga+"001"+modulo,"");
              }
              // Column 3 must equal column 1 times column 2 divided by 100, rounded with
              // Math.round, e.g. 12345.00 at 20 gives 2469.
              calcolato = Math.round(D(quadro+riga+"001"+modulo)*D(quadro+riga+"002"+modulo)/100.00);
              String codice = quadro+riga+"003"+modulo;
              controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA);
            } // if riga
          } // for riga
        } // for indmod
      } // liquida
      @Override
      protected void preliquidaComponente() {
        super.preliquidaComponente();
        for (int indmod = 1;indmod <= getNumMaxMod();indmod++) {
          String modulo = Util.formNum(8,indmod);
          // Column 3 of rows 44 to 48 is zeroed in every module after the inherited
          // preliquidation, whether or not the row exists.
          for (int indriga = 44;indriga < 49;indriga++) {
            String riga = Util.formNum(3,indriga);
            String codice = quadro+riga+"003"+modulo;
            inserisciCampo(codice,0.0);
          } // for riga
        } // for indmod
      } // preliquidaComponente
    };
    return h;

  }

}
