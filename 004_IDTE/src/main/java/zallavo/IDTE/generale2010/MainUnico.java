package zallavo.IDTE.generale2010;

/**
 * Base dei controlli dei modelli Unico (PF, SP, SC, ENC).
 */
public abstract class MainUnico extends MainGen {
	/**
	 * Il controllo degli studi di settore, un componente aggiuntivo: una classe con costruttore
	 * senza argomenti, liquidaRecord(ColloquioUnico) che restituisce un ColloquioStudi e un
	 * descrizione() statico.
	 */
	public static String SETTORE_CLASS_NAME = "zallavo.IDTE.main.MSTU10";

	/** La descrizione del controllo degli studi di settore; "" se non e' installato. */
	public static String descrizioneSettore() {
		try {
			return (String) Class.forName(SETTORE_CLASS_NAME).getMethod("descrizione").invoke(null);
		} catch (ReflectiveOperationException | LinkageError e) {
			return "";
		}
	}
}
