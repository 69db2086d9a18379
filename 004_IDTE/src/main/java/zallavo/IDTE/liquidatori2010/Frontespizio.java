package zallavo.IDTE.liquidatori2010;

/** Il frontespizio (AN): il record B, che c'e' sempre. */
public class Frontespizio extends Quadro {
	public Frontespizio(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "AN", quadroDaLiquidare);
	}

	public long getNumMaxMod() {
		return 1;
	}
}
