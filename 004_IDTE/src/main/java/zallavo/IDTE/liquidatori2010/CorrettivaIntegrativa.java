package zallavo.IDTE.liquidatori2010;

/** Caselle correttiva, integrativa a favore e integrativa del record B e caselle dei quadri integrabili. */
public class CorrettivaIntegrativa extends Sezione {
	public CorrettivaIntegrativa(ContenutoDocumento doc, String quadro, String correttiva, String integrativaFavore, String integrativa, String dataRiferimento, String[] quadriDaIntegrare) {
		super(doc, quadro);
	}
}
