package zallavo.BQJCB102.strutture;

/**
 * Codice tributo della sezione Enti locali: codice;tipoPeriodo;flagCompen;macroTributo;tipo;
 * descrizione. flagCompen "1" debito e credito, "0" solo debito, "2" solo credito; tipo "B"
 * ammette la detrazione e l'utilizzo del credito 3900.
 */
public class StrTributoEntiLoc extends StrTributo {
	private final String codMacroTributo, tipoTributo;
	public StrTributoEntiLoc(String[] campi) {super(campi); codMacroTributo = campi[3]; tipoTributo = campi[4];}
	public String getCodMacroTributo() {return codMacroTributo;}
	public String getTipoTributo() {return tipoTributo;}
}
