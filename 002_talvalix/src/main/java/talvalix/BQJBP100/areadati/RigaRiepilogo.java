/*
 * Serializable summary row: a file name, a dataVers string, long totals for debito, diCuiNoRate,
 * interessi, credito and saldo, and a tipo. The tipo tells whether the row stands for a payment, a
 * rata or a subtotal.
 */
package talvalix.BQJBP100.areadati;

import java.io.Serializable;

public class RigaRiepilogo implements Serializable {
	private static final long serialVersionUID = -2419075112080143696L;
	/**
	 * These are the values meant for tipo. The setter does not check them, and a new row starts at
	 * 0, which matches none of the three.
	 */
	public final static int TIPO_PAGAMENTO		= 1;
	public final static int TIPO_RATA			= 2;
	public final static int TIPO_SUBTOTALE		= 3;
	private String nomeFile  		= "";
	private String dataVers  		= "";
	private long totDebito  		= 0;
	private long diCuiNoRate  		= 0;   
	private long interessi 		= 0;
	private long totCredito 		= 0;
	/**
	 * Saldo is stored, not computed from totDebito and totCredito. A caller that changes either
	 * total must set it again itself.
	 */
	private long saldo 			= 0;
	private int  tipo 				= 0;
	public String getDataVers() {
		return dataVers;
	}
	public long getDiCuiNoRate() {
		return diCuiNoRate;
	}
	public long getInteressi() {
		return interessi;
	}
	public String getNomeFile() {
		return nomeFile;
	}
	public long getSaldo() {
		return saldo;
	}
	public int getTipo() {
		return tipo;
	}
	public long getTotCredito() {
		return totCredito;
	}
	public long getTotDebito() {
		return totDebito;
	}
	public void setDataVers(String dataVers) {
		this.dataVers = dataVers;
	}
	public void setDiCuiNoRate(long diCuiNoRate) {
		this.diCuiNoRate = diCuiNoRate;
	}
	public void setInteressi(long interessi) {
		this.interessi = interessi;
	}
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}
	public void setSaldo(long saldo) {
		this.saldo = saldo;
	}
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}
	public void setTotCredito(long totCredito) {
		this.totCredito = totCredito;
	}
	public void setTotDebito(long totDebito) {
		this.totDebito = totDebito;
	}
}
