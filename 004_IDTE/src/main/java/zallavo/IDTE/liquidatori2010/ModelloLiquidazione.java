package zallavo.IDTE.liquidatori2010;

import zallavo.IDTE.generale2010.Modello;

/**
 * Modello che si liquida con un albero di Liquidatore. Il tipo del modello viene dal nome della
 * classe, che il programma compone come "Modello" + tipo + anno: ModelloUNI10 e' "UNI",
 * ModelloU6110 "U61".
 */
public abstract class ModelloLiquidazione extends Modello {
	public ModelloLiquidazione() {
		TIPO_MODELLO = getClass().getSimpleName().replaceFirst("^Modello(.*)10$", "$1");
	}
}
