package talvalix.BQJAA000.models;

/**
 * Documento che accetta solo cifre, fino alla lunghezza massima.
 */
public class NumericoDoc extends StringaDoc {
	private static final long serialVersionUID = 1L;
	public NumericoDoc(int maxLen, boolean maiuscolo) {
		super(maxLen, maiuscolo, new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});
	}
}
