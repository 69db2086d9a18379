package zallavo.BQJCB102.strutture;

import java.util.Vector;

/**
 * Pagamento F24: un record M e i suoi record V.
 */
public class PagamentoF24 {
	private String recM = "";
	private final Vector<String> recV = new Vector<String>();
	public void setRecM(String r) {recM = r;}
	public String getRecM() {return recM;}
	public void addRecV(String r) {recV.add(r);}
	public Vector<String> getRecV() {return recV;}
}
