package zallavo.IDTE.liquidatori2010;

/** Domicilio per la notificazione degli atti (persona fisica). */
public class DomiciliazioneAtti extends Sezione {
	public DomiciliazioneAtti(ContenutoDocumento doc, String quadro, String nomeControlli, String primoCampo) {
		super(doc, quadro);
	}
}
