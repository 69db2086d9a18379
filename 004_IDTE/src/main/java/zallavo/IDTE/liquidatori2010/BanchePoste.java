package zallavo.IDTE.liquidatori2010;

/** Sezione del record B riservata a banche e Poste (fornitore di tipo 7). */
public class BanchePoste extends Sezione {
	public BanchePoste(ContenutoDocumento doc, String quadro, int tipoFornitore, String modello, String nomeControlli) {
		super(doc, quadro);
	}
}
