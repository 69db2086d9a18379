/*
 * Passes only the document and quadro to Sezione, so rows stay 0 and the module count comes from
 * the declaration.
 */
package zallavo.IDTE.liquidatori2010;

/** Impegno alla trasmissione telematica. */
public class ImpegnoTrasmettere extends Sezione {
	public ImpegnoTrasmettere(ContenutoDocumento doc, String quadro, String nomeControlli, int tipoFornitore, String cfFornitore, String dataInizio) {
		super(doc, quadro);
	}
}
