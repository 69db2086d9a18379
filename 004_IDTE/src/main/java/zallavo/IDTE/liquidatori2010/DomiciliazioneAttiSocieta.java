package zallavo.IDTE.liquidatori2010;

/** Domicilio per la notificazione degli atti (societa' ed enti). */
public class DomiciliazioneAttiSocieta extends Sezione {
	public DomiciliazioneAttiSocieta(ContenutoDocumento doc, String quadro, String nomeControlli, String primoCampo, String ultimoCampo, String altroCampo) {
		super(doc, quadro);
	}
}
