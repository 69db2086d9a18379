package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.mod770.Dichiarazione77S10;
import zallavo.IDTE.mod770.Modello77010;
import zallavo.IDTE.mod770.TabellaRiassuntivi10;

/*
 * Controlli sul quadro DB: confronto di importi, date e totali tra righe e
 * colonne del quadro, con segnalazione delle incongruenze.
 */
public class Modello77S10 extends Modello77010 {
	private String cfDip = "";
    int numMaxRighi = 0;

    protected TabellaRiassuntivi10 sommaDB74_73;

    /**
     * Checks quadro DB of one modulo. It first loops over every row for field rules and column
     * sums, then checks the row 001 totals. Every diagnostic is merged into rc through
     * Diagnostici.DIA or Util.aggRc, and rc is returned.
     */
    private int liquidaDBFiscali(String modulo) {
        int rc = 0;
        String quadro = "DB";
        StringBuffer sommatoria105 = new StringBuffer(90);
        StringBuffer sommatoria106 = new StringBuffer(90);
        StringBuffer sommatoria107 = new StringBuffer(90);
        StringBuffer sommatoria108 = new StringBuffer(90);
        StringBuffer sommatoria109 = new StringBuffer(90);
        StringBuffer sommatoria117 = new StringBuffer(90);
        StringBuffer sommatoria118 = new StringBuffer(90);
        StringBuffer sommatoria119 = new StringBuffer(90);
        StringBuffer sommatoria120 = new StringBuffer(90);
        //
        boolean esisteRigo1 = false;
        boolean conguagli = false;
        boolean tassazioneSeparata = false;
        boolean titoloImposta = false;
        boolean titoloImpostaAll = false;
        boolean redditoEstero = false;
        boolean conguagliAll = false;
        boolean tassazioneSeparataAll = false;
        boolean redditoEsteroAll = false;
        boolean straordinariAll = false;
        //
        boolean straordinari = false;
        //somme (105-109)
        double somma105 = 0;
        double somma106 = 0;
        double somma107 = 0;
        double somma108 = 0;
        double somma109 = 0;
        //
        //somme (117-120)
        double somma117 = 0;
        double somma118 = 0;
        double somma119 = 0;
        double somma120 = 0;
        //
        Dichiarazione77S10 dichS = (Dichiarazione77S10) dich;
        // The numMaxRighi field is set here and read by esisteCFFamiliari. That method is only
        // meaningful after this assignment, as at the 6469 check below.
        numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro, modulo);

        // initialize the table used to store the values gathered for fields 73/74
        
        sommaDB74_73 = new TabellaRiassuntivi10();

        int tolleranza = 0;
        
        //leggo tutto dal quadro per le colonne potenzialmente doppie
        int numMaxRighiCol105 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "105", modulo);
        int numMaxRighiCol106 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "106", modulo);
        int numMaxRighiCol107 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "107", modulo);
        int numMaxRighiCol108 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "108", modulo);
        int numMaxRighiCol109 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "109", modulo);
        int numMaxRighiCol117 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "117", modulo);
        int numMaxRighiCol118 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "118", modulo);
        int numMaxRighiCol119 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "119", modulo);
        int numMaxRighiCol120 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "120", modulo);
        //
        boolean prevCompl = false;
        // Field 056 on row 001 enables 057 on every row. Without it, any 057 raises 6350, checked
        // before the row-existence test.
        if (dich.esisteCampo(quadro, "001", "056", modulo)) {
            prevCompl = true;
        }
        //
        for (int indriga = 1; indriga <= numMaxRighi; indriga++) {
            // Field keys are built as quadro + row + three-character column + modulo, the same
            // layout as the literal keys such as "DB001073" + modulo used further down.
            String riga = Util.formNum(3, indriga);
            String quadroRiga = quadro + riga;
            //
            if ((!prevCompl) && (dich.esisteCampo(quadro, riga, "057", modulo))) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6350", quadro + riga + "057" + modulo, S(quadro + riga + "057" + modulo), "", "", cfDip);
            }
            //
            if (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"047", "048", "049"}, modulo)) {
                redditoEstero = true;
                redditoEsteroAll = true;
            } else {
                redditoEstero = false;
            }
            //----------
            if (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"075", "076", "077", "078", "079", "080", "081", "082", "083", "084", "085", "086", "087", "088", "089"}, modulo)) {
                conguagli = true;
                conguagliAll = true;
            } else {
                conguagli = false;
            }
            //
            if (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"094", "095", "096", "097", "098"}, modulo)) {
                straordinari = true;
                straordinariAll = true;
            } else {
                straordinari = false;
            }
            //---------
            if (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"104", "105", "106", "107", "108", "109", "A10", "B10", "111"}, modulo)) {
                titoloImposta = true;
                titoloImpostaAll = true;
            } else {
                titoloImposta = false;
            }
            //------------------
            if (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"117", "118", "119", "120", "121", "122", "123"}, modulo)) {
                tassazioneSeparata = true;
                tassazioneSeparataAll = true;
            } else {
                tassazioneSeparata = false;
            }
            //------------------
            if ((indriga == 1) && (conguagli || tassazioneSeparata || straordinari || redditoEstero || titoloImposta)) {
                esisteRigo1 = true;
            }
            // All remaining rules for a row, and its share of the column sums, apply only when the
            // row exists in this modulo.
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
                // With 046 present, 047, 048 and 049 are each required; each missing one raises
                // its own 6348.
                if ((dich.esisteCampo(quadro, riga, "046", modulo)) && (!dich.esisteCampo(quadro, riga, "047", modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadro + riga + "047" + modulo, S(quadro + riga + "047" + modulo), "", "", cfDip);
                }
                //
                if ((dich.esisteCampo(quadro, riga, "046", modulo)) && (!dich.esisteCampo(quadro, riga, "048", modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadro + riga + "048" + modulo, S(quadro + riga + "048" + modulo), "", "", cfDip);
                }
                //
                if ((dich.esisteCampo(quadro, riga, "046", modulo)) && (!dich.esisteCampo(quadro, riga, "049", modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadro + riga + "049" + modulo, S(quadro + riga + "049" + modulo), "", "", cfDip);
                }
                //
                if (L(quadro + riga + "047" + modulo) > (long) 2009) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6351", quadro + riga + "047" + modulo, S(quadro + riga + "047" + modulo), "", "", cfDip);
                }
                //-------------------
                rc = Util.aggRc(rc, superioreA(quadroRiga + "049" + modulo, quadroRiga + "048" + modulo, cfDip, codGravConferma));
                //6524
                if ((dich.esisteCampo(quadro, riga, "061", modulo)) && (!dich.esisteCampo(quadro + "001" + "060" + modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6524", quadro + riga + "061" + modulo, S(quadro + riga + "061" + modulo), "", "", cfDip);
                }
                //conguagli
                //6491
                if ((I(quadro + riga + "076" + modulo) == 8) && (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"075", "077", "078", "079", "080", "081", "082", "083", "084", "085", "086", "087", "088", "089"}, modulo))) {

                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6491", quadro + riga + "076" + modulo, S(quadro + riga + "076" + modulo), "", "", cfDip);
                }
                //6269
                if ((conguagli) && (!dich.esisteCampo(quadro, riga, "075", modulo))
                        && (I(quadro + riga + "076" + modulo) != 8)) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6269", quadro + riga + "075" + modulo, S(quadro + riga + "075" + modulo), "", "", cfDip);
                }
                //6272
                if ((dich.esisteCampo(quadro, riga, "075", modulo)) && (S(quadro + riga + "075" + modulo).equals(codFiscDichiarante))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6272", quadro + riga + "075" + modulo, S(quadro + riga + "075" + modulo), "", "", cfDip);
                }
                //
                rc = Util.aggRc(rc, superioreA(quadroRiga + "081" + modulo, quadroRiga + "080" + modulo, cfDip, codGravConferma));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "083" + modulo, quadroRiga + "082" + modulo, cfDip, codGravConferma));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "085" + modulo, quadroRiga + "084" + modulo, cfDip, codGravConferma));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "088" + modulo, quadroRiga + "087" + modulo, cfDip, codGravConferma));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "089" + modulo, quadroRiga + "086" + modulo, cfDip, codGravConferma));
                //================Straordinari
                //campi obbligatori
                if ((straordinari) && (!dich.esisteCampo(quadro, riga, "094", modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadro + riga + "094" + modulo, S(quadro + riga + "094" + modulo), "", "", cfDip);
                }
                if ((dich.esisteCampo(quadro, riga, "094", modulo)) && (S(quadro + riga + "094" + modulo).equals(codFiscDichiarante))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6272", quadro + riga + "094" + modulo, S(quadro + riga + "094" + modulo), "", "", cfDip);
                }
                //
                rc = Util.aggRc(rc, superioreA(quadroRiga + "095" + modulo, quadro + "001" + "090" + modulo, cfDip, codGravConferma));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "096" + modulo, quadro + "001" + "091" + modulo, cfDip, codGravConferma));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "097" + modulo, quadroRiga + "096" + modulo, cfDip, codGravConferma));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "097" + modulo, quadro + "001" + "092" + modulo, cfDip, codGravConferma));
                //
                //6472
                if (L(quadroRiga + "095" + modulo) > (long) 6000) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6472", quadroRiga + "095" + modulo, S(quadroRiga + "095" + modulo), "", "", cfDip);
                }
                //6473
                if ((dich.esisteCampo(quadroRiga + "096" + modulo)) && (dich.esisteCampo(quadroRiga + "098" + modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6473", quadroRiga + "096" + modulo, S(quadroRiga + "096" + modulo), "", "", cfDip);
                }
                //Importi Detrazioni
                rc = Util.aggRc(rc, superioreA(quadroRiga + "108" + modulo, quadroRiga + "106" + modulo, cfDip, codGravDatiIncoerenti));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "109" + modulo, quadroRiga + "107" + modulo, cfDip, codGravDatiIncoerenti));
                //
                //
                if ((I(quadroRiga + "104" + modulo) == 3) && (!dich.esisteCampo(quadro, riga, "A10", modulo)) && (!dich.esisteCampo(quadro, riga, "B10", modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6320", quadro + riga + "A10" + modulo, S(quadro + riga + "A10" + modulo), "", "", cfDip);
                }
                if ((dich.esisteCampo(quadro, riga, "111", modulo)) && (S(quadro + riga + "111" + modulo).equals(codFiscDichiarante))) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6272", quadro + riga + "111" + modulo, S(quadro + riga + "111" + modulo), "", "", cfDip);
                }
                //
                //
                rc = Util.aggRc(rc, superioreA(quadroRiga + "120" + modulo, quadroRiga + "119" + modulo, cfDip, codGravDatiIncoerenti));
                if ((tassazioneSeparata) && (!dich.esisteCampo(quadro, riga, "118", modulo)) && (!dich.esisteCampo(quadro, riga, "117", modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1012", quadro + riga + "117" + modulo, S(quadro + riga + "117" + modulo), "", "", cfDip);
                }
                //
                //
                if ((dich.esisteCampo(quadro, riga, "123", modulo)) && (S(quadro + riga + "123" + modulo).equals(codFiscDichiarante))) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6272", quadro + riga + "123" + modulo, S(quadro + riga + "123" + modulo), "", "", cfDip);
                }
                // 121 may exceed 117 + 118 by at most 1. With 117 = 100 and 118 = 50, 121 = 151
                // passes and 152 raises 6275.
                long sommaDetr = L(quadroRiga + "118" + modulo) + L(quadroRiga + "117" + modulo);
                if (L(quadroRiga + "121" + modulo) > sommaDetr + 1) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6275", quadroRiga + "121" + modulo, S(quadroRiga + "121" + modulo), sommaDetr, "", cfDip);
                }

                //--------
                if (dich.esisteCampo(quadroRiga + "121" + modulo) && (!dich.esisteCampo(quadroRiga + "122" + modulo))) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroRiga + "122" + modulo, S(quadroRiga + "122" + modulo), "", "", cfDip);
                }
                //--------
                if (I(quadroRiga + "122" + modulo) > 2009) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6353", quadroRiga + "122" + modulo, S(quadroRiga + "122" + modulo), "", "", cfDip);
                }
                //***************************************************************************************************************************************************
                if (dich.esisteCampo(quadro + riga + "078" + modulo)) {
                    long[] valori = new long[TabellaRiassuntivi10.N_ELEM];
                    // no personal number for this item

                    String CFSostituto = "";
                    String codice_campo_DB74_73 = "DB001073";
                    // importo
                    valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + riga + "078" + modulo);
                    valori[TabellaRiassuntivi10.POSITIVI] = 1;
                    valori[TabellaRiassuntivi10.NEGATIVI] = 0;
                    valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
                    // update the table with the values
                    sommaDB74_73.aggiornaValori(CFSostituto, codice_campo_DB74_73, valori);
                }
                //------
                if (dich.esisteCampo(quadro + riga + "079" + modulo)) {
                    long[] valori = new long[TabellaRiassuntivi10.N_ELEM];
                    // no personal number for this item

                    String CFSostituto = "";
                    String codice_campo_DB74_73 = "DB001073";
                    // importo
                    valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + riga + "079" + modulo);
                    valori[TabellaRiassuntivi10.POSITIVI] = 1;
                    valori[TabellaRiassuntivi10.NEGATIVI] = 0;
                    valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
                    // update the table with the values
                    sommaDB74_73.aggiornaValori(CFSostituto, codice_campo_DB74_73, valori);
                }
                //*****************************************************************************************************************************************
                //Verifica fuori range
                if (dich.esisteCampo(quadro, riga, "105", modulo)) {
                    sommatoria105.append(quadro).append(riga).append("105");
                    if (indriga <= numMaxRighiCol105) {
                        sommatoria105.append("+");
                    }
                    somma105 += D(quadro + riga + "105" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "106", modulo)) {
                    sommatoria106.append(quadro).append(riga).append("106");
                    if (indriga <= numMaxRighiCol106) {
                        sommatoria106.append("+");
                    }
                    somma106 += D(quadro + riga + "106" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "107", modulo)) {
                    sommatoria107.append(quadro).append(riga).append("107");
                    if (indriga <= numMaxRighiCol107) {
                        sommatoria107.append("+");
                    }
                    somma107 += D(quadro + riga + "107" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "108", modulo)) {
                    sommatoria108.append(quadro).append(riga).append("108");
                    if (indriga <= numMaxRighiCol108) {
                        sommatoria108.append("+");
                    }
                    somma108 += D(quadro + riga + "108" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "109", modulo)) {
                    sommatoria109.append(quadro).append(riga).append("109");
                    if (indriga <= numMaxRighiCol109) {
                        sommatoria109.append("+");
                    }
                    somma109 += D(quadro + riga + "109" + modulo);
                }
                //-------------------
                if (dich.esisteCampo(quadro, riga, "117", modulo)) {
                    sommatoria117.append(quadro).append(riga).append("117");
                    if (indriga <= numMaxRighiCol117) {
                        sommatoria117.append("+");
                    }
                    somma117 += D(quadro + riga + "117" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "118", modulo)) {
                    sommatoria118.append(quadro).append(riga).append("118");
                    if (indriga < numMaxRighiCol118) {
                        sommatoria118.append("+");
                    }
                    somma118 += D(quadro + riga + "118" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "119", modulo)) {
                    sommatoria119.append(quadro).append(riga).append("119");
                    if (indriga < numMaxRighiCol119) {
                        sommatoria119.append("+");
                    }
                    somma119 += D(quadro + riga + "119" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "120", modulo)) {
                    sommatoria120.append(quadro).append(riga).append("120");
                    if (indriga < numMaxRighiCol120) {
                        sommatoria120.append("+");
                    }
                    somma120 += D(quadro + riga + "120" + modulo);
                }
            } //if
        } //for
        //===========================================================================    
        //
        //esiste qualche riga?
        if (!esisteRigo1) {
            if (conguagliAll) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6061", "DB" + "      " + modulo, "", "", "", cfDip);
            }
            if (tassazioneSeparataAll) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6062", "DB" + "      " + modulo, "", "", "", cfDip);
            }
            if (redditoEsteroAll) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6063", "DB" + "      " + modulo, "", "", "", cfDip);
            }
            if (straordinariAll) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6471", "DB" + "      " + modulo, "", "", "", cfDip);
            }
            if (titoloImpostaAll) {

                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6470", "DB" + "      " + modulo, "", "", "", cfDip);
            }
        }

        // The two day counts of row 001, 003 and 004, together may not exceed 365.
        long sommaGG = L("DB001003" + modulo) + L("DB001004" + modulo);

        //Numero giorni   <= 365
        if (sommaGG > (long) 365) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6208", "DB001003" + modulo, "", "", "", cfDip);
        }
        // Retribuzioni competenze periodo
        if (dich.esisteCampo(quadro + "001" + "008" + modulo)) {
            if (L(quadro + "001" + "008" + modulo) > (long) L(quadro + "001" + "006" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6083", quadro + "001" + "008" + modulo, "", "", "", cfDip);
            }
        }
        // Retribuzioni pagate
        if (dich.esisteCampo(quadro + "001" + "012" + modulo)) {
            if (L(quadro + "001" + "012" + modulo) > (long) L(quadro + "001" + "011" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6081", quadro + "001" + "012" + modulo, "", "", "", cfDip);
            }
        }
        //        
        String[] codiceCampo = new String[]{"DB001014", "DB001015", "DB001017", "DB001018", "DB001020", "DB001025"};
        String[] codiceCampoNonSuperiore = new String[]{"DB001005", "DB001006", "DB001010", "DB001011", "DB001010", "DB001024"};
        String[] codiceErrore = new String[]{"6036", "6038", "6046", "6050", "6067", "6069"};
        for (int i = 0; i < codiceCampo.length; i++) {
            if (L(codiceCampo[i] + modulo) > (long) L(codiceCampoNonSuperiore[i] + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, codiceErrore[i], codiceCampo[i] + modulo, "", "", "", cfDip);
            }
        }

        // 016 may exceed 007 + 008 by at most 1. The same one-unit margin applies to 019 against
        // 009 + 012 and to 023 against 021 + 022.
        long somma = L("DB001007" + modulo) + L("DB001008" + modulo);
        if (L("DB001016" + modulo) > somma + 1) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6165", "DB001016" + modulo, S("DB001016" + modulo), "", "", cfDip);
        }

        somma = L("DB001009" + modulo) + L("DB001012" + modulo);
        if (L("DB001019" + modulo) > somma + 1) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6150", "DB001019" + modulo, S("DB001019" + modulo), "", "", cfDip);
        }

        somma = L("DB001021" + modulo) + L("DB001022" + modulo);
        if (L("DB001023" + modulo) > somma + 1) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6008", "DB001023" + modulo, S("DB001023" + modulo), "", "", cfDip);
        }

        // Unless DA001010 is "Z" or "Z1", 033 is capped at 43% of 001 + 002, using integer
        // division, plus 1. With 001 = 1000 and 002 = 500, operaz = 1500 * 43 / 100 = 645, so 033
        // up to 646 passes.
        if (!S("DA001010" + modulo).equals("Z") && !S("DA001010" + modulo).equals("Z1")) {
            String codCampo01, codCampo02, codCampo33;
            codCampo01 = "DB001001" + modulo;
            codCampo02 = "DB001002" + modulo;
            codCampo33 = "DB001033" + modulo;
            long operaz = ((L(codCampo01) + L(codCampo02)) * 43) / 100;
            if (L(codCampo33) > operaz + 1) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6255", codCampo33, L(codCampo33), operaz, "", cfDip);
            }
        }

        // A positive 034 needs a family member's code in 278, 282 or 289 on some row.
        if ((L("DB001034" + modulo) > 0) && !esisteCFFamiliari(modulo)) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6469", "DB001034" + modulo, L("DB001034" + modulo), "", "", cfDip);
        }

        // 035 requires 293, and the 413 block applies the same rule to 036 and 037.
        if (dich.esisteCampo("DB001035" + modulo) && !dich.esisteCampo("DB001293" + modulo)) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6107", "DB001035" + modulo, L("DB001035" + modulo), "", "", cfDip);
        }
        // 035 + 036 + 037 may not exceed 12 times 293, computed in double. With 293 = 50 the limit
        // is 600.0.
        if (dich.esisteCampo("DB001293" + modulo) && (D("DB001035" + modulo) + D("DB001036" + modulo) + D("DB001037" + modulo) > (1200 * D("DB001293" + modulo)) / 100.0)) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6363", "DB001035" + modulo, D("DB001035" + modulo) + D("DB001036" + modulo) + D("DB001037" + modulo), "", "", cfDip);
        }

        if (!dich.esisteCampo("DB001293" + modulo)) {
            if (dich.esisteCampo("DB001036" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6107", "DB001036" + modulo, L("DB001036" + modulo), "", "", cfDip);
            }
            if (dich.esisteCampo("DB001037" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6107", "DB001037" + modulo, L("DB001037" + modulo), "", "", cfDip);
            }
        }

        if (L("DB001039" + modulo) > 1840) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6384", "DB001039" + modulo, "", "", "", cfDip);
        }

        long canoniLocazioni = L("DB001041" + modulo) + L("DB001042" + modulo) + L("DB001043" + modulo);

        if (canoniLocazioni > 991) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6385", "DB001041" + modulo, canoniLocazioni, "", "", cfDip);
        }

        // Detrazioni per carichi di famiglia        
        long sommaDetr = 0;
        String codCampoCorrente;
        String valoreCampoCorrente;

        codCampoCorrente = "DB001045" + modulo;
        valoreCampoCorrente = S(codCampoCorrente);

        // When this six-field sum is below 033, 045 is checked through
        // restituisciLimitiTroncamento, and a null result raises nothing. Otherwise 045 must equal
        // 033 exactly, or 6364 is raised.
        sommaDetr = L("DB001034" + modulo) + L("DB001035" + modulo) + L("DB001039" + modulo) + L("DB001040" + modulo) + L("DB001041" + modulo) + L("DB001050" + modulo);

        if (sommaDetr < L("DB001033" + modulo)) {
            long limitiDetr[] = restituisciLimitiTroncamento(L("DB001045" + modulo), sommaDetr, 5, 0);
            if (limitiDetr != null) {
                // Equal bounds are reported as a single value, different bounds as a range. The
                // same pattern is used for 6501 and the totals.
                if (limitiDetr[0] == limitiDetr[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limitiDetr[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limitiDetr[0], limitiDetr[1], cfDip);
                }
            }
        } else if (L("DB001045" + modulo) != L("DB001033" + modulo)) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6364", "DB001045" + modulo, L("DB001045" + modulo), L("DB001033" + modulo), "", cfDip);
        }

        // Codice di priorita' per utilizzo residuo detrazioni
        if (L("DB001050" + modulo) > 134) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6506", "DB001050" + modulo, "", "", "", cfDip);
        }

        // With 064 equal to "A", neither 005 nor 033 may be filled.
        if (dich.prendiValoreCampo("DB001064" + modulo).equals("A")) {
            // Detrazioni per altri familiari
            if (dich.esisteCampo("DB001005" + modulo) || dich.esisteCampo("DB001033" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1019", "DB001064" + modulo, "", "", "", cfDip);
            }
        }

        // Controllo dati detrazioni canone di locazione
        codCampoCorrente = "DB001068" + modulo;
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001067" + modulo, cfDip, codGravConferma));

        // Controllo dati detrazioni canone di locazione
        codCampoCorrente = "DB001070" + modulo;
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001005" + modulo, cfDip, codGravConferma));

        // Controllo dati detrazioni canone di locazione. Giornate agevolate
        codCampoCorrente = "DB001072" + modulo;
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001005" + modulo, cfDip, codGravConferma));

        // Numero di giorni
        if (!Util.isNumericoAssoluto(codFiscDichiarante) && dich.esisteCampo("DB001072" + modulo)) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6004", "DB001072" + modulo, S("DB001072" + modulo), "", "", cfDip);
        }

        //Data inizio situazione soggettiva
        codCampoCorrente = "DB001073" + modulo;
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001001" + modulo, cfDip, codGravConferma));

        //Data fine situazione soggettiva
        codCampoCorrente = "DB001074" + modulo;
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001002" + modulo, cfDip, codGravConferma));

        //Rimborso corrisposto
        if (L("DB001090" + modulo) > (long) 6000) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6472", "DB001090" + modulo, S("DB001090" + modulo), "", "", cfDip);
        }
        // 091 and 093 together raise 6473.
        if (dich.esisteCampo("DB001093" + modulo) && dich.esisteCampo("DB001091" + modulo)) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6473", "DB001091" + modulo, S("DB001091" + modulo), "", "", cfDip);
        }

        codCampoCorrente = "DB001092" + modulo;
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001091" + modulo, cfDip, codGravConferma));

        // 114 may exceed 112 + 113 by at most 1. With 112 = 200 and 113 = 30, 114 = 231 passes.
        long sommaCompensi = L("DB001112" + modulo) + L("DB001113" + modulo);
        if (L("DB001114" + modulo) > sommaCompensi + 1) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6297", "DB001114" + modulo, S("DB001114" + modulo), sommaCompensi, "", cfDip);
        }

        codCampoCorrente = "DB001115" + modulo;
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001114" + modulo, cfDip, codGravDatiIncoerenti));

        // A value in 116 of 2010 or more raises 6377. 116 is also accepted only when DA001010 is
        // "Z" or "Z1".
        if (dich.esisteCampo(quadro, "001", "116", modulo) && D("DB001116" + modulo) >= 2010) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6377", "DB001116" + modulo, S("DB001116" + modulo), "", "", cfDip);
        }

        if (dich.esisteCampo(quadro, "001", "116", modulo) && (!S("DA001010" + modulo).equals("Z")) && (!S("DA001010" + modulo).equals("Z1"))) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6378", "DB001116" + modulo, S("DB001116" + modulo), "", "", cfDip);
        }
        //controllo 6501
        // se la tabella non e' vuota verifica conguaglio fiscale
        if (sommaDB74_73.size() != 0) {
            String CFSostituto = "";
            String codice_campo = "";
            codice_campo = "DB001073";

            long[] valori = sommaDB74_73.leggiValori(CFSostituto, codice_campo);

            sommaDB74_73.inserisciValori(CFSostituto, codice_campo, valori);

            long diff73_74 = Math.abs(L(codice_campo + modulo) + L("DB001074" + modulo));
            long limiti[] = restituisciLimitiTroncamento(diff73_74, valori[TabellaRiassuntivi10.IMPORTO], valori[TabellaRiassuntivi10.POSITIVI], valori[TabellaRiassuntivi10.NEGATIVI]);

            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6501", codice_campo + modulo, diff73_74, limiti[0], "", "");
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6501", codice_campo + modulo, diff73_74, limiti[0], limiti[1], "");
                }
            }
        }
        //Controlli di coerenza

        //Each total (DB001099 etc.) is compared with the sum of its column,
        //allowing a tolerance of one unit per row for rounding
        String sommatoriaCampi;

        codCampoCorrente = "DB001099" + modulo;
        // When no row filled the column, the list falls back to the row 001 code of that column,
        // so tronca never receives an empty expression.
        if (sommatoria105.length() > 0) {
            sommatoriaCampi = sommatoria105.toString();
        } else {
            sommatoriaCampi = sommatoria105.append("DB001105").toString();
        }
        valoreCampoCorrente = S(codCampoCorrente);
        tolleranza = numMaxRighiCol105 + 1;
        if (Math.abs(D("DB001099" + modulo) - somma105) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }

        codCampoCorrente = "DB001100" + modulo;
        if (sommatoria106.length() > 0) {
            sommatoriaCampi = sommatoria106.toString();
        } else {
            sommatoriaCampi = sommatoria106.append("DB001106").toString();
        }
        valoreCampoCorrente = S(codCampoCorrente);
        tolleranza = numMaxRighiCol106 + 1;
        if (Math.abs(D("DB001100" + modulo) - somma106) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }

        codCampoCorrente = "DB001101" + modulo;
        if (sommatoria107.length() > 0) {
            sommatoriaCampi = sommatoria107.toString();
        } else {
            sommatoriaCampi = sommatoria107.append("DB001107").toString();
        }
        valoreCampoCorrente = S(codCampoCorrente);
        tolleranza = numMaxRighiCol107 + 1;
        if (Math.abs(D("DB001101" + modulo) - somma107) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }

        codCampoCorrente = "DB001102" + modulo;
        if (sommatoria108.length() > 0) {
            sommatoriaCampi = sommatoria108.toString();
        } else {
            sommatoriaCampi = sommatoria108.append("DB001108").toString();
        }
        valoreCampoCorrente = S(codCampoCorrente);
        tolleranza = numMaxRighiCol108 + 1;
        if (Math.abs(D("DB001102" + modulo) - somma108) > tolleranza) {
            //
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }

        }

        codCampoCorrente = "DB001103" + modulo;
        if (sommatoria109.length() > 0) {
            sommatoriaCampi = sommatoria109.toString();
        } else {
            sommatoriaCampi = sommatoria109.append("DB001109").toString();
        }
        valoreCampoCorrente = S(codCampoCorrente);
        tolleranza = numMaxRighiCol109 + 1;
        if (Math.abs(D("DB001103" + modulo) - somma109) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }

        // Severity for the 112 to 115 checks depends on assistenza: codGravConferma when it is
        // set, codGravDatiIncoerenti otherwise. The 099 to 103 checks always use codGravConferma.
        int coderr = 0;
        if (assistenza) {
            coderr = codGravConferma;
        } else {
            coderr = codGravDatiIncoerenti;
        }

        codCampoCorrente = "DB001112" + modulo;
        if (sommatoria117.length() > 0) {
            sommatoriaCampi = sommatoria117.toString();
        } else {
            sommatoriaCampi = sommatoria117.append("DB001117").toString();
        }
        valoreCampoCorrente = S(codCampoCorrente);
        tolleranza = numMaxRighiCol117 + 1;
        if (Math.abs(D("DB001112" + modulo) - somma117) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }

        codCampoCorrente = "DB001113" + modulo;
        valoreCampoCorrente = S(codCampoCorrente);
        if (sommatoria118.length() > 0) {
            sommatoriaCampi = sommatoria118.toString();
        } else {
            sommatoriaCampi = sommatoria118.append("DB001118").toString();
        }
        tolleranza = numMaxRighiCol118 + 1;
        if (Math.abs(D("DB001113" + modulo) - somma118) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }

        codCampoCorrente = "DB001114" + modulo;
        valoreCampoCorrente = S(codCampoCorrente);
        if (sommatoria119.length() > 0) {
            sommatoriaCampi = sommatoria119.toString();
        } else {
            sommatoriaCampi = sommatoria119.append("DB001119").toString();
        }
        tolleranza = numMaxRighiCol119 + 1;
        if (Math.abs(D("DB001114" + modulo) - somma119) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }
        codCampoCorrente = "DB001115" + modulo;
        valoreCampoCorrente = S(codCampoCorrente);
        if (sommatoria120.length() > 0) {
            sommatoriaCampi = sommatoria120.toString();
        } else {
            sommatoriaCampi = sommatoria120.append("DB001120").toString();
        }
        tolleranza = numMaxRighiCol120 + 1;
        if (Math.abs(D("DB001115" + modulo) - somma120) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }
        //FINE ANALISI DB

        return rc;

    }

    /**
     * Returns true at the first row, from 1 to numMaxRighi, carrying 278, 282 or 289. It returns
     * false when numMaxRighi is 0 or no row has any of them.
     */
    private boolean esisteCFFamiliari(String modulo) {
        int indriga = 0;
        while (indriga < numMaxRighi) {
            indriga++;
            String riga = Util.formNum(3, indriga);
            if (dich.esisteCampo("DB", riga, "278", modulo)
                    || dich.esisteCampo("DB", riga, "282", modulo)
                    || dich.esisteCampo("DB", riga, "289", modulo)) {
                return true;
            }
        }
        return false;
    }

    
}
