package zallavo.IDAC.swingset;

/**
 * Registro dell'insieme di impostazioni corrente dei componenti.
 */
public class SwingSet {
	private static SetManagerAssistenza current = null;
	public static void setCurrentSetManager(SetManagerAssistenza manager) {current = manager;}
}
