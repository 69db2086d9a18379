package zallavo.BQJCB102.strutture;

/** Codice tributo della sezione Erario: codice;tipoPeriodo;flagCompen;descrizione. */
public class StrTributoErario extends StrTributo {
	public StrTributoErario(String[] campi) {super(campi);}
}
