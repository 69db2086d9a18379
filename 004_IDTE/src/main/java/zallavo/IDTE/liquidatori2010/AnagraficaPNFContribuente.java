package zallavo.IDTE.liquidatori2010;

/** Dati del soggetto diverso dalla persona fisica nel record B. */
public class AnagraficaPNFContribuente extends Sezione {
	public AnagraficaPNFContribuente(ContenutoDocumento doc, String quadro, int tipoFornitore, String nomeControlli, String modello) {
		super(doc, quadro);
	}
}
