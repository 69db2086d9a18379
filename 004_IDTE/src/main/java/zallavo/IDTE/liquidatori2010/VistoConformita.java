package zallavo.IDTE.liquidatori2010;

/** Visto di conformita' (quattro campi del record B). */
public class VistoConformita extends Sezione {
	public VistoConformita(ContenutoDocumento doc, String quadro, String cfResponsabile, String cfCaf, String campo3, String campo4, int tipoFornitore) {
		super(doc, quadro);
	}
}
