package talvalix.BQJAA000.models;

/**
 * Errore di sistema o di controllo sollevato dalle strutture F24 (setter delle righe,
 * StruttureF24.reset, F24Controllo). Non verificata: i chiamanti la intercettano dove serve.
 */
public class CtrlSysException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	public CtrlSysException(String msg) {super(msg);}
}
