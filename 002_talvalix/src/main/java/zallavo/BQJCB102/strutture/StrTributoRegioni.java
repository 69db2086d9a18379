package zallavo.BQJCB102.strutture;

/** Codice tributo della sezione Regioni: codice;tipoPeriodo;flagCompen;descrizione. */
public class StrTributoRegioni extends StrTributo {
	public StrTributoRegioni(String[] campi) {super(campi);}
}
