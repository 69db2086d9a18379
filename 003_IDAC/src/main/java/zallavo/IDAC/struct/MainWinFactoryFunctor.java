package zallavo.IDAC.struct;

import zallavo.IDAC.gui.MainWin;

/** Fabbrica del prodotto: la finestra principale e il suo file di inizializzazione. */
public interface MainWinFactoryFunctor {
	MainWin makeInstance();
	String getInitFileName();
}
