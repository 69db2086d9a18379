package zallavo.IDTE.generale2010;

/**
 * Errore che interrompe l'elaborazione di un controllo; il testo e' quello dell'errore originale.
 */
public class MainException extends Exception {
	private static final long serialVersionUID = 1L;

	public MainException(String messaggio) {
		super(messaggio);
	}

	public String toString() {
		return getMessage();
	}
}
