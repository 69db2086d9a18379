package zallavo.IDAC.gui;

/** Finestra di domanda con la casella "non chiedere piu'": ne ricorda l'ultimo valore. */
public class DialogCheckBox {
	static boolean checkValue;

	public static boolean getCheckValue() {return checkValue;}
}
