/*
 * Builds the liquidation tree for foreign tax credits. The quadri NR, MR, NE and ME are added only
 * when isAggiungibile allows it, each with its own sections. An NR determination section is
 * attached straight to the liquidator. The summary quadri MC and NC are always added. In NE and
 * ME, one TabellaCreditiEsteriComma6 instance is passed to several sections so they share it, and
 * the caller's tabellaEccedenze goes to the sections that handle earlier surpluses.
 */
package zallavo.IDTE.modCNM2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.QuadroRiepilogativo;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.SezioneCreditiRedditiEsteriComma6;
import zallavo.IDTE.modUNICO2010.SezioneDeterminazioneCreditiRedditiEsteri;
import zallavo.IDTE.modUNICO2010.SezioneDeterminazioneCreditiRedditiEsteriComma6;
import zallavo.IDTE.modUNICO2010.SezioneDeterminazioneCreditiRedditiEsteriComma6Precedenti;
import zallavo.IDTE.modUNICO2010.TabellaCreditiEsteriComma6;

public class CreditiImpostaEsteri extends Liquidatore {

    public CreditiImpostaEsteri(ContenutoDocumento doc, String quadroDaLiquidare, TabellaCreditiEsteriComma6 tabellaEccedenze, boolean eseguiControlloNetta) {
        super(doc);
        
        Quadro q;
        Sezione sez;
        
        // Quadro NR
        q = new Quadro(doc, "NR", quadroDaLiquidare);
        if (q.isAggiungibile) {
            aggiungi(q);
            // NR takes fields 1 to 8, and the three decimal values read by key are passed in.
            sez = new SezioneRedditiEsteriComma1(doc, q.getQuadro(), q.getNumMaxMod(),
                                              1, 8,
                                              "CNM10_SezioneRedditiEsteri_NR",
                                              D("CN00400100000001"), D("CN00500100000001"), D("CN00700100000001"));
            q.aggiungi(sez);
        }
        
        // Quadro MR
        String q_appoggio = quadroDaLiquidare;
        // In assistance mode with NAZIONALE_MONDIALE set, a request for NR is redirected to MR, so
        // MR is built too. q_appoggio keeps the original value so it can be restored afterwards.
        if ((Costanti.ASSISTENZA) && (Inf.NAZIONALE_MONDIALE)) {
        	if (quadroDaLiquidare.equals("NR")) {
        		quadroDaLiquidare = "MR";
        	}
        }

        q = new Quadro(doc, "MR", quadroDaLiquidare);
        if (q.isAggiungibile) {
            aggiungi(q);
            sez = new SezioneIAQuadroMR(doc, q.getNumMaxMod(),
                                        "CNM10_SezioneRedditiEsteri_MR_IA",
                                        D("CN00400100000001"), D("CN00500100000001"), D("CN00700100000001"));
            
            q.aggiungi(sez);
            sez = new SezioneIBQuadroMR(doc, q.getNumMaxMod(),
                                        "CNM10_SezioneRedditiEsteri_MR_IB",
                                        D("CN00400100000001"), D("CN00500100000001"), D("CN00700100000001"));
            q.aggiungi(sez);

            sez = new SezioneIIQuadroMR(doc, q.getNumMaxMod());
            q.aggiungi(sez);
        }

        // Restoring the value means the determination check and the later quadri see the original
        // request. For example, a request of "NR" builds MR under "MR", returns to "NR", and still
        // gets the NR determination section.
        quadroDaLiquidare = q_appoggio;
        // The section (fields 9 to 11) is added when the request is NR, or when MONDIALE is false
        // and the request is empty. With MONDIALE true and an empty request, it is skipped.
        if ((quadroDaLiquidare.equals("NR"))||((!Inf.MONDIALE)&&(quadroDaLiquidare.equals("")))) {
            sez = new SezioneDeterminazioneCreditiRedditiEsteri(doc, "NR", doc.dich.maxModuliDaQuadro("NR"), 9, 11);
            aggiungi(sez);
        }
        
        // Quadro NE
        q = new Quadro(doc, "NE", quadroDaLiquidare);
        if (q.isAggiungibile) {
            aggiungi(q);
            // This table is shared by all three NE sections, linking the credit section with both
            // determination sections.
            TabellaCreditiEsteriComma6 tabellaCrediti = new TabellaCreditiEsteriComma6();
            sez = new SezioneCreditiRedditiEsteriComma6(doc, q.getQuadro(), q.getNumMaxMod(),
                                                        2, 6,
                                                        "CNM10_SezioneRedditiEsteri_NE",
                                                        L("CN00400100000001"), L("CN00500100000001"),
                                                        tabellaCrediti);
            q.aggiungi(sez);
            // Determination rows 7, 8 and 9 each use the key "NE001001". The true flag differs
            // from the false flag passed for ME part II.
            sez = new SezioneDeterminazioneCreditiRedditiEsteriComma6(doc, q.getQuadro(), q.getNumMaxMod(),
                                                      new int[] {7, 8, 9},
                                                      new String[] {"NE001001", "NE001001", "NE001001"},
                                                      true,
                                                      tabellaCrediti);
            q.aggiungi(sez);
            // Rows 10, 16 and 22 are handled together with the shared table and the caller's
            // tabellaEccedenze.
            sez = new SezioneDeterminazioneCreditiRedditiEsteriComma6Precedenti(doc, q.getQuadro(), q.getNumMaxMod(),
                                                      new int[] {10, 16, 22},
                                                      new String[] {"NE001001", "NE001001", "NE001001"},
                                                      tabellaCrediti, tabellaEccedenze);
            q.aggiungi(sez);
        }
        
        // Quadro ME
        q = new Quadro(doc, "ME", quadroDaLiquidare);
        if (q.isAggiungibile) {
            aggiungi(q);
            // Sections IA, IB and IC of ME share this table, and IC also receives
            // tabellaEccedenze.
            TabellaCreditiEsteriComma6 tabellaCrediti = new TabellaCreditiEsteriComma6();
            sez = new SezioneIAQuadroME(doc, q.getNumMaxMod(),
                                        "CNM10_SezioneRedditiEsteri_ME_I",
                                        L("CN00400100000001"), L("CN00500100000001"),
                                        tabellaCrediti);
            q.aggiungi(sez);
            sez = new SezioneIBQuadroME(doc, q.getNumMaxMod(),
                                        tabellaCrediti);
            q.aggiungi(sez);
            sez = new SezioneICQuadroME(doc, q.getNumMaxMod(),
          		                        tabellaCrediti, tabellaEccedenze);
            q.aggiungi(sez);
            
            // Part II gets a fresh table, so its sections (fields 28 to 30, row 31) do not share
            // data with part I.
            tabellaCrediti = new TabellaCreditiEsteriComma6();
            sez = new SezioneCreditiRedditiEsteriComma6(doc, q.getQuadro(), q.getNumMaxMod(),
                                                        28, 30,
                                                        "CNM10_SezioneRedditiEsteri_ME_II",
                                                        L("CN00400100000001"), L("CN00500100000001"),
                                                        tabellaCrediti);
            q.aggiungi(sez);
            sez = new SezioneDeterminazioneCreditiRedditiEsteriComma6(doc, q.getQuadro(), q.getNumMaxMod(),
                    new int[] {31},
                    new String[] {"ME027001"},
                    false,
                    tabellaCrediti);
            q.aggiungi(sez);
            sez = new SezioneIICQuadroME(doc, q.getQuadro(), q.getNumMaxMod());
            q.aggiungi(sez);
        }

        // Quadro MC
        q = new QuadroRiepilogativo(doc, "MC", quadroDaLiquidare);
        aggiungi(q);
        sez = new SezioneRiepilogoCrediti165(doc, q.getQuadro(), eseguiControlloNetta);
        q.aggiungi(sez);

        // Quadro NC
        q = new QuadroRiepilogativo(doc, "NC", quadroDaLiquidare);
        aggiungi(q);
        sez = new SezioneRiepilogoCrediti165(doc, q.getQuadro(), eseguiControlloNetta);
        q.aggiungi(sez);
    } // CreditiImpostaEsteri(ContenutoDocumento, String, TabellaCreditiEsteriComma6, boolean)
    
}
