package zallavo.IDTE.liquidatori2010;

/** Scelta per la destinazione del cinque per mille. */
public class ScelteCinque extends Sezione {
	public ScelteCinque(ContenutoDocumento doc, String nomeControlli) {
		super(doc, "AN");
	}
}
