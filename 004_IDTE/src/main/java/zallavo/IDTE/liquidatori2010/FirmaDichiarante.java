package zallavo.IDTE.liquidatori2010;

/** Firma del dichiarante e trattamento dei dati sensibili. */
public class FirmaDichiarante extends Sezione {
	public FirmaDichiarante(ContenutoDocumento doc, String quadro, String campoFirma) {
		super(doc, quadro);
	}
}
