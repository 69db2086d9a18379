package zallavo.IDTE.modIVA;

import java.util.Vector;

import zallavo.IDTE.generale2010.Modello;

/**
 * Modello IVA/2010. I record di dettaglio (tipo D) portano i quadri V*; le regole di liquidazione
 * del modello IVA non sono in questo programma, per cui valgono i controlli comuni della
 * fornitura.
 */
public class ModelloIVA10 extends Modello {

	/** I moduli (8 cifre) in cui e' compilato il quadro VL, in ordine. */
	public Vector<String> ricavaModuliDaLsez2() {
		Vector<String> moduli = new Vector<String>();
		for (int m = 1; m <= dich.maxModuliDaQuadro("VL"); m++)
			if (dich.esisteQuadroModulo("VL", mod(m)))
				moduli.addElement(mod(m));
		return moduli;
	}
}
