package zallavo.IDTE.liquidatori2010;

/** Scelte per la destinazione dell'otto per mille, dal campo indicato del record B. */
public class Scelte extends Sezione {
	public Scelte(ContenutoDocumento doc, int primoCampo) {
		super(doc, "AN", primoCampo, primoCampo);
	}
}
