package zallavo.BQJCB102.strutture;

import java.util.Vector;

/**
 * Flusso F24 da stampare: record A, pagamenti (record M e V) e record Z.
 */
public class FileF24 {
	private String recA = "";
	private String recZ = "";
	private final Vector<PagamentoF24> pagamenti = new Vector<PagamentoF24>();
	public void setRecA(String r) {recA = r;}
	public String getRecA() {return recA;}
	public void setRecZ(String r) {recZ = r;}
	public void addPagamento(PagamentoF24 p) {pagamenti.add(p);}
	public Vector<PagamentoF24> getPagamenti() {return pagamenti;}
}
