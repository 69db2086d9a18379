package zallavo.IDTE.generale2010;

/**
 * Esito del controllo degli studi di settore: la gravita' piu' alta dei diagnostici emessi.
 */
public class ColloquioStudi {
	private int maxLivelloErrore;

	public ColloquioStudi(int maxLivelloErrore) {
		this.maxLivelloErrore = maxLivelloErrore;
	}

	public int getMaxLivelloErrore() {
		return maxLivelloErrore;
	}
}
