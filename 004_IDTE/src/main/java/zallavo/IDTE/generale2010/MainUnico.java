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

	/** I tipi record contati nel record Z, in ordine dal campo 3. */
	private static final String TIPI_Z = "BCDLSTUX";

	/** Quadri R* (C), IVA (D), IRAP (I), RU (L), S* (E) e gli allegati S, T, U, X. */
	protected boolean isRecordDettaglio(char tipo) {
		return "CDILESTUX".indexOf(tipo) >= 0;
	}

	/** Tutti i contatori: il modello Unico sceglie quelli del record Z per tipo record meno 'B'. */
	protected int[] contatoriZ(int[] ctr) {
		return ctr;
	}

	protected byte[] modRecZ(int[] ctr) {
		int[] z = new int[TIPI_Z.length()];
		for (int k = 0; k < z.length; k++)
			z[k] = ctr[TIPI_Z.charAt(k) - 'B'];
		return super.modRecZ(z);
	}
}
