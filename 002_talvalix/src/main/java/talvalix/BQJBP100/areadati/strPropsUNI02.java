package talvalix.BQJBP100.areadati;

/**
 * Settings for one field: start, length, format and allowed values. It is the same as strPropsF24
 * without the print settings. The numbers default to 0 and the strings to empty.
 */
public class strPropsUNI02 {
    private int    fieldInizio       = 0;
    private int    fieldLunghezza      = 0;
    private String fieldFormato        = new String();
    private String fieldValoriAmmessi = new String();

    /**
     * Returns the formato.
     * @return String
     */
    public String getFormato() {
        return fieldFormato;
    }

    /**
     * Returns the inizio.
     * @return int
     */
    public int getInizio() {
        return fieldInizio;
    }

    /**
     * Returns the lunghezza.
     * @return int
     */
    public int getLunghezza() {
        return fieldLunghezza;
    }

    /**
     * Returns the valoriAmmessi.
     * @return String
     */
    public String getValoriAmmessi() {
        return fieldValoriAmmessi;
    }

    /**
     * Sets the formato.
     * @param formato The formato to set
     */
    public void setFormato(String formato) {
        fieldFormato = formato;
    }

    /**
     * Sets the inizio.
     * @param inizio The inizio to set
     */
    public void setInizio(int inizio) {
        fieldInizio = inizio;
    }

    /**
     * Sets the lunghezza.
     * @param lunghezza The lunghezza to set
     */
    public void setLunghezza(int lunghezza) {
        fieldLunghezza = lunghezza;
    }

    /**
     * Sets the valoriAmmessi.
     * @param valoriAmmessi The valoriAmmessi to set
     */
    public void setValoriAmmessi(String valoriAmmessi) {
        fieldValoriAmmessi = valoriAmmessi;
    }
	
}
