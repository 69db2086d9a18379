/*
 * Seat section of a taxpayer that is not a natural person.
 */
package zallavo.IDTE.liquidatori2010;

/** Sede del soggetto diverso dalla persona fisica. */
public class ResidenzaPNFContribuente extends Sezione {
	public ResidenzaPNFContribuente(ContenutoDocumento doc, String quadro, String nomeControlli, boolean obbligatoria, int primoCampo, int ultimoCampo) {
		// Only this constructor sets primaRiga and ultimaRiga; with the other constructor they
		// stay 0.
		super(doc, quadro, primoCampo, ultimoCampo);
	}

	public ResidenzaPNFContribuente(ContenutoDocumento doc, String quadro, String nomeControlli, boolean obbligatoria) {
		super(doc, quadro);
	}
}
