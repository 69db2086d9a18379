package zallavo.IDTE.mod77S;

import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.mod770.Dichiarazione77S10;
import zallavo.IDTE.mod770.Modello77010;

public class Modello77S10 extends Modello77010 {

    private long credito_famiglie = 0;
    private long numeroCreditoFamiglie = 0;
    private long SX_credito_famiglie = 0;
    private long credito_famiglie_recup = 0;
    private long numeroCreditoFamiglieRecup = 0;
    private long SX_credito_famiglie_recup = 0;
    private long credito_locazioni = 0;
    private long numeroCreditoLocazioni = 0;
    private long SX_credito_locazioni = 0;
    private long credito_locazioni_recup = 0;
    private long numeroCreditoLocazioniRecup = 0;
    private long SX_credito_locazioni_recup = 0;
    long prot_telem = BL(84);
    long prog_dic_telem = BL(85);

    @Override
	public int liquida() {
        int rc = 0;
        int indmod;
        String modulo = "";
        int numMinMod = 0;
        int numMaxMod = 0;
        boolean esisteDA, esisteDB, esisteDC, esisteDD, esisteLavDip;
        boolean non_parziale;
        boolean SSliquidato = false;

        // Field initializers read these once at construction, so they are read again on each call.
        prot_telem = BL(84);
        prog_dic_telem = BL(85);

        // Costanti.ASSISTENZA is a shared flag that liquidaAssistenza sets to true, so it is
        // cleared here before batch liquidation.
        controlli = BaseTelem.currentSystem == 1;
        Costanti.ASSISTENZA = false;

        // An empty declaration returns 0 without any check.
        if(dich.size() == 0) {
            return rc;
        }

        if (tipoFornitore == 7 || tipoFornitore == 8) {
            return rc;
        }

        numMinMod = dich.firstModulo();
        numMaxMod = dich.maxModuli();

        // A declaration is non-partial only when AI(7), AI(8), BL(84) and BL(85) are all zero.
        non_parziale = false;
        if( AI(7) == 0 && AI(8) == 0 && BL(84) == 0 && BL(85) == 0)
        	non_parziale = true;

        // sostPNF holds only for an all-digit fiscal code with a non-blank BS(15).
        if (Util.isNumericoAssoluto(codFiscDichiarante) && BS(15).trim().length() != 0)
            sostPNF =  true;
        else
            sostPNF = false;

        for (indmod = numMinMod; indmod <= numMaxMod; indmod++) {
            modulo = Util.formNum(8, indmod);

            esisteDA = dich.esisteQuadroModulo("DA", modulo);
            esisteDB = dich.esisteQuadroModulo("DB", modulo);
            esisteDC = dich.esisteQuadroModulo("DC", modulo);
            esisteDD = dich.esisteQuadroModulo("DD", modulo);

            esisteLavDip = esisteDB || esisteDC
                    || esisteDD;

            // SX sums are initialized once, on module 1, before its totals are updated.
            if (modulo.equals("00000001")) {
                inizializzaSommeSX(modulo);
            }
            aggiorna_riassuntivi(modulo);

            // A missing DA with employee quadri raises diagnostic 6013, but liquidaDA still runs
            // for the module.
            if (!esisteDA && esisteLavDip)
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6013", "DA", "", "");
            if (esisteDA || esisteLavDip)
                rc = Util.aggRc(rc, liquidaDA(modulo));
            // DB steps run in this order, then sommaSX adds the module's amounts.
            if (esisteDB) {
                rc = Util.aggRc(rc, liquidaDBFiscali(modulo));
                rc = Util.aggRc(rc, liquidaDBTfr(modulo));
                rc = Util.aggRc(rc, liquidaDBAnnotazioniFamiliariBassoreddito(modulo));
                sommaSX(modulo);
            }
            if (esisteDC)
                rc = Util.aggRc(rc, liquidaDC(modulo));
            if (esisteDD)
                rc = Util.aggRc(rc, liquidaDD(modulo));

            if (dich.esisteQuadroModulo("AU", modulo)) {
                rc = Util.aggRc(rc, liquidaAU(modulo));
            }

            if (dich.esisteQuadroModulo("ST", modulo)) {
                rc = Util.aggRc(rc, liquidaST(modulo));
            }

            if (dich.esisteQuadroModulo("SV", modulo)) {
                rc = Util.aggRc(rc, liquidaSV(modulo));
            }

            if(dich.esisteQuadroModulo("ST", modulo) || dich.esisteQuadroModulo("SV", modulo)) {
                sommaSTSV(modulo);
            }

            // SS is handled only when this module has no DA, DB, DC or DD and the whole
            // declaration has no AU, SV, ST or SX. The test repeats for every module, so liquidaSS
            // can run more than once.
            if (!esisteDA && !esisteLavDip
                    && !dich.esisteQuadro("AU")
                    && !dich.esisteQuadro("SV")
                    && !dich.esisteQuadro("ST")
                    && !dich.esisteQuadro("SX")) {
                if (non_parziale) {
                    rc = Util.aggRc(rc, liquidaSS(modulo));
                    SSliquidato = true;
                } else {
                    // dichiarazione parziale: si segnala solo la presenza del prospetto SS
                    if (dich.esisteQuadro("SS")) {
                        varGlob.scriviImporto("prospSS", 1.0);
                    }
                }
            }

            // For module 1, liquidaSXmodulo1 must come before controllaProspettoSX, and
            // sommaProspettoSX after both.
            if (dich.esisteQuadroModulo("SX", "00000001") && modulo.equals("00000001")) {
                rc = Util.aggRc(rc, liquidaSXmodulo1(modulo));
            }
            
            if (dich.esisteQuadroModulo("SX", modulo)) {
                rc = Util.aggRc(rc, controllaProspettoSX(modulo));
            }
            
            if (dich.esisteQuadroModulo("SX", "00000001") && modulo.equals("00000001")) {
            	rc = Util.aggRc(rc, sommaProspettoSX());
            }
            
            
        }

        // fine moduli
        if (((Dichiarazione77S10) dich).lastModulo) {
        	// && binds tighter than ||, so a nonzero BI(81) alone runs controlloSX_certificazioni,
        	// whatever non_parziale and BI(75) are.
        	if(non_parziale && (BI(75) != 2) && ((BI(79) != 0) || (BI(80) != 0)) || (BI(81) != 0))
        		rc = Util.aggRc(rc, controlloSX_certificazioni());
        	
            if(BI(10) == 0)
            	rc = Util.aggRc(rc, controlloSX_SVST());
            
            // SX totals are zeroed after the last module's checks, so a later declaration on this
            // instance starts from zero.
            SX_credito_famiglie = 0;
            SX_credito_famiglie_recup = 0;
            SX_credito_locazioni = 0;
            SX_credito_locazioni_recup = 0;
            SX_4_5 = 0;
            SX_38_1 = 0;
            SX_39_1 = 0;
            ammontare_scomputo = 0;
            numeroAmmontareScomputo = 0;

            rc = Util.aggRc(rc, liquidaRecBSezFirma(SSliquidato, non_parziale));
        }

        return rc;
    }

    @Override
	public void inizializzaSommeSX(String modulo) {

        // Counters are reset only when the declaration has neither AU nor SS; otherwise earlier
        // values are kept.
        if(!dich.esisteQuadro("AU") && !dich.esisteQuadro("SS")) {
            credito_famiglie = 0;
            numeroCreditoFamiglie = 0;
            credito_famiglie_recup = 0;
            numeroCreditoFamiglieRecup = 0;
            credito_locazioni = 0;
            numeroCreditoLocazioni = 0;
            credito_locazioni_recup = 0;
            numeroCreditoLocazioniRecup = 0;
        }

        //sempre l'importo preso dai quadri SX!!!

        if (dich.esisteQuadro("SX")) {
            SX_credito_famiglie = L("SX038001" + modulo);
            SX_credito_famiglie_recup = L("SX038002" + modulo);

            SX_credito_locazioni = L("SX039001" + modulo);
            SX_credito_locazioni_recup = L("SX039002" + modulo);

            SX_4_5 = L("SX004005" + modulo);
            // Same fields as SX_credito_famiglie and SX_credito_locazioni above.
            SX_38_1 = L("SX038001" + modulo);
            SX_39_1 = L("SX039001" + modulo);
        }
    }

    @Override
	public void liquidaAssistenza(String quadro, String modulo) {

        assistenza = (BaseTelem.currentSystem == 0 || BaseTelem.currentSystem == 3);

        Costanti.ASSISTENZA = true;

        codFiscDichiarante = BS(2).trim();
        CODWARNING = 4;
        codGravDatiIncoerenti = 16;
		// Confirmation severity is 8 when flagConferma is set, otherwise 14.
		codGravConferma = flagConferma ? 8 : 14;

        if (Util.isNumericoAssoluto(codFiscDichiarante) && BS(15).trim().length() != 0)
            sostPNF =  true;
        else
            sostPNF = false;

		if(Costanti.ASSISTENZA || BaseTelem.currentSystem == 6 ) {
			casella152 = dich.prendiValoreCampo("SX00000100000001");
			recordB.impostaValore(casella152,152);
		} else {
			casella152 = recordB.prendiValore(152);
		}

        if (quadro.equals("AN")) {
            liquidaTRecBAssistenza();
        }

        if (quadro.equals("DA")) {
            if (dich.esisteQuadroModulo("DA", modulo)) {
                liquidaDA(modulo);
            }
        }
        if (quadro.equals("DB")) {
            if (dich.esisteQuadroModulo("DB", modulo)) {
                liquidaDBFiscali(modulo);
                liquidaDBTfr(modulo);
                liquidaDBAnnotazioniFamiliariBassoreddito(modulo);
            }
        }
        if (quadro.equals("DC")) {
            if (dich.esisteQuadroModulo("DC", modulo)) {
                liquidaDC(modulo);
            }
        }
        if (quadro.equals("DD")) {
            if (dich.esisteQuadroModulo("DD", modulo)) {
                liquidaDD(modulo);
            }
        }
        if (quadro.equals("AU")) {
            if (dich.esisteQuadroModulo("AU", modulo)) {
                liquidaAU(modulo);
            }
        }
        if (quadro.equals("ST")) {
            if (dich.esisteQuadroModulo("ST", modulo)) {
                liquidaST(modulo);
            }
        }
        if (quadro.equals("SV")) {
            if (dich.esisteQuadroModulo("SV", modulo)) {
                // In assistance mode SV versamenti are loaded before liquidaSV.
                caricaVersamentiSV(modulo);
                liquidaSV(modulo);
            }
        }
        if (quadro.equals("SX")) {
            // Module 1 SX is liquidated without checking that SX exists in that module.
            if (modulo.equals("00000001")) {
                liquidaSXmodulo1(modulo);
            }
        }
        if (quadro.equals("SX")) {
            if (dich.esisteQuadroModulo("SX", modulo)) {
                // The SX ente is loaded before the prospetto is checked.
                caricaEnteSx(modulo);
                controllaProspettoSX(modulo);
            }
        }
        if (quadro.equals("SS")) {
            liquidaSSAssistenza();
        }
        if (quadro.equals("TT")) {
            liquidaTT();
        }
    }



}
