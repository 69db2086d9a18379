package zallavo.IDAC.struct;

import zallavo.IDTE.generale2010.Campo;
import zallavo.IDTE.generale2010.Modello;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.resources.RecordParser;

/** Il tracciato del file telematico di un modello: codici, anno e tipi record per modello. */
public abstract class SpecificheTracciato {
	public static String[] TIPO_MODELLO = {"UNI"};
	public static String ANNO = "10";
	/** I tipi record del modello, in ordine; gli ultimi sono quelli degli allegati. */
	public static char[][] TIPI_RECORD = {{'B', 'C', 'D', 'E', 'I', 'L', 'S', 'T', 'U', 'X'}};
	/** I tipi record contati nel record Z, nell'ordine dei suoi campi dal terzo. */
	public static char[][] TIPI_RECORD_Z = {{'B', 'C', 'D', 'L', 'S', 'T', 'U', 'X'}};

	public abstract Modello getModello();
	public abstract String getModelloFor(char tipoRecord);
	protected abstract String getValoreAPersonale(RecordParser recordB);
	protected abstract char tipoRecordDaCampo(Campo campo);
	/** I valori del record Z: dal quinto, i numeri dei record di ciascun tipo. */
	protected String[] getValoreZ(int[] contatori) {
		String[] v = new String[4 + TIPI_RECORD[Controller.selectedModello].length];
		for (int i = 0; i < v.length; i++) v[i] = i >= 4 && i - 4 < contatori.length ? Util.format((long) contatori[i - 4]) : "";
		return v;
	}
}
