package talvalix.BQJBP100.areadati;

/**
 * An INPS row that keeps every amount and reference as text. It has the same fields as RigaInps
 * but is not Serializable.
 */
public class strRigaInps {
    private String fieldCodSede       = new String();
    private String fieldCausale       = new String();
    private String fieldMatricola     = new String();
    private String fieldRifDa    	  = new String();
    private String fieldRifA    	  = new String();
    private String fieldDebito    	  = new String();
    private String fieldCredito    	  = new String();
    private String fieldImportoCalcolato  = new String();
    private String fieldKey    		  = new String();
	private String	fieldAiuto		  = new String();
	/**
	 * Defaults to true, so a new row counts as modifiable until setModificabile(false) is called.
	 */
	private boolean fieldModificabile = true ;  
	
	/**
	 * Returns the aiuto.
	 * @return String
	 */
	public String getAiuto() {
		return fieldAiuto ;
	}
	/**
	 * Returns the causale.
	 * @return String
	 */
	public String getCausale() {
		return fieldCausale ;
	}
	 
	/**
	 * Returns the codSede.
	 * @return String
	 */
	public String getCodSede() {
		return fieldCodSede ;
	}
	/**
	 * Returns the credito.
	 * @return String
	 */
	public String getCredito() {
		return fieldCredito ;
	}
	/**
	 * Returns the debito.
	 * @return String
	 */
	public String getDebito() {
		return fieldDebito ;
	}
	/**
	 * Returns the importoCalcolato.
	 * @return String
	 */
	public String getImportoCalcolato() {
		return fieldImportoCalcolato ;
	}
	/**
	 * Returns the key.
	 * @return String
	 */
	public String getKey() {
		return fieldKey ;
	} 
	 
	/**
	 * Returns the matricola.
	 * @return String
	 */
	public String getMatricola() {
		return fieldMatricola ;
	}
	/**
	 * Returns the rifA.
	 * @return String
	 */
	public String getRifA() {
		return fieldRifA ;
	}
	/**
	 * Returns the rifDa.
	 * @return String
	 */
	public String getRifDa() {
		return fieldRifDa ;
	}
	/**
	 * Returns the modificabile.
	 * @return boolean
	 */
	public boolean isModificabile() {
		return fieldModificabile ;
	}
	/**
	 * Sets the aiuto.
	 * @param newAiuto The aiuto to set
	 */
	public void setAiuto(String newAiuto) {
		fieldAiuto = newAiuto ;
	}
	/**
	 * Sets the causale.
	 * @param causale The causale to set
	 */
	public void setCausale(String causale) {
		fieldCausale = causale ;
	}
	/**
	 * Sets the codSede.
	 * @param codSede The codSede to set
	 */
	public void setCodSede(String codSede) {
		fieldCodSede = codSede ;
	}
	/**
	 * Sets the credito.
	 * @param credito The credito to set
	 */
	public void setCredito(String credito) {
		fieldCredito = credito ;
	}
	/**
	 * Sets the debito.
	 * @param debito The debito to set
	 */
	public void setDebito(String debito) {
		fieldDebito = debito ;
	}
	/**
	 * Sets the importoCalcolato.
	 * @param importoCalcolato The importoCalcolato to set
	 */
	public void setImportoCalcolato(String importoCalcolato) {
		fieldImportoCalcolato = importoCalcolato ;
	}
	/**
	 * Sets the key.
	 * @param key The key to set
	 */
	public void setKey(String key) {
		fieldKey = key ;
	} 
	 
	/**
	 * Sets the matricola.
	 * @param matricola The matricola to set
	 */
	public void setMatricola(String matricola) {
		fieldMatricola = matricola ;
	}
	/**
	 * Sets the modificabile.
	 * @param newModificabile The modificabile to set
	 */
	public void setModificabile(boolean newModificabile) {
		fieldModificabile = newModificabile ;
	}
	/**
	 * Sets the rifA.
	 * @param rifA The rifA to set
	 */
	public void setRifA(String rifA) {
		fieldRifA = rifA ;
	}
	/**
	 * Sets the rifDa.
	 * @param rifDa The rifDa to set
	 */
	public void setRifDa(String rifDa) {
		fieldRifDa = rifDa ;
	}
}
