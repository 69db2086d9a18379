package zallavo.IDTE.mod7702010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Sezione;

/**
 * Sezione in cui verifico se sono stati compilati i quadri SS del modello.
 */
public class QuadriCompilatiSS extends Sezione{
    private int prog_invio;
    private int num_invio;
    private String casella_integrativa;
    private String quadro_maschera;
    
    
    /**
     * @param doc il documento
     * @param quadro il codice del quadro
     * @param primoCampo il primo campo della sezione
     * @param ultimoCampo l'ultimo campo della sezione
     * @param prog_invio il progressivo invio
     * @param num_invio il numero di invii
     */
    public QuadriCompilatiSS(ContenutoDocumento doc, String quadro, int primoCampo, int ultimoCampo, int prog_invio, int num_invio){
            // Defaults to an empty integrative box and the "MX" mask board.
            this(doc, quadro, primoCampo, ultimoCampo, prog_invio, num_invio, "");
    } // Constructor


    /**
     * Inizializza le variabili della classe.
     * 
     * @param doc il documento
     * @param quadro il codice del quadro
     * @param primoCampo il primo campo della sezione
     * @param ultimoCampo l'ultimo campo della sezione
     * @param prog_invio il progressivo invio
     * @param num_invio il numero di invii
     * @param casella_integrativa : casella quadro integrativa
     */
    public QuadriCompilatiSS(ContenutoDocumento doc, String quadro, int primoCampo, int ultimoCampo, int prog_invio, int num_invio, String casella_integrativa){
            this(doc, quadro, primoCampo, ultimoCampo, prog_invio, num_invio, casella_integrativa, "MX");
    } // Constructor


    /**
     * Inizializza le variabili della classe.
     * 
     * @param doc il documento
     * @param quadro il codice del quadro
     * @param primoCampo il primo campo della sezione
     * @param ultimoCampo l'ultimo campo della sezione
     * @param prog_invio il progressivo invio
     * @param num_invio il numero di invii
     * @param casella_integrativa : casella quadro integrativa
     * @param quadro_maschera : quadro della maschera
     */
    public QuadriCompilatiSS(ContenutoDocumento doc, String quadro, int primoCampo, int ultimoCampo, int prog_invio, int num_invio, String casella_integrativa, String quadro_maschera){
            super(doc, quadro, primoCampo, ultimoCampo);
            this.prog_invio      = prog_invio;
            this.num_invio       = num_invio;
            this.casella_integrativa = casella_integrativa; 
            this.quadro_maschera = quadro_maschera;
    } // Constructor


    /* (non-Javadoc)
     * @see zallavo.IDTE.liquidatori2010.Sezione#liquidaComponente()
     */
    @Override
    protected void liquidaComponente() {
        // Only the last send is checked; with prog_invio below num_invio the box is neither filled
        // nor checked.
        if (prog_invio==num_invio){ // controlli eseguiti solo sull'ultimo invio
            String codice = "B" + primaRiga;
            if (Costanti.ASSISTENZA) {
                if  (L(casella_integrativa) == 1) {
                    // In assistance mode with the integrative box at 1, the box code becomes
                    // quadro_maschera, then primaRiga formatted to six places by Util.formNum,
                    // then "00000001", instead of "B" plus primaRiga.
                    codice = quadro_maschera + Util.formNum(6, primaRiga) + "00000001";
                }
            }
            
            boolean quadro_presente;  // indica se nel documento e' presente il quadro SS
            
            if (doc.esisteQuadro("SS"))
                quadro_presente=true;
             else
                 quadro_presente=false;
            // Writes 1 when board SS is present and 0 when absent, unless the box already holds 2
            // or 3 respectively, so those entered values are kept.
            if (quadro_presente && (L(codice) != 2))
               inserisciCampo(codice, "1");
            if (!quadro_presente && (L(codice) != 3))
               inserisciCampo(codice, "0");
            // Error 1322 when SS is present but the box is neither 1 nor 2.
            if ((L(codice) != 1) && (L(codice) != 2) && quadro_presente) {
                // err. bloccante: quadro SS presente ma casella diversa da 1 e 2
                DIA (Costanti.BLOCCANTE_NO_BP,"1322",restituisciCodiceCampo("XX" + codice), S(codice));
            }
            // Error 1321 when SS is absent but the box is 1 or 2.
            if (((L(codice) == 1) || (L(codice) == 2) ) && !quadro_presente) {
                // err. bloccante: quadro SS assente ma casella uguale a 1 o 2
                DIA (Costanti.BLOCCANTE_NO_BP,"1321",restituisciCodiceCampo("XX" + codice), S(codice));
            }
        }
    } // liquidaComponente()
    
} // QuadriCompilatiSS
