/*
 * Representative signer section. Both constructors give Sezione only the document and quadro, so
 * getNumMaxMod reads the module count from the declaration.
 */
package zallavo.IDTE.liquidatori2010;

/** Dati del rappresentante firmatario. */
public class Rappresentante extends Sezione {
	public Rappresentante(ContenutoDocumento doc, String quadro, int tipoFornitore, String nomeControlli, boolean societa, boolean residenzaAmmessa) {
		super(doc, quadro);
	}

	public Rappresentante(ContenutoDocumento doc, String quadro, int tipoFornitore, String nomeControlli, boolean societa) {
		super(doc, quadro);
	}
}
