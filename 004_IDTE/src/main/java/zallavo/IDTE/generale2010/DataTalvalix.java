package zallavo.IDTE.generale2010;

/**
 * Una data letta da un testo "ggmmaaaa". Le parti non numeriche (o mancanti) valgono 0; la data
 * non viene controllata (per questo c'e' Util.controlloData).
 */
public class DataTalvalix {
	private int giorno;
	private int mese;
	private int anno;

	public DataTalvalix(String ggmmaaaa) {
		String data = ggmmaaaa == null ? "" : ggmmaaaa.trim();
		giorno = parte(data, 0, 2);
		mese = parte(data, 2, 4);
		anno = parte(data, 4, 8);
	}

	public int getAnno() {
		return anno;
	}

	public int getMese() {
		return mese;
	}

	public int getGiorno() {
		return giorno;
	}

	private static int parte(String data, int da, int a) {
		if (data.length() < a || !Util.isNumericoAssoluto(data.substring(da, a)))
			return 0;
		return Integer.parseInt(data.substring(da, a));
	}
}
