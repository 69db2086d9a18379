package zallavo.IDTE.liquidatori2010;

/** Dati anagrafici della persona fisica nel record B; nomeControlli e' l'insieme di regole. */
public class AnagraficaPFContribuente extends Sezione {
	public AnagraficaPFContribuente(ContenutoDocumento doc, String quadro, int tipoFornitore, String nomeControlli) {
		super(doc, quadro);
	}
}
