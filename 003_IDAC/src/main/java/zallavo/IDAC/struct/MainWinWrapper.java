package zallavo.IDAC.struct;

import zallavo.IDAC.gui.MainWin;

/** Tiene la fabbrica del prodotto usata da MainWin.startApp. */
public class MainWinWrapper {
	private static MainWinFactoryFunctor factory;

	public static void setFactory(MainWinFactoryFunctor f) {factory = f;}
	public static MainWin makeInstance() {return factory.makeInstance();}
	/**
	 * Percorso del file di inizializzazione, relativo alla cartella di installazione. Senza fabbrica
	 * impostata (finestre avviate dal proprio main) vale quella del prodotto in META-INF/services.
	 */
	public static String getInitFileName() {
		if (factory == null) factory = java.util.ServiceLoader.load(MainWinFactoryFunctor.class).findFirst().get();
		return factory.getInitFileName();
	}
}
