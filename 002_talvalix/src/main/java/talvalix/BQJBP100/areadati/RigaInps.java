/*
 * Serializable holder for one row with these fields: sede code, causale, matricola, a rifDa/rifA
 * pair, debit and credit amounts, a computed amount, a key, an aiuto text and an editable flag.
 * Every field except the flag is a String, so nothing here converts or validates numbers, and each
 * setter stores its argument unchanged.
 */
package talvalix.BQJBP100.areadati;

import java.io.Serializable;

public class RigaInps implements Serializable {
	private static final long serialVersionUID = -1074360755462943852L;
    private String fieldCodSede       = new String();
    private String fieldCausale       = new String();
    private String fieldMatricola     = new String();
    private String fieldRifDa    	  = new String();
    private String fieldRifA    	  = new String();
    /**
     * Debito and credito stay raw strings. Parsing them, and deciding what an empty value means,
     * is left to callers. Scadenza, for example, reads a row's amounts with "0" prefixed so that
     * empty parses as zero.
     */
    private String fieldDebito    	  = new String();
    private String fieldCredito    	  = new String();
    private String fieldImportoCalcolato  = new String();
    /**
     * The key is stored as given; nothing here checks that it is unique.
     */
    private String fieldKey    		  = new String();
	private String	fieldAiuto		  = new String();
	/**
	 * Starts true, unlike RigaDebitoCredito, so a new row counts as editable until
	 * setModificabile(false) is called.
	 */
	private boolean fieldModificabile = true ;  
	
	public String getAiuto() {
		return fieldAiuto ;
	}
	public String getCausale() {
		return fieldCausale ;
	}
	 
	public String getCodSede() {
		return fieldCodSede ;
	}
	public String getCredito() {
		return fieldCredito ;
	}
	public String getDebito() {
		return fieldDebito ;
	}
	public String getImportoCalcolato() {
		return fieldImportoCalcolato ;
	}
	public String getKey() {
		return fieldKey ;
	} 
	 
	public String getMatricola() {
		return fieldMatricola ;
	}
	public String getRifA() {
		return fieldRifA ;
	}
	public String getRifDa() {
		return fieldRifDa ;
	}
	public boolean isModificabile() {
		return fieldModificabile ;
	}
	public void setAiuto(String newAiuto) {
		fieldAiuto = newAiuto ;
	}
	public void setCausale(String causale) {
		fieldCausale = causale ;
	}
	public void setCodSede(String codSede) {
		fieldCodSede = codSede ;
	}
	public void setCredito(String credito) {
		fieldCredito = credito ;
	}
	public void setDebito(String debito) {
		fieldDebito = debito ;
	}
	public void setImportoCalcolato(String importoCalcolato) {
		fieldImportoCalcolato = importoCalcolato ;
	}
	public void setKey(String key) {
		fieldKey = key ;
	} 
	 
	public void setMatricola(String matricola) {
		fieldMatricola = matricola ;
	}
	public void setModificabile(boolean newModificabile) {
		fieldModificabile = newModificabile ;
	}
	public void setRifA(String rifA) {
		fieldRifA = rifA ;
	}
	public void setRifDa(String rifDa) {
		fieldRifDa = rifDa ;
	}
}
