package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.mod770.Modello77010;
import zallavo.IDTE.mod77S2010.LiquidaQuadroDD;
import zallavo.IDTE.mod77S2010.QuadroDD;

/**
 * Implementa la logica peculiare del Modello 770/2010 semplificato
 */
public class Modello77S10 extends Modello77010 {
    /**
     * codice fiscale del dipendente riportato nei diagnostici
     */
    private String cfDip = "";

    /**
     * segnala la mancanza del rigo 1 IPOST
     */
    boolean mancaRigo1IPOST;

    /**
     * liquidazione righe DC/IPOST
     *
     * @param quadro la sigla del quadro
     * @param riga il numero della riga
     * @param modulo il numero del modulo
     * @return rc
     */
    private int liquidaDCIpostBlok(String quadro, String riga, String modulo) {
        int rc = 0;
        String quadroRiga = quadro + riga;
        // The flag is cleared once 6054 has been emitted, so the diagnostic appears once for each
        // time the flag is set, not once per row.
        if (mancaRigo1IPOST) {
            rc = Diagnostici.DIA(rc,16,codFiscDichiarante, "6054", "DC      " + modulo,"","","" ,cfDip);
            mancaRigo1IPOST = false;
        }
        // The value is trimmed before the comparison, so a padded code still selects the branch
        // that requires fields A36, B36 and C36.
        if (S(quadroRiga + "037" + modulo).trim().equals("80017390586")) {
            // con questo codice fiscale devono risultare valorizzati i campi del comparto, del sottocomparto
            // e della qualifica
            if (dich.esisteCampo(quadroRiga + "A36" + modulo)
                    && dich.esisteCampo(quadroRiga + "B36" + modulo)
                    && dich.esisteCampo(quadroRiga + "C36" + modulo)){
                // se tutti i campi esistono allora proseguo con RGS
                rc = Util.aggRc(rc, liquidaDCRGS(quadro, riga,modulo));
            } else {
                // Each missing field gets its own 6221. The RGS format checks are skipped entirely
                // unless all three fields exist.
                if (!dich.esisteCampo(quadroRiga + "A36" + modulo)){
                    rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante, "6221", quadroRiga + "A36" + modulo,"","","",cfDip);
                }
                if (!dich.esisteCampo(quadroRiga + "B36" + modulo)){
                    rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante, "6221", quadroRiga + "B36" + modulo,"","","",cfDip);
                }
                if (!dich.esisteCampo(quadroRiga + "C36" + modulo)){
                    rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante, "6221", quadroRiga + "C36" + modulo,"","","",cfDip);
                }
            }
        } else {
            // con un codice fiscale diverso non devono risultare valorizzati i campi del
            // comparto, del sottocomparto e della qualifica
            if (dich.esisteCampo(quadroRiga + "A36" + modulo)){
                // Here the fields must be absent. Each one present is reported with 6228 together
                // with its value.
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante, "6228", quadroRiga + "A36" + modulo,
                        S(quadroRiga + "A36" + modulo),"","",cfDip);
            }
            if (dich.esisteCampo(quadroRiga + "B36" + modulo)){
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante, "6228", quadroRiga + "B36" + modulo,
                        S(quadroRiga + "B36" + modulo),"","",cfDip);
            }
            if (dich.esisteCampo(quadroRiga + "C36" + modulo)){
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante, "6228", quadroRiga + "C36" + modulo,
                        S(quadroRiga + "C36" + modulo),"","",cfDip);
            }
        }
        // 037 and 045 are mandatory. Their absence raises 6348 regardless of the branches above.
        if (!dich.esisteCampo(quadro, riga, "037", modulo)) {
            rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroRiga + "037" + modulo,"","","",cfDip);
        }

        // DATA DECORRENZA RAPPORTO (038) deve essere = o < a INIZIO PRESTAZIONE
        if (dich.esisteCampo(quadro, riga, "038", modulo)) {
            String dataDecor = S(quadroRiga + "038" + modulo);
            String dataIni = S(quadroRiga + "039" + modulo);
            // The ordering check runs only when both dates are exactly 8 characters. Otherwise it
            // is skipped without a diagnostic.
            if (dataIni.length() == 8 && dataDecor.length() == 8) {
                if (!Util.isData1minoreUgualeData2(dataDecor, dataIni)) {
                    rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6224", quadroRiga + "038" + modulo ,
                            dataDecor,"","",cfDip);
                }
            }
        }

        String dataInizio = S(quadroRiga + "039" + modulo);
        String dataFine = S(quadroRiga + "040" + modulo);
        String annoInizio = "0";
        String annoFine = "0";

        if (dataInizio.length() == 8 && dataFine.length() == 8) {
            // The year is taken from characters 4 to 7, so "15032009" yields "2009".
            annoInizio = dataInizio.substring(4, 8);
            annoFine = dataFine.substring(4, 8);
        }
        // The years stay "0" unless both dates are 8 characters long, so 6324 fires only when two
        // full-length dates carry different years.
        if ( ! annoInizio.equals(annoFine)) {
            rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6324", quadroRiga + "039" + modulo,
                    annoInizio,annoFine,"",cfDip);
        }
        if ( ! isDateCongruenti( dataInizio, dataFine )) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6338", quadroRiga + "040" + modulo,
                    S(quadroRiga + "040" + modulo), "", "", cfDip);
        }
        if (!dich.esisteCampo(quadro, riga, "045", modulo)) {
            rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroRiga + "045" + modulo,"","","",cfDip);
        }
        // Fields are checked in pairs (047/048, 049/050, 051/052, 053/054). When the first of a
        // pair exists the second is required, and 6090 names the missing second field.
        if (dich.esisteCampo(quadro, riga, "047", modulo)) {
            if (!dich.esisteCampo(quadro, riga, "048", modulo)) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6090", quadroRiga + "048" + modulo,"","","",cfDip);
            }
        }
        if (dich.esisteCampo(quadro, riga, "049", modulo)) {
            if (!dich.esisteCampo(quadro, riga, "050", modulo)) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6090", quadroRiga + "050" + modulo,"","","",cfDip);
            }
        }
        if (dich.esisteCampo(quadro, riga, "051", modulo)) {
            if (!dich.esisteCampo(quadro, riga, "052", modulo)) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6090", quadroRiga + "052" + modulo,"","","",cfDip);
            }
        }
        if (dich.esisteCampo(quadro, riga, "053", modulo)) {
            if (!dich.esisteCampo(quadro, riga, "054", modulo)) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6090", quadroRiga + "054" + modulo,"","","",cfDip);
            }
        }
        return rc;
    }

    /**
     * This is only reached when A36, B36 and C36 all exist. Comparto and sottocomparto must be 2
     * characters after trimming, and qualifica must be 6.
     */
    private int liquidaDCRGS(String quadro, String riga, String modulo) {
        int rc = 0;
        String quadroRiga = quadro + riga;
        String codComparto = quadroRiga + "A36" + modulo;
        if (dich.esisteCampo(codComparto)) {
            if (S(codComparto).trim().length() != 2) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6343", quadroRiga + "A36" + modulo,
                        S(quadroRiga + "A36" + modulo),"","",cfDip);
            }
        }
        String codSottoComp = quadroRiga + "B36" + modulo;
        if (dich.esisteCampo(codSottoComp)) {
            if (S(codSottoComp).trim().length() != 2) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6343", quadroRiga + "B36" + modulo,
                        S(quadroRiga + "B36" + modulo),"","",cfDip);
            }
        }
        String codQual = quadroRiga + "C36" + modulo;
        if (dich.esisteCampo(codQual)) {
            if (S(codQual).trim().length() != 6) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6344", quadroRiga + "C36" + modulo,
                        S(quadroRiga + "C36" + modulo),"","",cfDip);
            }
        }
        return rc;
    }

    /**
     * Liquida il quadro DD
     * @param modulo
     * @return mia
     */
    private int liquidaDD(String modulo) {
        // liquida quadro DD
        ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
        QuadroDD quadroDD = new QuadroDD(doc, "DD");
        LiquidaQuadroDD liquidazioneDD = new LiquidaQuadroDD(doc, quadroDD.getQuadro(), modulo);
        quadroDD.aggiungi(liquidazioneDD);
        quadroDD.liquida();
        // The result is read from Costanti after liquida() rather than returned by it, so it must
        // be read right after the DD run.
        int mia = Costanti.restituisciRC();
        return mia;
    }

    /**
     * liquida i controlli del record B sui prospetti e sul numero dei certificati
     *
     * @param SSliquidato true se SS è stato già liquidato altrimenti false
     * @param non_parziale true se non è presente la parzialita altrimenti falso
     * @return mia
     */
    private int liquidaRecBSezFirma(boolean SSliquidato, boolean non_parziale) {
        int mia = 0;
        // SS is liquidated here with module "00000001" only if it was not already done, there is
        // no partiality, and AI(7) equals AI(8). That includes the case where both are 0.
        if (!SSliquidato && non_parziale && AI(7) == AI(8))
            mia = Util.aggRc(mia, liquidaSS("00000001"));
        //ricavo i booleani del prospetto
        double prospSS = varGlob.ricavaImporto("prospSS");
        double prospST = varGlob.ricavaImporto("prospST");
        double prospSX = varGlob.ricavaImporto("prospSX");
        double prospSV = varGlob.ricavaImporto("prospSV");
        //ricavo il numero dei certificati di lavoro dipendente e autonomo
        double numCertDip = varGlob.ricavaImporto("numCertLavoroDipendente");
        double numCertAut = varGlob.ricavaImporto("numCertLavoroAutonomo");
        int SS = 0;
        int ST = 0;
        int SV = 0;
        int SX = 0;
        long LavDip = 0;
        long LavAut = 0;
        // This only raises a warning, and the remaining checks still run.
        if (BI(54) == 0) {
            mia = Diagnostici.DIA(mia, CODWARNING, codFiscDichiarante, "1016","XXB54","","");
        }
        mia = Util.aggRc(mia, verificaTipoDichiarazione());
        SS = BI(78);
        ST = BI(79);
        SV = BI(80);
        SX = BI(81);
        LavDip = BI(76);
        LavAut = BI(77);
        // non esiste una dichiarazione sostitutiva
        if (AI(7) == 0 && AI(8) == 0 && BL(84) == 0 && BL(85) == 0) {
            // The prospect values are compared exactly with 0.0 and 1.0. Any other value raises
            // neither diagnostic of the pair.
            if (SS == 1 && prospSS == 0.0) {
                // SS uses 1321/1322 in this branch, while ST, SV and SX use their own codes. In
                // the substitute branch SS (B86) shares 6102/6103.
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "1321", "XXB78", SS, "");
            }
            if (SS == 0 && prospSS == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "1322", "XXB78", SS, "");
            }
            if (ST == 1 && prospST == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB79", ST, "");
            }
            if (ST == 0 && prospST == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB79", ST, "");
            }
            if (SV == 1 && prospSV == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB80", SV, "");
            }
            if (SV == 0 && prospSV == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB80", SV, "");
            }
            if (SX == 1 && prospSX == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6186", "XXB81", SX, "");
            }
            if (SX == 0 && prospSX == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6187", "XXB81", SX, "");
            }
            // The long count is widened to double for the comparison, so a fractional certificate
            // count from varGlob never matches.
            if (LavDip != numCertDip) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6104", "XXB76", LavDip, numCertDip);
            }
            if (LavAut != numCertAut) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6105", "XXB77", LavAut, numCertAut);
            }
        }
        // && binds tighter than ||, so this branch runs when both AI(7) and AI(8) are non-zero, or
        // when either BL(84) or BL(85) is non-zero. If exactly one of AI(7), AI(8) is non-zero and
        // both BL fields are zero, neither this branch nor the one above runs.
        if (AI(7) != 0 && AI(8) != 0 || BL(84) != 0 || BL(85) != 0) {   // sto in dichiarazione sostitutiva
            // SS, ST, SV, SX e LavoroDip, LavoroAut devono concordare con il prospetto
            int B86 = BI(86);
            if (B86 == 1 && prospSS == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB86", B86, "");
            }
            if (B86 == 0 && prospSS == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB86", B86, "");
            }
            int B87 = BI(87);
            if (B87 == 1 && prospST == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB87", B87, "");
            }
            if (B87 == 0 && prospST == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB87", B87, "");
            }
            int B88 = BI(88);
            if (B88 == 1 && prospSV == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB88", B88, "");
            }
            if (B88 == 0 && prospSV == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB88", B88, "");
            }
            int B89 = BI(89);
            if (B89 == 1 && prospSX == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB89", B89, "");
            }
            if (B89 == 0 && prospSX == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB89", B89, "");
            }
            long B90 = BL(90);
            if (B90 != numCertDip) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6104", "XXB90", B90, numCertDip);
            }
            long B91 = BL(91);
            if (B91 != numCertAut) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6105", "XXB91", B91, numCertAut);
            }
        }
        // se non sono presenti dichiarazioni sostitutive non ci sarà il prospetto di quelle sostitutive
        if (AI(7) == 0 && AI(8) == 0 && BL(84) == 0 && BL(85) == 0) {
            // Fields 86 to 91 hold the substitute-declaration prospect. Any of them present
            // without a substitute declaration raises 6101.
            if (Util.esisteAlmenoUnCampo(recordB, 86, 91)) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6101", "XXB", "", "");
            }
        }
        // avviso se nel prospetto risultano i quadri ST, SV o SX
        if (AI(7) != 0 && AI(8) != 0) {
            if (prospST == 1.0) {
                mia = Diagnostici.DIA(mia, CODWARNING,codFiscDichiarante, "6458", "ST","","");
            }
            if (prospSV == 1.0) {
                mia = Diagnostici.DIA(mia, CODWARNING,codFiscDichiarante, "6458", "SV","","");
            }
            if (prospSX == 1.0) {
                mia = Diagnostici.DIA(mia, CODWARNING,codFiscDichiarante, "6458", "SX","","");
            }
        }
        return mia;
    }

}
