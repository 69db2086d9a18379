/*
 * Statistical codes of record B. Each constructor gives Sezione only the document and quadro,
 * leaving rows at 0 and the module count to the declaration.
 */
package zallavo.IDTE.liquidatori2010;

/** Codici statistici del record B. */
public class CodiciStatistici extends Sezione {
	public CodiciStatistici(ContenutoDocumento doc, String quadro, String campo1, String campo2, String campo3, String campo4, boolean obbligatori) {
		super(doc, quadro);
	}

	public CodiciStatistici(ContenutoDocumento doc, String quadro, String campo1, String campo2, String campo3) {
		super(doc, quadro);
	}
}
