package talvalix.BQJBP100.areadati;

/**
 * Settings for one field: start, length, format and allowed values, plus print x, y, format and
 * font size. The numbers default to 0 and the strings to empty until they are set.
 */
public class strPropsF24 {
    private int    fieldInizio       = 0;
    private int    fieldLunghezza      = 0;
    private String fieldFormato        = new String();
    private int  fieldXPrint      	= 0;
    private int  fieldYPrint      	= 0;
    private String fieldFormatPrint    = new String();
    private int    fieldFontsizePrint  = 0;
    /**
     * Held as one string. Nothing in this class checks any value against it.
     */
    private String fieldValoriAmmessi = new String();

    /**
     * Returns the fontsizePrint.
     * @return int
     */
    public int getFontsizePrint() {
        return fieldFontsizePrint;
    }

    /**
     * Returns the formato.
     * @return String
     */
    public String getFormato() {
        return fieldFormato;
    }

    /**
     * Returns the formatPrint.
     * @return String
     */
    public String getFormatPrint() {
        return fieldFormatPrint;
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
     * Returns the xPrint.
     * @return int
     */
    public int getXPrint() {
        return fieldXPrint;
    }

    /**
     * Returns the yPrint.
     * @return int
     */
    public int getYPrint() {
        return fieldYPrint;
    }

    /**
     * Sets the fontsizePrint.
     * @param fontsizePrint The fontsizePrint to set
     */
    public void setFontsizePrint(int fontsizePrint) {
        fieldFontsizePrint = fontsizePrint;
    }

    /**
     * Sets the formato.
     * @param formato The formato to set
     */
    public void setFormato(String formato) {
        fieldFormato = formato;
    }

    /**
     * Sets the formatPrint.
     * @param formatPrint The formatPrint to set
     */
    public void setFormatPrint(String formatPrint) {
        fieldFormatPrint = formatPrint;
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

    /**
     * Sets the xPrint.
     * @param xPrint The xPrint to set
     */
    public void setXPrint(int xPrint) {
        fieldXPrint = xPrint;
    }

    /**
     * Sets the yPrint.
     * @param yPrint The yPrint to set
     */
    public void setYPrint(int yPrint) {
        fieldYPrint = yPrint;
    }
	
}
