package zallavo.IDTE.liquidatori2010;

/** Certificazione tributaria (tre campi del record B) e visto di conformita' fra i campi primoCampoVisto e ultimoCampoVisto. */
public class CertificazioneTributaria extends Sezione {
	public CertificazioneTributaria(ContenutoDocumento doc, String quadro, String certificazione, String cfResponsabile, String cfCertificatore, int primoCampoVisto, int ultimoCampoVisto, int tipoFornitore) {
		super(doc, quadro, primoCampoVisto, ultimoCampoVisto);
	}
}
