package zallavo.IDTE.liquidatori2010;

/** Telefono, fax e posta elettronica del dichiarante. */
public class TelefonoFaxEmail extends Sezione {
	public TelefonoFaxEmail(ContenutoDocumento doc, String quadro, String nomeControlli) {
		super(doc, quadro);
	}
}
